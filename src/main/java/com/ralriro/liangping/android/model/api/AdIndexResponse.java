package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to ad/index: one page of one side's ads; a count of 0 means that list has ended.
 */
public class AdIndexResponse extends Base {

    /**
     * Boxed: a missing count is null rather than 0, and unboxing it for the end-of-list test
     * throws.
     */
    @Expose
    private Integer count;

    /**
     * Null when the reply has no entity key.
     */
    @Expose
    private List<Entity> entity;

    public Integer getCount() {
        return count;
    }

    public List<Entity> getEntity() {
        return entity;
    }

    public static class Entity {

        @Expose
        @SerializedName("banner_id")
        private int bannerId;

        @Expose
        @SerializedName("ad_title")
        private String adTitle;

        /**
         * The field name differs in spelling from the JSON key; the annotation maps the two.
         */
        @Expose
        @SerializedName("campaign_title")
        private String campaginTitle;

        @Expose
        private String link;

        /** The URL of the ad's list image. */
        @Expose
        private String content;

        public int getBannerId() {
            return bannerId;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public String getCampaginTitle() {
            return campaginTitle;
        }

        public String getLink() {
            return link;
        }

        public String getContent() {
            return content;
        }
    }
}
