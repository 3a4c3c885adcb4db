/*
 * Shows the ad list layout as a support fragment and requests ads when its view is built. onCreate
 * stores the host activity, its application context, resources and package name. onCreateView
 * inflates fragment_adlist, binds both lists, and sends an ad fetch with the saved auth token,
 * with a ChangePasswordCallback built on this fragment as the receiver. onCreateView depends on
 * the fields that onCreate sets, so it must follow onCreate.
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

public class ChangePasswordFragment extends Fragment {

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
        // The helper is built on the application context rather than the activity.
        apiHelper = new ApiHelper(context);

        resources = getActivity().getResources();
        packageName = getActivity().getPackageName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the returned view to container.
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_adlist, container, false);
        ButterKnife.inject(this, v);

        // Each time the view is recreated, a new request is sent with the token read from
        // preferences at that moment.
        apiHelper.requestAdFetch(PrefUtils.getUserAuthToken(context), new ChangePasswordCallback(this));

        ArrayList<NewAdList> callList = new ArrayList<NewAdList>();
        ArrayList<NewAdList> lockList = new ArrayList<NewAdList>();

        // Builds entries for the call01..call07 and lock01..lock07 drawables; the lists are not used further
        for (int i = 1; i < 8; i++) {
            NewAdList nal1 = new NewAdList();
            // getIdentifier yields 0 for a name with no matching drawable; for example, i = 5
            // looks up "call05".
            nal1.res = resources.getIdentifier("call0" + i, "drawable", packageName);
            callList.add(nal1);

            NewAdList nal2 = new NewAdList();
            nal2.res = resources.getIdentifier("lock0" + i, "drawable", packageName);
            lockList.add(nal2);
        }

        return v;
    }
}
