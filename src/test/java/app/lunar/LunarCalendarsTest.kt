/*
 * Checks the Hijri converter in both directions, its table of month starts, and the Imlek and
 * Waisak dates for a Gregorian year, all in the Jakarta zone. buildYearTable returns maps keyed
 * IslamicDate and GregorianDate. The test turns these into a lookup from each Hijri month start to
 * its Gregorian day.
 */
package app.lunar

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.TimeZone

class LunarCalendarsTest {
    @Before
    fun zone() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))

    @Test
    fun gregorianToHijriAndBack() {
        val islamic = IslamicCalendar()
        // 1 Ramadan 1445 = 12 March 2024
        assertEquals("1445-09-01", islamic.normalizeDate(2024, 3, 12))
        // findMatchingDate inverts normalizeDate, turning a Hijri year, month and day into a
        // Gregorian date.
        assertEquals("2024-03-12", islamic.findMatchingDate(1445, 9, 1))
        // Safar 1440 has 29 days: its 30th gives the estimate, a Gregorian date, not a Hijri one
        assertEquals("2018-11-09", islamic.findMatchingDate(1440, 2, 30))
        // a day after the zone's 1948 offset change
        assertEquals("1367-06-22", islamic.normalizeDate(1948, 5, 2))
        // the month starts from the new moon: 1 Syawal 1445 = 10 April 2024, 1 Muharram 1446 = 7 July 2024
        val starts = islamic.buildYearTable(2024).associate { it["IslamicDate"] to it["GregorianDate"] }
        // A table built for Gregorian 2024 covers month starts in two Hijri years, 1445 and 1446.
        assertEquals("2024-04-10", starts["1445-10-01"])
        assertEquals("2024-07-07", starts["1446-01-01"])
        // before 2000 too: 1 Syawal 1416 = 20 February 1996
        assertEquals("1996-02-20", islamic.buildYearTable(1996).first { it["IslamicDate"] == "1416-10-01" }["GregorianDate"])
    }

    @Test
    fun imlek() {
        // dateText is the Imlek day of the given Gregorian year, as yyyy-MM-dd.
        assertEquals("2023-01-22", MoonCalendar(2023).dateText)
        assertEquals("2024-02-10", MoonCalendar(2024).dateText)
    }

    @Test
    fun waisak() {
        // date is the Waisak day of the given year.
        assertEquals("2024-05-23", LunarDate(2024).date)
        assertEquals("2025-05-12", LunarDate(2025).date)
    }
}
