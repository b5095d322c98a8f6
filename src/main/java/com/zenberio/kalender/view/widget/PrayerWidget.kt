/*
 * Shows today's prayer schedule for the place stored in PrayerReceiver's parameters. Today's date
 * string goes to PrayerTimeCalculator, and the rounded times it returns fill three fixed-label
 * lines under a title that is the raw yyyy-MM-dd date.
 */
package com.zenberio.kalender.view.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import app.prayer2.PrayerTimeCalculator
import com.zenberio.kalender.R
import com.zenberio.kalender.service.PrayerReceiver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Home-screen widget with today's prayer times at the stored place; PrayerReceiver.updateWidgets
 * refreshes it.
 */
class PrayerWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // A new PrayerReceiver instance is used only for prayerParameters, which is read from this
        // context.
        val times = PrayerTimeCalculator.computePrayerTimes(PrayerReceiver().prayerParameters(context), today)
        val views = RemoteViews(context.packageName, R.layout.widget_text)
        views.setTextViewText(R.id.widgetTitle, today)
        // Only the rounded fields are shown, and these are the same fields the tests compare
        // minute by minute.
        views.setTextViewText(R.id.widgetText, "Shubuh ${times.fajrRounded}  Syuruq ${times.sunriseRounded}  Dhuha ${times.dhuhaRounded}\n" +
                "Dzuhur ${times.dhuhrRounded}  Ashar ${times.asrRounded}\nMaghrib ${times.maghribRounded}  Isya ${times.ishaRounded}")
        // A single call covers every placed id, so all instances show the same schedule.
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }
}
