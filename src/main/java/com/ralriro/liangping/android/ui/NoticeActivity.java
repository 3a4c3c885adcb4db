/*
 * Notice screen. onCreate sets the layout, binds the ExpandableListView, sets an up-navigation
 * toolbar, creates the loading dialog and requests notices. The notice listeners receive this
 * activity, and showNotices puts the returned entries into the list through a NoticeAdapter.
 */
package com.ralriro.liangping.android.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.api.NoticeResponse;
import com.ralriro.liangping.android.ui.widget.LoadingDialog;

import java.util.List;

public class NoticeActivity extends BaseActivity {
    @InjectView(R.id.lv_elv)
    ExpandableListView lv;

    private NoticeAdapter noticeAdapter;

    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.inject(this);

        Toolbar toolbar = initToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_up);
        toolbar.setNavigationOnClickListener(new NoticeNavClickListener(this));

        // Must be created before requestNotices, which reads and shows it.
        loadingDialog = new LoadingDialog(this);

        requestNotices();
    }

    final void requestNotices() {
        // Dismissing and then showing again restarts a visible dialog rather than stacking a
        // second one.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();

        // apiHelper is inherited from BaseActivity, and no auth token is passed with this request.
        apiHelper.requestNotice(
                new NoticeSuccessListener(this),
                new NoticeErrorListener(this));
    }

    void showNotices(List<NoticeResponse.Entity> noticeList) {
        // Each call replaces the adapter, so the list shows only the latest entries.
        noticeAdapter = new NoticeAdapter(this, noticeList);
        lv.setAdapter(noticeAdapter);
    }

}
