/*
 * Shows FAQ entries in an expandable list. onCreate sets up the layout and toolbar, then calls
 * loadFaqs, which shows a loading dialog and requests the FAQ list with a FaqResponseCallback and
 * a NetworkErrorListener built on this activity. showEntries wraps the received entities in a new
 * FaqExpandableAdapter and sets it on the list.
 */
package com.ralriro.liangping.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.api.FAQResponse;
import com.ralriro.liangping.android.ui.widget.LoadingDialog;

import java.util.List;

public class FAQActivity extends BaseActivity {
    Activity activity;
    @InjectView(R.id.lv_elv)
    ExpandableListView lv;
    private FaqExpandableAdapter adapter;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity_notice layout must contain lv_elv for the binding below to succeed.
        setContentView(R.layout.activity_notice);
        ButterKnife.inject(this);
        activity = this;

        Toolbar toolbar = initToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_up);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        loadingDialog = new LoadingDialog(this);
        // Called after loadingDialog is created, because loadFaqs shows it.
        loadFaqs();
    }

    final void loadFaqs() {
        // Dismissing first and then showing keeps a single dialog on screen if loadFaqs runs again
        // while a request is pending.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();
        apiHelper.requestFaq(new FaqResponseCallback(this), new NetworkErrorListener(this));
    }

    void showEntries(List<FAQResponse.Entity> datas) {
        // A new adapter is built on each call, so a repeated load replaces the list contents
        // rather than adding to them.
        adapter = new FaqExpandableAdapter(this, datas);
        lv.setAdapter(adapter);
    }
}
