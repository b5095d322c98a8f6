/*
 * Schedules prayer-time alarms, turns them into notifications and refreshes the home-screen
 * widgets. A daily repeating alarm, armed at boot by scheduleDailyAlarm, delivers
 * actionDailyPrayer. That makes schedulePrayerAlarms compute today's times from the stored
 * settings and arm one alarm for each enabled key. Each of those alarms returns as
 * actionPrayerNotify, and showPrayerNotification turns it into a notification. A key is a
 * four-digit string made of a slot digit from 1 to 9, then "00", then an offset kind from 1 to 3;
 * it serves as the alarm request code and as the notification tag, which is how cancelAlarm and
 * cancelNotification find what was armed or posted.
 */
package com.zenberio.kalender.service

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import app.prayer.CalendarSettings
import app.prayer2.PrayerParameters
import app.prayer2.PrayerTimeCalculator
import app.calendar3.PrayerData
import com.zenberio.kalender.R
import com.zenberio.kalender.view.activity.SplashActivity
import com.zenberio.kalender.view.widget.NormalCalendarWidget
import com.zenberio.kalender.view.widget.PrayerWidget
import com.zenberio.kalender.view.widget.StackNormalCalendarWidget
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Keeps no mutable state; every value comes from the constants below or from CalendarSettings, so
 * an instance created by the system for a broadcast behaves like one created by callers.
 */
class PrayerReceiver : BroadcastReceiver() {

    /**
     * Fixed request code for the daily rescheduling alarm. It has to differ from every prayer key
     * parsed as an integer (1001 to 9003) so the two kinds of PendingIntent never match each
     * other.
     */
    private val dailyAlarmID: Int = 19821001
    /**
     * One notification id shared by all notifications. Prayer notifications are told apart by
     * their key tag, while showNotification posts without a tag and so replaces only its own
     * previous notification.
     */
    private val notificationID: Int = 19821002
    /**
     * Fixed request code for the content PendingIntent that opens SplashActivity, so later
     * notifications update that same PendingIntent instead of adding new ones.
     */
    private val viewID: Int = 19821003

    /**
     * Extra names carried on alarm and close intents; onReceive reads them back and drops an
     * intent that lacks the key or time string.
     */
    private val keyExtra: String = "com.zenberio.kalender.EXTRA_KEY"
    private val timeExtra: String = "com.zenberio.kalender.EXTRA_TIME"
    private val addExtra: String = "com.zenberio.kalender.EXTRA_ADD"
    private val titleExtra: String = "com.zenberio.kalender.EXTRA_TITLE"
    private val messageExtra: String = "com.zenberio.kalender.EXTRA_MESSAGE"

    /**
     * Actions handled by onReceive. Intents that differ only in extras count as the same
     * PendingIntent, so an armed alarm is identified by its action plus its request code.
     */
    private val actionTestNotify: String = "com.zenberio.kalender.TEST_NOTIFY"
    private val actionShowNotify: String = "com.zenberio.kalender.SHOW_NOTIFY"
    private val actionCloseNotify: String = "com.zenberio.kalender.CLOSE_NOTIFY"
    private val actionPrayerNotify: String = "com.zenberio.kalender.PRAYER_NOTIFY"
    private val actionDailyPrayer: String = "com.zenberio.kalender.DAILY_PRAYER"

    /**
     * Sound resource ids that get their own channel and a resource Uri; createChannel and
     * showPrayerNotification both test membership in this list.
     */
    fun getAdzanSoundIds(context: Context): ArrayList<Int> {
       return CalendarSettings(context).getAdzanSounds()
    }

    /**
     * Rebuilds the intent with the same action and request code that scheduleDailyAlarm uses, so
     * the PendingIntent matches. It then cancels both the PendingIntent and any alarm registered
     * with it.
     */
    fun cancelDailyAlarm(context: Context) {
        val manager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, PrayerReceiver::class.java)
        intent.action = actionDailyPrayer
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(context, dailyAlarmID, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        pendingIntent.cancel()
        manager.cancel(pendingIntent)
    }

