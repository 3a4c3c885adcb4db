package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralriro.liangping.android.ad.model.AdContent;

import java.util.List;

/**
 * Reply to main: the user's points (total and today), the home banners and the ad revision.
 */
public class MainResponse extends Base {

    @Expose
    private Entity entity;

    public Entity getEntity() {
        return entity;
    }

    public static class Entity {

        @Expose
        private long point;

        @Expose
        @SerializedName("point_today")
        private long pointToday;

        @Expose
        private Integer revision;

        @Expose
        private List<EntityAds> ads;

        public long getPoint() {
            return point;
        }

        public long getPointToday() {
            return pointToday;
        }

        public Integer getRevision() {
            return revision;
        }

        public List<EntityAds> getAds() {
            return ads;
        }
    }

    /** One home banner: its id for the click report, its link and its images. */
    public static class EntityAds {

        @Expose
        @SerializedName("banner_id")
        private int bannerId;

        @Expose
        private String link;

        @Expose
        private List<AdContent> content;

        public int getBannerId() {
            return bannerId;
        }

        public String getLink() {
            return link;
        }

        public List<AdContent> getContent() {
            return content;
        }
    }
}
