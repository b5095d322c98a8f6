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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DownloadFragmentTest {
    @Test
    fun nextStoresTheYearUnlocksItAndOpensTheMainScreen() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
        val activity = Robolectric.buildActivity(PrepareActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_prepare) as NavHostFragment
        host.navController.navigate(R.id.nav_download)
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.fragments[0] as DownloadFragment
        page.requireView().findViewById<View>(R.id.btnNext).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        val stored = VersionedStorage(activity).readFile("calendar/id/0/$year/${now.get(Calendar.MONTH)}")!!
        assertTrue(stored.contains("\"M\":\"%d-%02d-01\"".format(year, now.get(Calendar.MONTH) + 1)))
        val settings = CalendarSettings(activity)
        assertEquals("1", settings.getReward(0, year))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
