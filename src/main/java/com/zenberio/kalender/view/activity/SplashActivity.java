/*
 * Decides at launch which screen comes next and then finishes itself. It goes straight to the main
 * screen only when all six permissions are held and the stored user has a non-empty user code. A
 * missing permission or a missing user sends it to the setup screen instead.
 */
package com.zenberio.kalender.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.prayer.CalendarSettings;

import app.calendar3.UserData;

public final class SplashActivity extends AppCompatActivity {

    public final void checkPermissionsAndRoute() {
        // RECEIVE_BOOT_COMPLETED, WAKE_LOCK and VIBRATE are normal permissions, granted at install
        // when declared, so usually the storage and location checks decide the result.
        boolean receiveBootGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_BOOT_COMPLETED) == PackageManager.PERMISSION_GRANTED;
        boolean wakeLockGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
        boolean vibrateGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED;
        boolean writeStorageGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean locationFineGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean locationCoarseGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        boolean allGranted = receiveBootGranted && wakeLockGranted && vibrateGranted
                && writeStorageGranted && locationFineGranted && locationCoarseGranted;

        // The stored user is read only when every permission is held. Otherwise setup runs again
        // even for a signed-in user.
        if (allGranted) {
            CalendarSettings settings = new CalendarSettings(this);
            UserData user = settings.getUser();
            if (user != null && user.getUserCode().length() > 0) {
                openMainActivity();
                return;
            }
        }

        openPrepareActivity();
    }

    public final void openMainActivity() {
        // Both routes finish first, so pressing back on the next screen leaves the app rather than
        // returning to the splash.
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    public final void openPrepareActivity() {
        finish();
        startActivity(new Intent(this, PrepareActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPermissionsAndRoute();
    }
}
