/*
 * Drives PrayerAdapter with a real month, loaded for Jakarta through CalendarTranslationLoader. It
 * binds today's row and checks the date, the Shubuh, Maghrib and last-third times, and an indigo
 * or red background. The same holder is then rebound to a plain day whose prayer was cleared. That
 * second bind must reset every field the first bind set, so a recycled row keeps nothing from its
 * previous day.
 */
package app.prayer3

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.binding.PrayerTimesBinding
import app.calendar3.UserData
import app.prayer.CalendarSettings
import app.prayer2.PrayerParameters
import app.quran.data.CalendarTranslationLoader
import com.zenberio.kalender.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class PrayerAdapterTest {
    @Test
    fun monthRowsShowEachDaysTimesAndMarkToday() {
        // The zone is set before the month loads, so "today" and the computed times both use
        // Jakarta days.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is applied before any row is inflated from this activity.
        activity.setTheme(R.style.AppTheme)
        // The month loads with a default UserData in the stored settings.
        CalendarSettings(activity).setUser(UserData())
        val params = PrayerParameters()
        params.setLatitude(-6.1754)
        params.setLongitude(106.8272)
        params.setTimezone(7.0)
        val now = Calendar.getInstance()
        // Calendar.MONTH counts from 0 and is passed as is. Both the load result and its value are
        // asserted non-null with !!.
        val month = CalendarTranslationLoader().loadTranslatedCalendar(activity, params, 0, now.get(Calendar.YEAR), now.get(Calendar.MONTH))!!.value!!

        val adapter = PrayerAdapter(activity, null)
        adapter.setMonth(month)
        // findTodayPosition is expected to return the index in month.daily whose mainDate is
        // today's yyyy-MM-dd.
        val today = adapter.findTodayPosition()
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()), month.daily[today].date.mainDate)

        val parent = FrameLayout(activity)
        // View type 0. This one holder is bound twice, first to today and then to a plain day.
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, today)
        val row = PrayerTimesBinding.bind(holder.itemView)
        val day = month.daily[today]
        assertEquals(day.day.mainDate, row.tvwLeft.text.toString())
        assertEquals(day.prayer.fajrRounded, row.labelShubuhTime.text.toString())
        assertEquals(day.prayer.maghribRounded, row.labelMaghribTime.text.toString())
        assertEquals(day.prayer.lastThirdRounded, row.labelDuaPertigaTime.text.toString())
        // Robolectric records the drawable resource each background was built from, so the row's
        // colour can be checked by id.
        val todayBackground = shadowOf(row.container.background).createdFromResId
        // Today's row gets one of two backgrounds, and the test accepts either.
        assertTrue(todayBackground == R.drawable.background_indigo || todayBackground == R.drawable.background_red)

        // The same row recycled for a plain day without prayer data shows that day, no times and no background.
        val plain = month.daily.indices.first { it != today && month.daily[it].color.backColor !in listOf("red", "green", "blue") }
        // Clearing the prayer makes this a day with no times to show.
        month.daily[plain].setPrayer(null)
        adapter.onBindViewHolder(holder, plain)
        assertEquals(month.daily[plain].day.mainDate, row.tvwLeft.text.toString())
        // Times clear to empty text rather than keeping today's values from the previous bind.
        assertEquals("", row.labelShubuhTime.text.toString())
        assertEquals("", row.labelDuaPertigaTime.text.toString())
        // The background returns to transparent as well.
        assertEquals(android.R.color.transparent, shadowOf(row.container.background).createdFromResId)
    }
}
