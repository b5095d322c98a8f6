/*
 * Drives MainActivity as a user would, in Robolectric. Pages are opened from the navigation
 * drawer, and toolbar menus, spinners, dialogs and the bottom sheet are used. The tests read the
 * results from the shown fragments, their adapters and CalendarSettings. Each test starts from a
 * fresh application with location permissions granted, the zone set to Jakarta and a user stored.
 * The current page is the first child fragment of the primary navigation fragment. Most helpers
 * idle the main looper afterwards, so delayed loads finish before the asserts.
 */
package com.zenberio.kalender.view.activity

import android.Manifest
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import android.view.MenuItem
import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.calendar3.UserData
import app.calendar3.WidgetContentData
import app.prayer.CalendarSettings
import app.prayer3.AboutAdapter
import app.prayer3.MonthAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenberio.kalender.R
import com.zenberio.kalender.view.fragment.AboutFragment
import com.zenberio.kalender.view.fragment.CalendarFragment
import com.zenberio.kalender.view.fragment.HolidayFragment
import com.zenberio.kalender.view.fragment.PagePrayerFragment
import com.zenberio.kalender.view.fragment.QiblaFragment
import com.zenberio.kalender.view.fragment.QuranFragment
import com.zenberio.kalender.view.fragment.HomeFragment
import android.location.Location
import android.location.LocationManager
import java.util.Calendar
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Writes made before start() shape what the activity shows, and reads made after an action
     * show what the activity stored.
     */
    private lateinit var settings: CalendarSettings

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
        val app = RuntimeEnvironment.getApplication()
        // Granted before any activity starts, so the location button can read the device location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        settings = CalendarSettings(app)
        settings.setUser(UserData("u1", "Ani", "ani@mail.example", "", "0", "0", "KODE", "token"))
    }

    /**
     * Advances the main looper clock by two seconds and runs every task due in that time,
     * including delayed ones that a plain idle would leave pending.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * setup() creates, starts and resumes the activity; the idle then lets the home page finish
     * its delayed loads.
     */
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun page(activity: MainActivity): Fragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0]

    private fun open(activity: MainActivity, navId: Int): Fragment {
        // Runs the drawer item's selection handler without opening the drawer.
        activity.getBinding().navView.menu.performIdentifierAction(navId, 0)
        idle()
        return page(activity)
    }

    private fun menuItem(activity: MainActivity, id: Int): MenuItem =
        activity.getBinding().contentMain.toolbar.toolbar.menu.findItem(id)

    /**
     * Rows as label=text, so a whole list compares as one list of strings.
     */
    private fun rows(list: RecyclerView): List<String> =
        (list.adapter as AboutAdapter).items.map { it.label + "=" + it.text }

    /**
     * The most recent dialog, so each test reads it right after the action that shows it.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun opensOnTheHomePageWithTodayInTheFiveCalendarsPrayerTimesAndTheHpaList() {
        // Stored before the activity starts, so the home page builds with the HPA list shown.
        settings.setShowHpa("1")
        val activity = start()
        val home = page(activity) as HomeFragment
        assertEquals(View.GONE, activity.getBinding().contentMain.toolbar.actionMonth.visibility)
        assertEquals("Beranda", activity.getBinding().contentMain.toolbar.tvwActionTitle.text.toString())
        val list = home.requireView().findViewById<RecyclerView>(R.id.calendarList)!!
        val items = (list.adapter as AboutAdapter).items
        // Type 0 rows carry the calendar names. The date rows are found by label instead.
        assertEquals(listOf("Masehi", "Hijriyah", "Jawa", "Sunda"), items.filter { it.type == 0 }.map { it.label })
        val now = Calendar.getInstance()
        val month = settings.getStringArray("month_greg_name_long")[now.get(Calendar.MONTH)]
        // Date rows are labelled Tanggal or start with Tgl. Five are expected, and the first is
        // the Gregorian date: day, long month name, year.
        val dates = items.filter { it.label == "Tanggal" || it.label!!.startsWith("Tgl.") }.map { it.text!! }
        assertEquals(5, dates.size)
        assertEquals("${now.get(Calendar.DAY_OF_MONTH)} $month ${now.get(Calendar.YEAR)}", dates[0])
        assertTrue(dates.toString(), dates.all { it.isNotBlank() })

        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.prayerLayout)!!.visibility)
        assertTrue(home.requireView().findViewById<RecyclerView>(R.id.prayerList)!!.adapter!!.itemCount > 0)

        val hpa = home.requireView().findViewById<RecyclerView>(R.id.hpaList)!!
        assertEquals(View.VISIBLE, hpa.visibility)
        val memorials = (hpa.adapter as AboutAdapter).items
        assertEquals("Hari Peringatan Arwah", memorials[0].label)
        // Type 1 rows are the memorial entries, in this fixed order after the heading row.
        assertEquals(listOf("Geblag", "Nelung Dina", "Mitung Dina", "Matangpulu Dina", "Nyatus Dina", "Mendhak Pisan",
            "Mendhak Pindho", "Nyewu Dina"), memorials.filter { it.type == 1 }.map { it.label })
    }

    @Test
    fun locationButtonStoresTheDeviceLocation() {
        val activity = start()
        val manager = activity.getSystemService(LocationManager::class.java)
        // Both providers are enabled and the GPS fix is set before the tap, so the button finds a
        // last known location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = -7.25; longitude = 112.75 })
        page(activity).requireView().findViewById<View>(R.id.locationButton)!!.performClick()
        // Coordinates are stored as strings in plain decimal form.
        assertEquals("-7.25", settings.getLatitude())
        assertEquals("112.75", settings.getLongitude())
        // The updates asked for stop with the page
        assertEquals(1, shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).size)
        open(activity, R.id.nav_about)
        assertEquals(0, shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).size)
    }

    @Test
    fun homeLeftWithinHalfASecondDropsItsDelayedLoad() {
        // Unlike start(), no idle runs after setup, so work the home page posted to the main
        // looper is still pending when About replaces it. The idle inside open() then runs that
        // work after the home page is gone.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(open(activity, R.id.nav_about) is AboutFragment)
    }

    private fun spinner(activity: MainActivity, id: Int): Spinner {
        val toolbar = activity.getBinding().contentMain.toolbar
        val menus = listOf(toolbar.actionMonth, toolbar.actionYear, toolbar.actionSurat, toolbar.actionJuz)
        // Each spinner is the action view of an item in one of four toolbar menus. firstNotNullOf
        // takes the menu that holds the id and throws if none does.
        return menus.firstNotNullOf { it.menu.findItem(id) }.actionView as Spinner
    }

    private fun choose(spinner: Spinner, position: Int) {
        // Calls the selection listener directly, as a user's choice would, then idles so the page
        // can reload.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, position, position.toLong())
        idle()
    }

    private fun shownMonth(page: Fragment): String {
        val grid = page.requireView().findViewById<RecyclerView>(R.id.recyclerViewMain)!!
        val month = (grid.adapter as MonthAdapter).month!!
        // The year and month of the shown grid, taken from its first current day, so 2024-03-01
        // gives 2024-03.
        return month.daily.first { it.type == "current" }.date!!.mainDate!!.substring(0, 7)
    }

    @Test
    fun tapOnADayOfTheMonthPageOpensTheSheetAndBackClosesItFirst() {
        val activity = start()
        val page = open(activity, R.id.nav_calendar)
        val grid = page.requireView().findViewById<RecyclerView>(R.id.recyclerViewMain)!!
        // Index 10 may be a padding day. Either way, the sheet's second row must show that cell's
        // mainDate text.
        val day = (grid.adapter as MonthAdapter).month!!.daily[10]
        grid.findViewHolderForAdapterPosition(10)!!.itemView.findViewById<View>(R.id.cvwDate)!!.performClick()
        idle()
        val sheet = activity.getBinding().contentMain.sheet
        // A tap on the date card expands the bottom sheet.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet.container).state)
        val rows = (sheet.recyclerViewBottom.adapter as AboutAdapter).items
        assertEquals(listOf("Masehi", "Hijriyah", "Jawa", "Sunda"), rows.filter { it.type == 0 }.map { it.label })
        assertEquals(day.text!!.mainDate, rows[1].text)

        // Button B swaps the list for the primbon web view, leaving the list invisible rather than
        // gone, and button A swaps back.
        sheet.buttonB.performClick()
        assertEquals(View.VISIBLE, sheet.webViewPrimbon.visibility)
        assertEquals(View.INVISIBLE, sheet.recyclerViewBottom.visibility)
        val html = shadowOf(sheet.webViewPrimbon).lastLoadDataWithBaseURL.data
        // The HTML given to loadDataWithBaseURL must hold the neptu sum, the element and the
        // mangsa number.
        assertTrue(html, html.contains("jumlah neptu") && html.contains("berelemen") && html.contains("Mangsa ke-"))
        sheet.buttonA.performClick()
        assertEquals(View.VISIBLE, sheet.recyclerViewBottom.visibility)

        // The first back press only hides the sheet and keeps the same page instance. The second
        // one returns to the home page.
        activity.onBackPressed()
        idle()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(sheet.container).state)
        assertTrue(page(activity) === page)
        activity.onBackPressed()
        idle()
        assertTrue(page(activity) is HomeFragment)
    }

    @Test
    fun spinnersChangeTheMonthAndTheYearBehindItsRewardGate() {
        val activity = start()
        val page = open(activity, R.id.nav_calendar)
        val year = Calendar.getInstance().get(Calendar.YEAR)
        choose(spinner(activity, R.id.spinMonth), 2)
        // Spinner position 2 is stored as month 3, so the stored month is one-based.
        assertEquals("3", settings.getMonth())
        assertEquals("%d-03".format(year), shownMonth(page))
        // a recycled cell keeps no grey or blue background of the month shown before
        val grid = page.requireView().findViewById<RecyclerView>(R.id.recyclerViewMain)!!
        val daily = (grid.adapter as MonthAdapter).month!!.daily
        // Lists the dates of visible current-month cells that still have a background. An empty
        // list means rebinding cleared every one.
        assertEquals(emptyList<String>(), (0 until grid.childCount).map { grid.getChildAt(it) }
            .filter { daily[grid.getChildAdapterPosition(it)].type == "current" && it.background != null }
            .map { daily[grid.getChildAdapterPosition(it)].date!!.mainDate })

        val years = spinner(activity, R.id.spinYear)
        // Next year is found by its label, so the test does not depend on where the year list
        // starts.
        val next = (0 until years.adapter.count).first { years.adapter.getItem(it) == (year + 1).toString() }
        choose(years, next)
        // Choosing a year without a reward shows a dialog; the dialog's shadow text becomes the
        // failure message.
        assertTrue(shadowOf(latestDialog()).toString(), latestDialog().isShowing)
        // The negative button declines, so the stored year stays the current one.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(year.toString(), settings.getYear())

        // With a reward stored for calendar 0 and next year, the same choice changes the year, and
        // the shown month stays March.
        settings.setReward(0, year + 1, "1")
        choose(years, next)
        assertEquals((year + 1).toString(), settings.getYear())
        assertEquals("%d-03".format(year + 1), shownMonth(page))
    }

    @Test
    fun drawerOpensEachPage() {
        val activity = start()
        // Home comes last, so every other page is opened from a page that is not home, and home is
        // reached again at the end.
        val pages = listOf(R.id.nav_calendar to CalendarFragment::class.java, R.id.nav_holiday to HolidayFragment::class.java,
            R.id.nav_prayer to PagePrayerFragment::class.java, R.id.nav_qibla to QiblaFragment::class.java,
            R.id.nav_quran to QuranFragment::class.java, R.id.nav_about to AboutFragment::class.java,
            R.id.nav_home to HomeFragment::class.java)
        for ((id, page) in pages) {
            assertEquals(page, open(activity, id).javaClass)
            // Opening a page must also mark its drawer item as checked.
            assertTrue(activity.getBinding().navView.menu.findItem(id).isChecked)
        }
    }

    @Test
    fun drawerHeaderShowsTheStoredUserWithPhoto() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        // Writes an 8 by 8 PNG to the cache directory and stores its path as the user's photo.
        FileOutputStream(photo).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        settings.setUser(UserData("u1", "Ani", "ani@mail.example", photo.path, "0", "0", "KODE", "token"))
        val activity = start()
        val header = activity.getBinding().navView.getHeaderView(0)
        assertEquals("Ani", header.findViewById<TextView>(R.id.textUser)!!.text.toString())
        val image = header.findViewById<ImageView>(R.id.imageView)!!
        // The drawable arrives asynchronously, so the loop checks up to 50 times, 100 ms apart,
        // and idles the main looper between checks so a posted result can land.
        for (i in 0 until 50) {
            if (image.drawable != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(image.drawable != null)
    }

    @Test
    fun aboutPageListsVersionSiteMailAndCredits() {
        val activity = start()
        val about = open(activity, R.id.nav_about) as AboutFragment
        // Rows with empty text are headings; the others hold a label and its value.
        assertEquals(listOf("Tentang=", "Versi=1.0.0", "Situs Web=https://app-site.example",
            "Surel=contact@mail.example", "Kredit=", "Ilustrasi=https://undraw.co"),
            rows(about.binding().recyclerViewAbout))
        val toolbar = activity.getBinding().contentMain.toolbar
        assertEquals("Tentang", toolbar.tvwActionTitle.text.toString())
        assertEquals(View.VISIBLE, toolbar.tvwActionTitle.visibility)
    }

    @Test
    fun declinationDialogSavesSignDegreesAndMinutes() {
        val activity = start()
        // The menu item goes to onOptionsItemSelected directly instead of being tapped in the
        // toolbar.
        activity.onOptionsItemSelected(menuItem(activity, R.id.action_declination))
        val dialog = latestDialog()
        val plus = dialog.findViewById<android.widget.Button>(R.id.buttonPlus)!!
        assertEquals("+", plus.text.toString())
        // Tapping + flips the sign to minus. 1 degree and 30 minutes then save as -1.5.
        plus.performClick()
        dialog.findViewById<android.widget.EditText>(R.id.editDeclination1)!!.setText("1")
        dialog.findViewById<android.widget.EditText>(R.id.editDeclination2)!!.setText("30")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("-1.5", settings.getDeclination())

        // A stored negative declination opens with its sign and minutes, and keeps its value
        activity.onOptionsItemSelected(menuItem(activity, R.id.action_declination))
        val again = latestDialog()
        // Reopening must show - and split 1.5 back into 30 minutes, and saving without changes
        // keeps -1.5.
        assertEquals("-", again.findViewById<android.widget.Button>(R.id.buttonPlus)!!.text.toString())
        assertEquals("30", again.findViewById<android.widget.EditText>(R.id.editDeclination2)!!.text.toString())
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("-1.5", settings.getDeclination())

        // Less than one degree west keeps its sign too
        settings.setDeclination("-0.5")
        activity.onOptionsItemSelected(menuItem(activity, R.id.action_declination))
        // Between -1 and 0 the degree part is 0, which carries no sign, so the sign must come from
        // the stored value.
        assertEquals("-", latestDialog().findViewById<android.widget.Button>(R.id.buttonPlus)!!.text.toString())
        assertEquals("30", latestDialog().findViewById<android.widget.EditText>(R.id.editDeclination2)!!.text.toString())
    }

    @Test
    fun prayerToggleHidesThePrayerPageAndHpaAsksFirst() {
        val activity = start()
        // each checkable group keeps its own mark
        assertTrue(menuItem(activity, R.id.calendar_gregorian).isChecked)
        assertTrue(menuItem(activity, R.id.action_surat).isChecked)
        assertFalse(menuItem(activity, R.id.action_juz).isChecked)
        val prayer = menuItem(activity, R.id.action_prayer)
        assertTrue(prayer.isChecked)
        // Each selection flips the prayer setting and shows or hides the drawer's prayer entry.
        activity.onOptionsItemSelected(prayer)
        assertEquals("0", settings.getShowPrayer())
        assertFalse(activity.getBinding().navView.menu.findItem(R.id.nav_prayer).isVisible)
        activity.onOptionsItemSelected(prayer)
        assertEquals("1", settings.getShowPrayer())
        assertTrue(activity.getBinding().navView.menu.findItem(R.id.nav_prayer).isVisible)

        val hpa = menuItem(activity, R.id.action_hpa)
        // Turning HPA on asks first. The negative button leaves it at 0, while the positive button
        // stores 1 and shows the list on the current page.
        activity.onOptionsItemSelected(hpa)
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("0", settings.getShowHpa())
        activity.onOptionsItemSelected(hpa)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("1", settings.getShowHpa())
        assertTrue(hpa.isChecked)
        val hpaList = page(activity).requireView().findViewById<RecyclerView>(R.id.hpaList)!!
        assertEquals(View.VISIBLE, hpaList.visibility)
        assertTrue(hpaList.adapter!!.itemCount > 1)
        // Turning it off stores 0 without any dialog button being pressed.
        activity.onOptionsItemSelected(hpa)
        assertEquals("0", settings.getShowHpa())
    }
}
