/*
 * Checks round trips and known dates for the Javanese, Sundanese Candra and Surya converters.
 * Dates pass as yyyy-MM-dd strings in both directions, with converted strings carrying the
 * calendar's own year, month and day. Each conversion back must return the exact Masehi input. Day
 * names for the same days are checked on both the Javanese and Candra sides, where the spellings
 * differ.
 */
package app.calendar2

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.TimeZone

class JavaneseSundaneseCalendarTest {
    /**
     * JUnit builds a new test instance per test, so these converters carry no state from one test
     * to the next.
     */
    private val javanese = JavaneseCalendar()
    private val chandra = ChandraCalendar()
    private val surya = SuryaCalendar()

    @Before
    fun zone() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))

    @Test
    fun gregorianToJavaneseAndBack() {
        // 1 Sura 1958 Je fell on Senin Legi, 8 July 2024
        assertEquals("1958-01-01", javanese.normalizeDate("2024-07-08"))
        // Inverse of normalizeDate: a Javanese year, month and day back to the Masehi date.
        assertEquals("2024-07-08", javanese.nearestMatchingDate(1958, 1, 1))
        assertEquals("Za'", javanese.getEightYearWindowName(1958))
        // Sapar 1958 has 29 days: its 30th gives the candidate, a Masehi date, not a Javanese one
        assertEquals("2024-09-04", javanese.nearestMatchingDate(1958, 2, 30))
    }

    @Test
    fun gregorianToCandraAndBack() {
        // The dates fall before 1950, on a leap-day eve, past 2038 and just after the non-leap
        // February of 2100.
        for (date in listOf("1945-08-17", "2024-02-28", "2040-06-01", "2100-03-01")) {
            assertEquals(date, chandra.candraStringToGregorian(chandra.gregorianStringToCandra(date)))
        }
    }

    @Test
    fun candraYearTurnsOverToDayOne() {
        assertEquals("2023-06-26", chandra.candraToGregorian(1960, 1, 1))
        assertEquals("1960-01-01", chandra.gregorianStringToCandra("2023-06-26"))
        // 2023-06-26 to 2024-06-15 is 366 - 11 = 355 days, which is the length of Candra year
        // 1960.
        assertEquals("1961-01-01", chandra.gregorianStringToCandra("2024-06-15"))
    }

    @Test
    fun gregorianToSuryaAndBackPastTheFoldedYears() {
        for (date in listOf("2024-03-10", "2040-06-01", "2050-12-31")) {
            assertEquals(date, surya.suryaStringToMasehi(surya.masehiStringToSurya(date)))
        }
        // Here Surya runs 78 years behind Masehi, while 2038-12-22 maps to 1961 (77 behind), so
        // the gap between the two year numbers is not fixed.
        assertEquals("1870-05-10", surya.masehiStringToSurya("1948-05-02"))
        // yearStartDate takes a Masehi year: 2039-12-22 is the day that masehiStringToSurya turns
        // into 1962-01-01 below.
        assertEquals("2039-12-22", surya.yearStartDate(2039))
        // 2100 is no leap year: 1 March follows 28 February
        assertEquals(listOf("2022-03-08", "2022-03-09"), listOf("2100-02-28", "2100-03-01").map { surya.masehiStringToSurya(it) })
    }

    @Test
    fun suryaYearAfterTheFoldStartsOnDayOne() {
        // Surya 1960 is a leap year: month 12 ends on its day 31, 2038-12-21, and 1961 starts the next day
        assertEquals("1960-12-31", surya.masehiStringToSurya("2038-12-21"))
        // One day after day 31 of month 12, the year rolls over instead of going on to day 32 or
        // month 13.
        assertEquals("1961-01-01", surya.masehiStringToSurya("2038-12-22"))
        assertEquals("2038-12-22", surya.suryaStringToMasehi("1961-01-01"))
        // 2038-12-22 to 2039-12-22 spans no 29 February, so Surya 1961 is 365 days long.
        assertEquals("1962-01-01", surya.masehiStringToSurya("2039-12-22"))
    }

    @Test
    fun dayNamesOfKnownDates() {
        // the Proclamation, Jumat Legi
        assertEquals("Jumat (6) + Legi (5) = 11", javanese.getWetonNeptu(1945, 8, 17, 0))
        // For the same day the Javanese weton gives Legi, while the Candra side answers Manis.
        assertEquals("Manis", chandra.getPasaran(1945, 8, 17))
        // 2024-02-28, Rabu Kliwon, wuku Galungan
        assertEquals("Kliwon", javanese.getPasaran(2024, 2, 28))
        // The same day is Kliwon in Javanese and Kaliwon in Candra, because each converter keeps
        // its own spelling.
        assertEquals("Kaliwon", chandra.getPasaran(2024, 2, 28))
        assertEquals("Galungan", javanese.getWukuName(2024, 2, 28))
        // Wuku names agree between the two converters.
        assertEquals("Galungan", chandra.getWukuName(2024, 2, 28))
        // 2024-04-10 is 29 + 13 = 42 days after 2024-02-28, which is six seven-day wuku later.
        assertEquals("Kuruwelut", javanese.getWukuName(2024, 4, 10))
    }

    @Test
    fun mangsaInLeapYearsAndFoldedYears() {
        // Kawolu has 27 days in a leap year, so Kasanga runs 1 to 25 March
        assertEquals("25 Kasanga", javanese.getMangsaDay(2024, 3, 25))
        // In the common year 2023, Kadasa also starts on 26 March.
        assertEquals("1 Kadasa", javanese.getMangsaDay(2023, 3, 26))
        // 2040 is a leap year past 2038 and must match 2024.
        assertEquals("25 Kasanga", javanese.getMangsaDay(2040, 3, 25))
        assertEquals("1 Kasa", javanese.getMangsaDay(2037, 6, 22))
        // 2100 has no leap day, yet 1 March still opens Kasanga, as it does in 2024.
        assertEquals("1 Kasanga", javanese.getMangsaDay(2100, 3, 1))
        // spans across the zone's offset changes of 1948, 1950 and 1964 are whole days
        assertEquals("23 Dhesta", javanese.getMangsaDay(1948, 5, 11))
    }
}
