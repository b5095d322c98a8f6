/*
 * Builds a month of calendar data with per-day details and caches it as JSON before publishing it.
 * CalendarData supplies the month, CalendarRepository fills in the day details for the year, and
 * VersionedStorage stores the serialized month under a path keyed by the settings language, type,
 * year and month.
 */
package app.quran.data;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.base.LiveDataLoader;

import app.calendar.CalendarRepository;
import app.calendar3.DailyData;
import app.calendar3.MonthlyData;

import app.prayer.CalendarSettings;
import app.prayer.VersionedStorage;

import app.source.CalendarData;

import java.util.ArrayList;

import org.json.JSONObject;

public final class CalendarCacheLoader extends LiveDataLoader<MonthlyData> {

    /**
     * Builds the month with day details and writes it to the same calendar/language/type/year/month
     * path that CalendarTranslationLoader reads.
     */
    public final LiveData<MonthlyData> loadCalendar(Context context, int type, int year, int month) {
        VersionedStorage localStorage = new VersionedStorage(context);
        CalendarSettings settings = new CalendarSettings(context);
        String language = settings.getLanguage();
        MonthlyData mdata = CalendarData.instance.loadData(context, type, year, month);
        // A null month from CalendarData returns null, and nothing is written or published.
        if (mdata != null) {
            ArrayList<DailyData> calendar = new CalendarRepository(context).fillDayDetails(context, mdata.getDaily(), year);
            // The details are set before toJson, so the cached file carries them.
            mdata.setDaily(calendar);
            JSONObject json = mdata.toJson();
            // The language is read at call time, so after a language change the month is cached
            // under a different path.
            localStorage.writeFile("calendar/" + language + "/" + type + "/" + year + "/" + month, json.toString());
            setData(mdata);
            return getData();
        }
        return null;
    }
}
