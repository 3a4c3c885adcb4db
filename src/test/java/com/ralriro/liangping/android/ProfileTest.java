package com.ralriro.liangping.android;

import static com.ralriro.liangping.android.LoginRegisterTest.click;
import static com.ralriro.liangping.android.LoginRegisterTest.text;
import static com.ralriro.liangping.android.LoginRegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralriro.liangping.android.api.ApiHelper;
import com.ralriro.liangping.android.ui.ChangeMobileNumActivity;
import com.ralriro.liangping.android.ui.ChangePasswordActivity;
import com.ralriro.liangping.android.ui.CustomDialog;
import com.ralriro.liangping.android.ui.PointHistoryActivity;
import com.ralriro.liangping.android.ui.PrivateInfoActivity;
import com.ralriro.liangping.android.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Issue 8: private info, change password, change mobile number, point history. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private Application app;
    private String mobile;

    @Before
    public void setUp() throws Exception {
        // Started first so the registration below has a server on the port that liangping.api
        // names.
        StandIn.server();
        app = RuntimeEnvironment.getApplication();
        // Each test starts with a newly registered account whose password is "1234". The password
        // and mobile tests type that value as the current password.
        mobile = LoginRegisterTest.register(app, "1234");
    }

    private PrivateInfoActivity privateInfo() throws Exception {
        PrivateInfoActivity p = Robolectric.buildActivity(PrivateInfoActivity.class).setup().get();
        // Waits for the profile reply. The registered number in the mobile field marks that the
        // screen has been filled in.
        StandIn.await(() -> mobile.equals(text(p, R.id.et_mobilenum)));
        return p;
    }

    @Test
    public void privateInfoLoadsSavesAndGrantsPointsOnlyTheFirstTime() throws Exception {
        PrivateInfoActivity p = privateInfo();
        click(p, R.id.btn_save);
        // An empty nickname is refused first, so the successful save below needs one typed.
        assertEquals(app.getString(R.string.nickname_plz), ShadowToast.getTextOfLatestToast());

        type(p, R.id.et_nick, "小明");
        type(p, R.id.et_email, "ming@example.com");
        click(p, R.id.btn_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero: month 4 here is May, which the reloaded screen shows
        // as 1990-05-06.
        date.updateDate(1990, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // job3 and interest14 are among these clicks; the reloaded screen checks them again.
        for (int id : new int[]{R.id.rb_gender2, R.id.rb_married1, R.id.rb_job3, R.id.rb_vehicle1}) click(p, id);
        for (int id : new int[]{R.id.cb_interest1, R.id.cb_interest5, R.id.cb_interest14}) click(p, id);

        // the address picker descends province, city, district
        click(p, R.id.btn_address);
        // Each level's list loads only after the previous pick, so pick() waits for each name.
        for (String name : new String[]{"北京市", "市辖区", "东城区"}) pick(name);
        // The button shows the three picked names joined with no separator.
        assertEquals("北京市市辖区东城区", text(p, R.id.btn_address));

        CustomDialog saved = save(p);
        // The first save grants 100 points and shows the reward image.
        assertEquals("保存成功，获得100积分", ((TextView) saved.findViewById(R.id.tv_text)).getText().toString());
        assertEquals(View.VISIBLE, saved.findViewById(R.id.iv_img).getVisibility());
        // The save also replaces the stored user's name.
        assertEquals("小明", PrefUtils.getCurrentUser(app).getUsername());
        saved.findViewById(R.id.btn_confirm).performClick();
        assertTrue(p.isFinishing());
        // Confirming finishes the screen and sends the ad sync broadcast. It is the first
        // broadcast recorded in this test.
        assertEquals("action_ad_sync_service", shadowOf(app).getBroadcastIntents().get(0).getAction());

        // A freshly built screen must show the saved values, not the ones left in the old screen's
        // views.
        PrivateInfoActivity again = privateInfo();
        assertEquals("小明", text(again, R.id.et_nick));
        assertEquals("1990-05-06", text(again, R.id.btn_birthday));
        assertEquals("北京市市辖区东城区", text(again, R.id.btn_address));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_job3)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_interest14)).isChecked());
        // A second save grants nothing, so the reward image stays gone.
        assertEquals(View.GONE, save(again).findViewById(R.id.iv_img).getVisibility());
    }

    /** Picks a name in the address picker once its list has it. */
    private void pick(String name) throws Exception {
        StandIn.await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // The latest dialog may still be the previous level's. Waiting for the name itself
            // keeps the click off the wrong list.
            return d != null && d.isShowing() && d.getListView() != null && d.getListView().getAdapter() != null
                    && Arrays.asList(shadowOf(d).getItems()).contains(name);
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The shadow dialog clicks by position, so the name is turned into its index.
        shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(name));
    }

    private CustomDialog save(PrivateInfoActivity p) throws Exception {
        // Remembered so the wait below cannot take an earlier save's dialog for this one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(p, R.id.btn_save);
        StandIn.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof CustomDialog);
        return (CustomDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void changePasswordRefusesAWrongCurrentPasswordThenChanges() throws Exception {
        PrivateInfoActivity p = privateInfo();
        click(p, R.id.btn_pw_change);
        // The button only asks for the screen. The test builds that screen itself.
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());

        ChangePasswordActivity c = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(c, R.id.et_curr_pw, "0000");
        type(c, R.id.et_new_pw1, "5678");
        type(c, R.id.et_new_pw2, "5678");
        click(c, R.id.btn_change);
        // A wrong current password keeps the screen open, so the same screen can try again.
        StandIn.await(() -> "当前密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(c.isFinishing());
        // Only the current password is retyped; both new-password fields keep "5678".
        type(c, R.id.et_curr_pw, "1234");
        click(c, R.id.btn_change);
        StandIn.await(c::isFinishing);
        assertEquals(app.getString(R.string.password_change_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeMobileWithTheSmsCodeStoresAndShowsTheNewNumber() throws Exception {
        PrivateInfoActivity p = privateInfo();
        click(p, R.id.btn_mobilenum_change);
        // Kept so the result can be delivered back to the profile screen at the end.
        Intent start = shadowOf(p).getNextStartedActivity();
        assertEquals(ChangeMobileNumActivity.class.getName(), start.getComponent().getClassName());

        ChangeMobileNumActivity m = Robolectric.buildActivity(ChangeMobileNumActivity.class).setup().get();
        String newMobile = LoginRegisterTest.newMobile("15");
        type(m, R.id.et_mobilenum, "0755-123456"); // a landline: the server's refusal shows and a new code may be asked
        click(m, R.id.btn_auth_request);
        StandIn.await(() -> "请输入正确的11位手机号码".equals(ShadowToast.getTextOfLatestToast()));
        type(m, R.id.et_mobilenum, newMobile);
        click(m, R.id.btn_auth_request);
        // the "code sent" toast first, so it can't land after the wrong code's refusal
        StandIn.await(() -> app.getString(R.string.auth_request_success).equals(ShadowToast.getTextOfLatestToast()));
        type(m, R.id.et_pw, "1234");
        // Chooses a code sure to differ from the one sent: "111111" if the sent code is "000000",
        // otherwise "000000".
        type(m, R.id.et_auth, "000000".equals(StandIn.server().smsCode(newMobile)) ? "111111" : "000000");
        click(m, R.id.btn_change);
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The code really sent is read back from the server.
        type(m, R.id.et_auth, StandIn.server().smsCode(newMobile));
        click(m, R.id.btn_change);
        StandIn.await(m::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
        assertEquals(newMobile, PrefUtils.getCurrentUser(app).getMobile());

        // m was built directly, not launched from p, so the result has to be handed to p here. The
        // field updates only on this result.
        shadowOf(p).receiveResult(start, Activity.RESULT_OK, null);
        assertEquals(newMobile, text(p, R.id.et_mobilenum));
    }

    @Test
    public void pointHistoryShowsTheLedgerAfterAReport() throws Exception {
        PointHistoryActivity empty = Robolectric.buildActivity(PointHistoryActivity.class).setup().get();
        StandIn.await(() -> empty.findViewById(R.id.tv_no_history).getVisibility() == View.VISIBLE);
        assertEquals("0", text(empty, R.id.tv_totalpoint));

        String token = PrefUtils.getUserAuthToken(app);
        new ApiHelper(app).requestAdReport(token, 101, 3, r -> { }); // an unlock of ad 101 earns 2
        StandIn.await(() -> StandIn.server().points(token) == 2);

        PointHistoryActivity h = Robolectric.buildActivity(PointHistoryActivity.class).setup().get();
        ListView list = (ListView) h.findViewById(R.id.lv_pointhistory);
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals("2", text(h, R.id.tv_totalpoint));
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("解锁奖励 - 清香绿茶", ((TextView) row.findViewById(R.id.tv_point_history_spot)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_point_history_amount)).getText().toString());
    }
}
