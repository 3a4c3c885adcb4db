package com.ralriro.liangping.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralriro.liangping.android.model.User;
import com.ralriro.liangping.android.service.CallRestartService;
import com.ralriro.liangping.android.service.LockScreenService;
import com.ralriro.liangping.android.ui.AdListFragment;
import com.ralriro.liangping.android.ui.LoginActivity;
import com.ralriro.liangping.android.ui.MainActivity;
import com.ralriro.liangping.android.ui.MainFragment;
import com.ralriro.liangping.android.ui.MyPageFragment;
import com.ralriro.liangping.android.ui.PointHistoryActivity;
import com.ralriro.liangping.android.ui.SettingsFragment;
import com.ralriro.liangping.android.ui.SplashActivity;
import com.ralriro.liangping.android.ui.StoreFragment;
import com.ralriro.liangping.android.ui.TutorialActivity;
import com.ralriro.liangping.android.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Issue 5: the start (splash, tutorial, main screen), the drawer, back and the session reset. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Application app;

    @Before
    public void setUp() {
        StandIn.server();
        app = RuntimeEnvironment.getApplication();
    }

    static void idle(long millis) {
        // Moves the paused main looper's clock on, so delayed posts come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the launcher activity until it leaves; returns the screen it opens. */
    static Intent splash() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.await(() -> {
            // Time moves on in every round, so the splash's delayed steps run alongside the server
            // replies.
            idle(200);
            return splash.isFinishing();
        });
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The main screen, once its reply from the stand-in is shown. */
    static MainActivity main(Intent intent) throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Non-empty point text marks that the main reply has been shown.
        StandIn.await(() -> ((TextView) main.findViewById(R.id.tv_totalpoint)).length() > 0);
        return main;
    }

    /** A device that has seen the tutorial, started from the launcher up to the main screen. */
    static MainActivity started(Context app) throws Exception {
        PrefUtils.setTutorialRead(app, true);
        return main(splash());
    }

    static Fragment shown(MainActivity main) {
        // Gives the fragment transaction time to commit before the container is read.
        idle(300);
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void firstStartGoesThroughTutorialToMainAndSecondStartThroughStatus() throws Exception {
        Intent next = splash();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, next).setup().get();
        ((ViewPager) tutorial.findViewById(R.id.pager)).setCurrentItem(2, false);
        idle(100);
        tutorial.findViewById(R.id.btn_next).performClick();
        assertTrue(tutorial.isFinishing());

        MainActivity main = main(shadowOf(tutorial).getNextStartedActivity());
        // both ad settings are on by default: the main screen starts their services, Settings never opened
        List<String> services = new ArrayList<>();
        for (Intent service : shadowOf(app).getAllStartedServices()) {
            services.add(service.getComponent().getClassName());
        }
        assertTrue(services.contains(LockScreenService.class.getName()));
        assertTrue(services.contains(CallRestartService.class.getName()));
        String token = PrefUtils.getUserAuthToken(app);
        // Expected text is the server's point balance followed by "P".
        String points = StandIn.server().points(token) + "P";
        assertEquals(points, ((TextView) main.findViewById(R.id.tv_totalpoint)).getText().toString());
        assertEquals(app.getString(R.string.user_new_earn_point),
                ((TextView) main.findViewById(R.id.tv_newname_title)).getText().toString());

        // a home banner: reported as a click (4), then its link opens
        ((ViewFlipper) main.findViewById(R.id.vf_main_banner)).getChildAt(0).performClick();
        assertEquals("http://www.sponsor.example/summer", shadowOf(main).getNextStartedActivity().getDataString());
        // The report goes out in the background, so it is awaited after the link check. Banner 901
        // must be counted exactly once with type 4.
        StandIn.await(() -> StandIn.server().reportCount(901, 4) == 1);

        // second start: the stored session is checked (status), no new device registration
        next = splash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The same token is kept: the second start reuses the session.
        assertEquals(token, PrefUtils.getUserAuthToken(app));
    }

    @Test
    public void tutorialRecreatedOnItsLastPageStillOpensMain() {
        ActivityController<TutorialActivity> screen = Robolectric.buildActivity(TutorialActivity.class).setup();
        ((ViewPager) screen.get().findViewById(R.id.pager)).setCurrentItem(2, false);
        idle(100);
        TutorialActivity tutorial = screen.recreate().get();
        idle(100);
        tutorial.findViewById(R.id.btn_next).performClick();
        assertTrue(tutorial.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredSessionForgetsTokenAndRestartsAtSplash() throws Exception {
        PrefUtils.setTutorialRead(app, true);
        PrefUtils.setUserAuthToken(app, "expired");
        // Saved so it can be put back after the test. The replacement allows everything except
        // exit.
        SecurityManager host = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Turns the app's System.exit into an exception the test can catch.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // main gets 401; the receiver restarts the app, whose System.exit is refused here
            assertThrows(SecurityException.class, () -> {
                Robolectric.buildActivity(MainActivity.class).setup();
                // A false condition never ends the wait itself. Only the refused exit, or the
                // ten-second timeout, ends it.
                StandIn.await(() -> false);
            });
        } finally {
            System.setSecurityManager(host);
        }
        // The 401 has cleared the stored token.
        assertFalse(PrefUtils.hasUserAuthToken(app));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The restart is a scheduled alarm whose pending intent opens the splash screen.
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void drawerAndHomeOpenTheirScreensAndSendAGuestToLogin() throws Exception {
        MainActivity main = started(app);
        ViewGroup items = (ViewGroup) main.findViewById(R.id.navdrawer_items_list);
        // Items: 0 home, 1 ad list, 2 store, 3 my page, 4 settings.
        assertEquals(5, items.getChildCount());

        items.getChildAt(1).performClick();
        assertTrue(shown(main) instanceof AdListFragment);
        items.getChildAt(4).performClick();
        assertTrue(shown(main) instanceof SettingsFragment);
        items.getChildAt(0).performClick();
        assertTrue(shown(main) instanceof MainFragment);
        // For a guest, items 2 and 3 keep the home fragment and start login instead.
        for (int guestOnly : new int[]{2, 3}) {
            items.getChildAt(guestOnly).performClick();
            assertTrue(shown(main) instanceof MainFragment);
            assertEquals(LoginActivity.class.getName(), nextScreen(main));
        }
        // home keeps the same gate: the point detail button and the store row
        main.findViewById(R.id.btn_point_detail).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        ((ListView) main.findViewById(R.id.lv_banner)).performItemClick(null, 2, 2);
        assertEquals(LoginActivity.class.getName(), nextScreen(main));

        User user = PrefUtils.getCurrentUser(app);
        user.setUserTypeId(2);
        // With user type 2 stored, the same items open their screens.
        PrefUtils.setCurrentUser(app, user);
        items.getChildAt(2).performClick();
        assertTrue(shown(main) instanceof StoreFragment);
        items.getChildAt(3).performClick();
        assertTrue(shown(main) instanceof MyPageFragment);
        items.getChildAt(0).performClick();
        shown(main);
        main.findViewById(R.id.btn_point_detail).performClick();
        assertEquals(PointHistoryActivity.class.getName(), nextScreen(main));
    }

    static String nextScreen(MainActivity main) {
        // Consumes the started intent, so each call returns only the screen started since the
        // previous one.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void backClosesDrawerThenPopsThenExitsOnSecondPress() throws Exception {
        MainActivity main = started(app);
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(Gravity.START));   // opens by itself on the first run
        main.onBackPressed();
        // One second of looper time covers the drawer's closing slide.
        idle(1000);
        drawer.computeScroll();   // the frame that ends the closing slide
        idle(100);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        ListView home = (ListView) main.findViewById(R.id.lv_banner);
        // Row 1 of the home list opens the ad list on the back stack.
        home.performItemClick(null, 1, 1);
        assertTrue(shown(main) instanceof AdListFragment);
        main.onBackPressed();
        assertTrue(shown(main) instanceof MainFragment);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());

        // The first back press on home only warns; the second one finishes.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(app.getString(R.string.app_will_quit_if_back_pressed_one_more_time),
                ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
