/*
 * Checks CalendarData, a shared instance that builds month grids for the calendar selected by
 * loadData's second argument. fetchYear also stores each month of a year through VersionedStorage.
 * A grid is a list of whole weeks: the days of the shown month have type current, and padding days
 * come from the neighbouring months. Month arguments are zero-based, so 2 is March. The default
 * zone is set to Jakarta before every test, so stored and computed dates do not depend on the
 * machine.
 */
package app.source

import app.calendar3.MonthlyData
import app.prayer.VersionedStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CalendarDataTest {
    private val context = RuntimeEnvironment.getApplication()
    private val source = CalendarData.instance

    @Before
    fun zone() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))

    /**
     * Keeps only the days of the shown month and drops the padding days of the first and last
     * weeks.
     */
    private fun current(month: MonthlyData) = month.daily.filter { it.type == "current" }

    @Test
    fun storesTheYearAndBuildsWholeWeeks() {
        // The stored path ends with the zero-based month index, so 11 is the last month.
        assertEquals(12, source.fetchYear(context, 0, 2024)!!.monthly.size)
        assertTrue(VersionedStorage(context).readFile("calendar/id/0/2024/11")!!.isNotEmpty())
        // March 2024 starts on a Friday: five days of February, 31 of March, six of April
        val march = source.loadData(context, 0, 2024, 2)!!
        // 5 padding days plus 31 days of March plus 6 more make 42, which is six weeks of seven.
        assertEquals(listOf(31, 5, 6, 42), listOf(march.daysCount, march.firstWeek, march.weeksCount, march.daily.size))
        assertEquals("2024-02-25", march.daily[0].date!!.mainDate)
        // Index 4 is 29 February, a padding day, drawn on a grey background.
        assertEquals("grey", march.daily[4].color!!.backColor)
        assertEquals((1..31).map { "2024-03-%02d".format(it) }, current(march).map { it.date!!.mainDate })
        // A year outside the data gives null, not an empty month.
        assertNull(source.loadData(context, 0, 2200, 0))
    }

    @Test
    fun monthsOfEachCalendarStartOnTheirFirstDay() {
        // 1 Ramadan 1445 = 12 March 2024; 1 Sura 1958 = 8 July 2024
        assertEquals("2024-03-12", current(source.loadData(context, 1, 1445, 8)!!).first().date!!.mainDate)
        // Calendars 3 and 4 are checked through their own date fields, cycleDate and solarDate,
        // not mainDate.
        assertEquals("2024-07-08", current(source.loadData(context, 2, 1958, 0)!!).first().date!!.mainDate)
        assertEquals("1960-01-01", current(source.loadData(context, 3, 1960, 0)!!).first().date!!.cycleDate)
        assertEquals("1946-01-01", current(source.loadData(context, 4, 1946, 0)!!).first().date!!.solarDate)
    }

    @Test
    fun holidaysLongWeekendsAndHarpitnas() {
        source.fetchYear(context, 0, 2024)
        // Formats each holiday of the given month as date, name and info. trim removes the
        // trailing space when info is empty.
        val names = { month: Int -> source.loadData(context, 0, 2024, month)!!.holiday.map { "${it.holidayDate} ${it.holidayName} ${it.holidayInfo}".trim() } }
        assertTrue(names(1).contains("2024-02-10 Tahun Baru Imlek 2575 Kongzili"))
        // The two days of Idul Fitri are separate entries, in date order.
        assertEquals(listOf("2024-04-10 Hari Raya Idul Fitri", "2024-04-11 Hari Raya Idul Fitri"), names(3))
        assertTrue(names(4).contains("2024-05-23 Hari Raya Waisak 2568 BE"))
        // Idul Adha on Monday 17 June 2024 makes 15 to 17 June a long weekend
        val june = source.loadData(context, 0, 2024, 5)!!
        assertEquals(listOf("2024-06-15 3 hari Hari Raya Idul Adha"), june.longWeekend.map { "${it.holidayDate} ${it.holidayInfo} ${it.holidayName}" })
        // Index 16 of the current days is 17 June, the holiday itself, so its text is red.
        assertEquals("red", current(june)[16].color!!.textColor)
        // Friday 9 February 2024 lies between Isra Mi'raj and the weekend
        assertEquals(listOf("2024-02-09"), source.loadData(context, 0, 2024, 1)!!.harpitnas.map { it.holidayDate })
        // June lists none, so a long weekend alone adds no harpitnas day.
        assertEquals(0, june.harpitnas.size)
        // in the Hijri month the holiday is listed under its Hijri date
        assertEquals("1445-10-01", source.loadData(context, 1, 1445, 9)!!.holiday.first().holidayDate)
    }

    @Test
    fun dayDetails() {
        val february = current(source.loadData(context, 0, 2024, 1)!!)
        // Index 27 is 28 February. Its pasaran and wuku are read from both jieInfo and solarInfo,
        // which spell Kliwon differently.
        val info = february[27].info!!
        assertEquals(listOf("Kliwon", "Galungan"), listOf(info.jieInfo.pasaran, info.jieInfo.wuku))
        assertEquals(listOf("Kaliwon", "Galungan"), listOf(info.solarInfo.pasaran, info.solarInfo.wuku))
        // the Dragon year starts at Imlek, 10 February 2024; 28 February is in Pisces
        assertEquals(listOf(3, 4, 2), listOf(february[8].info!!.monthInfo.shio, info.monthInfo.shio, info.monthInfo.zodiac))
    }
}
