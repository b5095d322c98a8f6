/*
 * Changes each DailyData in the given list in place, then returns the same list. It sets info from
 * three calendar helpers and hpa from date offsets and conversions. MoonCalendar objects are
 * cached per year in moons across calls, so each year is built only once per repository.
 */
package app.calendar

import android.content.Context
import app.calendar2.ChandraCalendar
import app.calendar2.JavaneseCalendar
import app.calendar3.DailyData
import app.calendar3.DateInfo
import app.calendar3.HpaData
import app.calendar3.InfoTypeData
import app.lunar.MoonCalendar
import app.source.CalendarData

/**
 * The details of each day: zodiac, shio and element; the Javanese pasaran, wuku, neptu, mangsa,
 * year name, windu and lambang; the Sundanese pasaran, wuku, year name and windu; and the memorial
 * days (HPA) counted from the day, which the home page shows when the HPA setting is on.
 */
class CalendarRepository(val context: Context) {
    private val util = CalendarDateUtil()
    private val javanese = JavaneseCalendar()
    private val chandra = ChandraCalendar()
    private val moons = HashMap<Int, MoonCalendar>()

    fun fillDayDetails(context: Context, daily: ArrayList<DailyData>, year: Int): ArrayList<DailyData> {
        for (item in daily) {
            // Days without a date are skipped and keep the info and hpa they had. mainDate must be
            // three dash-separated integers, or toInt throws.
            val date = item.date ?: continue
            val (y, m, d) = date.mainDate.split("-").map { it.toInt() }
            // the shio and element change at Imlek
            val imlek = moons.getOrPut(y) { MoonCalendar(y) }
            // The dates are compared as strings, which orders them by date only while both share a
            // zero-padded year-month-day layout. For example, 2024-01-20 compared with a dateText
            // of 2024-02-10 comes first, so the day takes MoonCalendar(2023).
            val moon = if (date.mainDate < imlek.dateText!!) moons.getOrPut(y - 1) { MoonCalendar(y - 1) } else imlek
            val javaYear = date.jieDate.split("-")[0].toInt()
            val candraYear = date.cycleDate.split("-")[0].toInt()
            // The first two indices are rotated into 0 to 11 by modulo. A season code of 10 gives
            // (10 + 3) % 12 = 1, and a zodiac index of 5 gives (5 + 9) % 12 = 2.
            item.info = DateInfo(
                InfoTypeData((util.getSeasonCode(date.mainDate) + 3) % 12, (moon.zodiacIndex!!.toInt() + 9) % 12,
                    moon.elementIndex!!.toInt(), null, null, null, null, null, null, null),
                InfoTypeData(0, 0, 0, javanese.getPasaran(y, m, d), javanese.getWukuName(y, m, d),
                    javanese.getWetonNeptu(y, m, d, 0), javanese.getMangsaDay(y, m, d),
                    javanese.getEightYearWindowName(javaYear), javanese.getWinduName(javaYear), javanese.getLambangName(javaYear)),
                InfoTypeData(0, 0, 0, chandra.getPasaran(y, m, d), chandra.getWukuName(y, m, d), null, null,
                    chandra.getYearName(candraYear), chandra.getCaturName(candraYear), null))
            val java = date.jieDate.split("-").map { it.toInt() }
            val after = { days: Int -> text(util.addToDateString("d", days, date.mainDate)) }
            // after(n) shifts mainDate by n with unit "d". The two middle entries instead pass the
            // Javanese year plus one and plus two, with the same month and day, to
            // nearestMatchingDate.
            item.hpa = HpaData(date.mainDate, after(0), after(2), after(6), after(39), after(99),
                text(javanese.nearestMatchingDate(java[0] + 1, java[1], java[2])),
                text(javanese.nearestMatchingDate(java[0] + 2, java[1], java[2])), after(999))
        }
        return daily
    }

    /**
     * Uses the constructor's context, not the one passed to fillDayDetails.
     */
    private fun text(masehi: String) = CalendarData.instance.textOf(context, CalendarData.instance.datesOf(masehi), null)
}
