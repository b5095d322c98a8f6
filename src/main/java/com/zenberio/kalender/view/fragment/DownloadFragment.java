/*
 * Downloads and stores calendar data for the years around today before setup can finish.
 * onViewCreated records the current year and month and wires the button. A tap disables the
 * button, shows progress and, after a short delay on the main thread, runs downloadMonths. That
 * method fetches each needed year through CalendarData and records each stored year in
 * CalendarSettings. On full success it saves the app version and asks the host PrepareActivity to
 * open the main screen; on any miss or exception it re-enables the button and shows a retry
 * message.
 */
package com.zenberio.kalender.view.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.DownloadBinding;

import app.prayer.CalendarSettings;

import com.zenberio.kalender.view.activity.PrepareActivity;

import java.util.Calendar;
import java.util.Objects;

import app.quran.data.WeekScheduleLoader;

import app.source.CalendarData;

public final class DownloadFragment extends Fragment {

    public DownloadBinding binding;

    /**
     * Obtained from a ViewModelProvider scoped to this fragment.
     */
    public WeekScheduleLoader loader;

    /**
     * The calendar year and the 1-based month (1 to 12) taken when the view was created.
     */
    public int year;

    public int month;

    public int day;

    public final DownloadBinding binding() {
        return Objects.requireNonNull(binding);
    }

    public static final void onDownloadClick(final DownloadBinding binding, final DownloadFragment self, View view) {
        binding.btnNext.setEnabled(false);
        self.showProgress();
        // The button is disabled before the 500 ms delay, so further taps cannot queue another
        // run. The delayed work runs on the main thread, unless the view is destroyed by then.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (self.getView() != null) startDownload(binding, self);
        }, 500);
    }

    /**
     * Runs on the calling thread. When called from onDownloadClick that is the main thread, so the
     * fetches in downloadMonths run on the main thread too.
     */
    public static final void startDownload(final DownloadBinding binding, final DownloadFragment self) {
        binding.btnNext.setEnabled(false);
        self.showProgress();
        self.downloadMonths();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DownloadBinding.inflate(inflater, container, false);
        return binding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so adding 1 turns January from 0 into 1, matching the 1 and
        // 12 checks in downloadMonths.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        // day is always 0 and is passed as the calendar type (Masehi) of every fetchYear and
        // setReward call.
        day = 0;
        loader = new ViewModelProvider(this).get(WeekScheduleLoader.class);
        final DownloadBinding binding = binding();
        binding.btnNext.setOnClickListener(view1 -> onDownloadClick(binding, this, view1));
        hideProgress();
    }

    public final void hideProgress() {
        binding().progressBar.setVisibility(View.GONE);
    }

    public final void showProgress() {
        binding().progressBar.setVisibility(View.VISIBLE);
    }

    // Fetches the current year, plus the previous year in January and the next year in December
    public final void downloadMonths() {
        try {
            Context context = requireContext();
            CalendarSettings calendarSettings = new CalendarSettings(context);
            boolean hasNext = true;
            boolean hasCurrent;
            boolean hasLast;
            // Example: in January of year Y, the fetches are Y-1 and then Y. If Y-1 returns null,
            // hasLast is false and Y is never fetched, because the && below short-circuits. In
            // other months hasLast starts true and only Y is fetched, plus Y+1 in December.
            if (month == 1) {
                if (CalendarData.instance.fetchYear(context, day, year - 1) == null) {
                    hasLast = false;
                } else {
                    calendarSettings.setReward(day, year - 1, "1");
                    hasLast = true;
                }
            } else {
                hasLast = true;
            }
            if (hasLast && CalendarData.instance.fetchYear(context, day, year) != null) {
                calendarSettings.setReward(day, year, "1");
                hasCurrent = true;
            } else {
                hasCurrent = false;
            }
            // In December the next year is fetched even when the current year failed. The download
            // still fails overall because hasCurrent is false.
            if (month == 12) {
                if (CalendarData.instance.fetchYear(context, day, year + 1) != null) {
                    calendarSettings.setReward(day, year + 1, "1");
                } else {
                    hasNext = false;
                }
            }

            // The version is saved and the main screen opened only when every needed year was
            // stored. Otherwise the button is offered again below.
            if (hasLast && hasCurrent && hasNext) {
                hideProgress();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String versionName = packageInfo.versionName;
                calendarSettings.setVersion(versionName);
                goToMain();
                return;
            }

        } catch (Exception ignored) {

        }
        // Reached on any missing year and on any exception from the fetches, the settings or the
        // package lookup, which the empty catch swallows. The button is re-enabled so the user can
        // try again.
        hideProgress();
        binding().btnNext.setEnabled(true);
        Toast.makeText(requireContext(), "Data kalender gagal disiapkan, silakan coba lagi", Toast.LENGTH_LONG).show();
    }

    public final void goToMain() {
        // The cast requires the host to be PrepareActivity; any other host throws
        // ClassCastException. A null activity, as after detach, skips navigation.
        PrepareActivity activity = (PrepareActivity) getActivity();
        if (activity != null) {
            activity.openMainActivity();
        }
    }
}
