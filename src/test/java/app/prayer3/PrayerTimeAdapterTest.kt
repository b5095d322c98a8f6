/*
 * Checks PrayerTimeAdapter, whose rows each show a prayer time, a clock and two alarm toggles. The
 * first test binds the last-third row and follows each toggle through the minutes picker,
 * CalendarSettings and AlarmManager, where the receiver's key rides as an extra on each scheduled
 * PendingIntent. The second test measures a row clock at half its size, draws it into a bitmap to
 * check that the dial shrinks to fit, then ticks its counter and checks the hands against the
 * current time.
 */
package app.prayer3

import android.app.AlarmManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.binding.PrayClockBinding
import app.prayer.CalendarSettings
import app.prayer2.PrayerTimeCalculator
import com.zenberio.kalender.R
import com.zenberio.kalender.service.PrayerReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class PrayerTimeAdapterTest {
    /**
     * lateinit, so it is set in start before each test, and reading it earlier throws.
     */
    private lateinit var activity: AppCompatActivity

    @Before
    fun start() {
        // Fixed first, so today's date string and every Calendar reading use Jakarta time.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
    }

    /**
     * Takes every alarm Robolectric holds and unwraps its PendingIntent to the Intent it was built
     * from, keeping the EXTRA_KEY strings. Alarms without that extra drop out, and an alarm
     * without an operation throws.
     */
    private fun keysScheduled() = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        .mapNotNull { shadowOf(it.operation!!).savedIntent.getStringExtra("com.zenberio.kalender.EXTRA_KEY") }

    @Test
    fun rowShowsItsTimeAndItsTogglesSetTheAlarms() {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // Built from the same stored parameters the prayer widget reads.
        val schedule = PrayerTimeCalculator.computePrayerTimes(PrayerReceiver().prayerParameters(activity), today)
        val adapter = PrayerTimeAdapter(activity, schedule)
        val parent = FrameLayout(activity)
        // The parent becomes the content view, so the row added to it below sits in the activity's
        // window.
        activity.setContentView(parent)
        // Position 8 is the last third of the night, which is still ahead whatever the hour.
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 8)
        parent.addView(holder.itemView)
        val row = PrayClockBinding.bind(holder.itemView)
        assertEquals(schedule.lastThirdTime, row.tvwTime.text.toString())
        assertEquals("2/3 Malam", row.tvwPraytime.text.toString())
        // The attached clock's hands stand at that time.
        val (h, m, s) = schedule.lastThirdTime.split(":").map { it.toInt() }
        // hourFraction is the hour plus minutes and seconds as fractions of an hour. For example,
        // 02:30:36 gives 2 + (30 + 36/60)/60 = 2.51.
        assertEquals(h + (m + s / 60f) / 60f, row.clockPray.hourFraction, 0.001f)
        // Six degrees per second, so 36 seconds stands at 216 degrees.
        assertEquals(6f * s, row.clockPray.secondAngle, 0.001f)

        // "After" opens the minutes picker; 5 minutes stores "5" under the key the receiver schedules.
        row.btnAfter.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // The first entry is one minute, so item 4 is five minutes.
        assertEquals("1 menit setelah", picker.listView.adapter.getItem(0))
        picker.listView.performItemClick(null, 4, 4)
        // Runs pending main-thread work, so the click's effects have landed before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = CalendarSettings(activity)
        // "After" stores the chosen minutes as text under key 9003.
        assertEquals("5", settings.getPrayerNotify("9003"))
        // Storing also schedules an alarm carrying the same key.
        assertTrue(keysScheduled().contains("9003"))
        assertEquals("Notifikasi diaktifkan", ShadowToast.getTextOfLatestToast())

        // "At" flips on at once; a second click on the rebound row switches it off again.
        row.btnCurrent.performClick()
        // "At" stores "1" under 9002 straight away, with no picker.
        assertEquals("1", settings.getPrayerNotify("9002"))
        assertTrue(keysScheduled().contains("9002"))
        // Rebinding reads the stored "1", so the next click treats the toggle as on and turns it
        // off.
        adapter.onBindViewHolder(holder, 8)
        row.btnCurrent.performClick()
        assertEquals("0", settings.getPrayerNotify("9002"))
        // Turning it off also removes that key's alarm.
        assertTrue(!keysScheduled().contains("9002"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun rowClockFitsASmallerSpaceAndItsTickerMovesEveryHand() {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val adapter = PrayerTimeAdapter(activity, PrayerTimeCalculator.computePrayerTimes(PrayerReceiver().prayerParameters(activity), today))
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        val clock = PrayClockBinding.bind(holder.itemView).clockPray
        // Given half its size, the clock shrinks the whole dial into it: the dial's top shows, the corner stays clear.
        val half = View.MeasureSpec.makeMeasureSpec(clock.scaledWidth / 2, View.MeasureSpec.AT_MOST)
        clock.measure(half, half)
        val size = clock.measuredWidth
        // The measured width is used for both sides, laying the clock out as a square at the
        // origin.
        clock.layout(0, 0, size, size)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        clock.draw(Canvas(bitmap))
        // ARGB_8888 keeps alpha in the top byte, and ushr 24 reads it. Near the top centre, a
        // sixteenth of the way down, the dial must have drawn something.
        assertNotEquals(0, bitmap.getPixel(size / 2, size / 16) ushr 24)
        // The lower-left corner, outside a round dial, stays fully transparent.
        assertEquals(0, bitmap.getPixel(size / 8, size * 7 / 8) ushr 24)

        // A tick reads the time and turns the hour and minute hands too.
        clock.counter.onTick(1000)
        val now = Calendar.getInstance()
        // Calendar.HOUR runs from 0 to 11, so the hand follows a 12-hour dial. For example,
        // 14:30:00 gives 2 + 30/60 = 2.5.
        assertEquals(now.get(Calendar.HOUR) + (now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60f) / 60f, clock.hourFraction, 0.001f)
        // minuteFraction is the minutes plus seconds over 60, so 30 minutes 45 seconds gives
        // 30.75.
        assertEquals(now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60f, clock.minuteFraction, 0.001f)
    }
}
