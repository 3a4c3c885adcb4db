/*
 * Builds the app's server calls and queues them on the Volley queue of the RequestManager
 * singleton. Request methods share one path: log, check connectivity (no network is only logged
 * and the request is still queued), build a parameter map holding ctime in seconds plus
 * call-specific fields, record the attempt with PrefUtils.setLastCommAttempted, compose the URL
 * from a Urls base and path segments, often the stored user auth token, and queue it. Results and
 * failures reach only the caller's listeners, or defaultErrorListener in the overloads that take
 * none. parseMessage and parseCode decode the shared BaseResponse JSON.
 */
package com.ralriro.liangping.android.api;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.ralriro.liangping.android.R;
import com.ralriro.liangping.android.Urls;
import com.ralriro.liangping.android.model.api.BaseResponse;
import com.ralriro.liangping.android.util.AppUtils;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.NetworkUtils;
import com.ralriro.liangping.android.util.PrefUtils;
import com.ralriro.liangping.android.util.RequestManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.acra.ErrorReporter;

/**
 * Implementations use to perform Server request
 */
public class ApiHelper {

    private static final String logTag = LogUtils.tagFor(ApiHelper.class);
    private final com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * Application context, not the Activity, so requests and notifications that outlive a screen
     * do not hold it; both constructors set it.
     */
    Context context;
    /**
     * Weak so a pending request cannot keep a finished Activity alive; null when built from a
     * plain Context, so any reader must check both the reference and get().
     */
    WeakReference<Activity> activityRef;
    /**
     * Posts a notification for failures; used by the requestStatus and requestAdReport overloads
     * that take no error listener.
     */
    Response.ErrorListener defaultErrorListener = new ApiErrorListener(this);
    private RequestManager requestManager;
    private RequestQueue requestQueue;
    boolean enabled = false;
    boolean paused = false;

    /**
     * Keeps only a weak reference to the Activity and takes its application context, so the helper
     * may outlive the screen that built it.
     */
    public ApiHelper(Activity activity) {
        LogUtils.logInfo(logTag, "APIHelper created");
        this.activityRef = new WeakReference<Activity>(activity);
        this.context = activity.getApplicationContext();
        requestManager = RequestManager.getInstance(context);
        requestQueue = requestManager.getRequestQueue();
    }

    /**
     * For callers without an Activity; activityRef stays null and only the application context of
     * the given Context is kept.
     */
    public ApiHelper(Context context) {
        LogUtils.logInfo(logTag, "APIHelper created");
        this.activityRef = null;
        this.context = context.getApplicationContext();
        requestManager = RequestManager.getInstance(this.context);
        requestQueue = requestManager.getRequestQueue();
    }

    /**
     * Reads the message field of a BaseResponse body. Any exception, such as a JsonSyntaxException
     * for malformed JSON or a NullPointerException when Gson returns null for null input, is
     * reported to ACRA and replaced by the localized try-later text, so a bad body still yields a
     * displayable string.
     */
    public String parseMessage(String response) {
        String message = null;
        try {
            message = new com.google.gson.Gson().fromJson(response, BaseResponse.class).getMessage();
        } catch (final Exception e) {
            ErrorReporter.getInstance().handleException(e);
            e.printStackTrace();
            message = context.getString(R.string.error_try_later);
        }
        return message;
    }

    /**
     * Static so it can be used without a helper. Returns 0 when parsing fails, after reporting to
     * ACRA, so a 0 result cannot be told apart from a body whose code really is 0.
     */
    public static int parseCode(String response) {
        int code = 0;
        try {
            BaseResponse res = new com.google.gson.Gson().fromJson(response, BaseResponse.class);
            LogUtils.logInfo(logTag, "getCode: " + res.getCode());
            code = res.getCode();
        } catch (final Exception e) {
            ErrorReporter.getInstance().handleException(e);
        }
        return code;
    }

