/*
 * These Robolectric tests cover the prayer-times page in MainActivity. A user is stored before the
 * activity is built, the drawer opens the prayer page, and idle() moves the looper clock on two
 * seconds so that delayed loads finish. The first test checks the opening month table, today's row
 * and the toolbar spinners. It then picks another month and switches to the Hijri calendar type,
 * checking after each step that the adapter and the page's month follow. The second test chooses a
 * calendar type and leaves the page straight away, then checks that the About page is shown.
 */
package com.zenberio.kalender.view.fragment

import android.os.Looper
import android.view.View
import android.widget.Spinner
import app.calendar3.UserData
import app.prayer.CalendarSettings
import app.prayer3.PrayerAdapter
import com.zenberio.kalender.R
import com.zenberio.kalender.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class PagePrayerFragmentTest {
    /**
     * Two seconds of simulated time lets the page's delayed loads run before anything is read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun monthTableFollowsMonthAndCalendarType() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
        val settings = CalendarSettings(RuntimeEnvironment.getApplication())
        settings.setUser(UserData("u1", "Ani", "ani@mail.example", "", "0", "0", "KODE", "token"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.getBinding().navView.menu.performIdentifierAction(R.id.nav_prayer, 0)
        idle()
        val page = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as PagePrayerFragment
        val adapter = page.binding.prayerList.adapter as PrayerAdapter

        // Opens on this month with today's row and its times.
        val now = Calendar.getInstance()
        // There is one row per day: 30 rows in April, and 28 or 29 in February.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), adapter.itemCount)
        val today = adapter.month.daily[adapter.findTodayPosition()]
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()), today.date.mainDate)
        // A length of 5 fits a rounded time written as hours and minutes.
        assertEquals(5, today.prayer.maghribRounded.length)
        // The toolbar shows the month and year spinners on that month in place of a title.
        val bar = activity.getBinding().contentMain.toolbar
        val spinMonth = bar.actionMonth.menu.findItem(R.id.spinMonth).actionView as Spinner
        assertEquals(View.GONE, bar.tvwActionTitle.visibility)
        // The spinner position matches the zero-based Calendar.MONTH, so January is position 0.
        assertEquals(now.get(Calendar.MONTH), spinMonth.selectedItemPosition)
        assertEquals("${now.get(Calendar.YEAR)}", (bar.actionYear.menu.findItem(R.id.spinYear).actionView as Spinner).selectedItem)

        // The toolbar's month spinner loads another month.
        val other = if (now.get(Calendar.MONTH) == 1) 2 else 1
        spinMonth.setSelection(other)
        idle()
        // The day is set to 1 before the month so that, on the 31st, setting February does not
        // roll over into March.
        now.set(Calendar.DAY_OF_MONTH, 1)
        now.set(Calendar.MONTH, other)
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), adapter.itemCount)
        // page.month is one-based, so a spinner position of 1 gives 2.
        assertEquals(other + 1, page.month)

        // The calendar-type menu switches the table to the Hijri month of that month's first day.
        activity.onOptionsItemSelected(activity.getBinding().contentMain.toolbar.toolbar.menu.findItem(R.id.calendar_islamic))
        idle()
        assertEquals("1", settings.getCalendarType())
        assertEquals(1, adapter.month.type)
        // After the switch, page.month follows the month stored in the settings rather than the
        // Gregorian spinner.
        assertEquals(settings.getMonth()!!.toInt(), page.month)
    }

    @Test
    fun pageLeftWithinHalfASecondOfAChosenCalendarTypeDropsItsLoad() {
        CalendarSettings(RuntimeEnvironment.getApplication()).setUser(UserData("u1", "Ani", "ani@mail.example", "", "0", "0", "KODE", "token"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val menu = activity.getBinding().navView.menu
        menu.performIdentifierAction(R.id.nav_prayer, 0)
        idle()
        // No idle runs between choosing the type and navigating away, so the type's load is still
        // pending when the page leaves. The test passes only if the About page comes up without
        // that load failing.
        activity.onOptionsItemSelected(activity.getBinding().contentMain.toolbar.toolbar.menu.findItem(R.id.calendar_islamic))
        menu.performIdentifierAction(R.id.nav_about, 0)
        idle()
        assertTrue(activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] is AboutFragment)
    }
}
