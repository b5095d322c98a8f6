/*
 * Builds month grids for five calendar types and stores them as JSON files per language. loadData
 * reads a stored month; when it is missing, fetchYear builds and writes all twelve months of that
 * year through buildMonth. buildMonth converts each grid day from its Masehi date into every
 * calendar, attaches holidays from holidaysOn, and then marks long weekends and harpitnas. Date
 * strings in year-month-day form link the steps. The caches of Hijri tables, holidays and lunar
 * years fill as days are asked for and are shared by all users of instance.
 */
package app.source

import android.content.Context
import app.calendar.CalendarDateUtil
import app.calendar.CalendarRepository
import app.calendar2.ChandraCalendar
import app.calendar2.JavaneseCalendar
import app.calendar2.SuryaCalendar
import app.calendar3.DailyData
import app.calendar3.DateTypeColor
import app.calendar3.DateTypeDate
import app.calendar3.DateTypeText
import app.calendar3.Holiday
import app.calendar3.MonthlyData
import app.lunar.IslamicCalendar
import app.lunar.LunarDate
import app.lunar.MoonCalendar
import app.prayer.CalendarSettings
import app.prayer.VersionedStorage
import org.json.JSONArray
import org.json.JSONObject

/**
 * The months of the five calendars (0 Masehi, 1 Hijriyah, 2 Jawa, 3 Candra, 4 Surya), computed
 * with the calendar converters and stored as calendar/<language>/<type>/<year>/<month>, with the
 * month counted from 0 in the calendar of the type. Holidays come from assets/holidays.json (dates
 * fixed in the Masehi or Hijri calendar), Imlek (MoonCalendar) and Waisak (LunarDate).
 */
class CalendarData {
    private val util = CalendarDateUtil()
    private val islamic = IslamicCalendar()
    private val javanese = JavaneseCalendar()
    private val chandra = ChandraCalendar()
    private val surya = SuryaCalendar()
    /**
     * Hijri month-start tables by Gregorian year, filled by hijriTable.
     */
    private val hijriMonths = HashMap<Int, List<Map<String, String>>>()
    /**
     * Holidays by Masehi date. Empty lists are cached too, so each day is worked out once.
     */
    private val holidays = HashMap<String, List<Triple<String, String, Boolean>>>()
    /**
     * holidays.json, parsed on the first holidaysOn call.
     */
    private var fixedHolidays: JSONArray? = null
    private val lunarYears = HashMap<Int, Pair<MoonCalendar, LunarDate>>()

    /** The stored month, computed and stored with the rest of its year when missing; null on failure. */
    fun loadData(context: Context, type: Int, year: Int, month: Int): MonthlyData? {
        val storage = VersionedStorage(context)
        val path = "calendar/${CalendarSettings(context).getLanguage()}/$type/$year/$month"
        // One miss computes the whole year, and the file is then read again. month must be 0 to
        // 11, the months fetchYear writes.
        if (storage.readFile(path).isNullOrEmpty() && fetchYear(context, type, year) == null) return null
        return try {
            MonthlyData().fromJson(type, year, JSONObject(storage.readFile(path)!!))
        } catch (e: Exception) {
            null
        }
    }

    /** Computes and stores the twelve months of the year; null outside the calendar's years or on failure. */
    fun fetchYear(context: Context, type: Int, year: Int): app.calendar3.CalendarData? {
        // The year is checked as a string against getYearRange(type); outside it nothing is
        // written.
        if (year.toString() !in util.getYearRange(type)) return null
        return try {
            val storage = VersionedStorage(context)
            val language = CalendarSettings(context).getLanguage()
            val months = ArrayList<MonthlyData>()
            for (month in 0 until 12) {
                val data = buildMonth(context, type, year, month)
                // Each month is written as soon as it is built, so a failure in a later month
                // returns null yet leaves the earlier months stored.
                storage.writeFile("calendar/$language/$type/$year/$month", data.toJson().toString())
                months.add(data)
            }
            // The short name is the first letter, as M for Masehi.
            app.calendar3.CalendarData(type, year, NAMES[type], NAMES[type].substring(0, 1), months)
        } catch (e: Exception) {
            null
        }
    }

