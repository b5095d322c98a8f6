/*
 * A RecyclerView adapter that shows a day's prayer schedule as nine fixed rows, each with its time
 * text, an analog clock and three notification buttons. Binding reads the nine times from
 * PrayerData in a fixed order and reads each row's on/off or minute state from CalendarSettings. A
 * button tap writes the preference, asks PrayerReceiver to reschedule alarms and then calls
 * notifyDataSetChanged so every row redraws from the stored values. A separate helper parses
 * "yyyy-MM-dd HH:mm[:ss]" strings into epoch seconds to find the first time still ahead of now.
 */
package app.prayer3

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.binding.PrayClockBinding
import app.calendar3.PrayerData
import app.prayer.CalendarSettings
import com.zenberio.kalender.R
import com.zenberio.kalender.service.PrayerReceiver
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * When schedule is null, onBindViewHolder skips bind, so rows keep whatever their inflated or
 * recycled views already show.
 */
class PrayerTimeAdapter(val context: Context, private var schedule: PrayerData?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only findNextPrayerIndex updates this, and only when it finds an upcoming time, so it can
     * hold a value from an earlier call.
     */
    private var nextPrayerIndex = 0
    private val prefs = CalendarSettings(context)
    private val alarmReceiver = PrayerReceiver()

    override fun getItemCount(): Int {
        // Fixed at nine to match the nine entries of both arrays in bind; changing the count means
        // changing those arrays too.
        return 9
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.card_prayer_daily, parent, false)
        return PrayerViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as PrayerViewHolder
        if (schedule != null) {
            vh.bind(schedule!!, position)
        }
    }

    inner class PrayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: PrayClockBinding = PrayClockBinding.bind(itemView)

        fun bind(schedule: PrayerData, position: Int) {
            val prayTimes = arrayOf(
                schedule.fajrTime,
                schedule.sunriseTime,
                schedule.dhuhaTime,
                schedule.dhuhrTime,
                schedule.asrTime,
                schedule.maghribTime,
                schedule.ishaTime,
                schedule.midnightTime,
                schedule.lastThirdTime
            )
            val prayNames = arrayOf("Shubuh", "Syuruq", "Dhuha", "Dzuhur", "Ashar", "Maghrib", "Isya", "1/2 Malam", "2/3 Malam")

            // The time's string must have three colon-separated integers, e.g. "04:35:00" gives
            // hour 4, minute 35, second 0; fewer parts throw at the split indexes below.
            val praytime: String = prayTimes[position].toString()
            val praytitle: String = prayNames[position]
            val split = praytime.split(":").toTypedArray()
            val hour = split[0].toInt()
            val minute = split[1].toInt()
            val second = split[2].toInt()

            // Preference keys are position+1 followed by a suffix, e.g. position 0 gives "1001",
            // "1002" and "1003", the keys PrayerReceiver schedules.
            val adzan = "${position + 1}001"
            // The iqomah and reminder keys differ only in the last digit, so each row owns three
            // keys that no other row uses.
            val iqomah = "${position + 1}002"
            val reminder = "${position + 1}003"

            val sBefore = prefs.getPrayerNotify(adzan)
            val sCurrent = prefs.getPrayerNotify(iqomah)
            val sAfter = prefs.getPrayerNotify(reminder)
            // A stored "0" means the notification is off; each of these holds the value a tap
            // would switch to, e.g. stored "15" gives "0" (turn off) and stored "0" gives "1"
            // (turn on).
            val adzanAlarm = if (sBefore == "0") "1" else "0"
            val iqomahAlarm = if (sCurrent == "0") "1" else "0"
            val reminderAlarm = if (sAfter == "0") "1" else "0"

            binding.tvwTime.text = praytime
            binding.tvwPraytime.text = praytitle
            binding.clockPray.setTime(hour, minute, second)

            // White icons mark a disabled notification and black icons an enabled one, for each of
            // the three buttons.
            if (sBefore == "0") binding.btnBefore.setImageResource(R.mipmap.ic_before_white)
            else binding.btnBefore.setImageResource(R.mipmap.ic_before_black)
            if (sCurrent == "0") binding.btnCurrent.setImageResource(R.mipmap.ic_alarm_white)
            else binding.btnCurrent.setImageResource(R.mipmap.ic_alarm_black)
            if (sAfter == "0") binding.btnAfter.setImageResource(R.mipmap.ic_after_white)
            else binding.btnAfter.setImageResource(R.mipmap.ic_after_black)

            // Register OnClickListeners for the buttons
            binding.btnBefore.setOnClickListener {
                // Enabled state is turned off by writing "0"; the disabled state is not set to "1"
                // directly but opens the minute picker, which stores the chosen minutes.
                if (adzanAlarm == "0") {
                    prefs.setPrayerNotify(adzan, adzanAlarm)
                    alarmReceiver.schedulePrayerAlarms(context)
                    // Rebinding matters because each listener captures the toggle values from its
                    // last bind; without a rebind, a second tap would repeat the same write.
                    notifyDataSetChanged()
                } else {
                    showBeforeDialog(adzan)
                }
            }

            binding.btnCurrent.setOnClickListener {
                // This button toggles directly between "0" and "1" with no picker, and only the
                // switch to "1" also schedules the daily alarm and shows the toast.
                prefs.setPrayerNotify(iqomah, iqomahAlarm)
                alarmReceiver.schedulePrayerAlarms(context)
                if (iqomahAlarm == "1") {
                    alarmReceiver.scheduleDailyAlarm(context)
                    Toast.makeText(context, "Notifikasi diaktifkan", Toast.LENGTH_LONG).show()
                }
                notifyDataSetChanged()
            }

            binding.btnAfter.setOnClickListener {
                // Same pattern as the before button, with the after-minute picker as the enabling
                // path.
                if (reminderAlarm == "0") {
                    prefs.setPrayerNotify(reminder, reminderAlarm)
                    alarmReceiver.schedulePrayerAlarms(context)
                    notifyDataSetChanged()
                } else {
                    showAfterDialog(reminder)
                }
            }
        }

        private fun showBeforeDialog(key: String) {
            val builder = AlertDialog.Builder(context)
            // Fifty-nine choices; list index which 0..58 is stored as minutes 1..59, e.g. picking
            // the third item (which = 2) stores "3".
            val times = arrayOfNulls<CharSequence>(59)

            for (i in 0..58) {
                times[i] = "${i + 1} menit sebelum"
            }

            builder.setItems(times) { dialog: DialogInterface, which: Int ->
                val alarmValue = (which + 1).toString()
                prefs.setPrayerNotify(key, alarmValue)
                // builder.context is the adapter's context passed to the builder, so alarms are
                // scheduled from the same context as the direct toggles.
                alarmReceiver.schedulePrayerAlarms(builder.context)
                alarmReceiver.scheduleDailyAlarm(builder.context)
                notifyDataSetChanged()
                dialog.dismiss()
                Toast.makeText(builder.context, "Notifikasi diaktifkan", Toast.LENGTH_LONG).show()
            }
            builder.setNegativeButton("Batal") { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }
            builder.show()
        }

        /**
         * Mirrors showBeforeDialog with "setelah" labels and the same index-to-minutes mapping.
         */
        private fun showAfterDialog(key: String) {
            val builder = AlertDialog.Builder(context)
            val times = arrayOfNulls<CharSequence>(59)

            for (i in 0..58) {
                times[i] = "${i + 1} menit setelah"
            }

            builder.setItems(times) { dialog: DialogInterface, which: Int ->
                val alarmValue = (which + 1).toString()
                prefs.setPrayerNotify(key, alarmValue)
                alarmReceiver.schedulePrayerAlarms(builder.context)
                alarmReceiver.scheduleDailyAlarm(builder.context)
                notifyDataSetChanged()
                dialog.dismiss()
                Toast.makeText(builder.context, "Notifikasi diaktifkan", Toast.LENGTH_LONG).show()
            }
            builder.setNegativeButton("Batal") { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }
            builder.show()
        }
    }

    /**
     * Any parse failure is caught and yields 0, which isUpcoming always treats as past, so a bad
     * string never becomes the next prayer.
     */
    fun parseTimeToEpochSeconds(timeStr: String): Long {
        try {
            // Split the timeStr into date and time parts
            val parts = timeStr.split(" ").toTypedArray()
            val datePart = parts[0] // yyyy-MM-dd
            val timePart = parts[1] // HH:mm or HH:mm:ss

            // Split date and time parts to get individual components
            val dateComponents = datePart.split("-").toTypedArray()
            val timeComponents = timePart.split(":").toTypedArray()

            val year = dateComponents[0].toInt()
            val month = dateComponents[1].toInt() - 1 // Months are 0-based in GregorianCalendar
            val day = dateComponents[2].toInt()
            val hour = timeComponents[0].toInt()
            val minute = timeComponents[1].toInt()
            // Seconds are optional, e.g. a time part "04:35" gives second 0.
            val second = if (timeComponents.size == 3) timeComponents[2].toInt() else 0

            // Build the GregorianCalendar instance
            val calendar = GregorianCalendar(year, month, day, hour, minute, second)
            // Convert milliseconds to seconds
            return calendar.timeInMillis / 1000
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Scans the nine rows in order and stops at the first time after now, which assumes the times
     * are ascending; with a null schedule each entry is the string "null", parses to 0, and the
     * stored index is returned unchanged.
     */
    fun findNextPrayerIndex(): Int {
        val times = arrayOf(
            schedule?.fajrDateTime.toString(),
            schedule?.sunriseDateTime.toString(),
            schedule?.dhuhaDateTime.toString(),
            schedule?.dhuhrDateTime.toString(),
            schedule?.asrDateTime.toString(),
            schedule?.maghribDateTime.toString(),
            schedule?.ishaDateTime.toString(),
            schedule?.midnightDateTime.toString(),
            schedule?.lastThirdDateTime.toString()
        )
        for (i in 0 until 9) {
            val epochTime = parseTimeToEpochSeconds(times[i])
            if (isUpcoming(epochTime)) {
                nextPrayerIndex = i
                break
            }
        }
        return nextPrayerIndex
    }

    fun isUpcoming(epochSeconds: Long): Boolean {
        try {
            val calendarNow = Calendar.getInstance()
            calendarNow.timeInMillis = System.currentTimeMillis()
            // Comparison is in whole seconds, so a time falling in the current second counts as
            // already past.
            if (epochSeconds > calendarNow.timeInMillis / 1000) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
