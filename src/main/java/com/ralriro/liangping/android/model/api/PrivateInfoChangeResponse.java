package com.ralriro.liangping.android.model.api;

/**
 * Reply of user/change: like an ad report's, amount is the points this save earned (0 after the
 * first complete profile).
 */
public class PrivateInfoChangeResponse extends AdReportResponse {
}
