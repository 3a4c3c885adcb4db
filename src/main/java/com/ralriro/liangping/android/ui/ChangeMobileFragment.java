/*
 * Shows the ad list layout as a support fragment and asks the server for ads when its view is
 * created. onCreate caches the host activity, its application context, resources and package name.
 * onCreateView then inflates fragment_adlist, binds the two list views, and starts an ad fetch
 * using the stored auth token, with the reply going to a ChangeMobileFragmentResponseListener
 * built on this fragment. onCreate must run before onCreateView, because the view step uses the
 * helper, context, resources and package name set there.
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

public class ChangeMobileFragment extends Fragment {

    @InjectView(R.id.lv_adlist1)
    ListView mLvAdlist1;
    @InjectView(R.id.lv_adlist2)
    ListView mLvAdlist2;
    private ApiHelper apiHelper;
    private FragmentActivity activity;
    private Context context;
    private Resources resources;
    private String packageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        context = getActivity().getApplicationContext();
        // Built on the application context, so the helper does not hold on to this fragment's
        // activity.
        apiHelper = new ApiHelper(context);

        resources = getActivity().getResources();
        packageName = getActivity().getPackageName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_adlist, container, false);
        ButterKnife.inject(this, v);

        // The token is read from preferences each time the view is created, so every recreated
        // view sends a new request.
        apiHelper.requestAdFetch(PrefUtils.getUserAuthToken(context), new ChangeMobileFragmentResponseListener(this));

        ArrayList<NewAdList> callList = new ArrayList<NewAdList>();
        ArrayList<NewAdList> lockList = new ArrayList<NewAdList>();

        // Builds entries for the call01..call07 and lock01..lock07 drawables; the lists are not used further
        for (int i = 1; i < 8; i++) {
            NewAdList nal1 = new NewAdList();
            // getIdentifier returns 0 when no drawable has that name; for example, i = 3 looks up
            // "call03" in this package.
            nal1.res = resources.getIdentifier("call0" + i, "drawable", packageName);
            callList.add(nal1);

            NewAdList nal2 = new NewAdList();
            nal2.res = resources.getIdentifier("lock0" + i, "drawable", packageName);
            lockList.add(nal2);
        }

        return v;
    }
}
