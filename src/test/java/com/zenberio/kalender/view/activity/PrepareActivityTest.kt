/*
 * Drives the setup screen's permission flow under Robolectric. Each test starts PrepareActivity,
 * presses its login button to trigger the first request, and answers requests through
 * answerPermissions. Setup asks for storage first, then for fine and coarse location. A denial at
 * either step opens a dialog, and its negative button finishes the activity. The helpers share one
 * rule: the dialog checked is always the latest one shown, and each button press is followed by an
 * idle of the main looper.
 */
package com.zenberio.kalender.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zenberio.kalender.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Answers setup's latest permission request the way the system hands the person's answer back; returns what was asked. */
fun answerPermissions(activity: PrepareActivity, result: Int): List<String> {
    // The latest request holds both the permissions asked and the request code that the answer
    // must carry back.
    val request = shadowOf(activity).lastRequestedPermission
    // Granting on the application as well makes later permission checks see the grant; a denial
    // changes nothing there.
    if (result == PackageManager.PERMISSION_GRANTED) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
    // The "@android:requestPermissions:" key is how the platform routes a result to the activity's
    // permission callback. Every asked permission gets the same result, so denying the
    // two-permission location request gives [DENIED, DENIED].
    shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
        Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(request.requestedPermissions.size) { result }))
    // Returning the asked list lets callers check which permissions were asked and in which order.
    return request.requestedPermissions.toList()
}

@RunWith(RobolectricTestRunner::class)
class PrepareActivityTest {
    private fun start() = Robolectric.buildActivity(PrepareActivity::class.java).setup().get()
        .also { it.findViewById<Button>(R.id.btnLogin).performClick() }

    /**
     * Storage is granted, then location is denied; the two assertions also fix the order of the
     * requests.
     */
    private fun denyLocation(): PrepareActivity {
        val activity = start()
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), answerPermissions(activity, PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            answerPermissions(activity, PackageManager.PERMISSION_DENIED))
        return activity
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun deniedStorageShowsStorageDialog() {
        val activity = start()
        answerPermissions(activity, PackageManager.PERMISSION_DENIED)
        assertTrue(dialog().findViewById<TextView>(android.R.id.message)!!.text.startsWith("Mohon maaf perizinan penulisan"))
        assertEquals("Atur ulang perizinan", dialog().getButton(AlertDialog.BUTTON_POSITIVE).text)
        click(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(activity.isFinishing)
    }

    /**
     * The dialog hands button presses to its listener through a main-looper message, so idling
     * runs the listener before the checks.
     */
    private fun click(button: Int) {
        dialog().getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun interruptedRequestChangesNothing() {
        val activity = start()
        // Kept so that the check below can tell no new request was made.
        val request = shadowOf(activity).lastRequestedPermission
        // An interrupted request comes back with no data, so with empty permission and result arrays.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_CANCELED, null)
        assertEquals(null, ShadowDialog.getLatestDialog())
        // This compares identity, not equality: the same request object means setup did not ask
        // again.
        assertTrue(shadowOf(activity).lastRequestedPermission === request)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun deniedLocationDialogOpensAppSettings() {
        val activity = denyLocation()
        assertTrue(dialog().findViewById<TextView>(android.R.id.message)!!.text.startsWith("Mohon maaf perizinan lokasi"))
        click(AlertDialog.BUTTON_POSITIVE)
        // The location dialog's positive button starts this app's details screen in system
        // settings for a result, and setup stays open.
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals(Uri.fromParts("package", activity.packageName, null), settings.intent.data)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun deniedLocationDialogExitClosesSetup() {
        val activity = denyLocation()
        click(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(activity.isFinishing)
    }
}
