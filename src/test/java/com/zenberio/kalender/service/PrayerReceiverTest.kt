/*
 * Drives PrayerReceiver by broadcasting intents within the Robolectric application. It then checks
 * what the receiver leaves in the shadow alarm, notification and widget managers. Boot arms a
 * repeating daily alarm, and the daily run reads the slots stored in CalendarSettings. It arms one
 * alarm for each enabled slot around a computed prayer time. Each slot alarm posts a notification
 * whose text, title, channel and sound follow from the slot key. Every broadcast is followed by
 * idling the main looper, where the receivers run.
 */
package com.zenberio.kalender.service

import android.app.AlarmManager
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.prayer.CalendarSettings
import app.prayer2.PrayerTimeCalculator
import com.zenberio.kalender.R
import com.zenberio.kalender.view.widget.NormalCalendarWidget
import com.zenberio.kalender.view.widget.PrayerWidget
import com.zenberio.kalender.view.widget.StackNormalCalendarWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class PrayerReceiverTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the shadow of the alarm service afresh.
     */
    private val alarms get() = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private val settings by lazy { CalendarSettings(context) }

    @Before
    fun zone() {
        // A fixed zone, so that 01:30 and the computed prayer times below are read in the same
        // local time.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
    }

    private fun broadcast(intent: Intent) {
        context.sendBroadcast(intent)
        // sendBroadcast only queues the delivery; idling the main looper runs the receiver before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Sends the test action with a slot key, a prayer time in yyyy-MM-dd HH:mm:ss form and a
     * minute offset. The key travels in the same extra that the slot alarms carry.
     */
    private fun notify(key: String, time: String, add: Int) = broadcast(Intent("com.zenberio.kalender.TEST_NOTIFY")
        .putExtra("com.zenberio.kalender.EXTRA_KEY", key).putExtra("com.zenberio.kalender.EXTRA_TIME", time)
        .putExtra("com.zenberio.kalender.EXTRA_ADD", add))

    @Test
    fun bootReArmsTheDailyAlarmAtHalfPastOne() {
        broadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // single() also asserts that boot arms exactly one alarm.
        val daily = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval)
        val at = Calendar.getInstance().apply { timeInMillis = daily.triggerAtTime }
        assertEquals(1, at.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, at.get(Calendar.MINUTE))
        // The saved intent's action is what brings the alarm back to the receiver as the daily
        // run.
        assertEquals("com.zenberio.kalender.DAILY_PRAYER", shadowOf(daily.operation!!).savedIntent.action)
    }

    @Test
    fun dailyAlarmSchedulesTheStoredSlotsAndTheirNotificationFires() {
        // Slot keys: prayer index 9 (last third of the night, always ahead), 001 before, 002 at, 003 after.
        settings.setPrayerNotify("9001", "10")
        settings.setPrayerNotify("9002", "1")
        settings.setPrayerNotify("9003", "5")
        broadcast(Intent("com.zenberio.kalender.DAILY_PRAYER"))

        // Today's date in the default zone, which is the date the daily run computes for.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // The expected time is recomputed with the receiver's own prayer parameters, so the test
        // follows whatever location the settings hold.
        val lastThird = PrayerTimeCalculator.computePrayerTimes(PrayerReceiver().prayerParameters(context), today).lastThirdDateTime
        val at = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(lastThird)!!.time
        // Keys the alarms by the slot key in their saved intents. Duplicates would collapse into
        // one entry, so the set check below also proves there are exactly three alarms.
        val byKey = alarms.scheduledAlarms.associateBy { shadowOf(it.operation).savedIntent.getStringExtra("com.zenberio.kalender.EXTRA_KEY") }
        assertEquals(setOf("9001", "9002", "9003"), byKey.keys)
        // Offsets are in milliseconds: 10 minutes is 600000 ms earlier, and 5 minutes is 300000 ms
        // later.
        assertEquals(at - 10 * 60000, byKey["9001"]!!.triggerAtTime)
        assertEquals(at, byKey["9002"]!!.triggerAtTime)
        assertEquals(at + 5 * 60000, byKey["9003"]!!.triggerAtTime)

        // Firing the after-slot alarm delivers its intent to the receiver, which posts the
        // notification once the looper runs.
        byKey["9003"]!!.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val posted = notifications.allNotifications.single()
        assertEquals("5 menit berlalu sejak waktu Duapertiga Malam", posted.extras.getString("android.text"))

        // Switching a slot off removes its alarm on the next run.
        settings.setPrayerNotify("9001", "0")
        broadcast(Intent("com.zenberio.kalender.DAILY_PRAYER"))
        // Only the 9001 alarm must be gone; the other slots may stay armed.
        assertTrue(alarms.scheduledAlarms.none { shadowOf(it.operation).savedIntent.getStringExtra("com.zenberio.kalender.EXTRA_KEY") == "9001" })
    }

    @Test
    fun notificationTextAndSoundFollowTheSlot() {
        // Each case pairs a key, a minute offset and a raw sound resource with the expected text.
        // The first digit of the key picks the prayer, as 1 does Shubuh, and the last three digits
        // pick the slot.
        val cases = listOf(
            Triple("1002", 0, R.raw.adzan_shubuh) to "Saatnya waktu Shubuh",
            Triple("1001", -10, R.raw.tarhim) to "10 menit sebelum waktu Shubuh",
            Triple("4002", 0, R.raw.adzan_umum) to "Saatnya waktu Dzuhur",
            Triple("5003", 5, R.raw.tarhim) to "5 menit berlalu sejak waktu Ashar",
            Triple("3002", 0, R.raw.tarhim) to "Saatnya waktu Dhuha")
        for ((slot, text) in cases) {
            val (key, add, sound) = slot
            notify(key, "2024-03-12 04:43:00", add)
            // Notifications are found by tag, the slot key, and the fixed id 19821002, so each key
            // keeps its own notification.
            val n = notifications.getNotification(key, 19821002)
            assertEquals(text, n.extras.getString("android.text"))
            // The channel id ends with the sound resource id, so each sound has its own channel,
            // whose sound URI points at that raw resource.
            assertEquals("ZenbeRioCalendarChannel_$sound", n.channelId)
            assertEquals("android.resource://${context.packageName}/$sound",
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel(n.channelId).sound.toString())
        }
        // The title joins the prayer name and the given time. The keys in the loop all differ, so
        // the first case's notification is still there.
        assertEquals("Shubuh - 04:43:00", notifications.getNotification("1002", 19821002).extras.getString("android.title"))
    }

    @Test
    fun closeActionRemovesItsNotification() {
        notify("6002", "2024-03-12 18:10:00", 0)
        notify("7002", "2024-03-12 19:19:00", 0)
        val maghrib = notifications.getNotification("6002", 19821002)
        // actions[1] is the close button. Sending its pending intent must remove only this
        // notification and leave the Isya one.
        assertEquals("Tutup", maghrib.actions[1].title)
        maghrib.actions[1].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Isya - 19:19:00"), notifications.allNotifications.map { it.extras.getString("android.title") })
    }

    @Test
    fun updateWidgetsRefreshesTheThreeWidgets() {
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        // The shadow runs each provider's update when the widget is created, so texts can be read
        // before updateWidgets is called.
        val prayer = manager.createWidget(PrayerWidget::class.java, R.layout.widget_text)
        val calendar = manager.createWidget(NormalCalendarWidget::class.java, R.layout.widget_text)
        val stack = manager.createWidget(StackNormalCalendarWidget::class.java, R.layout.widget_text)
        // Reads widgetText from the views the widget manager last applied for that id.
        fun text(id: Int) = manager.getViewFor(id).findViewById<TextView>(R.id.widgetText).text.toString()
        assertTrue(text(prayer).startsWith("Shubuh "))
        // The Hijri date as the pages have it.
        val hijri = app.source.CalendarData.instance.datesOf(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()))[1]
        // Only the first line of the calendar widget is compared with the formatted Hijri date.
        // The stack widget must show the same full text.
        assertEquals(settings.formatDateWithCaption(hijri, 1, 0), text(calendar).lines()[0])
        assertEquals(text(calendar), text(stack))

        PrayerReceiver().updateWidgets(context)
        // Collects the update broadcasts by provider class. associate keeps the last one per
        // class, and the map check then requires exactly one id for each of the three providers.
        val sent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
            .filter { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }
            .associate { it.component!!.className to it.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!.toList() }
        assertEquals(mapOf(PrayerWidget::class.java.name to listOf(prayer), NormalCalendarWidget::class.java.name to listOf(calendar),
            StackNormalCalendarWidget::class.java.name to listOf(stack)), sent)
    }
}