    /**
     * Queues the device registration call. A null imei or one under 16 characters, for example a
     * 15-character value, returns null without queuing anything, so callers must handle a null
     * Request; imei is otherwise only logged, and the device is identified by the fingerprint in
     * the URL.
     */
    public Request<?> requestInit(String imei, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "initRequest(" + imei + ")");
        // Only logs; the request is still built and queued, and a failed send reaches the error
        // listener instead.
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }
        if (imei == null || imei.length() < 16) {
            return null;
        }
        // 初始化必要参数
        Map<String, String> params = new HashMap<String, String>();
        // Device details from android.os.Build and AppUtils, each converted to a string because
        // the map holds only String values.
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        params.put("device.manufacturer", android.os.Build.MANUFACTURER);
        params.put("device.brand", android.os.Build.BRAND);
        params.put("device.model", android.os.Build.MODEL);
        params.put("device.version", Integer.toString(android.os.Build.VERSION.SDK_INT));
        params.put("device.screen_width", Integer.toString(AppUtils.getScreenWidth(context)));
        params.put("device.screen_height", Integer.toString(AppUtils.getScreenHeight(context)));

        LogUtils.logInfo(logTag, "init params: " + params);
        // 执行init任务
        PrefUtils.setLastCommAttempted(this.context);
        String deviceId = AppUtils.getDeviceFingerprint(context);
        String version_code = Integer.toString(AppUtils.getVersionCode(context));
        // The path is Urls.commonInit/deviceId/versionCode; appending "" adds an empty last segment, so the
        // URL ends in "/".
        Uri initUri = Uri.withAppendedPath(Uri.withAppendedPath(Uri.withAppendedPath(Urls.commonInit, deviceId), version_code), "");
        LogUtils.logInfo(logTag, "request: " + initUri.toString());
        return requestManager.addStringRequest(initUri.toString(), params, listener, errorListener, false);
    }

    /**
     * Failures go to defaultErrorListener, which posts a notification instead of telling the
     * caller.
     */
    public Request<?> requestStatus(String url, Response.Listener<String> listener) {
        return this.requestStatus(url, listener, this.defaultErrorListener);
    }

    /**
     * GET request built as a ParamsRequest carrying the ctime map; the path after
     * Urls.commonStatus is the caller's url.
     */
    public Request<?> requestStatus(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "statusRequest(" + url + ")");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        // withAppendedPath adds url as already-encoded text, so the caller must escape it; a value
        // such as a/b becomes two path segments.
        Uri initUri = Uri.withAppendedPath(Urls.commonStatus, url);
        LogUtils.logInfo(logTag, "request: " + initUri.toString());
        ParamsRequest paramsRequest = new ParamsRequest(this, Request.Method.GET, initUri.toString(), listener,
                errorListener, params);
        return requestManager.addToQueue(paramsRequest);
    }

    /**
     * Same steps as requestStatus, but the caller must supply an error listener; there is no
     * default overload.
     */
    public Request<?> requestMain(String url, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "mainReqeust(" + url + ")");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        // url is appended as already-encoded text, exactly as in requestStatus.
        Uri initUri = Uri.withAppendedPath(Urls.commonMain, url);
        LogUtils.logInfo(logTag, "request: " + initUri.toString());
        // Same as requestStatus, but built on Urls.commonMain and sent as a MainRequest.
        MainRequest paramsRequest = new MainRequest(this, Request.Method.GET, initUri.toString(), listener,
                errorListener, params);
        return requestManager.addToQueue(paramsRequest);
    }

    /**
     * Sends the given token as a parameter to the fixed ad-fetch URL. There is no error listener
     * argument; the four-argument addStringRequest decides how failures are handled.
     */
    public Request<?> requestAdFetch(String token, Response.Listener<String> listener) {
        LogUtils.logInfo(logTag, "adFetchRequest(" + token + ")");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        // token and ctime are the only parameters; no path segments are added to the URL.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);

        return requestManager.addStringRequest(Urls.adFetch.toString(), params, listener, false);
    }

    /**
     * Fixed URL with only ctime; no user token is sent. requestFaq below is built the same way.
     */
    public Request<?> requestNotice(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "noticeRequest()");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);

        return requestManager.addStringRequest(Urls.notice.toString(), params, listener, errorListener, false);
    }

    /**
     * FAQ list from a fixed URL with only ctime, mirroring requestNotice.
     */
    public Request<?> requestFaq(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "faqRequest()");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);

        return requestManager.addStringRequest(Urls.faq.toString(), params, listener, errorListener, false);
    }

    /**
     * POST to the provider list with only ctime. The request is built as a StoreProviderRequest
     * and queued through the static RequestManager.getInstance(), not the requestManager field.
     */
    public Request<?> requestStoreProvider(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "storeProviderRequest()");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        StoreProviderRequest providerRequest = new StoreProviderRequest(this, Request.Method.POST,
                Urls.serviceProviders.toString(), listener, errorListener, params);
        // Providers are cached, goods are not.
        providerRequest.setShouldCache(true);
        return RequestManager.getInstance().addToQueue(providerRequest);
    }

    /**
     * The provider id is concatenated to Urls.goods with no separator added, so for providerId 7
     * the URL is the Urls.goods text followed directly by 7.
     */
    public Request<?> requestStoreGoods(int providerId, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "storeGoodsRequest()");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        // POST built as StoreGoodsRequest; like the provider call, it is queued through the static
        // RequestManager.getInstance().
        StoreGoodsRequest goodsRequest = new StoreGoodsRequest(this, Request.Method.POST,
                Urls.goods.toString() + providerId, listener, errorListener, params);
        goodsRequest.setShouldCache(false);
        return RequestManager.getInstance().addToQueue(goodsRequest);
    }

    /**
     * Exchanges an item for the logged-in user: the auth token and sku go in the path and mobile
     * is sent as delivery_num.
     */
    public Request<?> requestStoreExchange(String sku, String mobile, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, String.format("storeExchangeRequest(%s, %s)", sku, mobile));

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        // The path is Urls.exchange/authToken/sku, with each part encoded as a single segment.
        Uri url = Uri.withAppendedPath(Uri.withAppendedPath(Urls.exchange, PrefUtils.getUserAuthToken(context)), sku);
        // ctime and delivery_num are the only parameters; sku and token travel in the path.
        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        params.put("delivery_num", mobile);
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);

        return requestManager.addStringRequest(url.toString(), params, listener, errorListener, false);
    }

    /**
     * Unlike most methods here it does not check connectivity, and the auth token goes in the
     * parameters rather than the path.
     */
    public Request<?> requestAdIndex(int lastId, int locType,
                               Response.Listener<String> listener, Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "adIndexRequest(" + lastId + ", " + locType + ")");

        // The token is read from PrefUtils on each call, so a token stored after login is used by
        // the next request.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", PrefUtils.getUserAuthToken(this.context));
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        // Example path: Urls.adIndex/35/2 for lastId 35 and locType 2.
        Uri initUri = Uri.withAppendedPath(Uri.withAppendedPath(Urls.adIndex, Integer.toString(lastId)), Integer
                .toString(locType));
        LogUtils.logInfo(logTag, "request: " + initUri.toString());
        return requestManager.addStringRequest(initUri.toString(), params, listener, errorListener, false);
    }

    /**
     * Overload that sends failures to defaultErrorListener.
     */
    public Request<?> requestAdReport(String token, Integer adId, Integer logType, Response.Listener<String> listener) {
        return this.requestAdReport(token, adId, logType, listener, this.defaultErrorListener);
    }

    /**
     * adId and logType are boxed; Integer.toString unboxes them when the URL is built, so a null
     * throws NullPointerException before anything is queued. For adId 12 and logType 1 the path is
     * Urls.adReport/12/1.
     */
    public Request<?> requestAdReport(String token, Integer adId, Integer logType,
                                Response.Listener<String> listener, Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "adReportRequest(" + token + ")");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        Uri initUri = Uri.withAppendedPath(Uri.withAppendedPath(Urls.adReport, Integer.toString(adId)), Integer
                .toString(logType));
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        LogUtils.logInfo(logTag, "request: " + initUri.toString());
        return requestManager.addStringRequest(initUri.toString(), params, listener, errorListener, false);
    }

    /**
     * Asks the server to send an SMS code: mobile goes both in the path and as the mobile
     * parameter, and like url in requestStatus it is appended as already-encoded text.
     */
    public Request<?> requestSmsAuthNum(String mobile, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "smsAuthNumRequest(" + mobile + ")");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }
        Uri initUri = Uri.withAppendedPath(Urls.smsCode, mobile);
        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        params.put("mobile", mobile);
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        LogUtils.logInfo(logTag, "request: " + initUri.toString());
        return requestManager.addStringRequest(initUri.toString(), params, listener, errorListener, false);
    }

    /**
     * Reads code, mobile and password from the Bundle; Bundle.getString returns null for an absent
     * key and HashMap stores that null, so a missing field is passed on as null. The current auth
     * token forms the last path segment.
     */
    public Request<?> requestUserRegister(Bundle reg, Response.Listener<String> listener,
                                    Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "userRegisterRequest()");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        Uri initUri = Uri.withAppendedPath(Urls.userRegister, PrefUtils.getUserAuthToken(this.context));
        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        params.put("code", reg.getString("code"));
        params.put("mobile", reg.getString("mobile"));
        params.put("password", reg.getString("password"));
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        LogUtils.logInfo(logTag, "request: " + initUri.toString());
        return requestManager.addStringRequest(initUri.toString(), params, listener, errorListener, false);
    }

    /**
     * Logs in with login_id and password; the path carries whatever auth token PrefUtils holds at
     * the time of the call.
     */
    public Request<?> requestUserLogin(String id, String passwd,
                                 Response.Listener<String> listener, Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "userLoginRequest(" + id + ")");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        Uri initUri = Uri.withAppendedPath(Urls.userAuth, PrefUtils.getUserAuthToken(this.context));
        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        params.put("login_id", id);
        params.put("password", passwd);
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        LogUtils.logInfo(logTag, "request: " + initUri.toString());
        return requestManager.addStringRequest(initUri.toString(), params, listener, errorListener, false);
    }

    /**
     * The path is userPointLogs/token/0/100; the segments 0 and 100 are fixed, so the method takes
     * no paging arguments.
     */
    public Request<?> requestPointHistory(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "pointHistoryRequest()");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        // Segments are appended in order: token first, then 0, then 100.
        Uri initUri = Uri.withAppendedPath(Uri.withAppendedPath(Uri.withAppendedPath(Urls.userPointLogs, PrefUtils
                .getUserAuthToken(this.context)), "0"), "100");
        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        LogUtils.logInfo(logTag, "request: " + initUri.toString());
        return requestManager.addStringRequest(initUri.toString(), params, listener, errorListener, false);
    }

    /**
     * Same shape as requestPointHistory, built on Urls.exchangeList: token, then the fixed
     * segments 0 and 100.
     */
    public Request<?> requestOrderHistory(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "pointHistoryRequest()");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        Uri initUri = Uri.withAppendedPath(Uri.withAppendedPath(Uri.withAppendedPath(Urls.exchangeList, PrefUtils
                .getUserAuthToken(this.context)), "0"), "100");
        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        LogUtils.logInfo(logTag, "request: " + initUri.toString());
        return requestManager.addStringRequest(initUri.toString(), params, listener, errorListener, false);
    }

    /**
     * Fetches the user's profile by auth token, with only ctime as a parameter.
     */
    public Request<?> requestPrivateInfo(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "privateInfoRequest()");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        Uri initUri = Uri.withAppendedPath(Urls.userShow, PrefUtils.getUserAuthToken(this.context));
        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        return requestManager.addStringRequest(initUri.toString(), params, listener, errorListener, false);
    }

    /**
     * A negative parentId asks for the base division URL; zero or more is concatenated with no
     * separator. For -1 the URL is Urls.division; for 5 it is that text followed by 5.
     */
    public Request<?> requestDivision(int parentId, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "divisionRequest()");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        String url = (parentId < 0) ? Urls.division.toString() : Urls.division.toString() + parentId;
        return requestManager.addStringRequest(url, params, listener, errorListener, false);
    }

    /**
     * Sends the profile fields with the auth token in the path; divisionId is sent as text and
     * codes are joined below.
     */
    public Request<?> requestProfileUpdate(String username, String email, String birthday,
                                     int divisionId, List<Integer> codes, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "privateInfoRequest()");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        Uri initUri = Uri.withAppendedPath(Urls.userChange, PrefUtils.getUserAuthToken(this.context));
        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        params.put("username", username);
        params.put("email", email);
        params.put("birthday", birthday);
        params.put("division_id", "" + divisionId);
        // Each code is followed by a comma, so [3, 8] becomes 3,8, with a trailing comma and an
        // empty list gives an empty string; a null list throws NullPointerException in the loop.
        String connectCode = "";
        for (int code : codes) {
            connectCode += code + ",";
        }
        params.put("codes", connectCode);
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        return requestManager.addStringRequest(initUri.toString(), params, listener, errorListener, false);
    }

    /**
     * Sends current_password and new_password under the auth token path.
     */
    public Request<?> requestChangePassword(String oldPassword,
                                      String newPassword, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "changePasswordRequest()");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        Uri initUri = Uri.withAppendedPath(Urls.userChangePassword, PrefUtils.getUserAuthToken(this.context));
        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        params.put("current_password", oldPassword);
        params.put("new_password", newPassword);
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        return requestManager.addStringRequest(initUri.toString(), params, listener, errorListener, false);
    }

    /**
     * Changes the account mobile: the SMS code, new mobile and password go in the parameters, and
     * the auth token goes in the path.
     */
    public Request<?> requestChangeMobile(String code,
                                            String mobile, String password, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "changePasswordRequest()");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        Uri initUri = Uri.withAppendedPath(Urls.userChangeMobile, PrefUtils.getUserAuthToken(this.context));
        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        params.put("code", code);
        params.put("mobile", mobile);
        params.put("password", password);
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        return requestManager.addStringRequest(initUri.toString(), params, listener, errorListener, false);
    }

    /**
     * Update check keyed by the auth token path; only ctime is sent.
     */
    public Request<?> requestCheckUpdate(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "checkUpdateRequest()");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        Uri initUri = Uri.withAppendedPath(Urls.commonCheckUpdate, PrefUtils.getUserAuthToken(this.context));
        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        return requestManager.addStringRequest(initUri.toString(), params, listener, errorListener, false);
    }

    /**
     * The mobile is sent as login_id, the same key requestUserLogin uses.
     */
    public Request<?> requestLostPassword(String mobile, Response.Listener<String> listener,
                                    Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "lostPasswordRequest()");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        // The path holds whatever auth token PrefUtils has at call time, the same as the other
        // user calls.
        Uri initUri = Uri.withAppendedPath(Urls.userLostPassword, PrefUtils.getUserAuthToken(this.context));
        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        params.put("login_id", mobile);
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        return requestManager.addStringRequest(initUri.toString(), params, listener, errorListener, false);
    }

    /**
     * securityCode is sent as security_code and smsCode as code, the key that requestUserRegister
     * and requestChangeMobile also use for the SMS code.
     */
    public Request<?> requestResetPassword(String securityCode,
                                     String smsCode, String newPassword, Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        LogUtils.logInfo(logTag, "resetPasswordRequest()");

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(logTag, "NO NETWORK");
        }

        Uri initUri = Uri.withAppendedPath(Urls.userResetPassword, PrefUtils.getUserAuthToken(this.context));
        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", Long.toString(AppUtils.currentTimeSeconds()));
        params.put("security_code", securityCode);
        params.put("code", smsCode);
        params.put("password", newPassword);
        // 执行任务
        PrefUtils.setLastCommAttempted(this.context);
        return requestManager.addStringRequest(initUri.toString(), params, listener, errorListener, false);
    }

}
