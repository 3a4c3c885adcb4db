/*
 * Builds four policy page addresses by appending policy paths to DefaultTimeZone.policyBaseUri.
 * That base is apiUri with a trailing slash, so these addresses follow the liangping.api setting.
 */
package com.ralriro.liangping.android;

import android.net.Uri;

public interface PolicyUrls {
    static final Uri agreementUri = Uri.withAppendedPath(DefaultTimeZone.policyBaseUri, "policy/agreement");
    static final Uri aboutServiceUri = Uri.withAppendedPath(DefaultTimeZone.policyBaseUri, "policy/aboutservice");
    static final Uri privacyUri = Uri.withAppendedPath(DefaultTimeZone.policyBaseUri, "policy/privacy");
    static final Uri licenseUri = Uri.withAppendedPath(DefaultTimeZone.policyBaseUri, "policy/license");
}
