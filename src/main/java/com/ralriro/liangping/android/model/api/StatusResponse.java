/*
 * Response model extending Base whose Entity carries sync data: next sync time, a revision, point
 * totals, the user, lists of Rule and Limit objects, and a user revision. Numeric fields can be
 * set as longs or from strings; the string setters parse with Long.parseLong and, on failure, log
 * through the outer TAG and keep the old value. The JSON keys point_today and user_revision map
 * onto camel-case fields.
 */
package com.ralriro.liangping.android.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralriro.liangping.android.ad.model.Limit;
import com.ralriro.liangping.android.ad.model.Rule;
import com.ralriro.liangping.android.model.User;
import com.ralriro.liangping.android.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class StatusResponse extends Base {

    /**
     * Instance tag that the inner Entity's string setters use when logging parse failures.
     */
    String TAG = LogUtils.tagFor(StatusResponse.class);

    @Expose
    private Entity entity;
    public Entity getEntity() {
		return entity;
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}



   public class Entity {

        /**
         * Starts both lists empty, so an Entity built with this constructor returns non-null lists
         * until a setter replaces them.
         */
        public Entity() {
        	rules = new ArrayList<Rule>();
        	limits = new ArrayList<Limit>();
        }

        @Expose
        private long nextsynctime;

        @Expose
        private long revision;

        @Expose
        private long point;
        
        @Expose
        private User users;

        @Expose
        @SerializedName("point_today")
        private long pointToday;
        
        @Expose
        private List<Rule> rules;
        
        @Expose
        private List<Limit> limits;
        
        /**
         * Boxed Long, unlike the other numbers, so it can stay null when no user revision is set.
         */
        @Expose
        @SerializedName("user_revision")
        private Long userRevision;

        public long getNextsynctime() {
            return nextsynctime;
        }

        public void setNextsynctime(long nextsynctime) {
            this.nextsynctime = nextsynctime;
        }
        
        /**
         * String overload: "1700" sets 1700, while null or text such as "abc" is logged and leaves
         * the previous value, which starts at 0.
         */
        public void setNextsynctime(String nextsynctime) {
            try {
                this.nextsynctime = Long.parseLong(nextsynctime);
            }catch (Exception e){
                LogUtils.logError(TAG, "setNextsynctime failed: " + nextsynctime);
            }
        }

        public long getRevision() {
            return revision;
        }

        public void setRevision(long revision) {
            this.revision = revision;
        }
        
        /**
         * Same parse-or-log pattern as setNextsynctime.
         */
        public void setRevision(String revision) {
            try {
                this.revision = Long.parseLong(revision);
            }catch (Exception e){
                LogUtils.logError(TAG, "setRevision failed: " + revision);
            }
        }

        public long getPoint() {
            return point;
        }

        public void setPoint(long point) {
            this.point = point;
        }

        /**
         * Same parse-or-log pattern; a failed parse keeps the current point.
         */
        public void setPoint(String point) {
            try {
                this.point = Long.parseLong(point);
            }catch (Exception e){
                LogUtils.logError(TAG, "setPoint failed: " + point);
            }
        }
        
        public long getPointToday() {
			return pointToday;
		}

		public void setPointToday(long pointToday) {
			this.pointToday = pointToday;
		}
		
		/**
		 * Same parse-or-log pattern for today's point count.
		 */
		public void setPointToday(String pointToday) {
            try {
                this.pointToday = Long.parseLong(pointToday);
            }catch (Exception e){
                LogUtils.logError(TAG, "setPointToday failed: " + pointToday);
            }
        }

		public User getUsers() {
			return users;
		}

		public void setUsers(User users) {
			this.users = users;
		}

		/**
		 * Returns the live list, not a copy, so callers' changes alter this entity.
		 */
		public List<Rule> getRules() {
			return rules;
		}

		public void setRules(List<Rule> rules) {
			this.rules = rules;
		}

		public List<Limit> getLimits() {
			return limits;
		}

		public void setLimits(List<Limit> limits) {
			this.limits = limits;
		}

		public Long getUserRevision() {
			return userRevision;
		}

		public void setUserRevision(Long userRevision) {
			this.userRevision = userRevision;
		}
    }
    
}
