/*
 * Fragment that shows ads in two side-by-side lists, each with its own adapter, backing list and
 * "ended" flag. onCreate builds the ApiHelper and loading dialog, and onCreateView binds and wires
 * the lists. onResume then asks loadAds for both sides, which requests the next page from the
 * current list size and passes side-tagged listeners. onResume also needs the hosting activity to
 * be a BaseActivity so it can set the toolbar title.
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
import com.ralriro.liangping.android.ad.model.AdData;
import com.ralriro.liangping.android.ui.widget.LoadingDialog;
import com.ralriro.liangping.android.util.LogUtils;

import java.util.ArrayList;

public class AdListFragment extends Fragment {

    FragmentActivity activity;
    private String packageName;
    String logTag = LogUtils.tagFor(AdListFragment.class);
    private Context appContext;
    @InjectView(R.id.lv_adlist1) ListView mLvAdlist1;
    @InjectView(R.id.lv_adlist2) ListView mLvAdlist2;
    ArrayList<AdData> adsList1 = new ArrayList<>();
    /**
     * Once this is true, loadAds(1) returns without requesting; list2Loaded works the same way for
     * side 2.
     */
    Boolean list1Loaded = false;
    ArrayList<AdData> adsList2 = new ArrayList<>();
    Boolean list2Loaded = false;
    AdListAdapter leftAdapter;
    AdListAdapter rightAdapter;
    ApiHelper apiHelper;
    LoadingDialog loadingDialog;
    private Resources resources;

    public AdListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The adapters and ApiHelper get the application context rather than the activity itself.
        appContext = getActivity().getApplicationContext();
        apiHelper = new ApiHelper(appContext);
        loadingDialog = new LoadingDialog(getActivity());
        resources = getActivity().getResources();
        packageName = getActivity().getPackageName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_adlist, container, false);
        // Injection must come before the setAdapter calls below, or mLvAdlist1 and mLvAdlist2
        // would still be null.
        ButterKnife.inject(this, root);

        leftAdapter = new AdListAdapter(appContext);
        rightAdapter = new AdListAdapter(appContext);
        mLvAdlist1.setAdapter(leftAdapter);
        mLvAdlist2.setAdapter(rightAdapter);

        return root;

    }

    /**
     * Side 1 or 2 picks the list, and any other value or an ended side returns before the dialog
     * is touched. The next request starts at the current list size, so 20 loaded items requests
     * from index 20.
     */
    final void loadAds(int side) {
        Integer adLoadIndex;
        switch(side) {
            case 1:
                if (list1Loaded) return;
                adLoadIndex = adsList1.size();
                break;
            case 2:
                if (list2Loaded) return;
                adLoadIndex = adsList2.size();
                break;
            default:
                return;
        }
        // When onResume loads both sides back to back, the second call dismisses and reshows the
        // same dialog, so only one dialog is showing at a time.
        if(loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();
        // Each listener is built with the side, so a response or error can be matched to the list
        // that asked for it.
        apiHelper.requestAdIndex(adLoadIndex, side, new AdListResponseListener(this, side), new AdListErrorListener(this, side));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so each return to the fragment requests again from the
        // current list sizes, for each side that has not ended.
        loadAds(1);
        loadAds(2);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        final BaseActivity act = (BaseActivity) getActivity();
        act.setToolbarTitle(R.string.title_ad_list);
    }

}
