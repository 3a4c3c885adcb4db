/*
 * Shows the main screen: a ListView whose header holds point totals and a flipping strip of ad
 * images, with two fixed drawable banners as the rows below it. onCreateView inflates the list and
 * header and caches the header views, and onActivityCreated wires the point-detail button.
 * requestMainData sends the main API call with the stored auth token to success and error
 * listeners that hold this fragment, and showBanners and showPoints fill the header from response
 * data. requestMainData runs from onCreate, onCreateView and onResume, and the isRequestRunning
 * flag stops these calls from overlapping. openStore and openAdList swap in other screens through
 * the hosting MainActivity.
 */
package com.ralriro.liangping.android.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.api.ApiHelper;
import com.ralriro.liangping.android.ad.model.AdContent;
import com.ralriro.liangping.android.model.MainBanner;
import com.ralriro.liangping.android.model.api.MainResponse;
import com.ralriro.liangping.android.ui.widget.LoadingDialog;
import com.ralriro.liangping.android.util.ImageLoaderHolder;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<Object> {
    static final String TAG = LogUtils.tagFor(MainFragment.class);

    /**
     * Bound by ButterKnife.inject in onCreateView and null until then.
     */
    @InjectView(R.id.lv_banner)
    ListView mLvBanner;

    private View headerView;
    TextView sectionLabel;
    TextView newNameTitle;
    Button pointDetailButton;
    TextView currPointTitle;
    TextView currPoint;
    TextView totalPointTitle;
    TextView totalPoint;
    LinearLayout bannerLayout;
    ViewFlipper bannerFlipper;

    private Bundle mArguments;
    private BannerAdapter bannerAdapter;

    private boolean isDataLoaded = false;
    private boolean isPaused = false;
    /**
     * requestMainData sets this before sending, and later calls return early while it is true.
     * Nothing in this class clears it, and it is package-visible.
     */
    boolean isRequestRunning = false;

    Activity activity;
    Context context;

    private DateFormat dateFormat =
            DateFormat.getDateInstance(DateFormat.SHORT);
    private DateFormat timeFormat =
            DateFormat.getTimeInstance(DateFormat.SHORT);

    /**
     * Added in onResume and removed in onPause, so back-stack changes are only observed while this
     * fragment is resumed.
     */
    FragmentManager.OnBackStackChangedListener backStackListener = new MainBackStackListener(this);

    LoadingDialog loadingDialog;

    private StringBuilder textBuilder = new StringBuilder();

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        ((BaseActivity) getActivity()).setToolbarTitle(R.string.app_name);

        requestMainData();

        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry. The pop is queued
        // rather than run at once, so the listener added on the next line is registered before it
        // runs.
        getActivity().getSupportFragmentManager().popBackStack(
                null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog must exist before requestMainData, which reads and shows it. context is
        // already set, because onAttach runs before onCreate.
        loadingDialog = new LoadingDialog(getActivity());

        requestMainData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity().getApplicationContext();
        activity = getActivity();

        // pointDetailButton was found in onCreateView, which runs before this callback, so it is
        // non-null here.
        pointDetailButton.setOnClickListener(new PointDetailClickListener(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the main fragment layout
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_main, container, false);

        // Binds mLvBanner through MainFragment$$ViewInjector. This must run before mLvBanner is
        // used below.
        ButterKnife.inject(this, rootView);

        // The header holds the point summary and the banner flipper
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.main_header, null);
        sectionLabel = (TextView) headerView.findViewById(R.id.section_label);
        newNameTitle = (TextView) headerView.findViewById(R.id.tv_newname_title);
        pointDetailButton = (Button) headerView.findViewById(R.id.btn_point_detail);
        currPointTitle = (TextView) headerView.findViewById(R.id.tv_currpoint_title);
        currPoint = (TextView) headerView.findViewById(R.id.tv_currpoint);
        totalPointTitle = (TextView) headerView.findViewById(R.id.tv_totalpoint_title);
        totalPoint = (TextView) headerView.findViewById(R.id.tv_totalpoint);
        bannerLayout = (LinearLayout) headerView.findViewById(R.id.banner_layout1);
        bannerFlipper = (ViewFlipper) headerView.findViewById(R.id.vf_main_banner);

        // Two fixed rows built from local drawables. They do not depend on the server response and
        // are handed to BannerAdapter.
        ArrayList<MainBanner> banners = new ArrayList<>();
        MainBanner m_banner = new MainBanner();
        m_banner.res = R.drawable.banner_ad_list;
        banners.add(m_banner);
        m_banner = new MainBanner();
        m_banner.res = R.drawable.banner_store;
        banners.add(m_banner);

        // If the request from onCreate is still running, the flag turns this call into a no-op.
        requestMainData();

        // The header is added before the real adapter is set, which is the order older ListView
        // versions require for addHeaderView.
        mLvBanner.setAdapter(null);
        mLvBanner.addHeaderView(headerView);
        bannerAdapter = new BannerAdapter(getActivity(), banners);
        mLvBanner.setAdapter(bannerAdapter);

        // Because a header is added, ListView counts it as position 0 in clicks, so the two banner
        // rows arrive as positions 1 and 2.
        mLvBanner.setOnItemClickListener(new BannerItemClickListener(this));

        return rootView;
    }

    /**
     * Casts the host to MainActivity, which throws if the fragment is hosted by any other
     * activity. openAdList below relies on the same cast.
     */
    final void openStore() {
        MainActivity mainActivity = (MainActivity)getActivity();
        mainActivity.replaceFragment(new StoreFragment());
    }

    final void openAdList() {
        MainActivity mainActivity = (MainActivity)getActivity();
        mainActivity.replaceFragment(new AdListFragment());
    }

    final void requestMainData() {
        if (isRequestRunning) {
            LogUtils.logInfo(TAG, "mIsMainRequestRunning: " + isRequestRunning);
            return;
        }

        isRequestRunning = true;

        // Dismissing and then showing again restarts a dialog that is already visible instead of
        // showing it twice.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();

        // A new ApiHelper is built for each request from the application context set in onAttach
        // and onActivityCreated.
        ApiHelper apiHelper = new ApiHelper(context);

        apiHelper.requestMain(
                PrefUtils.getUserAuthToken(context),
                new MainRequestSuccessListener(this),
                new MainRequestErrorListener(this));
    }

    /**
     * A null or empty list only logs and leaves the current flipper views in place. Otherwise the
     * flipper is cleared and rebuilt.
     */
    final void showBanners(List<MainResponse.EntityAds> ads) {
        if (ads == null || ads.size() <= 0) {
            LogUtils.logInfo(TAG, "MainBanner ADS Not Exist");
        } else {
            bannerFlipper.removeAllViews();

            int i;
            int j;
            int ads_cnt = ads.size();

            int banner_cnt = 0;

            // Adds one image for each AdContent of each non-null ad. For example, ads with 2 and 1
            // contents give banner_cnt 3. Null entries are logged and skipped, and ads without
            // content add nothing.
            for (i = 0; i < ads_cnt; i++) {
                MainResponse.EntityAds ads_entity = ads.get(i);
                if (ads_entity == null) {
                    LogUtils.logInfo(TAG, "MainBanner Entity is Not Exist");
                    continue;
                }
                List<AdContent> ad_contents_list = ads_entity.getContent();
                {
                    if (ad_contents_list.size() > 0) {
                        for (j = 0; j < ad_contents_list.size(); j++) {
                            NetworkImageView imageView = new NetworkImageView(context);
                            imageView.setAdjustViewBounds(true);
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            // Each image loads asynchronously from its content URL through the
                            // shared ImageLoader.
                            imageView.setImageUrl(ad_contents_list.get(j).getUrl(),
                                    ImageLoaderHolder.getInstance().getImageLoader());
                            // Each click listener gets the image's parent ad entity, so all images
                            // from one ad report the same entity.
                            imageView.setOnClickListener(new AdClickListener(this, ads_entity));
                            bannerFlipper.addView(imageView);
                            banner_cnt++;
                        }
                    }
                    else {
                        LogUtils.logInfo(TAG, "MainBanner Content is Not Exist");
                    }
                }
            }
            LogUtils.logInfo(TAG, "MainBanner bannerCount = " + banner_cnt);
            // Sliding animations and a 3000 ms auto-flip are only configured when at least two
            // images were added.
            if (banner_cnt > 1) {
                //배너 슬라이딩
                bannerFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_right));
                bannerFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_left));
                bannerFlipper.setFlipInterval(3000);
                bannerFlipper.startFlipping();
            }
        }
    }

    public void showPoints(long point, long totalpoint) {
        // Groups digits by three and appends a literal P, so 1234567 becomes 1,234,567P. Both
        // values use the same pattern.
        DecimalFormat format1 = new DecimalFormat("#,###,###P");
        String foCurr = format1.format(point);
        DecimalFormat format2 = new DecimalFormat("#,###,###P");
        String foTotal = format2.format(totalpoint);
        currPoint.setText(foCurr);
        totalPoint.setText(foTotal);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores the application context that requestMainData and showBanners use. Setting it here
        // means it exists before onCreate's request.
        context = getActivity().getApplicationContext();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("arguments", mArguments);
    }

    @Override
    public Loader<Object> onCreateLoader(int i, Bundle bundle) {
        // No loader is created; main data comes from requestMainData instead.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {

    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {

    }
}
