/*
 * Fragment that inflates an ad-list layout, binds its two list views, asks the API helper to fetch
 * ads with the stored user auth token, and builds two local lists of drawable ids. onCreate must
 * run before onCreateView, because the helper, resources and package name it captures are all used
 * there.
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

public class IntroFragment extends Fragment {
	@InjectView(R.id.lv_adlist1) ListView mLvAdlist1;
	@InjectView(R.id.lv_adlist2) ListView mLvAdlist2;
	
	private Context appContext;
	private FragmentActivity activity;
	
	private ApiHelper apiHelper;
	private String packageName;
	private Resources resources;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    this.activity = getActivity();
	    this.appContext = getActivity().getApplicationContext();
	    this.apiHelper = new ApiHelper(appContext);
	    this.resources = getActivity().getResources();
	    this.packageName = getActivity().getPackageName();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_adlist, container, false);
		ButterKnife.inject(this, rootView);
		// The fetch result is delivered to an AdLoadListener holding this fragment, and the
		// request is sent before the local lists are built.
		apiHelper.requestAdFetch(PrefUtils.getUserAuthToken(appContext),
                new AdLoadListener(this));
		ArrayList<NewAdList> list1 = new ArrayList<NewAdList>();
		ArrayList<NewAdList> list2 = new ArrayList<NewAdList>();
		// i runs from 1 to 7, so call01 to call07 and lock01 to lock07 are looked up.
		// getIdentifier returns 0 for any name with no matching drawable.
		for(int i=1;i<8;i++) {
			NewAdList ad1 = new NewAdList();
			ad1.res = resources.getIdentifier("call0" + i, "drawable",
	                packageName);
			list1.add(ad1);
			
			NewAdList ad2 = new NewAdList();
			ad2.res = resources.getIdentifier("lock0" + i, "drawable",
	                packageName);
			list2.add(ad2);
		}
			
		return rootView;
	}
}
