/*
 * Runs PrayerTimeCalculator with Jakarta parameters set before each test. The tests check one day
 * against a published schedule within two minutes, check that per-prayer offsets move only their
 * own times, and check that a schedule survives DailyData's JSON round trip. Times are compared as
 * minutes since midnight, parsed from H:mm strings.
 */
package app.prayer2

import app.calendar3.DailyData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class PrayerTimeCalculatorTest {
    /**
     * JUnit makes a new instance per test, so offsets set in one test never reach another.
     */
    private val params = PrayerParameters()

    @Before
    fun jakarta() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
        // Jakarta with the Kemenag method: Shubuh 20 degrees, Isya 18 degrees, ihtiyat 2 minutes.
        params.setLatitude(-6.1754)
        params.setLongitude(106.8272)
        params.setTimezone(7.0)
        params.setShubuhAngle(20.0)
        params.setIsya(18.0)
        params.setIhtiyat(2.0)
        params.setDzuhur(2.0)
    }

    /**
     * "04:42" becomes 4*60+42 = 282. Any part after a second colon is ignored.
     */
    private fun minutes(hhmm: String) = hhmm.split(":").let { it[0].toInt() * 60 + it[1].toInt() }

    /**
     * Passes when the times differ by at most two minutes either way, for example 04:42 against
     * 04:44.
     */
    private fun assertNear(expected: String, actual: String) =
        assertTrue("$expected vs $actual", abs(minutes(expected) - minutes(actual)) <= 2)

    @Test
    fun jakartaMatchesPublishedSchedule() {
        // 1 Ramadan 1445, 12 March 2024, Jakarta: Imsak 04:32, Subuh 04:42, Dzuhur 12:04, Ashar 15:12,
        // Maghrib 18:10, Isya 19:19.
        val p = PrayerTimeCalculator.computePrayerTimes(params, "2024-03-12")
        assertNear("04:32", p.imsakRounded)
        assertNear("04:42", p.fajrRounded)
        assertNear("12:04", p.dhuhrRounded)
        assertNear("15:12", p.asrRounded)
        assertNear("18:10", p.maghribRounded)
        assertNear("19:19", p.ishaRounded)
        // maghribDateTime is the date, a space, and the unrounded maghribTime.
        assertEquals("2024-03-12 " + p.maghribTime, p.maghribDateTime)
        // The last third of the night falls after midnight, on the next day.
        assertTrue(p.lastThirdDateTime.startsWith("2024-03-13 0"))
    }

    @Test
    fun dailyOffsetsMoveTheirTimesOnly() {
        val before = PrayerTimeCalculator.computePrayerTimes(params, "2024-03-12")
        params.setAddShubuh(3)
        params.setAddMaghrib(-2)
        val after = PrayerTimeCalculator.computePrayerTimes(params, "2024-03-12")
        assertEquals(minutes(before.fajrRounded) + 3, minutes(after.fajrRounded))
        // Imsak shifts by the same 3 minutes as Shubuh.
        assertEquals(minutes(before.imsakRounded) + 3, minutes(after.imsakRounded))
        assertEquals(minutes(before.maghribRounded) - 2, minutes(after.maghribRounded))
        // Dzuhur is compared on its exact time, not the rounded one, so any leak from the other
        // offsets would show.
        assertEquals(before.dhuhrTime, after.dhuhrTime)
    }

    @Test
    fun prayerTimesSurviveTheDailyJson() {
        val day = DailyData()
        day.prayer = PrayerTimeCalculator.computePrayerTimes(params, "2024-03-12")
        // The JSON goes through a string and is parsed again, so the check covers what survives as
        // text.
        val read = DailyData().fromJson(JSONObject(day.toJson().toString()))
        assertEquals(day.prayer.maghribDateTime, read.prayer.maghribDateTime)
        assertEquals(day.prayer.lastThirdRounded, read.prayer.lastThirdRounded)
        // Latitude travels inside the prayer result and must come back exactly, with zero
        // tolerance.
        assertEquals(-6.1754, read.prayer.latitude, 0.0)
    }
}
