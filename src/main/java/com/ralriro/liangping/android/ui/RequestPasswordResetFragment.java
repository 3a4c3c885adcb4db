/*
 * A fragment that shows two list views. onCreate caches the host activity, application context,
 * resources, package name and an ApiHelper. onCreateView reads those cached values, so it relies
 * on the fragment lifecycle calling onCreate first. The view fields exist only after
 * ButterKnife.inject in onCreateView.
 */
package com.ralriro.liangping.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.api.ApiHelper;
import com.ralriro.liangping.android.model.NewAdList;
import com.ralriro.liangping.android.util.PrefUtils;

import java.util.ArrayList;

/**
 * Builds the ad list lists on creation and starts the ad fetch, whose results go to
 * PasswordResetRequestResponseListener.
 */
public class RequestPasswordResetFragment extends Fragment {
	@InjectView(R.id.lv_adlist1)
	ListView mLvAdlist1;
	@InjectView(R.id.lv_adlist2)
	ListView mLvAdlist2;
	
	/**
	 * Set once in onCreate from getActivity(), which is non-null at that point in the lifecycle.
	 */
	private FragmentActivity hostActivity;
	private Context appContext;
	private Resources resources;
	private String packageName;
	private ApiHelper apiHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		hostActivity = getActivity();
		appContext = getActivity().getApplicationContext();
		// ApiHelper is built on the application context rather than on the activity.
		apiHelper = new ApiHelper(appContext);
		resources = getActivity().getResources();
		packageName = getActivity().getPackageName();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_adlist, container, false);
		ButterKnife.inject(this, rootView);
		
		// The auth token is read from stored preferences each time the view is created, so every
		// new view starts another fetch.
		apiHelper.requestAdFetch(PrefUtils.getUserAuthToken(appContext), new PasswordResetRequestResponseListener(this));

		ArrayList<NewAdList> leftList = new ArrayList<NewAdList>();
		ArrayList<NewAdList> rightList = new ArrayList<NewAdList>();

		// i runs from 1 to 7, giving drawable names call01 to call07 and lock01 to lock07.
		// getIdentifier returns 0 for a name with no drawable.
		for (int i = 1; i < 8; i++) {
			NewAdList newAdList = new NewAdList();

			newAdList.res = resources.getIdentifier("call0" + i, "drawable", packageName);
			leftList.add(newAdList);

			// A new object is made for the right list, so the two lists never share an entry.
			newAdList = new NewAdList();
			newAdList.res = resources.getIdentifier("lock0" + i, "drawable", packageName);
			rightList.add(newAdList);
		}

		return rootView;
	}

}
