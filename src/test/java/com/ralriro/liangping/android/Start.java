package com.ralriro.liangping.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralriro.liangping.android.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start example (README, "Start"); not a test. It does the host's part: starts the stand-in
 * server, launches the launcher activity under Robolectric and lets the app lead from screen to
 * screen, printing each screen it reaches and the texts it shows. On the tutorial it turns the
 * pages and taps the last page's button, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + StandIn.server().url());
        Intent next = new Intent().setClass(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class);
        while (next != null) {
            // Each screen is built from the intent the previous screen started, so extras carry
            // over.
            final Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // let the screen do its work: its requests, its timers
            for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
                StandIn.await(() -> true);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
            if (pager != null) {
                for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                    pager.setCurrentItem(page, false);
                    StandIn.await(() -> true);
                    System.out.println("== " + screen.getClass().getSimpleName() + " page " + (page + 1));
                    for (int c = 0; c < pager.getChildCount(); c++) {
                        // The pager also keeps neighbouring pages as children. Only the one whose
                        // left edge equals the scroll offset is in view.
                        if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                            print(pager.getChildAt(c));
                        }
                    }
                }
                // The button on the last page moves on from the tutorial.
                screen.findViewById(R.id.btn_next).performClick();
            } else {
                System.out.println("== " + screen.getClass().getSimpleName());
                print(screen.getWindow().getDecorView());
            }
            // The loop ends when a screen starts no further screen.
            next = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        // Hidden views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
