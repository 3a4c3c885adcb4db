package com.ralriro.liangping.android.ad.model;

import com.google.gson.annotations.Expose;

/**
 * A points rule of an ad as the ad fetch reply lists it: the action and the points it earns.
 */
public class AdRule {

    @Expose
    private int id;

    @Expose
    private int action;

    @Expose
    private int position;

    /**
     * Points this rule's action earns; an ad report's reply carries its own amount.
     */
    @Expose
    private int point;

    public int getId() {
        return id;
    }

    public int getAction() {
        return action;
    }

    public int getPosition() {
        return position;
    }

    public int getPoint() {
        return point;
    }
}
