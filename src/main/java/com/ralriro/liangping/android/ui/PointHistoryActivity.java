/*
 * Point history screen. onCreate binds views, sets an up-navigation toolbar without an entry
 * animation, creates the loading dialog and calls requestHistory. requestHistory asks the API for
 * status with the user's auth token, and requestPointLog asks for point history; each reports to
 * listeners that receive this activity. showTotalPoints and showHistory then fill the total text
 * and either the history list or the empty message.
 */
package com.ralriro.liangping.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.PointHistory;
import com.ralriro.liangping.android.ui.widget.LoadingDialog;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

import java.text.DecimalFormat;
import java.util.List;

public class PointHistoryActivity extends BaseActivity {
    @InjectView(R.id.lv_pointhistory)
    ListView lv_pointhistory;
    @InjectView(R.id.tv_totalpoint)
    TextView tv_totalpoint;

    @InjectView(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;

    @InjectView(R.id.top_layout)
    RelativeLayout topLayout;

    @InjectView(R.id.tv_no_history)
    TextView tvNoHistory;

    String logTag = LogUtils.tagFor(PointHistoryActivity.class);

    LoadingDialog loadingDialog;

    private Context appContext;

    private boolean hasLoaded;

    List<PointHistory> pointHistories;

    private HistoryAdapter historyAdapter;

    long totalPoints;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hasLoaded = false;
        setContentView(R.layout.activity_point_history);
        ButterKnife.inject(this);
        appContext = this.getApplicationContext();

        Toolbar toolbar = initToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_up);
        toolbar.setNavigationOnClickListener(new HistoryNavClickListener(this));

        // Passing zero for both animations turns off the transition into this screen.
        overridePendingTransition(0, 0);

        // Created before requestHistory, which shows it.
        loadingDialog = new LoadingDialog(this);

        requestHistory();
    }

    final void requestHistory() {
        // Dismissing and then showing again restarts a visible dialog instead of stacking a second
        // one.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();

        apiHelper.requestStatus(PrefUtils.getUserAuthToken(appContext),
                new HistorySuccessListener(this),
                new HistoryErrorListener(this));
    }

    final void requestPointLog() {
        // Sends no auth token, unlike requestHistory, and nothing in this class calls it.
        apiHelper.requestPointHistory(
                new TotalPointSuccessListener(this),
                new TotalPointErrorListener(this));
    }

    public int getPageId() {
        return 3;
    }

    void showTotalPoints(long totalpoint) {
        // Groups digits by three with no suffix, so 1234567 shows as 1,234,567; MainFragment's
        // pattern adds a trailing P.
        DecimalFormat format1 = new DecimalFormat("#,###,###");
        tv_totalpoint.setText(format1.format(totalpoint));
    }

    void showHistory(List<PointHistory> pointHistories) {
        // A non-empty list shows the list with a fresh HistoryAdapter and hides the message. An
        // empty list shows the message and hides the list, leaving any earlier adapter attached.
        if (pointHistories.size() > 0) {
            tvNoHistory.setVisibility(View.GONE);
            lv_pointhistory.setVisibility(View.VISIBLE);
            //Set Adapter
            historyAdapter = new HistoryAdapter(this, pointHistories);
            lv_pointhistory.setAdapter(historyAdapter);
        }
        else {
            tvNoHistory.setVisibility(View.VISIBLE);
            lv_pointhistory.setVisibility(View.GONE);
        }
    }
}
