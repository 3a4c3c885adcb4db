/*
 * Response model extending Base whose entity, an Entry, holds a device id, a revision string and a
 * long point total; the JSON key device_id maps onto deviceId.
 */
package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralriro.liangping.android.util.LogUtils;

public class Status extends Base {

    /**
     * Instance tag, read by the inner Entry when a point string fails to parse.
     */
    String TAG = LogUtils.tagFor(Status.class);

    @Expose
    private Entry entity;
    public Entry getEntity() {
		return entity;
	}

	public void setEntity(Entry entity) {
		this.entity = entity;
	}



   public class Entry {

        public Entry() {
        }

        @Expose
        @SerializedName("device_id")
        private String deviceId;

        @Expose
        private String revision;

        @Expose
        private long point;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getRevision() {
            return revision;
        }

        public void setRevision(String revision) {
            this.revision = revision;
        }

        public long getPoint() {
            return point;
        }

        public void setPoint(long point) {
            this.point = point;
        }

        /**
         * Parses a decimal string into point; null or non-numeric input is logged and leaves the
         * previous point, e.g. "12" sets 12 while "1.5" changes nothing.
         */
        public void setPoint(String point) {
            try {
                this.point = Long.parseLong(point);
            }catch (Exception e){
                LogUtils.logError(TAG, "setPoint failed: " + point);
            }
        }
    }
}
