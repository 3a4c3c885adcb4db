/*
 * Shows the my-page menu as a list of four drawable banners, looked up by name when the view is
 * created and handed to a BannerAdapter. Tapping rows 0, 1 and 2 opens point history, store order
 * history and private info, and row 3 does nothing. On resume the host's toolbar title is set,
 * which requires the host to be a BaseActivity.
 */
package com.ralriro.liangping.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.model.MainBanner;

import java.util.ArrayList;

public class MyPageFragment extends ListFragment {

    private String firstArg;
    private String secondArg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            // Arguments are optional; without them both fields stay null.
            firstArg = getArguments().getString("param1");
            secondArg = getArguments().getString("param2");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        Resources resources = getResources ();
        String packageName = getActivity().getPackageName();

        ArrayList<MainBanner> banners = new ArrayList<>();

        // i runs from 1 to 4, building the names mypage01 through mypage04.
        for (int i = 1; i < 5; i++){
            MainBanner banner = new MainBanner();
            String imageName = "mypage0" + i;
            // getIdentifier returns 0 when no drawable has that name, and the banner then keeps 0.
            banner.res = resources.getIdentifier(imageName, "drawable", packageName);
            banners.add(banner);
        }

        // ListFragment keeps the adapter and binds it to its list once the view exists, so setting
        // it before inflation works.
        setListAdapter(new BannerAdapter(getActivity(), banners));
        // ListFragment needs this layout to contain a ListView with the id android.R.id.list.
        return inflater.inflate(R.layout.fragment_mypage, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Intent intent;
        // Positions follow the banner order built in onCreateView.
        switch (position) {
            case 0:
                intent = new Intent(getActivity(), PointHistoryActivity.class);
                startActivity(intent);
                break;

            case 1:
                intent = new Intent(getActivity(), StoreOrderHistoryActivity.class);
                startActivity(intent);
                break;

            case 2:
                intent = new Intent(getActivity(), PrivateInfoActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This cast throws if the host activity is not a BaseActivity.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setToolbarTitle(R.string.title_mypage);
    }
}
