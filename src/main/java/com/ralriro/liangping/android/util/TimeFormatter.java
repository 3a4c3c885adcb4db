/*
 * Turns instants into display strings in the zone chosen by PrefUtils.getTimeZone.
 * formatRelativeDate and formatRelativeTime convert both the event and CommonUtils.getCurrentTime
 * into local day numbers. They return the yesterday or tomorrow string for adjacent days and fall
 * back to formatDate, an abbreviated month and day without year, for any other day. For the same
 * day, formatRelativeDate returns the today string while formatRelativeTime returns a short clock
 * time.
 */
package com.ralriro.liangping.android.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.ralriro.liangping.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormatter {
	private static final SimpleDateFormat [] sourceDateFormats = {
			new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US),         // RFC 1123
			new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.US),            // ctime
			new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US),
			new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US),
			new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US),
			new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US),             // Zulu
			new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z", Locale.US),
	};

	private static final SimpleDateFormat RFC_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);

	public static String formatDate(final Context context, final Date date) {
		final StringBuilder builder = new StringBuilder();
		final Formatter formatter = new Formatter(builder);
		final long timeInMillis = date.getTime();

		// Equal start and end make formatDateRange print a single date rather than a range,
		// written into builder through formatter.
		DateUtils.formatDateRange(
				context,
				formatter,
				timeInMillis,
				timeInMillis,
				DateUtils.FORMAT_ABBREV_MONTH |
						DateUtils.FORMAT_NO_YEAR,
				PrefUtils.getTimeZone(context).getID()
		);

		return builder.toString();
	}

	public static String formatTime(Context context, Date date) {
		// Uses the SHORT time style of the default locale, with only the zone replaced by
		// getTimeZone's result.
		DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT);
		TimeZone timeZone = PrefUtils.getTimeZone(context);
		if (timeZone != null) {
			format.setTimeZone(timeZone);
		}
		return format.format(date);
	}

	public static String formatRelativeDate(final Context context, final long time) {
		final long currentMillis = CommonUtils.getCurrentTime(context);
		final TimeZone timeZone = PrefUtils.getTimeZone(context);

		// Adding the zone's offset at each instant makes integer division by msPerDay count local
		// midnights. With a +8 h zone, 57,600,000 ms (16:00 UTC on epoch day 0) becomes 86,400,000
		// and lands in day 1.
		final long localTime = time + timeZone.getOffset(time);
		final long localCurrentTime = currentMillis + timeZone.getOffset(currentMillis);
		final long msPerDay = 24 * 60 * 60 * 1000L;

		final long eventDayNumber = localTime / msPerDay;
		final long currentDayNumber = localCurrentTime / msPerDay;

		if ( eventDayNumber == currentDayNumber ) {
			return context.getString(R.string.day_title_today);
		} else if ( eventDayNumber == (currentDayNumber - 1) ) {
			return context.getString(R.string.day_title_yesterday);
		} else if ( eventDayNumber == (currentDayNumber + 1) ) {
			return context.getString(R.string.day_title_tomorrow);
		} else {
			return formatDate(context, new Date(time));
		}
	}

	public static String formatRelativeTime(final Context context, final long time) {
		final long currentMillis = CommonUtils.getCurrentTime(context);
		final TimeZone timeZone = PrefUtils.getTimeZone(context);

		final long localTime = time + timeZone.getOffset(time);
		final long localCurrentTime = currentMillis + timeZone.getOffset(currentMillis);

		final long msPerDay = 24 * 60 * 60 * 1000L;

		final long eventDayNumber = localTime / msPerDay;
		final long currentDayNumber = localCurrentTime / msPerDay;

		if ( eventDayNumber == currentDayNumber ) {
			// On the same day this shows the clock time, where formatRelativeDate shows the today
			// string.
			return formatTime(context, new Date(time));
		} else if ( eventDayNumber == (currentDayNumber - 1) ) {
			return context.getString(R.string.day_title_yesterday);
		} else if ( eventDayNumber == (currentDayNumber + 1) ) {
			return context.getString(R.string.day_title_tomorrow);
		} else {
			return formatDate(context, new Date(time));
		}
	}
}
