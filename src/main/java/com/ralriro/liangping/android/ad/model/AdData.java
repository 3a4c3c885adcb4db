package com.ralriro.liangping.android.ad.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad as the screens show it: its banner, titles, link, images and the points its actions give.
 */
public class AdData {

    /**
     * Public, and also reached through getBannerId and setBannerId; all three touch the same
     * field.
     */
    public int banner_id;
    public String link;
    private String adTitle;
    private String campaginTitle;
    /**
     * LockScreenDialog asks AdManager.loadAd for position 1 when it wants the lock-screen ad.
     */
    private int position;
    private int ratio;
    private String contentUrl;
    /**
     * Final and never replaced: setContent only appends, so the first image added stays at index
     * 0, the one the lock screen shows.
     */
    private final List<AdContent> content = new ArrayList<AdContent>();
    private Rule rule;

    public int getBannerId() {
        return banner_id;
    }

    public void setBannerId(int bannerId) {
        this.banner_id = bannerId;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setCampaginTitle(String campaginTitle) {
        this.campaginTitle = campaginTitle;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public List<AdContent> getContent() {
        return content;
    }

    /** Adds one image; the callers call it once per content row. */
    public void setContent(AdContent adContent) {
        content.add(adContent);
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }

    @Override
    public String toString() {
        return "AdData{" + banner_id + ", " + adTitle + ", " + link + ", " + content + "}";
    }
}
