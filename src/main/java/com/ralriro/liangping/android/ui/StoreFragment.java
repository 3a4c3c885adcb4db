/*
 * Lists the stores and opens the detail screen for the one tapped. onCreate builds the API helper
 * and loading dialog from the host activity. onCreateView binds the list, shows the dialog and
 * requests the providers, with this fragment acting as both the success and the error listener.
 * Both callbacks close the dialog: a 200 response fills the list, and a 401 broadcasts a session
 * reset. onItemClick hands the chosen provider's id and image URL to StoreDetailActivity.
 */
package com.ralriro.liangping.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.api.ApiHelper;
import com.ralriro.liangping.android.model.api.StoreProviderResponse;
import com.ralriro.liangping.android.ui.widget.LoadingDialog;
import com.ralriro.liangping.android.util.CommonUtils;
import com.ralriro.liangping.android.util.LogUtils;

public class StoreFragment extends Fragment implements AdapterView.OnItemClickListener,
		Response.Listener<String>, Response.ErrorListener {
	
	private String tag = LogUtils.tagFor(StoreFragment.class);

	private Context context;
	private Activity activity;
	private ApiHelper apiHelper;
	
	@InjectView(R.id.lv_provider) ListView lv_provider;
	
	private LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity = getActivity();
		context = getActivity().getApplicationContext();
		apiHelper = new ApiHelper(context);
		// Created in onCreate because onCreateView shows it right away.
		loadingDialog = new LoadingDialog(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_store, container, false);
		ButterKnife.inject(this, rootView);
		lv_provider.setOnItemClickListener(this);

		// Loads the providers the way StoreActivity does.
		loadingDialog.show();
		// Sent on every onCreateView, so the list is fetched again whenever the fragment's view is
		// recreated.
		apiHelper.requestStoreProvider(this, this);
		return rootView;
	}

	@Override
	public void onResponse(String response) {
		// As StoreProviderResponseListener: 401 resets the session, 200 lists the providers.
		int code = apiHelper.parseCode(response);
		// Codes other than 401 and 200 leave the list as it was, but the dialog below still
		// closes.
		if (code == 401) {
			activity.sendBroadcast(new Intent("com.ralriro.liangping.android.SESSION_RESET"));
		} else if (code == 200) {
			// The whole body is parsed a second time, this time with Gson into
			// StoreProviderResponse.
			StoreProviderResponse rsp = new com.google.gson.Gson().fromJson(response, StoreProviderResponse.class);
			lv_provider.setAdapter(new StoreProviderAdapter(activity, rsp.getEntity()));
		}
		// Runs for every code, so the loading dialog closes whether or not the list was filled.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		CommonUtils.showAlertById(activity, R.string.error_check_network);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The adapter's items must be StoreProviderResponse.Entity, or this cast throws
		// ClassCastException.
		StoreProviderResponse.Entity providerItem = (StoreProviderResponse.Entity) parent.getItemAtPosition(position);
		Intent intent = new Intent(context, StoreDetailActivity.class);
		// These extra keys match the ones StoreDetailActivity reads in onCreate.
		intent.putExtra("providerId", providerItem.getId());
		intent.putExtra("providerImgUrl", providerItem.getImageUrl());
		startActivity(intent);
	}

	@Override
	public void onResume(){
		super.onResume();
		((BaseActivity)getActivity()).setToolbarTitle(R.string.title_shop);
	}

}
