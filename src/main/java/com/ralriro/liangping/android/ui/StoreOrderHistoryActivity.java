/*
 * Shows the user's exchange order history. onCreate sets up the toolbar with a back icon and no
 * title, then calls loadHistory. loadHistory shows the loading dialog and requests the history
 * with listeners built on this activity. showHistory either fills the list or, for an empty
 * history, hides the list and shows the no-history label.
 */
package com.ralriro.liangping.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.StoreOrderHistory;
import com.ralriro.liangping.android.ui.widget.LoadingDialog;
import com.ralriro.liangping.android.util.LogUtils;

import java.util.List;

public class StoreOrderHistoryActivity extends BaseActivity {
	
	private String tag = LogUtils.tagFor(PointHistoryActivity.class);
	@InjectView(R.id.lv_shophistory) ListView lv_shophistory;

	@InjectView(R.id.top_text) TextView topText;
	@InjectView(R.id.top_layout) RelativeLayout topLayout;
	@InjectView(R.id.tv_no_history) TextView tvNoHistory;
	
	private Context context;
	LoadingDialog loadingDialog;
	private OrderHistoryAdapter adapter;
	private boolean loaded;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.loaded = false;
		setContentView(R.layout.activity_store_order_history);
		ButterKnife.inject(this);
		
		context = getApplicationContext();
		initToolbar();
		if (toolbar != null) {
			toolbar.setNavigationIcon(R.drawable.ic_up);
			toolbar.setNavigationOnClickListener(new FinishClickListener(this));
			toolbar.setTitle(null);
		}
		// Passing 0 for both animations turns off the entry transition.
		overridePendingTransition(0, 0);
		
		loadingDialog = new LoadingDialog(this);
		loadHistory();
	}

	//
	//	兑换记录列表
	//
	
	final void loadHistory(){
		// A loading dialog that is still visible is dismissed before being shown again, so it is
		// not shown twice.
		if(loadingDialog.isShowing()) loadingDialog.dismiss();
		loadingDialog.show();
		apiHelper.requestOrderHistory(new OrderHistoryResponseListener(this), new OrderHistoryErrorListener(this));
	}

	@Override
	public int getSelectedNavItemId() {
		return 3;
	}
	
	void showHistory(List<StoreOrderHistory> history){
		
		// The two branches set opposite visibilities, so only one of the label and the list is
		// visible. A null list would throw here.
		if (history.size() > 0) {
			tvNoHistory.setVisibility(View.GONE);
			lv_shophistory.setVisibility(View.VISIBLE);
			// Each call builds a new adapter that replaces any earlier one.
			this.adapter = new OrderHistoryAdapter(this, history);
			lv_shophistory.setAdapter(adapter);
		} else {
			tvNoHistory.setVisibility(View.VISIBLE);
			lv_shophistory.setVisibility(View.GONE);
		}
	}
}
