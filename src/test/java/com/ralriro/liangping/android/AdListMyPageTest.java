package com.ralriro.liangping.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ListView;
import android.view.ViewGroup;

import com.ralriro.liangping.android.model.User;
import com.ralriro.liangping.android.ui.MainActivity;
import com.ralriro.liangping.android.ui.MyPageFragment;
import com.ralriro.liangping.android.ui.PointHistoryActivity;
import com.ralriro.liangping.android.ui.PrivateInfoActivity;
import com.ralriro.liangping.android.ui.StoreOrderHistoryActivity;
import com.ralriro.liangping.android.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Issue 6: the ad list and my page (drawer items 1 and 3). */
@RunWith(RobolectricTestRunner.class)
public class AdListMyPageTest {

    private Application app;

    @Before
    public void setUp() {
        StandIn.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void adListShowsBothSidesAsksForTheNextPageOnResumeAndOpensALink() throws Exception {
        // Marked read first, since BaseActivity sends every screen to the tutorial while it is
        // unread.
        PrefUtils.setTutorialRead(app, true);
        ActivityController<MainActivity> screen =
                Robolectric.buildActivity(MainActivity.class, StartTest.splash()).setup();
        MainActivity main = screen.get();
        ((ViewGroup) main.findViewById(R.id.navdrawer_items_list)).getChildAt(1).performClick();
        StartTest.shown(main);
        final ListView left = (ListView) main.findViewById(R.id.lv_adlist1);
        final ListView right = (ListView) main.findViewById(R.id.lv_adlist2);
        // the stand-in pages by 2: side 1 holds 3 ads, side 2 holds 2
        StandIn.await(() -> left.getAdapter().getCount() == 2 && right.getAdapter().getCount() == 2);

        // Each resume asks for the next page; only the left side has a third ad, so only it should
        // grow.
        screen.pause().resume();
        StandIn.await(() -> left.getAdapter().getCount() == 3);
        // The wait gives a late page for the right side time to land before its count is checked.
        StartTest.idle(500);
        assertEquals(2, right.getAdapter().getCount());

        // The third left row is clicked, and its link must become the data of the started
        // activity.
        left.getAdapter().getView(2, null, left).performClick();
        assertEquals("http://www.sponsor.example/broadband", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void myPageRowsOpenTheirScreens() throws Exception {
        MainActivity main = StartTest.started(app);
        User user = PrefUtils.getCurrentUser(app);
        user.setUserTypeId(2);
        // The change is stored before my page opens.
        PrefUtils.setCurrentUser(app, user);
        ((ViewGroup) main.findViewById(R.id.navdrawer_items_list)).getChildAt(3).performClick();
        ListView rows = ((MyPageFragment) StartTest.shown(main)).getListView();
        // Four rows: the first three open screens and the fourth starts none.
        assertEquals(4, rows.getAdapter().getCount());

        Class<?>[] screens = {PointHistoryActivity.class, StoreOrderHistoryActivity.class, PrivateInfoActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The position also serves as the row id.
            rows.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // getNextStartedActivity takes each intent off the queue, so null here means the fourth
        // row started nothing.
        rows.performItemClick(null, 3, 3);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
