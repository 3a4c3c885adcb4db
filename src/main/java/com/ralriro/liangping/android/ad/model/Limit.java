package com.ralriro.liangping.android.ad.model;

/**
 * A display limit as the status reply lists it; the app reads none of its fields.
 */
public class Limit {
}
