/*
 * Checks where SplashActivity sends the app: it finishes at once and starts either the setup
 * screen or the main screen. The main screen is chosen only when all six permissions in grantAll
 * are granted and a stored user has an id; any gap keeps setup. Each start() builds a new splash,
 * so it reads the permissions and user stored so far.
 */
package com.zenberio.kalender.view.activity

import android.Manifest
import app.calendar3.UserData
import app.prayer.CalendarSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(): String {
        // Asserts that the splash finished, then returns the class name of the activity it
        // started.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    /**
     * Grants the full set that gates the main screen in these tests.
     */
    private fun grantAll() = shadowOf(app).grantPermissions(
        Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.WAKE_LOCK, Manifest.permission.VIBRATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION)

    @Test
    fun firstStartOpensSetup() {
        assertEquals(PrepareActivity::class.java.name, start())
    }

    @Test
    fun secondStartWithPermissionsAndUserOpensMainScreen() {
        grantAll()
        CalendarSettings(app).setUser(UserData().apply { setUserId("uid-1") })
        assertEquals(MainActivity::class.java.name, start())
    }

    @Test
    fun setupStaysUntilEveryPermissionAndAUserWithCode() {
        grantAll()
        assertEquals(PrepareActivity::class.java.name, start()) // no stored user
        CalendarSettings(app).setUser(UserData()) // stored user without id, so without code
        assertEquals(PrepareActivity::class.java.name, start())
        CalendarSettings(app).setUser(UserData().apply { setUserId("uid-1") })
        // The user is complete now, so only the missing storage permission keeps setup.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertEquals(PrepareActivity::class.java.name, start())
    }
}
