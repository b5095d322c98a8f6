/*
 * These Robolectric tests cover the download page of the setup activity. open() fixes the default
 * time zone, builds PrepareActivity, navigates its nav host to the download destination and idles
 * the main looper so that the fragment is attached. Each test then taps the next button and moves
 * the looper clock on by a second so that posted work runs. The first test checks the stored month
 * file, the year's reward value and the switch to MainActivity. The second forces a year that
 * cannot be fetched, and the third leaves the page before the clock moves.
 */
package com.zenberio.kalender.view.fragment

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.prayer.CalendarSettings
import app.prayer.VersionedStorage
import com.zenberio.kalender.R
import com.zenberio.kalender.view.activity.MainActivity
import com.zenberio.kalender.view.activity.PrepareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DownloadFragmentTest {
    private lateinit var activity: PrepareActivity
    private lateinit var host: NavHostFragment

    private fun open(): DownloadFragment {
        // The zone is fixed so that the year and month the tests read from Calendar.getInstance()
        // do not depend on the machine's own zone near a month boundary.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
        activity = Robolectric.buildActivity(PrepareActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_prepare) as NavHostFragment
        host.navController.navigate(R.id.nav_download)
        // Runs the pending navigation so that the download fragment is in the child fragment
        // manager before fragments[0] is read.
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.fragments[0] as DownloadFragment
    }

    @Test
    fun nextStoresTheYearUnlocksItAndOpensTheMainScreen() {
        val page = open()
        page.requireView().findViewById<View>(R.id.btnNext).performClick()
        // Advances the paused main looper's clock by one second so that the delayed work posted by
        // the click comes due and runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        // The storage key uses the zero-based Calendar.MONTH, but the JSON month is one-based. In
        // March, for example, the path ends in /2 and the text must hold "M":"<year>-03-01".
        val stored = VersionedStorage(activity).readFile("calendar/id/0/$year/${now.get(Calendar.MONTH)}")!!
        assertTrue(stored.contains("\"M\":\"%d-%02d-01\"".format(year, now.get(Calendar.MONTH) + 1)))
        val settings = CalendarSettings(activity)
        // A reward of "1" for calendar 0 and this year is what the test takes as the year being
        // unlocked.
        assertEquals("1", settings.getReward(0, year))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // isFinishing shows that PrepareActivity closed itself after starting the main screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun yearThatCannotBeStoredOffersTheButtonAgain() {
        val page = open()
        // No calendar reaches past 2100, so fetching that year gives nothing.
        page.year = 2101
        val next = page.requireView().findViewById<View>(R.id.btnNext)
        // The click should fail for 2101, and the page must return to its idle state: the button
        // is enabled again, the progress bar is hidden, the failure toast is shown and the
        // activity stays open.
        next.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(next.isEnabled)
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.progressBar).visibility)
        assertEquals("Data kalender gagal disiapkan, silakan coba lagi", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun pageLeftWithinHalfASecondDropsTheDownload() {
        val page = open()
        page.requireView().findViewById<View>(R.id.btnNext).performClick()
        // The page is popped before the looper clock advances, so the delayed download comes due
        // only after the fragment has gone. No started activity shows that it was dropped.
        host.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
