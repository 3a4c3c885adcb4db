package com.ralriro.liangping.android.model.api;

/**
 * The notices: the same shape as the FAQ entries (title, content, creation time in epoch milliseconds).
 */
public class NoticeResponse extends FAQResponse {
}
