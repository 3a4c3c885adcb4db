/*
 * Inflates the fragment_adlist layout and binds its two ListViews. onCreate caches the host
 * activity, its application context, an ApiHelper built on that context, and the host's resources
 * and package name. onCreateView inflates the layout and binds the views; neither method puts
 * anything into the lists.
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

public class UserProfileFragment extends Fragment {
	
	@InjectView(R.id.lv_adlist1) ListView mLvAdlist1;
	@InjectView(R.id.lv_adlist2) ListView mLvAdlist2;
	private FragmentActivity activity;
	private Context context;
	private ApiHelper apiHelper;
	private Resources resources;
	private String packageName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// onCreate runs after the fragment is attached, so getActivity() returns the host here.
		context = getActivity().getApplicationContext();
		apiHelper = new ApiHelper(context);
		resources = getActivity().getResources();
		packageName = getActivity().getPackageName();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false keeps the inflater from adding the view to the container; the fragment
		// manager adds the returned view itself.
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_adlist, container, false);
        ButterKnife.inject(this, rootView);
		return rootView;
	}

}