    /**
     * Removes the prayer notification posted under this key tag. createChannel is called here only
     * to get the NotificationManager; creating a channel that already exists does not change its
     * sound.
     */
    fun cancelNotification(context: Context, key: String,add:Int) {
        try {
            val notificationManager: NotificationManager? = createChannel(context,key,add)
            if (notificationManager != null) {
                notificationManager.cancel(key, notificationID)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels the alarm that scheduleAlarm armed for this key. The key must be numeric because it
     * becomes the request code, e.g. key "5002" gives request code 5002. Extras are not compared
     * when PendingIntents are matched, so this intent finds the armed one without them.
     */
    fun cancelAlarm(context: Context, key: String) {
        val manager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, PrayerReceiver::class.java)
        intent.action = actionPrayerNotify
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(key), intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        pendingIntent.cancel()
        manager.cancel(pendingIntent)
    }

    /**
     * Picks the sound for a key and offset and makes sure a high-importance channel with that
     * sound exists. Returns the NotificationManager, or null if something failed before the
     * manager was assigned.
     */
    fun createChannel(context: Context, key: String, add:Int):NotificationManager? {
        var sound:Int = R.raw.tone_install
        var manager: NotificationManager? = null

        try {
            // Offset kind: 1 at the prayer time, 0 before it (negative add), 2 after it (positive
            // add). Example: add = -10 gives type 0.
            val type: Int
            type = if(add == 0){
                1
            } else {
                if (add < 0){
                    0
                } else {
                    if (add > 0){
                        2
                    } else {
                        0
                    }
                }
            }

            // The first character is the slot digit from schedulePrayerAlarms. Slot 1 plays
            // adzan_shubuh, and slots 4 to 7 play adzan_umum, only when type is 1. Every other
            // slot or offset plays tarhim, and an unmatched character keeps tone_install. Example:
            // key "1002" with add 0 gives adzan_shubuh, while "1001" with add -10 gives tarhim.
            when (key.substring(0, 1)) {
                "1" ->{
                    sound = if (type == 1){
                        R.raw.adzan_shubuh
                    } else {
                        if (type == 0 || type == 2){
                            R.raw.tarhim
                        } else {
                            sound
                        }
                    }
                }
                "2" ->{
                    sound = R.raw.tarhim
                }
                "3" ->{
                    sound = R.raw.tarhim
                }
                "4" ->{
                    sound = if (type == 1){
                        R.raw.adzan_umum
                    } else {
                        R.raw.tarhim
                    }
                }
                "5" ->{
                    sound = if (type == 1){
                        R.raw.adzan_umum
                    } else {
                        R.raw.tarhim
                    }
                }
                "6" ->{
                    sound = if (type == 1){
                        R.raw.adzan_umum
                    } else {
                        R.raw.tarhim
                    }
                }
                "7" ->{
                    sound = if (type == 1){
                        R.raw.adzan_umum
                    } else {
                        R.raw.tarhim
                    }
                }
                "8" ->{
                    sound = R.raw.tarhim
                }
                "9" ->{
                    sound = R.raw.tarhim
                }
            }

            var id = ""
            var file = ""

            // Only listed sounds get an android.resource Uri and a numeric channel suffix.
            // showPrayerNotification repeats this test and must agree with it, or its channel id
            // would name a channel that was never created here.
            if (getAdzanSoundIds(context).contains(sound)){
                id = sound.toString()
                file = "android.resource://" + context.packageName
            }
            val channelUri:Uri = Uri.parse(file + "/" + sound)

            // The manager is assigned only after the sound choice succeeds, so an exception above
            // leaves the return value null and showPrayerNotification then returns without
            // posting.
            manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // On Android O and later a channel's sound is fixed once the channel exists, so
                // each selectable sound gets its own channel id by appending the resource id;
                // sounds not in getAdzanSoundIds all share the channel with the empty suffix.
                val channel = NotificationChannel("ZenbeRioCalendarChannel_$id", "Large Script Calendar Channel_$id", NotificationManager.IMPORTANCE_HIGH)
                val audioAttributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()

                channel.description = "Large Script Calendar Channel_$id"
                channel.setSound(channelUri, audioAttributes)
                channel.setShowBadge(false)

                manager.createNotificationChannel(channel)
            }
        } catch (e:Exception){
            e.printStackTrace()
        }

        return manager
    }

    /**
     * Expects "yyyy-MM-dd HH:mm" with an optional ":ss" and returns epoch seconds in the default
     * time zone, shifted by add minutes. Malformed input is caught and yields 0, which
     * scheduleAlarm treats as no alarm.
     */
    fun parseTimeToEpoch(time: String, add: Int): Long {
        var epochSeconds: Long = 0

        try {
            val dateTimeParts = time.split(" ")
            val datePart = dateTimeParts[0]
            val timePart = dateTimeParts[1]
            val ymd = datePart.split("-")
            val hms = timePart.split(":")

            val year = Integer.parseInt(ymd[0])
            val month = Integer.parseInt(ymd[1])
            val day = Integer.parseInt(ymd[2])
            val hours = Integer.parseInt(hms[0])
            val mins = Integer.parseInt(hms[1])
            val secs = if (hms.size == 3) {
                Integer.parseInt(hms[2])
            } else {
                0
            }

            // Month is zero-based here, hence month - 1. The calendar is lenient, so a minute out
            // of range rolls into the hour: 04:05 with add -10 gives minute -5, which resolves to
            // 03:55.
            val calendar = GregorianCalendar(year, month - 1, day, hours, mins + add, secs)
            epochSeconds = calendar.timeInMillis / 1000
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return epochSeconds
    }

    /**
     * True only when the time is strictly later than now, compared in whole seconds; a time that
     * falls in the current second counts as past.
     */
    fun isFuture(timeSeconds: Long): Boolean {
        try {
            val currentTime = Calendar.getInstance()
            currentTime.timeInMillis = System.currentTimeMillis()
            if (timeSeconds > currentTime.timeInMillis / 1000) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Arms the repeating alarm that reschedules prayer alarms every day at 01:30 local time,
     * counted from today; seconds and milliseconds are kept from the current time. If 01:30 has
     * already passed today, the first trigger lies in the past and AlarmManager delivers it right
     * away, so today's alarms get scheduled at once.
     */
    fun scheduleDailyAlarm(context: Context) {
        val manager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, PrayerReceiver::class.java)
        intent.action = actionDailyPrayer

        val triggerTime: Calendar = Calendar.getInstance()
        triggerTime.timeInMillis = System.currentTimeMillis()
        triggerTime.set(Calendar.HOUR_OF_DAY, 1)
        triggerTime.set(Calendar.MINUTE, 30)

        // FLAG_UPDATE_CURRENT with the fixed request code replaces any earlier daily alarm instead
        // of adding a second one.
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(context, dailyAlarmID, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        manager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)

        updateWidgets(context)

        // Marks this receiver component as enabled without killing the app, so its broadcasts, the
        // boot action among them, reach it even if the component had been disabled.
        val receiver = ComponentName(context, PrayerReceiver::class.java)
        val pm = context.packageManager
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
    }

    /**
     * Builds the calculation parameters from stored settings. Missing coordinates, or a stored
     * pair of exactly 0 and 0, fall back to the default latitude and longitude. The per-prayer
     * minute adjustments are stored as strings and parsed to integers.
     */
    fun prayerParameters(context: Context): PrayerParameters {
        val settings = CalendarSettings(context)

        val config = PrayerParameters()

        var latitude = settings.getLatitude().let { if (it == null) -6.9128 else it.toDouble() }
        var longitude = settings.getLongitude().let { if (it == null) 107.6206 else it.toDouble() }
        if (latitude == 0.0 && longitude == 0.0){
            latitude = -6.9128
            longitude = 107.6206
        }

        config.latitude = latitude
        config.longitude = longitude
        config.timezone = settings.getTimezone()
        config.elevation = settings.getElevation()
        config.shubuhAngle = settings.getShubuhAngle()
        config.ihtiyat = settings.getIhtiyat()
        config.dzuhur = settings.getDzuhur()
        config.ashar = settings.getAshar()
        config.isya = settings.getIsya()
        config.dhuha = settings.getDhuha()
        config.addShubuh = settings.getAddShubuh().let { if (it == null) null else Integer.parseInt(it) }!!
        config.addDzuhur = settings.getAddDzuhur().let { if (it == null) null else Integer.parseInt(it) }!!
        config.addAshar = settings.getAddAshar().let { if (it == null) null else Integer.parseInt(it) }!!
        config.addMaghrib = settings.getAddMaghrib().let { if (it == null) null else Integer.parseInt(it) }!!
        config.addIsya = settings.getAddIsya().let { if (it == null) null else Integer.parseInt(it) }!!
        return config
    }

    fun schedulePrayerAlarms(context: Context) {
        val settings = CalendarSettings(context)
        val config = prayerParameters(context)

        // Only today's times are computed; the alarms for the next day come from the next daily
        // run.
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)

        val todayPrayer: PrayerData = PrayerTimeCalculator.computePrayerTimes(config,currentDate)
        var time: String

        // Slot i maps to one time: 1 fajr, 2 sunrise, 3 dhuha, 4 dhuhr, 5 asr, 6 maghrib, 7 isha,
        // 8 midnight, 9 last third. This digit is the first character that createChannel and
        // showPrayerNotification switch on.
        for (i in 1..9) {
            time = todayPrayer.imsakDateTime.toString()
            when (i) {
                1 -> {
                    time = todayPrayer.fajrDateTime.toString()
                }
                2 -> {
                    time = todayPrayer.sunriseDateTime.toString()
                }
                3 -> {
                    time = todayPrayer.dhuhaDateTime.toString()
                }
                4 -> {
                    time = todayPrayer.dhuhrDateTime.toString()
                }
                5 -> {
                    time = todayPrayer.asrDateTime.toString()
                }
                6 -> {
                    time = todayPrayer.maghribDateTime.toString()
                }
                7 -> {
                    time = todayPrayer.ishaDateTime.toString()
                }
                8 -> {
                    time = todayPrayer.midnightDateTime.toString()
                }
                9 -> {
                    time = todayPrayer.lastThirdDateTime.toString()
                }
            }

            // j is the offset kind: 1 before, 2 at, 3 after the time. The key is the slot, "00"
            // and j, e.g. i = 6 and j = 3 give "6003".
            for (j in 1..3) {
                val key = "$i" + "00" + j
                // The stored value is a minute count. When it is absent the alarm is left as it
                // is, and "0" cancels it.
                val notify = settings.getPrayerNotify(key)

                if (notify != null) {
                    if (notify == "0") {
                        cancelAlarm(context, key)
                    } else {
                        var add = 0

                        // Example: key "6001" stored as "15" gives add = -15, an alarm 15 minutes
                        // before maghrib. For j = 2 any value other than "0" only switches the
                        // alarm on, and add stays 0.
                        if (j == 1){
                            add = notify.toInt() * -1
                        } else if (j == 2) {
                            add = 0
                        } else if (j == 3) {
                            add = notify.toInt() * 1
                        } else {
                            continue
                        }

                        scheduleAlarm(context,key,time, add)
                    }
                }
            }
        }
    }

    /**
     * Arms a one-shot alarm at time shifted by add minutes. Times that failed to parse or are
     * already past are skipped, so a later run on the same day arms only what is still ahead. The
     * key becomes the request code, and FLAG_UPDATE_CURRENT replaces the earlier alarm for that
     * key and updates its extras.
     */
    fun scheduleAlarm(context: Context, key: String, time: String, add: Int) {
        val epochSeconds: Long = parseTimeToEpoch(time, add)

        if (epochSeconds > 0) {
            val manager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, PrayerReceiver::class.java)
            val ms = epochSeconds * 1000

            if (isFuture(epochSeconds)) {
                intent.action = actionPrayerNotify
                intent.putExtra(keyExtra, key)
                intent.putExtra(addExtra, add)
                intent.putExtra(timeExtra, time)
                val pendingIntent: PendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(key), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    manager.set(AlarmManager.RTC_WAKEUP, ms, pendingIntent)
                } else {
                    manager.set(AlarmManager.RTC_WAKEUP, ms, pendingIntent)
                }
            }
        }
    }

