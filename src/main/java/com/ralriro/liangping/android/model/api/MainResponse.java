package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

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

        /**
         * long, like User.point.
         */
        @Expose
        private long point;

        @Expose
        @SerializedName("point_today")
        private long pointToday;

        /**
         * Boxed, so null when absent, while AdFetchResponse's revision is an int that reads 0
         * then.
         */
        @Expose
        private Integer revision;

        /**
         * Null, not empty, when the reply has no ads key.
         */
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

    /** One home banner: an ad as ad/fetch sends it, of which home reads its id, link and images. */
    public static class EntityAds extends AdFetchResponse.EntityAds {
    }
}
