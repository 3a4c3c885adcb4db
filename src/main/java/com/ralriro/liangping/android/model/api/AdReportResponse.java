package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;

/**
 * Reply to an ad report: the points the reported action earned.
 */
public class AdReportResponse extends Base {

    /**
     * Null when the reply has no entity; PrivateInfoChangeResponse inherits this shape.
     */
    @Expose
    private Entity entity;

    public Entity getEntity() {
        return entity;
    }

    public static class Entity {

        /**
         * 0 when absent; long, like User.point.
         */
        @Expose
        private long amount;

        public long getAmount() {
            return amount;
        }
    }
}