    /** Whole weeks from the Sunday before the first day; days of the next and previous month are "other" and grey. */
    fun buildMonth(context: Context, type: Int, year: Int, month: Int): MonthlyData {
        val dayNames = CalendarSettings(context).getStringArray("day_masehi_long")
        // month counts from 0 here and from 1 in toMasehi. The converter's day 1 is only a
        // starting point: stepping back while the previous day is still in the month reaches the
        // true first day, and counting forward from it gives the month's length.
        var first = toMasehi(type, year, month + 1)
        while (inMonth(type, year, month, shift(first, -1))) first = shift(first, -1)
        var days = 0
        while (inMonth(type, year, month, shift(first, days))) days++
        val firstWeek = weekOf(first)
        val data = MonthlyData()
        data.type = type
        data.year = year
        data.daysCount = days
        data.firstWeek = firstWeek
        // The grid holds whole weeks. A first day on Wednesday (firstWeek 3) with 31 days gives (3
        // + 31 + 6) / 7 = 5 weeks; i then runs from -3 to 31, and offsets 0 to 30 are the month
        // itself.
        data.weeksCount = (firstWeek + days + 6) / 7
        for (i in -firstWeek until data.weeksCount * 7 - firstWeek) {
            val masehi = shift(first, i)
            val dates = datesOf(masehi)
            val week = weekOf(masehi)
            val dayHolidays = ArrayList<Holiday>()
            val dayIslamic = ArrayList<Holiday>()
            for ((name, info, fromHijri) in holidaysOn(context, masehi)) {
                dayHolidays.add(holiday(type, masehi, name, info, "holiday"))
                // Hijri-fixed holidays are listed twice, once as holiday and once as islamic.
                if (fromHijri) dayIslamic.add(holiday(type, masehi, name, info, "islamic"))
            }
            // A holiday makes the day red. Otherwise the weekday decides: red for Sunday, green
            // for Friday, blue for Saturday and none for the rest.
            val colour = if (dayHolidays.isNotEmpty()) "red" else WEEK_COLOURS[week]
            val current = i in 0 until days
            // Days of the neighbouring months show grey but keep their colour as the second one,
            // and they are left out of the month's holiday lists.
            data.daily.add(DailyData(if (current) "current" else "other",
                DateTypeDate(dates[0], dates[1], dates[2], dates[3], dates[4], week),
                textOf(context, dates, dayNames[week]),
                DateTypeText(dayOf(dates[0]), dayOf(dates[1]), dayOf(dates[2]), dayOf(dates[3]), dayOf(dates[4]), dayNames[week]),
                DateTypeColor(if (current) colour else "grey", colour, null, null),
                dayHolidays, ArrayList(), dayIslamic, null, null, null, 0))
            if (current) {
                data.holiday.addAll(dayHolidays)
                data.islamic.addAll(dayIslamic)
            }
        }
        // Replaced by the list CalendarRepository returns, before long weekends are added.
        data.daily = CalendarRepository(context).fillDayDetails(context, data.daily, year)
        addLongWeekends(context, data, first, days)
        return data
    }

    /**
     * A long weekend is a run of three or more days off (Saturday, Sunday, holiday) holding a
     * holiday; harpitnas is a working day between two days off. Each is listed in the month it starts in.
     */
    private fun addLongWeekends(context: Context, data: MonthlyData, first: String, days: Int) {
        // off spans nine days on either side of the month, so index i is the day first + i - 9,
        // and runs that cross the month's edges are measured whole. weekOf % 6 == 0 holds for
        // Sunday (0) and Saturday (6).
        val off = (-9 until days + 9).map { weekOf(shift(first, it)) % 6 == 0 || holidaysOn(context, shift(first, it)).isNotEmpty() }
        var start = 0
        while (start < off.size) {
            var end = start
            while (end < off.size && off[end]) end++
            val names = (start until end).flatMap { holidaysOn(context, shift(first, it - 9)) }.map { it.first }.distinct()
            // A run counts only if it starts inside the month. For example, Saturday, Sunday and a
            // Monday holiday give a run of 3, listed as "3 hari" under the holiday names.
            if (end - start >= 3 && start - 9 in 0 until days && names.isNotEmpty()) {
                data.longWeekend.add(holiday(data.type, shift(first, start - 9), names.joinToString(", "), "${end - start} hari", "longWeekend"))
            }
            // Moves past the run, or by one from a working day, so each run is seen once.
            start = maxOf(end, start + 1)
        }
        for (day in 0 until days) {
            // Index day + 9 is the day itself, and day + 8 and day + 10 are its neighbours; all
            // three stay within off even at the month's ends.
            if (!off[day + 9] && off[day + 8] && off[day + 10]) {
                data.harpitnas.add(holiday(data.type, shift(first, day), "Hari Kejepit Nasional", "", "harpitnas"))
            }
        }
    }

    private fun holiday(type: Int, masehi: String, name: String, info: String, kind: String): Holiday {
        val date = dateIn(type, masehi)
        return Holiday(weekOf(masehi), kind, date, dayOf(date).toInt(), name, info, masehi, 0)
    }

