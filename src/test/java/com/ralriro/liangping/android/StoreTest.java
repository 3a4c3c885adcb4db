package com.ralriro.liangping.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralriro.liangping.android.model.User;
import com.ralriro.liangping.android.ui.MainActivity;
import com.ralriro.liangping.android.ui.StoreDetailActivity;
import com.ralriro.liangping.android.ui.StoreOrderHistoryActivity;
import com.ralriro.liangping.android.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Issue 9: the shop, the exchange and the order history, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private Application app;

    @Before
    public void setUp() {
        StandIn.server();
        app = RuntimeEnvironment.getApplication();
        PrefUtils.setTutorialRead(app, true);
        User user = new User();
        user.setUserTypeId(2);
        PrefUtils.setCurrentUser(app, user);
    }

    /** A registered user of the stand-in with these points, signed in; returns its token. */
    private String signIn(String mobile, long points) {
        String token = StandIn.server().registeredUser(mobile, "1234", points);
        PrefUtils.setUserAuthToken(app, token);
        return token;
    }

    /** The main screen with the drawer item at this index opened (as a tap on it does). */
    static MainActivity openDrawerItem(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.navdrawer_items_list)).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return main;
    }

    @Test
    public void shopTabListsTheProvidersAndOpensOne() throws Exception {
        signIn("13800000003", 0);
        MainActivity main = openDrawerItem(2);
        StandIn.await(() -> ((ListView) main.findViewById(R.id.lv_provider)).getAdapter() != null);
        ListView providers = main.findViewById(R.id.lv_provider);
        assertEquals(3, providers.getAdapter().getCount());

        shadowOf(providers).performItemClick(1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("providerId", 0));
        assertTrue(detail.getStringExtra("providerImgUrl").endsWith("provider_cucc.png"));
    }

    /** The detail screen of China Mobile (goods 11: 100 points, 12: 300, 13: out of stock). */
    private StoreDetailActivity openDetail() throws Exception {
        Intent intent = new Intent(app, StoreDetailActivity.class).putExtra("providerId", 1);
        StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        StandIn.await(() -> ((GridView) detail.findViewById(R.id.gridview_goods)).getAdapter() != null);
        return detail;
    }

    private static int cellImage(GridView grid, int position) {
        ImageView cell = (ImageView) grid.getAdapter().getView(position, null, grid);
        return shadowOf(cell.getDrawable()).getCreatedFromResId();
    }

    private static void exchange(StoreDetailActivity detail, String mobile) {
        ((EditText) detail.findViewById(R.id.et_mobilenum)).setText(mobile);
        detail.findViewById(R.id.btn_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick(); // "兑换"
    }

    @Test
    public void exchangeSpendsThePointsAndShowsInTheOrderHistory() throws Exception {
        String token = signIn("13800000001", 150);
        StoreDetailActivity detail = openDetail();
        GridView grid = detail.findViewById(R.id.gridview_goods);
        // the first goods in stock is preselected; the out-of-stock one is drawn inactive
        assertEquals(R.drawable.goods_cmcc_10_active, cellImage(grid, 0));
        assertEquals(R.drawable.goods_cmcc_30_default, cellImage(grid, 1));
        assertEquals(R.drawable.goods_cmcc_50_inactive, cellImage(grid, 2));
        shadowOf(grid).performItemClick(2); // out of stock: the selection stays
        assertEquals(R.drawable.goods_cmcc_10_active, cellImage(grid, 0));

        exchange(detail, "13800000001");
        StandIn.await(() -> StandIn.server().points(token) == 50);
        StandIn.await(() -> app.getString(R.string.store_exchange_finished_tilte).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick(); // "完成"
        assertTrue(detail.isFinishing());

        // My page, row 1: the order history
        MainActivity main = openDrawerItem(3);
        ListView rows = main.findViewById(android.R.id.list);
        shadowOf(rows).performItemClick(1);
        StoreOrderHistoryActivity history = Robolectric.buildActivity(StoreOrderHistoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView orders = history.findViewById(R.id.lv_shophistory);
        StandIn.await(() -> orders.getAdapter() != null);
        ListAdapter adapter = orders.getAdapter();
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, orders);
        assertEquals("移动话费10元", ((TextView) row.findViewById(R.id.tv_shop_history_detail)).getText().toString());
        assertEquals("100", ((TextView) row.findViewById(R.id.tv_shop_history_amount)).getText().toString());
        assertEquals("处理中", ((TextView) row.findViewById(R.id.tv_shop_history_status)).getText().toString());
        assertEquals(View.GONE, history.findViewById(R.id.tv_no_history).getVisibility());
    }

    @Test
    public void shortNumberIsRefusedAndTooFewPointsShowTheServersMessage() throws Exception {
        String token = signIn("13800000002", 50);
        StoreDetailActivity detail = openDetail();

        exchange(detail, "1380000000");
        // the alert is the last dialog: no loading dialog, so nothing was sent
        Dialog last = ShadowDialog.getLatestDialog();
        assertTrue(last instanceof AlertDialog);
        assertEquals(app.getString(R.string.mobilenum_plz), shadowOf((AlertDialog) last).getMessage().toString());

        exchange(detail, "13800000002");
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != last);
        assertEquals("积分不足，无法兑换", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(50, StandIn.server().points(token));

        // and with no orders the history says so
        StoreOrderHistoryActivity history = Robolectric.buildActivity(StoreOrderHistoryActivity.class).setup().get();
        StandIn.await(() -> history.findViewById(R.id.tv_no_history).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.lv_shophistory).getVisibility());
    }
}
