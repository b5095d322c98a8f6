/*
 * Turns a month from CalendarData into a grid list for a week view. Seven weekday header cells
 * come first, followed by weeksCount times seven of the month's days. The headers run from Ahd to
 * Sab in upper case, with Ahd red, Jum green, Sab blue and the others without a colour. The new
 * list replaces the month's daily list before the month is published.
 */
package app.quran.data;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.base.LiveDataLoader;

import app.calendar3.DailyData;
import app.calendar3.DateTypeColor;
import app.calendar3.DateTypeText;
import app.calendar3.MonthlyData;

import app.source.CalendarData;

import java.util.ArrayList;
import java.util.Locale;

public final class WeekScheduleLoader extends LiveDataLoader<MonthlyData> {
    public final LiveData<MonthlyData> loadSchedule(Context context, int type, int year, int month) {
        MonthlyData monthlyData = CalendarData.instance.loadData(context, type, year, month);
        // A missing month returns null and publishes nothing.
        if (monthlyData == null) {
            return null;
        }

        // weekday header row, followed by the month's days
        ArrayList<DailyData> items = new ArrayList<>();
        // Locale.ROOT keeps the upper-casing independent of the device locale, so "Ahd" always
        // becomes "AHD".
        DateTypeText dateTypeText = new DateTypeText("Ahd".toUpperCase(Locale.ROOT), null, null, null, null, null, 62, null);
        DateTypeColor dateTypeColor = new DateTypeColor("red", null, null, null, 14, null);
        items.add(new DailyData(null, null, null, dateTypeText, dateTypeColor, null, null, null, null, null, null, 1, 2023, null));

        dateTypeText = new DateTypeText("Sen".toUpperCase(Locale.ROOT), null, null, null, null, null, 62, null);
        items.add(new DailyData(null, null, null, dateTypeText, null, null, null, null, null, null, null, 1, 2039, null));

        dateTypeText = new DateTypeText("Sel".toUpperCase(Locale.ROOT), null, null, null, null, null, 62, null);
        items.add(new DailyData(null, null, null, dateTypeText, null, null, null, null, null, null, null, 1, 2039, null));

        dateTypeText = new DateTypeText("Rab".toUpperCase(Locale.ROOT), null, null, null, null, null, 62, null);
        items.add(new DailyData(null, null, null, dateTypeText, null, null, null, null, null, null, null, 1, 2039, null));

        dateTypeText = new DateTypeText("Kam".toUpperCase(Locale.ROOT), null, null, null, null, null, 62, null);
        items.add(new DailyData(null, null, null, dateTypeText, null, null, null, null, null, null, null, 1, 2039, null));

        dateTypeText = new DateTypeText("Jum".toUpperCase(Locale.ROOT), null, null, null, null, null, 62, null);
        dateTypeColor = new DateTypeColor("green", null, null, null, 14, null);
        items.add(new DailyData(null, null, null, dateTypeText, dateTypeColor, null, null, null, null, null, null, 1, 2023, null));

        dateTypeText = new DateTypeText("Sab".toUpperCase(Locale.ROOT), null, null, null, null, null, 62, null);
        dateTypeColor = new DateTypeColor("blue", null, null, null, 14, null);
        items.add(new DailyData(null, null, null, dateTypeText, dateTypeColor, null, null, null, null, null, null, 1, 2023, null));

        // The daily list must hold at least weeksCount * 7 entries, or get throws
        // IndexOutOfBoundsException. For 5 weeks, 35 days follow the headers, giving 42 items, and
        // any days past that count are dropped.
        int n = monthlyData.getWeeksCount() * 7;
        for (int i = 0; i < n; i++) {
            items.add(monthlyData.getDaily().get(i));
        }
        monthlyData.setDaily(items);
        setData(monthlyData);
        return getData();
    }
}