    /**
     * Posts a general notification that opens SplashActivity in a fresh task. It uses its own
     * default-importance channel and an untagged post under notificationID, so each call replaces
     * the previous general notification but leaves tagged prayer notifications alone.
     */
    fun showNotification(context: Context, title: String, message: String) {
        val intent = Intent(context, SplashActivity::class.java)
        val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntent(intent)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, viewID, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The sound and vibration set on the builder apply below Android O; from O on, the
        // channel's settings govern instead.
        val soundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, "ZenbeRioCalendarChannel")
                .setSmallIcon(R.mipmap.ic_praytime_white)
                .setContentTitle(title)
                .setContentText(message)
                .setColor(ContextCompat.getColor(context,android.R.color.transparent))
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setSound(soundUri)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel("ZenbeRioCalendarChannel", "Large Script Calendar Channel", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)

            builder.setChannelId("ZenbeRioCalendarChannel")
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val notification: Notification = builder.build()

        notificationManager.notify(notificationID, notification)
    }

    /**
     * Builds the prayer notification. clockTime is the part after the space in time, which is the
     * unshifted prayer time, not the alarm time. The text is the Indonesian offset phrase followed
     * by the prayer name, e.g. add -10 on slot 1 gives "10 menit sebelum waktu Shubuh".
     */
    fun showPrayerNotification(context: Context, key: String, time: String, add: Int) {
        val split = time.split(" ")
        val clockTime = split[1]

        val title: String
        val message: String
        var sound = R.raw.tone_install

        val type: Int
        when {
            add == 0 -> {
                message = "Saatnya waktu"
                type = 1
            }
            add < 0 -> {
                message = "${add * -1} menit sebelum waktu"
                type = 0
            }
            add > 0 -> {
                message = "$add menit berlalu sejak waktu"
                type = 2
            }
            else -> {
                message = ""
                type = 0
            }
        }

        // Same slot-and-type sound rule as createChannel, and the two have to change together. An
        // unknown slot gives an empty title and keeps tone_install.
        title = when (key.substring(0, 1)) {
            "1" -> {
                sound = if (type == 1){
                    R.raw.adzan_shubuh
                } else {
                    if (type == 0 || type == 2){
                        R.raw.tarhim
                    } else {
                        sound
                    }
                }
                "Shubuh"
            }
            "2" -> {
                sound = R.raw.tarhim
                "Syuruq"
            }
            "3" -> {
                sound = R.raw.tarhim
                "Dhuha"
            }
            "4" -> {
                sound = if (type == 1){
                    R.raw.adzan_umum
                } else {
                    R.raw.tarhim
                }
                "Dzuhur"
            }
            "5" -> {
                sound = if (type == 1){
                    R.raw.adzan_umum
                } else {
                    R.raw.tarhim
                }
                "Ashar"
            }
            "6" -> {
                sound = if (type == 1){
                    R.raw.adzan_umum
                } else {
                    R.raw.tarhim
                }
                "Maghrib"
            }
            "7" -> {
                sound = if (type == 1){
                    R.raw.adzan_umum
                } else {
                    R.raw.tarhim
                }
                "Isya"
            }
            "8" -> {
                sound = R.raw.tarhim
                "Nisfu"
            }
            "9" -> {
                sound = R.raw.tarhim
                "Duapertiga Malam"
            }
            else -> ""
        }

        var id = ""
        var file = ""

        // Same rule as createChannel: only sounds listed in getAdzanSoundIds get a resource Uri and a
        // channel suffix.
        if (getAdzanSoundIds(context).contains(sound)){
            id = sound.toString()
            file = "android.resource://" + context.packageName
        }
        val channelUri:Uri = Uri.parse(file + "/" + sound)


        val note = "$message $title"
        // The channel is created before the notification is built, so the builder's channel id
        // refers to a channel that already exists. A null manager means that setup failed, and
        // nothing is posted.
        val notificationManager: NotificationManager = createChannel(context,key,add) ?: return

        val intent = Intent(context, SplashActivity::class.java)
        val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntent(intent)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, viewID, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Carries the key, so cancelNotification can cancel that tag, and add, so createChannel
        // there is called with the same offset.
        val intentClose = Intent(context, PrayerReceiver::class.java)
        intentClose.action = actionCloseNotify
        intentClose.putExtra(keyExtra, key)
        intentClose.putExtra(addExtra, add)
        // One broadcast per key serves both the close button and swipe-away, and both lead to
        // cancelNotification.
        val closeNotification = PendingIntent.getBroadcast(context, Integer.parseInt(key), intentClose, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val icon: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_salat_green)
        // The sound set on this builder is used below Android O; from O on, the sound of the
        // channel named by this id plays.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, "ZenbeRioCalendarChannel_$id")
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVibrate(null)
                .setAutoCancel(true)
                .setContentTitle("$title - $clockTime")
                .setContentText(note)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_praytime_white)
                .setLargeIcon(icon)
                .setStyle(NotificationCompat.BigTextStyle().bigText(note))
                .setTicker("$title - $clockTime")
                .setOngoing(false)
                .setSound(channelUri,AudioManager.STREAM_MUSIC)
                .addAction(R.mipmap.ic_goto_black, context.getString(R.string.app_name), pendingIntent)
                .addAction(R.mipmap.ic_close_black, "Tutup", closeNotification)
                .setDeleteIntent(closeNotification)

        val notification: Notification = builder.build()

        // The key is the notification tag, so different prayers post separate notifications
        // under the shared id and "Tutup" cancels its own.
        notificationManager.notify(key, notificationID, notification)
    }

    /**
     * Asks one widget provider to redraw by sending it ACTION_APPWIDGET_UPDATE with all of its
     * placed widget ids; when no widgets are placed, the id array is empty.
     */
    fun updateWidget(context: Context, widgetClass: Class<*>) {
        try {
            val intent = Intent(context, widgetClass)
            val ids: IntArray = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, widgetClass))
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Refreshes the three widget types. A failure in one is already caught inside updateWidget, so
     * the others still run.
     */
    fun updateWidgets(context: Context) {
        try {
            updateWidget(context, StackNormalCalendarWidget::class.java)
            updateWidget(context, NormalCalendarWidget::class.java)
            updateWidget(context, PrayerWidget::class.java)
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * Dispatches by action. The daily alarm recomputes today's prayer alarms, and boot re-arms the
     * daily alarm because alarms do not survive a reboot. The test and prayer actions both post a
     * prayer notification. A missing required string extra makes the intent be ignored, and add
     * defaults to 0, the at-time case.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when {
            intent.action == actionDailyPrayer -> schedulePrayerAlarms(context)
            intent.action == Intent.ACTION_BOOT_COMPLETED -> scheduleDailyAlarm(context)
            intent.action == actionTestNotify -> {
                var key: String = intent.getStringExtra(keyExtra) ?: return
                var time: String = intent.getStringExtra(timeExtra) ?: return
                var add: Int = intent.getIntExtra(addExtra, 0)
                showPrayerNotification(context, key, time, add)
            }
            intent.action == actionShowNotify -> {
                var title: String = intent.getStringExtra(titleExtra) ?: return
                var message: String = intent.getStringExtra(messageExtra) ?: return
                showNotification(context, title, message)
            }
            intent.action == actionCloseNotify -> {
                var key: String = intent.getStringExtra(keyExtra) ?: return
                var add: Int = intent.getIntExtra(addExtra, 0)
                cancelNotification(context, key, add)
            }
            intent.action == actionPrayerNotify -> {
                var key: String = intent.getStringExtra(keyExtra) ?: return
                var time: String = intent.getStringExtra(timeExtra) ?: return
                var add: Int = intent.getIntExtra(addExtra, 0)
                showPrayerNotification(context, key, time, add)
            }
        }
    }
}
