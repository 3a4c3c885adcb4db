package com.ralriro.liangping.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.ralriro.liangping.android.api.ApiHelper;
import com.ralriro.liangping.android.model.api.InitResponse;
import com.ralriro.liangping.android.ui.LoginActivity;
import com.ralriro.liangping.android.ui.MainActivity;
import com.ralriro.liangping.android.ui.ResetPasswordActivity;
import com.ralriro.liangping.android.ui.UserRegisterActivity;
import com.ralriro.liangping.android.util.AppUtils;
import com.ralriro.liangping.android.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** Issue 7: log in, register, reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void guestLogsInAndAWrongPasswordShowsTheServersMessage() throws Exception {
        // Registering and then becoming a new guest leaves a guest session, which a good login
        // must replace.
        String mobile = register(app, "1234");
        guest(app);
        String guestToken = PrefUtils.getUserAuthToken(app);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_join);
        assertEquals(UserRegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.tv_find_pw);
        assertEquals(ResetPasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        type(login, R.id.et_mobilenum, mobile);
        type(login, R.id.et_pw, "9999");
        click(login, R.id.btn_login);
        // The server's message must show verbatim, not a generic error.
        StandIn.await(() -> "手机号码或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A failed login keeps the guest token.
        assertEquals(guestToken, PrefUtils.getUserAuthToken(app));

        // a page that is no reply (a captive portal's) is refused and the next login still goes out
        ApiHelper api = login.apiHelper;
        // This helper answers at once with an HTML page and sends no request. The null return must
        // not stop the next login.
        login.apiHelper = new ApiHelper(app) {
            @Override
            public Request<?> requestUserLogin(String id, String pw, Response.Listener<String> l, Response.ErrorListener e) {
                l.onResponse("<html><body>portal</body></html>");
                return null;
            }
        };
        click(login, R.id.btn_login);
        // The reply is delivered synchronously, so the toast can be read without waiting.
        assertEquals(app.getString(R.string.error_try_later), ShadowToast.getTextOfLatestToast());
        login.apiHelper = api;

        type(login, R.id.et_pw, "1234");
        click(login, R.id.btn_login);
        StandIn.await(login::isFinishing);
        assertNotEquals(guestToken, PrefUtils.getUserAuthToken(app));
        // User type 2 is a registered user, as register() also asserts.
        assertEquals(2, PrefUtils.getCurrentUser(app).getUserTypeId());
        assertEquals(mobile, PrefUtils.getCurrentUser(app).getMobile());
    }

    @Test
    public void registerChecksTheMobileThenMakesTheUserType2() throws Exception {
        guest(app);
        UserRegisterActivity reg = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        type(reg, R.id.et_pw1, "1234");
        type(reg, R.id.et_pw2, "1234");
        click(reg, R.id.btn_join);
        // The checks run in order: an empty mobile comes first, even with both passwords filled.
        assertEquals(app.getString(R.string.error_input_mobile), ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_mobilenum, "1380013");
        click(reg, R.id.btn_join);
        // Seven digits pass the empty check but fail the length check.
        assertEquals(app.getString(R.string.error_input_mobile1), ShadowToast.getTextOfLatestToast());
        click(reg, R.id.btn_auth_request);
        // For the same seven-digit number, the code request reports error_input_mobile, not the
        // length error.
        assertEquals(app.getString(R.string.error_input_mobile), ShadowToast.getTextOfLatestToast());

        register(app, "1234"); // asserts type 2 and the main screen
    }

    @Test
    public void resetPasswordWithTheSmsCodeThenLogInWithTheNewOne() throws Exception {
        String mobile = register(app, "1234");
        guest(app);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.et_mobilenum, mobile);
        ShadowToast.reset(); // the register screen's "code sent" toast is not this request's
        click(reset, R.id.btn_auth_request);
        StandIn.await(() -> app.getString(R.string.auth_request_success).equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the server's record for this mobile.
        type(reset, R.id.et_auth, StandIn.server().smsCode(mobile));
        type(reset, R.id.et_pw1, "5678");
        type(reset, R.id.et_pw2, "5678");
        click(reset, R.id.btn_change);
        StandIn.await(reset::isFinishing);
        assertEquals(app.getString(R.string.password_change_success), ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobilenum, mobile);
        type(login, R.id.et_pw, "5678");
        click(login, R.id.btn_login);
        StandIn.await(login::isFinishing);
        assertEquals(2, PrefUtils.getCurrentUser(app).getUserTypeId());
    }

    /** A new guest as init makes one, on a device the stand-in has not seen. */
    static void guest(Application app) throws Exception {
        // A new random ANDROID_ID makes the server see a new device, so init creates a new guest.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
        PrefUtils.setTutorialRead(app, true);
        // The wait ends only when init has stored a different token.
        String before = PrefUtils.getUserAuthToken(app);
        new ApiHelper(app).requestInit(AppUtils.getDeviceFingerprint(app), json -> {
            InitResponse init = new Gson().fromJson(json, InitResponse.class);
            PrefUtils.setUserAuthToken(app, init.getEntity().getToken());
            PrefUtils.setCurrentUser(app, init.getEntity().getUsers());
        }, null);
        StandIn.await(() -> !before.equals(PrefUtils.getUserAuthToken(app)));
    }

    /** A new guest registers through the register screen; returns the mobile number. */
    static String register(Application app, String password) throws Exception {
        guest(app);
        String mobile = newMobile("13");
        UserRegisterActivity reg = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        type(reg, R.id.et_mobilenum, mobile);
        click(reg, R.id.btn_auth_request);
        StandIn.await(() -> app.getString(R.string.auth_request_success).equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.et_auth_code, StandIn.server().smsCode(mobile));
        type(reg, R.id.et_pw1, password);
        type(reg, R.id.et_pw2, password);
        ((CheckBox) reg.findViewById(R.id.ck_clause)).setChecked(true);
        click(reg, R.id.btn_join);
        StandIn.await(reg::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, PrefUtils.getCurrentUser(app).getUserTypeId());
        assertEquals(mobile, PrefUtils.getCurrentUser(app).getMobile());
        return mobile;
    }

    /** An 11-digit number no other test uses. */
    static String newMobile(String prefix) {
        // The remainder is under 10^9 in size, so Math.abs cannot overflow. %09d pads it to 9
        // digits, e.g. 42 with prefix "13" gives "13000000042".
        return prefix + String.format("%09d", Math.abs(UUID.randomUUID().getLeastSignificantBits() % 1000000000L));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks, then lets the debouncing click listeners take the next click. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The idle runs work the click posted and lets the debounced listener accept the next
        // click.
        ShadowLooper.idleMainLooper();
    }
}
