/*
 * Builds one RemoteViews on each update and pushes it to every placed instance. The title is
 * today's date captioned as calendar 0, and the body joins calendars 1 to 4 from CalendarData, one
 * per line. The class is open, so the stacked subclass reuses this same update path unchanged.
 */
package com.zenberio.kalender.view.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import app.prayer.CalendarSettings
import app.source.CalendarData
import com.zenberio.kalender.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Home-screen widget with today's date in the five calendars (Masehi, Hijri, Jawa, Sunda Candra,
 * Sunda Surya); PrayerReceiver.updateWidgets refreshes it.
 */
open class NormalCalendarWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val settings = CalendarSettings(context)
        // Today as yyyy-MM-dd in the device zone. The same string keys datesOf and goes straight
        // into the title, so the title and the body describe one day.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val dates = CalendarData.instance.datesOf(today)
        val views = RemoteViews(context.packageName, R.layout.widget_text)
        views.setTextViewText(R.id.widgetTitle, settings.formatDateWithCaption(today, 0, 0))
        // Indices 1 to 4 read datesOf's result, so it must hold at least five entries. Each entry
        // becomes one line of the body.
        views.setTextViewText(R.id.widgetText, (1..4).joinToString("\n") { settings.formatDateWithCaption(dates[it], it, 0) })
        // One call updates all ids, so every instance shows identical content.
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }
}
