/*
 * These Robolectric tests cover the sign-in flow that starts in PrepareActivity. signIn() builds
 * the activity and taps login. It grants both permission prompts and checks that the next activity
 * started for a result is Google sign-in. It then feeds back the given result code and data and
 * idles the main looper. picked() builds a successful result that carries a GoogleSignInAccount.
 * Together the tests check the stored user, the toast, and whether the flow goes to MainActivity
 * or to the download page, depending on whether the current month's calendar file already exists.
 */
package com.zenberio.kalender.view.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Button
import app.prayer.CalendarSettings
import app.prayer.VersionedStorage
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.auth.FirebaseAuth
import com.zenberio.kalender.R
import com.zenberio.kalender.view.activity.MainActivity
import com.zenberio.kalender.view.activity.PrepareActivity
import com.zenberio.kalender.view.activity.answerPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test so that each one starts in the same time zone and with no Firebase
     * user left behind.
     */
    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
        // Nobody signed in to Firebase from an earlier test.
        FirebaseAuth::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    // Opens setup, taps sign-in, grants the permissions and answers the account picker with data.
    private fun signIn(resultCode: Int, data: Intent?): PrepareActivity {
        val activity = Robolectric.buildActivity(PrepareActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.btnLogin).performClick()
        // The click asks for permissions twice, and the account picker is read only after both
        // prompts are answered.
        repeat(2) { answerPermissions(activity, PackageManager.PERMISSION_GRANTED) } // storage, then location
        // peekNextStartedActivityForResult leaves the intent in place, so the same intent can be
        // handed back to receiveResult.
        val picker = shadowOf(activity).peekNextStartedActivityForResult()
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", picker.intent.action)
        // Delivers the code and data to the activity as if the picker had returned them. The
        // following idle lets the sign-in handling and any navigation run.
        shadowOf(activity).receiveResult(picker.intent, resultCode, data)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * With RESULT_OK, the stored user's code, name and photo are the account's first, third and
     * fifth arguments, as the first test checks.
     */
    private fun picked() = Intent().putExtra("googleSignInAccount",
        GoogleSignInAccount("uid-7", "token-7", "Siti", "siti@example.com", "https://example.com/siti.png"))

    @Test
    fun signInStoresUserThenOpensMainScreenWhenMonthIsStored() {
        val now = Calendar.getInstance()
        // An empty JSON object under the current month's key, which uses the zero-based
        // Calendar.MONTH, is enough to send the flow to MainActivity. The next test leaves the key
        // unwritten and lands on the download page instead.
        VersionedStorage(app).writeFile("calendar/id/0/${now.get(Calendar.YEAR)}/${now.get(Calendar.MONTH)}", "{}")
        val activity = signIn(Activity.RESULT_OK, picked())
        val user = CalendarSettings(app).getUser()!!
        assertEquals("uid-7", user.getUserCode())
        assertEquals("Siti", user.getUserName())
        assertEquals("https://example.com/siti.png", user.getUserPhoto())
        assertEquals("Proses masuk berhasil", ShadowToast.getTextOfLatestToast())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signInStoresUserThenOpensDownloadPageWhenMonthIsNotStored() {
        val activity = signIn(Activity.RESULT_OK, picked())
        assertEquals("uid-7", CalendarSettings(app).getUser()!!.getUserCode())
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_prepare) as NavHostFragment
        // Without the month file, the nav host shows DownloadFragment and the setup activity stays
        // open.
        assertTrue(host.childFragmentManager.fragments[0] is DownloadFragment)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun cancelledPickerShowsFailureToastAndStoresNobody() {
        // A cancelled picker with no data must show the failure toast and leave getUser() null.
        signIn(Activity.RESULT_CANCELED, null)
        assertEquals("Proses masuk gagal", ShadowToast.getTextOfLatestToast())
        assertEquals(null, CalendarSettings(app).getUser())
    }
}
