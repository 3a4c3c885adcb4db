/*
 * Collects the server endpoints as constants, each one apiUri plus a path of the form api, group,
 * action, with the groups common, ad, user, util, datastore and misc. Interface fields are
 * implicitly public, static and final, so they are computed once, when Urls is first initialized.
 * The liangping.api system property read by DefaultTimeZone must therefore be set before that
 * class loads, or every address here keeps the default host.
 */
package com.ralriro.liangping.android;

import android.net.Uri;

public interface Urls {
    /**
     * Uri.withAppendedPath appends the segment as already encoded, so the slashes inside it split
     * the path into separate segments instead of being escaped, and the trailing slash each entry
     * ends with is kept in the result.
     */
    static final Uri commonMain = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/common/main/");
    static final Uri commonStatus = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/common/status/");
    static final Uri commonInit = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/common/init/");
    static final Uri commonRules = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/common/rules/");
    static final Uri commonCheckUpdate = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/common/checkupdate/");
    static final Uri adIndex = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/ad/index/");
    static final Uri adFetch = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/ad/fetch/");
    static final Uri adReport = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/ad/report/");
    static final Uri adLogs = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/ad/logs/");
    static final Uri userAuth = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/user/auth/");
    static final Uri userRegister = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/user/register/");
    /**
     * smsCode and division sit under api/util/, not under the user or datastore groups their
     * neighbours use.
     */
    static final Uri smsCode = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/util/smscode/");
    static final Uri userShow = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/user/show/");
    static final Uri userChange = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/user/change/");
    static final Uri userPointLogs = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/user/pointlogs/");
    static final Uri userChangeMobile = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/user/changemobile/");
    static final Uri userChangePassword = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/user/changepassword/");
    static final Uri userLostPassword = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/user/lostpassword/");
    static final Uri userResetPassword = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/user/resetpassword/");
    static final Uri serviceProviders = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/datastore/serviceproviders/");
    static final Uri goods = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/datastore/goods/");
    static final Uri exchange = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/datastore/exchange/");
    static final Uri exchangeList = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/datastore/exchangelist/");
    static final Uri notice = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/misc/notice/");
    static final Uri faq = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/misc/faq/");
    static final Uri division = Uri.withAppendedPath(DefaultTimeZone.apiUri, "api/util/division/");
}
