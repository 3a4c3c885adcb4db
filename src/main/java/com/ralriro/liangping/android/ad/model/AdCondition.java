package com.ralriro.liangping.android.ad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * When an ad may be shown: from start_hour to end_hour (seconds since midnight, 0 and 0 for all
 * day) on the days flagged 1 (seven flags, Sunday first).
 */
public class AdCondition {

    /**
     * Seconds since midnight: 9:30 is 9*3600 + 30*60 = 34200.
     */
    @Expose
    @SerializedName("start_hour")
    private int startHour;

    @Expose
    @SerializedName("end_hour")
    private int endHour;

    /**
     * Seven 0/1 flags; index 0 is Sunday, index 6 Saturday.
     */
    @Expose
    private List<Integer> days;

    public int getStartHour() {
        return startHour;
    }

    public int getEndHour() {
        return endHour;
    }

    public List<Integer> getDays() {
        return days;
    }
}