    /** Name, info and whether the date is fixed in the Hijri calendar, for each holiday on the day. */
    private fun holidaysOn(context: Context, masehi: String): List<Triple<String, String, Boolean>> = holidays.getOrPut(masehi) {
        val fixed = fixedHolidays ?: JSONArray(context.assets.open("holidays.json").bufferedReader().use { it.readText() })
        fixedHolidays = fixed
        // An entry's type picks the Masehi (0) or Hijri (1) date. It is matched on month and day
        // only, so it recurs every year.
        val dates = arrayOf(masehi, hijriOf(masehi))
        val list = ArrayList<Triple<String, String, Boolean>>()
        for (i in 0 until fixed.length()) {
            val item = fixed.getJSONObject(i)
            val date = dates[item.getInt("type")].split("-")
            if (date[1].toInt() == item.getInt("month") && date[2].toInt() == item.getInt("day")) {
                list.add(Triple(item.getString("name"), "", item.getInt("type") == 1))
            }
        }
        val year = masehi.split("-")[0].toInt()
        // Each calculator gives one date per Gregorian year, which is compared with the day.
        val (moon, lunar) = lunarYears.getOrPut(year) { Pair(MoonCalendar(year), LunarDate(year)) }
        if (moon.dateText == masehi) list.add(Triple("Tahun Baru Imlek", "${moon.eraYear} Kongzili", false))
        if (lunar.date == masehi) list.add(Triple("Hari Raya Waisak", "${lunar.offset} BE", false))
        list
    }

    /** The day as year-month-day in each of the five calendars. */
    fun datesOf(masehi: String): Array<String> = Array(5) { dateIn(it, masehi) }

    private fun dateIn(type: Int, masehi: String): String = when (type) {
        1 -> hijriOf(masehi)
        2 -> javanese.normalizeDate(masehi)
        3 -> chandra.gregorianStringToCandra(masehi)
        4 -> surya.masehiStringToSurya(masehi)
        else -> masehi
    }

    fun textOf(context: Context, dates: Array<String>, weekText: String?): DateTypeText {
        val settings = CalendarSettings(context)
        val text = dates.indices.map { settings.formatDateWithCaption(dates[it], it, 1) }
        return DateTypeText(text[0], text[1], text[2], text[3], text[4], weekText)
    }

    /** Hijri dates count from the month starts of IslamicCalendar's year table (new moon and its altitude at sunset). */
    private fun hijriOf(masehi: String): String {
        val year = masehi.split("-")[0].toInt()
        // Finds the last month start on or before the date, compared as strings. Early in January,
        // before the year's first listed start, the month began in the previous year's table.
        val start = hijriTable(year).lastOrNull { it["GregorianDate"]!! <= masehi }
            ?: hijriTable(year - 1).last { it["GregorianDate"]!! <= masehi }
        return util.buildDateString(start["IslamicYear"]!!.toInt(), start["IslamicMonth"]!!.toInt(),
            util.daysBetween(start["GregorianDate"]!!, masehi) + 1)
    }

    private fun hijriTable(year: Int) = hijriMonths.getOrPut(year) { islamic.buildYearTable(year) }

    /** The Masehi date of the first day of the month (counted from 1) in the calendar of the type. */
    private fun toMasehi(type: Int, year: Int, month: Int): String = when (type) {
        1 -> {
            // The converter only picks the year to search; the start comes from the same tables
            // hijriOf uses, so both directions agree. first throws when no table holds the month,
            // and fetchYear turns that into null.
            val near = islamic.hijriToGregorian(year, month, 1).split("-")[0].toInt()
            (near - 1..near + 1).flatMap { hijriTable(it) }
                .first { it["IslamicYear"] == "$year" && it["IslamicMonth"] == "$month" }["GregorianDate"]!!
        }
        2 -> javanese.nearestMatchingDate(year, month, 1)
        3 -> chandra.candraToGregorian(year, month, 1)
        4 -> surya.suryaToMasehi(year, month, 1)
        else -> util.buildDateString(year, month, 1)
    }

    private fun inMonth(type: Int, year: Int, month: Int, masehi: String): Boolean {
        val date = dateIn(type, masehi).split("-")
        return date[0].toInt() == year && date[1].toInt() == month + 1
    }

    private fun shift(masehi: String, days: Int) = util.addToDateString("d", days, masehi)

    /** 0 is Sunday. */
    private fun weekOf(masehi: String) = javanese.getDayOfWeek(masehi) - 1

    /**
     * Drops leading zeros, giving "5" for day "05".
     */
    private fun dayOf(date: String) = date.split("-")[2].toInt().toString()

    companion object {
        @JvmField
        val instance = CalendarData()
        private val NAMES = arrayOf("Masehi", "Hijriyah", "Jawa", "Candra", "Surya")
        private val WEEK_COLOURS = arrayOf("red", null, null, null, null, "green", "blue")
    }
}
