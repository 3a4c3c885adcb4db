/*
 * Base activity for the app's screens. onCreate gets the shared Volley queue and image loader,
 * creates an ApiHelper, redirects to the tutorial when it is unread, registers a preference
 * listener that onDestroy removes, and sets the status bar colour. initNavigationDrawer builds the
 * drawer from the parallel title and icon arrays, but only when a subclass returns a selected item
 * id other than -1. Selections go through onNavDrawerItemSelected and navigateToItem, which swap
 * fragments into R.id.container. Back presses close the drawer first, then pop the back stack, and
 * at the task root they need a second press to quit.
 */
package com.ralriro.liangping.android.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.api.ApiHelper;
import com.ralriro.liangping.android.model.User;
import com.ralriro.liangping.android.ui.widget.ScrimInsetsScrollView;
import com.ralriro.liangping.android.util.AppUtils;
import com.ralriro.liangping.android.util.CommonUtils;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;
import com.ralriro.liangping.android.util.RequestManager;
import com.ralriro.liangping.android.util.ThemeHelper;

import java.util.ArrayList;

public abstract class BaseActivity extends ActionBarActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    static final String logTag = LogUtils.tagFor(BaseActivity.class);
    /**
     * The title and icon arrays are parallel by position, and navigateToItem switches on 0 to 4 in
     * this same order: main, ad list, shop, my page, settings.
     */
    private static final int[] navDrawerTitleIds = new int[]{
            R.string.navdrawer_item_main,
            R.string.navdrawer_item_ad_list,
            R.string.navdrawer_item_shop,
            R.string.navdrawer_item_mypage,
            R.string.navdrawer_item_settings
    };

    private static final int[] navDrawerIconIds = new int[]{
            R.drawable.ico_menu_home,
            R.drawable.ico_menu_list,
            R.drawable.ico_menu_shop,
            R.drawable.ico_menu_mypage,
            R.drawable.ico_menu_setting
    };

    /**
     * ArgbEvaluator blends each colour channel on its own; a plain int evaluator would step
     * through unrelated colours between black and the theme colour.
     */
    private static final TypeEvaluator argbEvaluator = new ArgbEvaluator();
    private static Preference.OnPreferenceChangeListener preferenceChangeListener =
            new ListPreferenceChangeListener();

    Runnable pendingNavRunnable;
    DrawerLayout drawerLayout;
    boolean statusBarHidden = false;
    boolean backPressedOnce;
    boolean drawerOpening;
    private int primaryDarkColor;
    private int statusBarColorValue;
    private int actionBarOffset;
    private ArrayList<View> animatedViews = new ArrayList<>();
    private ArrayList<Integer> navDrawerItemIds = new ArrayList<>();
    private ViewGroup navDrawerItemsList;
    private View[] navDrawerItemViews = null;
    private boolean toolbarHidden = false;
    private int tempCounterA = 0;
    private int tempCounterB = 0;
    private int tempCounterC = 0;
    public com.android.volley.RequestQueue requestQueue;
    private com.android.volley.toolbox.ImageLoader imageLoader;
    private boolean statusBarShown = true;
    private ThemeHelper systemBarTinter;
    private ObjectAnimator statusBarAnimator;
    private Handler handler;
    private SwipeRefreshLayout swipeRefreshLayout;

    public Toolbar toolbar;
    public ApiHelper apiHelper;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The queue and image loader come from the RequestManager singleton instead of being
        // created per activity.
        requestQueue = RequestManager.getInstance(this).getRequestQueue();
        imageLoader = RequestManager.getInstance(this).getImageLoader();
        handler = new Handler();
        PrefUtils.touchPreferences(this);

        apiHelper = new ApiHelper(this);

        AppUtils.getDeviceFingerprint(this);
        // finish() does not stop onCreate, so the setup below still runs even when the tutorial is
        // launched.
        if (!PrefUtils.isTutorialRead(this)) {
            startActivity(new Intent(this, TutorialActivity.class));
            finish();
        }
        // Paired with the unregister in onDestroy, so callbacks reach only a live activity.
        PrefUtils.registerPrefListener(this, this);

        final ActionBar abar = getSupportActionBar();
        if (abar != null) {
            abar.setDisplayHomeAsUpEnabled(true);
        }
        systemBarTinter = ThemeHelper.create(this);
        primaryDarkColor = getResources().getColor(R.color.theme_primary_dark);
        // The status bar colour starts as the theme's primary dark, and animateStatusBar fades
        // between it and opaque black.
        statusBarColorValue = primaryDarkColor;

        // setStatusBarColor exists only from API 21, which is why this version check is needed.
        if (Build.VERSION.SDK_INT >= 21) {
            setWindowStatusBarColor(getResources().getColor(R.color.Black));
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setWindowStatusBarColor(int color) {
        if (getWindow() != null) {
            getWindow().setStatusBarColor(color);
        }
    }

    @Override
    protected void onDestroy() {
        PrefUtils.unregisterPrefListener(this, this);
        super.onDestroy();
    }

    protected int getSelectedNavItemId() {
        return -1;
    }

    protected void setStatusBarShown(boolean show) {
        // The animation runs only when the state changes, so repeated calls with the same value do
        // not restart it.
        if (show != statusBarShown) {
            statusBarShown = show;
            animateStatusBar(show);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void animateStatusBar(boolean show) {
        // The previous animator is cancelled so two animators never drive the same property at
        // once.
        if (statusBarAnimator != null) {
            statusBarAnimator.cancel();
        }
        // ObjectAnimator calls the setter by property name: the drawer's statusBarBackgroundColor
        // when a drawer exists, otherwise the tinter's statusBarColor. Showing animates from
        // 0xff000000 to statusBarColorValue over 250 ms, and hiding runs the same values in
        // reverse.
        statusBarAnimator = ObjectAnimator.ofInt(drawerLayout != null ? drawerLayout : systemBarTinter,
                drawerLayout != null ? "statusBarBackgroundColor" : "statusBarColor",
                show ? 0xff000000 : statusBarColorValue,
                show ? statusBarColorValue : 0xff000000)
                .setDuration(250);
        if (drawerLayout != null) {
            // The extra update listener is attached only when a drawer layout is the target.
            statusBarAnimator.addUpdateListener(new BaseActivityAnimatorListener(this));
        }
        statusBarAnimator.setEvaluator(BaseActivity.argbEvaluator);
        statusBarAnimator.start();
        // The margins read statusBarShown, which setStatusBarShown updates before it calls this
        // method.
        updateSwipeRefreshMargins();
        for (final View view : animatedViews) {
            if (show) {
                view.animate().translationY(0).alpha(1)
                        .setDuration(300).setInterpolator(new DecelerateInterpolator());
            } else {
                // Moving each view up by its own bottom puts it fully above the top edge; for
                // example, a bottom of 120 px gives translationY -120.
                view.animate().translationY(-view.getBottom()).alpha(0)
                        .setDuration(300).setInterpolator(new DecelerateInterpolator());
            }
        }
    }

    private void updateSwipeRefreshMargins() {
        if (swipeRefreshLayout != null) {
            final int startMargin = getResources().getDimensionPixelSize(
                    R.dimen.swipe_refresh_progress_bar_start_margin);
            final int endMargin = getResources().getDimensionPixelSize(
                    R.dimen.swipe_refresh_progress_bar_end_margin);
            // actionBarOffset is added to both the start and end offsets only while the status bar
            // is shown; when it is hidden, the raw dimension values are used.
            final int actionBarExtra = statusBarShown ? actionBarOffset : 0;
            swipeRefreshLayout.setProgressViewOffset(false,
                    startMargin + actionBarExtra,
                    endMargin + actionBarExtra);
        }
    }

    protected void showToolbarIfHidden(boolean quick, boolean delay) {
        if (toolbarHidden && quick) {
            setStatusBarShown(true);
        }
    }

    protected void onDrawerSlide(float slideOffset) {
    }

    protected boolean isNavDrawerOpen() {
        // Returns false when there is no drawer layout instead of failing.
        return drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START);
    }

    protected void closeNavDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    public void initNavigationDrawer() {
        LogUtils.logInfo(logTag, "initNavigationDrawer");

        // Subclasses override this method; the base value of -1 means the screen has no drawer.
        int selectedNavItemId = getSelectedNavItemId();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // If the layout has no drawer_layout, drawerLayout stays null, so isNavDrawerOpen and
        // closeNavDrawer do nothing.
        if (drawerLayout == null) {
            return;
        }

        ScrimInsetsScrollView navDrawer =
                (ScrimInsetsScrollView) drawerLayout.findViewById(R.id.navdrawer);

        // With no selected item, the drawer view is removed and drawerLayout is set to null, so
        // status bar animation targets the tinter instead.
        if (selectedNavItemId == -1) {
            if (navDrawer != null) {
                ((ViewGroup) navDrawer.getParent()).removeView(navDrawer);
            }
            drawerLayout = null;
            return;
        } else {
            if (navDrawer != null) {
                final View chosenAccountView = findViewById(R.id.chosen_account_view);

                int height = getResources().getDimensionPixelSize(R.dimen.navdrawer_chosen_account_height);

                // The insets callback gets the chosen-account view and its base height from
                // resources.
                navDrawer.setOnInsetsCallback(
                        new InsetHeightListener(this, chosenAccountView, height));
            } else {
                LogUtils.logInfo(logTag, "navDrawer = null");
            }

            // The navigation icon is set only if initToolbar has already found a toolbar.
            if (toolbar != null) {
                toolbar.setNavigationIcon(R.drawable.ic_drawer);
                toolbar.setNavigationOnClickListener(new DrawerOpenClickListener(BaseActivity.this));
            }

        /* listen for drawer events */
            drawerLayout.setDrawerListener(new DrawerToggleListener(this));

            drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
                    Gravity.START);
    /* populate the nav drawer with the correct items */
            populateNavDrawerItems();

            // The flag is saved before the drawer opens, so the drawer auto-opens only on the
            // first run.
            if (!PrefUtils.isWelcomeDone(this)) {
                PrefUtils.setWelcomeDone(this);
                drawerLayout.openDrawer(Gravity.START);
            }
        }
    }

    private void populateNavDrawerItems() {

        // The list is cleared first, so calling this method again does not add duplicate ids.
        this.navDrawerItemIds.clear();

        for (int id : navDrawerTitleIds) {
            // The stored item ids are the title string resource ids, not the positions 0 to 4.
            this.navDrawerItemIds.add(id);
        }

        navDrawerItemsList = (ViewGroup) findViewById(R.id.navdrawer_items_list);
        if (navDrawerItemsList == null) {
            return;
        }

        // removeAllViews makes a rebuild replace the old rows instead of adding to them.
        navDrawerItemViews = new View[this.navDrawerItemIds.size()];
        navDrawerItemsList.removeAllViews();
        int i = 0;
        for (int itemId : this.navDrawerItemIds) {
            // i is the row position, which picks the icon and title and is passed to the click
            // listener.
            navDrawerItemViews[i] = makeNavDrawerItem(itemId, i, navDrawerItemsList);
            navDrawerItemsList.addView(navDrawerItemViews[i]);
            ++i;
        }
    }

    private View makeNavDrawerItem(final int itemId, int position, ViewGroup container) {
        LogUtils.logInfo(logTag, "makeNavDrawerItem itemId = " + itemId);
        // getSelectedNavItemId is compared here with the title resource id that was stored as the
        // item id.
        boolean selected = getSelectedNavItemId() == itemId;
        int layoutToInflate = 0;
        // Resource ids are not -2 or -3, so rows built from navDrawerTitleIds always use
        // navdrawer_item.
        if (itemId == -2 || itemId == -3) {
            layoutToInflate = R.layout.navdrawer_separator;
        } else {
            layoutToInflate = R.layout.navdrawer_item;
        }
        View view = getLayoutInflater().inflate(layoutToInflate, container, false);

        if (isSeparatorItem(itemId)) {
            CommonUtils.hideFromAccessibility(view);
            return view;
        }

        final ImageView iconView = (ImageView) view.findViewById(R.id.icon);
        final TextView titleView = (TextView) view.findViewById(R.id.title);
        // Icon and title are looked up by position with a bounds check; when the lookup fails the
        // id is 0, which hides the icon and leaves the title text unset.
        int iconId = itemId >= 0 && position < navDrawerIconIds.length ? navDrawerIconIds[position] : 0;
        int titleId = itemId >= 0 && position < navDrawerTitleIds.length ? navDrawerTitleIds[position] : 0;

        // set icon and text
        iconView.setVisibility(iconId > 0 ? View.VISIBLE : View.GONE);

        if (iconId > 0) {

            iconView.setImageResource(iconId);
        }

        if (titleId > 0) {

            titleView.setText(getString(titleId));

        }

        styleNavDrawerItem(view, itemId, selected);
        // The listener receives the row position, not the stored resource id.
        view.setOnClickListener(new ToolbarItemClickListener(this,position));

        return view;
    }

    private boolean isSeparatorItem(int itemId) {
        return itemId == -2 || itemId == -3;
    }

    private void styleNavDrawerItem(View view, int itemId, boolean selected) {
        if (isSeparatorItem(itemId)) {
            return;
        }
        if (selected) {
        } else {
        }
    }

    void onNavDrawerItemSelected(int itemId) {

        // -1 only closes the drawer and does not navigate.
        if (itemId == -1) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }

        // Settings navigates at once. Any other item is opened 250 ms later through
        // DelayedMethodRunnable, while its selection styling is updated right away.
        if (isSettingsItem(itemId)) {
            navigateToItem(itemId);
        } else {
            // navigate after a short delay
            handler.postDelayed(new DelayedMethodRunnable(this, itemId), 250);
            updateNavDrawerSelection(itemId);
            // change the active item on the list so the user can see the item changed

            if (findViewById(R.id.container) != null) {

            }

        }

        drawerLayout.closeDrawer(Gravity.START);
    }

    private void updateNavDrawerSelection(int itemId) {
        if (navDrawerItemViews != null) {
            for (int i = 0; i < navDrawerItemViews.length; i++) {
                if (i < navDrawerItemIds.size()) {
                    int thisItemId = navDrawerItemIds.get(i);
                    styleNavDrawerItem(navDrawerItemViews[i], thisItemId, itemId == thisItemId);
                }
            }
        }
    }

    private boolean isSettingsItem(int itemId) {
        return itemId == 4;
    }

    final void navigateToItem(int itemId) {
        // The user is read before the switch, and cases 2 and 3 call getUserTypeId on it. A type
        // of 2 opens the fragment; any other type starts LoginActivity.
        User user = PrefUtils.getCurrentUser(this);
        switch (itemId) {
            case 0:
                navigateToMain();
                break;
            case 1:
                openFragment(new AdListFragment());
                break;
            case 2:
                if(user.getUserTypeId() == 2) {
                    openFragment(new StoreFragment());
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;

            case 3:
                if(user.getUserTypeId() == 2) {
                    openFragment(new MyPageFragment());
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case 4:
                openFragment(new SettingsFragment());
                break;
        }
    }

    public void navigateToMain() {
        // Popping from null with POP_BACK_STACK_INCLUSIVE clears every back-stack entry, so
        // MainFragment becomes the base screen.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        openFragment(new MainFragment());
    }

    public void openFragment(Fragment fragment) {
        replaceFragment(R.id.container, fragment);
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // No addToBackStack is used, so these swaps add no entries, and onBackPressed only pops
        // entries that other code added.
        transaction.replace(containerId, fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The order matters: close an open drawer, then pop the back stack, and only then handle
        // the double-press to quit.
        if (isNavDrawerOpen()) {
            closeNavDrawer();
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();

        LogUtils.logInfo(logTag, "onBackPressed: timeout, getBackStackEntryCount=" + fragmentManager.getBackStackEntryCount());

        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return;
        }
        // The first press at the task root sets backPressedOnce, shows the toast and posts
        // BackPressTimeoutRunnable after 2000 ms. A press while the flag is still set reaches
        // super.onBackPressed.
        if ((isTaskRoot() && !backPressedOnce)) {
            backPressedOnce = true;
            new Handler().postDelayed(new BackPressTimeoutRunnable(this), 2000);
            Toast.makeText(this, getString(R.string.app_will_quit_if_back_pressed_one_more_time), Toast.LENGTH_LONG).show();
        } else {
            super.onBackPressed();
        }
    }

    protected Toolbar initToolbar() {
        // The toolbar is looked up only once, and setSupportActionBar runs only if it is found;
        // this returns null when the layout has no toolbar_actionbar.
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }

        return toolbar;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        LogUtils.logInfo(logTag, "onSharedPreferenceChanged");
    }

    public void showToastFromResource(int resId) {
        Toast.makeText(getApplicationContext(), getString(resId), Toast.LENGTH_LONG).show();
    }

    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public void setToolbarTitle(int resId) {
        // toolbar must already be set, for example by initToolbar, because AdListFragment calls
        // this on every resume.
        toolbar.setTitle(resId);
    }
}
