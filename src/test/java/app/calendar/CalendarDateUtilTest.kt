/*
 * Pins the default zone to Asia/Jakarta and checks that daysBetween counts whole days across the
 * 2038 boundary and the 2100 century rule.
 */
package app.calendar

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.TimeZone

class CalendarDateUtilTest {
    @Before
    fun zone() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))

    @Test
    fun daysBetweenAcross2038And2100() {
        val util = CalendarDateUtil()
        assertEquals(1, util.daysBetween("2037-12-31", "2038-01-01"))
        // 2037 is not a leap year, so 2036-12-31 to 2037-12-31 is 365 days, plus one more day to
        // reach 2038-01-01, giving 366.
        assertEquals(366, util.daysBetween("2036-12-31", "2038-01-01"))
        // Sixteen years holding the leap days of 2024, 2028, 2032 and 2036 give 16*365+4 = 5844.
        assertEquals(5844, util.daysBetween("2024-01-01", "2040-01-01"))
        // 2100 is no leap year
        assertEquals(1, util.daysBetween("2100-02-28", "2100-03-01"))
    }
}
