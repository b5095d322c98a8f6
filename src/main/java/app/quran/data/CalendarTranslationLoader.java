/*
 * Reads a cached month's JSON from VersionedStorage, parses it into MonthlyData for the given type
 * and year, adds prayer times to each day and publishes the month. The cache path matches the one
 * CalendarCacheLoader writes. When that entry is empty, CalendarData.fetchYear is asked for the
 * year before a second read. Any exception while parsing or computing times yields null.
 */
package app.quran.data;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.base.LiveDataLoader;

import app.calendar3.DailyData;
import app.calendar3.DateTypeDate;
import app.calendar3.MonthlyData;
import app.calendar3.UserData;

import app.prayer.CalendarSettings;
import app.prayer.VersionedStorage;

import app.prayer2.PrayerParameters;
import app.prayer2.PrayerTimeCalculator;

import app.source.CalendarData;

import org.json.JSONObject;

public final class CalendarTranslationLoader extends LiveDataLoader<MonthlyData> {
    public final LiveData<MonthlyData> loadTranslatedCalendar(Context context, PrayerParameters parameter, int type, int year, int month) {
        VersionedStorage localStorage = new VersionedStorage(context);
        CalendarSettings settings = new CalendarSettings(context);
        UserData user = settings.getUser();
        String language = settings.getLanguage();
        // With no stored user, nothing is read and null is returned.
        if (user == null) {
            return null;
        }

        String content = String.valueOf(localStorage.readFile("calendar/" + language + "/" + type + "/" + year + "/" + month));
        if (content.length() == 0) {
            // On an empty cache entry, rereads the file only once, and only if fetchYear returned
            // non-null.
            if (CalendarData.instance.fetchYear(context, type, year) != null) {
                content = String.valueOf(localStorage.readFile("calendar/" + language + "/" + type + "/" + year + "/" + month));
            }
        }

        try {
            if (content.length() > 0) {
                JSONObject json = new JSONObject(content);
                MonthlyData mDataMonth = new MonthlyData(0, 0, 0, 0, 0, null, null, null, null, null, null, null, null, 8191, null).fromJson(type, year, json);
                // Each day with a main date gets times from PrayerTimeCalculator, worked out from
                // the given parameters. Days without a date or main date keep their parsed prayer
                // value.
                for (DailyData item : mDataMonth.getDaily()) {
                    DateTypeDate dd = item.getDate();
                    String dateAD = dd == null ? null : dd.getMainDate();
                    if (dateAD != null) {
                        item.setPrayer(PrayerTimeCalculator.INSTANCE.computePrayerTimes(parameter, dateAD));
                    }
                }
                setData(mDataMonth);
                return getData();
            }
        } catch (Exception e) {
            // an unreadable cache entry yields no result
        }

        // An entry that is still empty after the second read also ends here.
        return null;
    }
}
