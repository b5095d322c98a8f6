package com.zenberio.kalender.view.activity

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.widget.Button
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

@RunWith(RobolectricTestRunner::class)
class PrepareActivityTest {
    // Setup's sign-in button asks for the permissions; the answer given here is the person's.
    private fun denyLocation(): PrepareActivity {
        val activity = Robolectric.buildActivity(PrepareActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.btnLogin).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0])
        assertTrue(request.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        return activity
    }

    private fun click(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deniedLocationDialogOpensAppSettings() {
        val activity = denyLocation()
        click(AlertDialog.BUTTON_POSITIVE)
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
