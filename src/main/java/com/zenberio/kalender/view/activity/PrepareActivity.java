/*
 * Hosts the setup screen and turns permission results into either a next step or a blocking
 * dialog. Fragments shown inside it register a ReadyListener through setReadyListener, and
 * onRequestPermissionsResult calls that listener when the first permission in a result is granted,
 * so the listener is what moves setup forward. On a denial, the matching dialog offers two
 * choices: leave the app, or open the app's system settings page. openMainActivity ends setup by
 * replacing this activity with the main screen.
 */
package com.zenberio.kalender.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.PrepareBinding;
import app.prayer.ReadyListener;

import java.util.Objects;

public final class PrepareActivity extends AppCompatActivity {
    /**
     * Set by whichever fragment is driving setup. It may be null, and then a granted result does
     * nothing.
     */
    public ReadyListener listener;

    public PrepareBinding binding;

    public final void setReadyListener(ReadyListener listener) {
        this.listener = listener;
    }

    /**
     * Shown on any location denial. Both buttons dismiss the dialog. "Keluar" also finishes the
     * activity, while the other button opens this app's details page in system settings with
     * request code 1000, built from a "package" URI of the app's own package name.
     */
    public final void showLocationPermissionDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Kesalahan");
        alertDialogBuilder.setMessage("Mohon maaf perizinan lokasi diperlukan oleh aplikasi. Tanpa izin ini aplikasi tidak akan berjalan optimal. Anda dapat memberikan opsi izin lokasi hanya saat aplikasi berjalan");
        alertDialogBuilder.setNegativeButton("Keluar", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        alertDialogBuilder.setPositiveButton("Atur ulang perizinan", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 1000);
            dialog.dismiss();
        });
        alertDialogBuilder.show();
    }

    /**
     * Same layout and buttons as the location dialog, with a message saying the app cannot run
     * without write access to media.
     */
    public final void showStoragePermissionDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Kesalahan");
        alertDialogBuilder.setMessage("Mohon maaf perizinan penulisan pada media diperlukan oleh aplikasi. Tanpa izin ini aplikasi tidak dapat berjalan");
        alertDialogBuilder.setNegativeButton("Keluar", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        alertDialogBuilder.setPositiveButton("Atur ulang perizinan", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 1000);
            dialog.dismiss();
        });
        alertDialogBuilder.show();
    }

    /**
     * Finishing first keeps the setup screen off the back stack, so pressing back on the main
     * screen does not return here.
     */
    public final void openMainActivity() {
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrepareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty arrays; it counts as cancelled and changes nothing.
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // Results are routed by the first permission only. The location request lists fine before
        // coarse, so its first grant result is the fine one.
        if (Objects.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From API 23 on, this returns false once the user has chosen not to be asked
                    // again, so the settings dialog appears only then. A plain denial, or any
                    // denial below API 23, shows nothing.
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        showStoragePermissionDialog();
                    }
                }
            } else {
                // A grant hands control back to the listener, which for the login screen asks for
                // the next permission or starts sign-in.
                if (listener != null) {
                    listener.onReady();
                }
            }
        } else if (Objects.equals(permissions[0], Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showLocationPermissionDialog();
            } else {
                if (listener != null) {
                    listener.onReady();
                }
            }
        } else if (Objects.equals(permissions[0], Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Reached only when coarse location is the first permission of a request.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showLocationPermissionDialog();
            } else {
                if (listener != null) {
                    listener.onReady();
                }
            }
        }
    }
}
