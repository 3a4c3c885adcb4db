package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralriro.liangping.android.ad.model.AdCall;
import com.ralriro.liangping.android.ad.model.AdCondition;
import com.ralriro.liangping.android.ad.model.AdContent;
import com.ralriro.liangping.android.ad.model.AdRule;

import java.util.List;

/**
 * Reply to the ad fetch: the server's ad revision and every ad with its files, rules, conditions
 * and call numbers.
 */
public class AdFetchResponse extends Base {

    @Expose
    private Entity entity;

    public Entity getEntity() {
        return entity;
    }

    public static class Entity {

        /**
         * Primitive, so 0 when absent, while MainResponse's boxed revision is null then.
         */
        @Expose
        private int revision;

        /**
         * Null, not empty, when the reply has no ads key; check it before iterating.
         */
        @Expose
        private List<EntityAds> ads;

        public int getRevision() {
            return revision;
        }

        public List<EntityAds> getAds() {
            return ads;
        }
    }

    /**
     * MainResponse.EntityAds extends this class, so a field added here also appears in the home
     * banners.
     */
    public static class EntityAds {

        /**
         * adId and bannerId are separate keys; AdData keeps only the banner id.
         */
        @Expose
        @SerializedName("ad_id")
        private int adId;

        @Expose
        @SerializedName("ad_title")
        private String adTitle;

        @Expose
        @SerializedName("campaign_id")
        private int campaignId;

        @Expose
        @SerializedName("campaign_title")
        private String campaignTitle;

        @Expose
        @SerializedName("banner_id")
        private int bannerId;

        @Expose
        private int position;

        @Expose
        private int ratio;

        @Expose
        private String link;

        /** Unix seconds. */
        @Expose
        @SerializedName("start_time")
        private long startTime;

        /** Unix seconds. */
        @Expose
        @SerializedName("end_time")
        private long endTime;

        @Expose
        private List<AdContent> content;

        @Expose
        private List<AdRule> rules;

        /**
         * Each AdCondition is one time window with its own day flags; the list is null when
         * absent.
         */
        @Expose
        private List<AdCondition> conditions;

        /**
         * The numbers whose calls this ad is tied to; null when the reply omits them.
         */
        @Expose
        private List<AdCall> calls;

        public int getAdId() {
            return adId;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public int getCampaignId() {
            return campaignId;
        }

        /**
         * Spelled like AdData's setter and AdIndexResponse's getter, but it reads the field
         * campaignTitle.
         */
        public String getCampaginTitle() {
            return campaignTitle;
        }

        public int getBannerId() {
            return bannerId;
        }

        public int getPosition() {
            return position;
        }

        public int getRatio() {
            return ratio;
        }

        public String getLink() {
            return link;
        }

        /**
         * Unix seconds; multiply by 1000 before comparing with System.currentTimeMillis().
         */
        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public List<AdContent> getContent() {
            return content;
        }

        public List<AdRule> getRules() {
            return rules;
        }

        public List<AdCondition> getConditions() {
            return conditions;
        }

        public List<AdCall> getCalls() {
            return calls;
        }
    }
}
