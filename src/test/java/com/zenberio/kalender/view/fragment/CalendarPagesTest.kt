/*
 * Checks the month and holiday pages as MainActivity shows them, for April 2024 and for the year
 * 2024. open starts the activity, writes the calendar type, year and month to CalendarSettings,
 * and only then navigates, so the page reads those values when it loads. Cell views come from
 * forcing a measure and layout of a RecyclerView. The calendar menu items islamic, java, candra
 * and surya switch the type to 1 through 4. The pages then redraw for the period of that calendar
 * holding the first day shown.
 */
package com.zenberio.kalender.view.fragment

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.calendar3.UserData
import app.prayer.CalendarSettings
import app.prayer3.AboutAdapter
import app.prayer3.ListAdapter
import app.prayer3.MonthAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenberio.kalender.R
import com.zenberio.kalender.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CalendarPagesTest {
    private lateinit var settings: CalendarSettings

    @Before
    fun setUp() {
        // The default time zone is fixed so that dates do not depend on the machine running the
        // tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
        settings = CalendarSettings(RuntimeEnvironment.getApplication())
        settings.setUser(UserData("u1", "Ani", "ani@mail.example", "", "0", "0", "KODE", "token"))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun open(type: Int, year: Int, month: Int, navId: Int): Pair<MainActivity, Fragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Settings are written after the activity has started and idled, and before the page is
        // opened.
        settings.setCalendarType(type.toString())
        settings.setYear(year.toString())
        settings.setMonth(month.toString())
        activity.getBinding().navView.menu.performIdentifierAction(navId, 0)
        idle()
        return activity to activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0]
    }

    private fun RecyclerView.cell(position: Int, id: Int): View {
        // Holders exist only after a layout. The fixed 720 by 4000 size lays the list out so the
        // asked position has a holder; otherwise the !! below throws.
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    @Test
    fun monthPageShowsTheMonthInEachCalendarAndOpensTheDay() {
        val (activity, page) = open(0, 2024, 4, R.id.nav_calendar)
        val view = page.requireView()
        val grid = view.findViewById<RecyclerView>(R.id.recyclerViewMain)
        val month = (grid.adapter as MonthAdapter).month!!
        // April 2024 starts on a Monday: seven weekday headers, then five weeks
        assertEquals(7 + 35, grid.adapter!!.itemCount)
        // The first header cell is "AHD". With that day first, 1 April 2024, a Monday, needs one
        // leading cell.
        assertEquals("AHD", (grid.cell(0, R.id.tvwCenter) as android.widget.TextView).text.toString())
        // 10 April sits at 7 headers + 1 leading cell + 9 earlier days = position 17.
        assertEquals("10", (grid.cell(7 + 1 + 9, R.id.tvwCenter) as android.widget.TextView).text.toString())
        assertEquals("2024-04-10", month.daily[7 + 1 + 9].date!!.mainDate)
        val holidays = view.findViewById<RecyclerView>(R.id.recyclerViewInfo)
        // April 2024 has two entries in the info list.
        assertEquals(2, (holidays.adapter as ListAdapter).itemCount)
        assertEquals("Hari Raya Idul Fitri ", (holidays.cell(0, R.id.tvwCenter) as android.widget.TextView).text.toString())

        // Tapping the day fills the bottom sheet with its details, among them the full date.
        grid.cell(7 + 1 + 9, R.id.cvwDate).performClick()
        val sheet = activity.findViewById<RecyclerView>(R.id.recyclerViewBottom)
        assertTrue((sheet.adapter as AboutAdapter).items.any { it.text == "10 April 2024" })

        // the calendar menu shows the month of the chosen calendar holding the first day shown:
        // 1 April 2024 is in Ramadan 1445, which starts on 12 March, in Pasa 1957, and so on
        val expected = listOf(R.id.calendar_islamic to "1445-09", R.id.calendar_java to "1957-09",
            R.id.calendar_candra to "1960-09", R.id.calendar_surya to "1946-02")
        for ((i, item) in expected.withIndex()) {
            activity.onOptionsItemSelected(activity.getBinding().contentMain.toolbar.toolbar.menu.findItem(item.first))
            idle()
            val shown = (grid.adapter as MonthAdapter).month!!
            // Menu item i sets type i + 1.
            assertEquals(i + 1, shown.type)
            val first = shown.daily.first { it.type == "current" }.date!!
            // The date fields are ordered by type, so type 1 reads lunarDate; for example,
            // "1445-09-01" for Ramadan 1445.
            val date = arrayOf(first.mainDate, first.lunarDate, first.jieDate, first.cycleDate, first.solarDate)[i + 1]
            assertEquals(item.second + "-01", date)
            // The grid is always seven headers plus whole weeks.
            assertEquals(7 + shown.weeksCount * 7, grid.adapter!!.itemCount)
        }
    }

    @Test
    fun monthCellRecycledForAnotherDayDropsTheCircle() {
        val (_, page) = open(0, 2024, 4, R.id.nav_calendar)
        val grid = page.requireView().findViewById<RecyclerView>(R.id.recyclerViewMain)
        val adapter = grid.adapter as MonthAdapter
        // Gives 10 April a back color so its cell draws the circle.
        adapter.month!!.daily[7 + 1 + 9].color!!.backColor = "orange"
        val holder = adapter.onCreateViewHolder(grid, 0)
        adapter.onBindViewHolder(holder, 7 + 1 + 9)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.fraCircle).visibility)
        // Rebinding the same holder to 11 April must hide the circle again, or the recycled cell
        // would keep it.
        adapter.onBindViewHolder(holder, 7 + 1 + 10)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.fraCircle).visibility)
    }

    @Test
    fun holidayPageLeftWithinHalfASecondDropsItsDelayedLoads() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val menu = activity.getBinding().navView.menu
        // left before its year loads
        menu.performIdentifierAction(R.id.nav_holiday, 0)
        // idle() runs only tasks already due, so the page's delayed year load is still pending
        // when the page is left.
        shadowOf(Looper.getMainLooper()).idle()
        menu.performIdentifierAction(R.id.nav_about, 0)
        idle()
        // left before a chosen calendar type loads
        menu.performIdentifierAction(R.id.nav_holiday, 0)
        idle()
        // Selecting a type and leaving before any idle leaves that load pending too.
        activity.onOptionsItemSelected(activity.getBinding().contentMain.toolbar.toolbar.menu.findItem(R.id.calendar_islamic))
        menu.performIdentifierAction(R.id.nav_about, 0)
        idle()
        // After two seconds of looper time the About page is still the one shown, so no pending
        // load replaced it.
        assertTrue(activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] is AboutFragment)
    }

    @Test
    fun holidayPageListsTheYearInEachCalendar() {
        val (activity, page) = open(0, 2024, 1, R.id.nav_holiday)
        val view = page.requireView()
        // Each row reads "label=text", so a holiday row is its date label followed by its name.
        val rows = { id: Int -> (view.findViewById<RecyclerView>(id).adapter as AboutAdapter).items.map { "${it.label}=${it.text}" } }
        assertTrue(rows(R.id.recyclerViewHoliday).contains("Rabu, 10 April=Hari Raya Idul Fitri "))
        // The long weekends for 2024 are a month heading row "Juni=" followed by its one entry.
        assertEquals(listOf("Juni=", "Sabtu, 15 Juni=Hari Raya Idul Adha 3 hari"), rows(R.id.recyclerViewLongWeekEnd))
        assertTrue(rows(R.id.recyclerViewHarpitnas).contains("Jumat, 9 Februari=Hari Kejepit Nasional "))
        // For 2024 the harpitnas card shows and the leave card stays hidden.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.cardHarpitnas).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.cardLeave).visibility)

        // the calendar menu lists the year of each calendar holding the first day shown, with both days of Idul Fitri
        for ((type, item) in listOf(R.id.calendar_islamic, R.id.calendar_java, R.id.calendar_candra, R.id.calendar_surya).withIndex()) {
            activity.onOptionsItemSelected(activity.getBinding().contentMain.toolbar.toolbar.menu.findItem(item))
            idle()
            // Month names of calendar type + 1; for example, type 1 for the Islamic item.
            val months = settings.getMonthNamesForCalendar(type + 1)
            val fitri = rows(R.id.recyclerViewHoliday).filter { it.endsWith("=Hari Raya Idul Fitri ") }
            // If the count is wrong, the message shows the matching rows.
            assertEquals(fitri.toString(), 2, fitri.size)
            // The first Idul Fitri row's label ends in a month name of that calendar followed by
            // "=".
            assertTrue(fitri.toString(), months.any { fitri[0].contains(" $it=") })
        }
    }
}
