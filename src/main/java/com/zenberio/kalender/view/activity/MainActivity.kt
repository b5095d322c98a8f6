/*
 * Acts as the single host screen: it wires the navigation drawer and app bar, and lets fragments
 * drive the toolbar through the FragmentListener callbacks. Those callbacks swap between title,
 * month/year spinners, surat/juz spinners and option-menu groups. Menu state lives in paired
 * visible/checked flags that every show method resets and then pushes to the cached MenuItems
 * through updateMenuItems. onPairLoaded fills a bottom sheet with one day's rows across several
 * calendars, plus an HTML primbon page. Year changes are gated by a per-year reward flag that is
 * unlocked by a rewarded ad or by a purchase. Purchases come from Google Play Billing: connection
 * setup queries product details and owned purchases, and records them in the stored purchase
 * history that updatePurchaseState reads back.
 */
package com.zenberio.kalender.view.activity

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ActivityMainBinding
import app.binding.DeclinationRowBinding
import app.prayer.CalendarSettings
import app.prayer.IntEventListener
import app.prayer.IntValueListener
import app.prayer.LifecycleListener
import app.prayer.FragmentListener
import app.prayer.PrimbonReader
import app.prayer.SettingListener
import app.prayer.StorageHelper
import app.prayer2.PrayerParameters
import app.prayer2.PrayerTimeCalculator
import app.prayer3.AboutAdapter
import app.calendar3.DailyData
import app.calendar3.Holiday
import app.calendar3.InfoTypeData
import app.calendar3.PurchaseData
import app.calendar3.SkuData
import app.calendar3.UserData
import app.calendar3.WidgetContentData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.zenberio.kalender.R
import com.zenberio.kalender.service.PrayerReceiver
import app.fonts.TypefaceLoader
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Billing callbacks come to this same object: connection state, product-detail responses, purchase
 * updates and acknowledgement results. Fragments reach the toolbar, menus and bottom sheet through
 * the FragmentListener methods.
 */
class MainActivity : AppCompatActivity(), FragmentListener,
    PurchasesUpdatedListener,
    BillingClientStateListener,
    SkuDetailsResponseListener,
    AcknowledgePurchaseResponseListener {

    /**
     * Null until onCreate inflates it. getBinding force-unwraps it, so only showTitle and
     * updateMenuItems check it for null before use.
     */
    private var binding: ActivityMainBinding? = null

    /**
     * Lists the drawer destinations treated as top level, so onSupportNavigateUp opens the drawer
     * on them instead of navigating back.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Assigned in onCreate after billing has started and after navigation is set up. Nearly every
     * method reads or writes settings through it as strings such as "0" and "1".
     */
    private lateinit var bundleSetting: CalendarSettings
    /**
     * Read once in onCreate. Purchases are only added to history when this is non-null.
     */
    private var userInfo: UserData? = null
    /**
     * Holds the purchase records that updatePurchaseState reads back from settings. handlePurchase
     * appends to it, and it is persisted directly or after acknowledgement.
     */
    private var purchaseHistory: PurchaseData? = null

    private lateinit var quran: TypefaceLoader
    private lateinit var helper: StorageHelper
    private lateinit var billingClient: BillingClient

    /**
     * Recomputed by updatePurchaseState for whichever page is on screen; true means that page, or
     * the all-pages product, has a purchase token. When false, a rewarded ad is preloaded and
     * locked years ask the user to watch an ad.
     */
    private var isPurchased: Boolean = false

    /**
     * Stays null until onSkuDetailsResponse stores a non-null list. While null or empty, every
     * purchase path shows the service-unavailable dialog.
     */
    private var skuDetailsList: List<SkuDetails>? = null
    /**
     * Set by purchaseSku and skuPurchaseCheck to the first entry whose sku matches the requested
     * ID, and then passed to the billing flow.
     */
    private var selectedSkuDetails: SkuDetails? = null
    private var allSkuDetails: SkuDetails? = null

    /**
     * Each listener is registered by a fragment through its setter and called with safe calls. An
     * event fired while nothing is registered is dropped.
     */
    private var calendarListener: IntValueListener? = null
    private var viewListener: LifecycleListener? = null
    private var settingListener: SettingListener? = null
    private var quranListener: IntEventListener? = null

    /**
     * Holds at most one loaded ad. loadRewardedAd does nothing while this is non-null, and it is
     * cleared once the ad shows or the reward is earned, so the next load can run.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * Spinner contents. Month, surat and juz positions map to 1-based indices (position + 1),
     * while yearNames is matched by its text.
     */
    private var monthNames: Array<String> = arrayOf()
    private var yearNames: Array<String> = arrayOf()
    private var suratNames: Array<String> = arrayOf()
    private var ayatNames: Array<String> = arrayOf()
    private var juzNames: Array<String> = arrayOf()
    private var selectedMonth: Int = 0
    private var selectedYear: Int = 0
    private var selectedSurat: Int = 0
    private var selectedJuz: Int = 0
    /**
     * Created in initBottomSheet. The back key, the close button and hideAllMenuItemsLayout all
     * read or set its state.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    /**
     * Found in onCreateOptionsMenu and null before it runs. updateMenuItems skips any item that is
     * still null.
     */
    private var gregorianMenuItem: MenuItem? = null
    private var islamicMenuItem: MenuItem? = null
    private var javaMenuItem: MenuItem? = null
    private var candraMenuItem: MenuItem? = null
    private var suryaMenuItem: MenuItem? = null
    private var settingsMenuItem: MenuItem? = null
    private var prayerMenuItem: MenuItem? = null
    private var hpaMenuItem: MenuItem? = null
    private var declinationMenuItem: MenuItem? = null
    private var suratMenuItem: MenuItem? = null
    private var juzMenuItem: MenuItem? = null

    /**
     * Desired menu state that updateMenuItems copies onto the MenuItems. Every show method first
     * clears all visible flags through hideAllMenuItemsLayout and then sets only its own group.
     */
    private var gregorianVisible = true
    private var islamicVisible = true
    private var javaVisible = true
    private var candraVisible = true
    private var suryaVisible = true
    private var settingsVisible = true
    private var prayerVisible = true
    private var hpaVisible = true
    private var declinationVisible = true
    private var suratVisible = true
    private var juzVisible = true
    /**
     * Checked state for the checkable items. The calendar flags are mutually exclusive and follow
     * the stored calendar type; prayer, HPA and the Quran mode come from settings. Settings and
     * declination have no checked flag.
     */
    private var gregorianChecked = true
    private var islamicChecked = true
    private var javaChecked = true
    private var candraChecked = true
    private var suryaChecked = true
    private var prayerChecked = true
    private var hpaChecked = true
    private var suratChecked = true
    private var juzChecked = true

    /**
     * Used by the rewarded-ad log lines; billing logs use the companion TAG.
     */
    private var logTag = "MainActivity"

    /**
     * Throws if called before onCreate has inflated the binding.
     */
    fun getBinding(): ActivityMainBinding {
        return binding!!
    }

    /**
     * Lets the navigation controller handle Up first, including opening the drawer on top-level
     * destinations, and falls back to the default behaviour.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Copies the visible/checked flags onto every cached MenuItem, so flags changed before the
     * menu exists still take effect once onCreateOptionsMenu calls this.
     */
    private fun updateMenuItems() {
        gregorianMenuItem?.let {
            it.isVisible = gregorianVisible
            it.isChecked = gregorianChecked
        }
        islamicMenuItem?.let {
            it.isVisible = islamicVisible
            it.isChecked = islamicChecked
        }
        javaMenuItem?.let {
            it.isVisible = javaVisible
            it.isChecked = javaChecked
        }
        candraMenuItem?.let {
            it.isVisible = candraVisible
            it.isChecked = candraChecked
        }
        suryaMenuItem?.let {
            it.isVisible = suryaVisible
            it.isChecked = suryaChecked
        }
        settingsMenuItem?.let {
            it.isVisible = settingsVisible
        }
        prayerMenuItem?.let {
            it.isVisible = prayerVisible
            it.isChecked = prayerChecked
        }
        hpaMenuItem?.let {
            it.isVisible = hpaVisible
            it.isChecked = hpaChecked
        }
        declinationMenuItem?.let {
            it.isVisible = declinationVisible
        }
        suratMenuItem?.let {
            it.isVisible = suratVisible
            it.isChecked = suratChecked
        }
        juzMenuItem?.let {
            it.isVisible = juzVisible
            it.isChecked = juzChecked
        }
        // The drawer's prayer entry is tied to the prayer checkbox, so hiding prayer times also
        // removes that destination from the drawer.
        if (null != binding) {
            val drawer = getBinding().navView.menu
            val childItem = drawer.findItem(R.id.nav_prayer)
            childItem?.isVisible = prayerChecked
        }
    }

    /**
     * Builds the month and year spinners in the toolbar from stored settings. Stored calendar type
     * 0 to 4 selects Gregorian, Islamic, Java, Candra or Surya, and both the checked menu flags
     * and the year range depend on it. Example: a stored type "2" checks only the Java item and
     * asks helper for that calendar's year list.
     */
    private fun setupSpinners() {
        selectedMonth = bundleSetting.getMonth()?.toInt() ?: 0
        selectedYear = bundleSetting.getYear()?.toInt() ?: 0
        val type = bundleSetting.getCalendarType()?.toInt() ?: 0
        gregorianChecked = type == 0
        islamicChecked = type == 1
        javaChecked = type == 2
        candraChecked = type == 3
        suryaChecked = type == 4
        monthNames = bundleSetting.getMonthNames()
        yearNames = helper.getYearRange(type)
        val toolbarMonth: ActionMenuView = getBinding().contentMain.toolbar.actionMonth
        val toolbarYear: ActionMenuView = getBinding().contentMain.toolbar.actionYear

        // Fragment Manager
        val fragmentManager: FragmentManager = supportFragmentManager

        // Host Fragment
        val hostFragment: Fragment? = fragmentManager.primaryNavigationFragment

        // Fragments shown inside the host
        val list = hostFragment?.childFragmentManager?.fragments

        // The first child of the host is the page on screen
        val currentFragment: Fragment? = if (list != null) list[0] else null
        var currentFragmentName = ""
        if (currentFragment != null) {
            val className = currentFragment.javaClass.name
            currentFragmentName = className
            // Works out whether the page on screen has been paid for. A rewarded ad is preloaded
            // only when it has not, so an ad is ready before a locked year is picked.
            updatePurchaseState(currentFragmentName)
            if (!isPurchased) {
                loadRewardedAd()
            }
        }
        try {
            val spinYear: Spinner
            val spinMonth: Spinner
            val itemYear = toolbarYear.menu.findItem(R.id.spinYear)
            val itemMonth = toolbarMonth.menu.findItem(R.id.spinMonth)
            if (null != itemMonth) {
                val itemActionView = itemMonth.actionView
                spinMonth = itemActionView as Spinner
                // The overrides return the default row view and report every position as enabled,
                // so every month can be picked.
                val adapter = object : ArrayAdapter<String>(this, R.layout.spinner_month_item, monthNames) {
                    override fun getView(position: Int, convertView: View?, parent: ViewGroup)
                            : View {
                        return super.getView(position, convertView, parent)
                    }
                    override fun isEnabled(position: Int): Boolean { return true }
                }
                spinMonth.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>, view: View?,
                                                position: Int, id: Long) {
                        // Spinner positions are 0-based and months 1-based: picking the third
                        // entry gives 3. When that equals the stored month nothing happens, which
                        // keeps a programmatic setSelection to the current month from triggering a
                        // reload.
                        val monthIndex = position + 1
                        if (monthIndex != (bundleSetting.getMonth()?.toInt() ?: 0)) {
                            showLoading()
                            bundleSetting.setMonth(monthIndex.toString())
                            calendarListener?.onChange(monthIndex)
                        }
                    }
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // Do nothing
                    }
                }
                spinMonth.adapter = adapter
            }
            if (null != itemYear) {
                val itemActionView = itemYear.actionView
                spinYear = itemActionView as Spinner
                val adapter = object : ArrayAdapter<String>(
                    this, R.layout.spinner_year_item, yearNames) {
                    override fun getView(position: Int, convertView: View?, parent: ViewGroup)
                            : View {
                        return super.getView(position, convertView, parent)
                    }
                    override fun isEnabled(position: Int): Boolean { return true }
                }
                spinYear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>, view: View?,
                                                position: Int, id: Long) {
                        // Compares the picked text with the stored year after converting it to Int
                        // and back, so a stored "2024" matches a spinner entry "2024" and no
                        // reload happens.
                        val yearText = yearNames[position]
                        if (yearText != (bundleSetting.getYear()?.toInt() ?: 0).toString()) {
                            val year = yearText?.toInt()
                            if (year != null) {
                                // The reward flag is kept per calendar type and year. "0" means
                                // the year is still locked; any other value switches straight to
                                // that year.
                                val reward = bundleSetting.getReward(type, year)
                                if (reward == "0") {
                                    // Purchase state is checked again at selection time because
                                    // purchases recorded after the spinner was built change what
                                    // updatePurchaseState finds.
                                    if (currentFragment != null) {
                                        val className = currentFragment.javaClass.name
                                        currentFragmentName = className
                                        updatePurchaseState(currentFragmentName)
                                    }
                                    // Without a purchase the user is asked to watch an ad first.
                                    // With a purchase, the year is marked "1" so later selections
                                    // of it skip this check.
                                    if (!isPurchased) {
                                        Log.i("Debug", "Show Reward")
                                        confirmWatchAd(year)
                                    } else {
                                        bundleSetting.setReward(type, year, "1")
                                        bundleSetting.setYear(yearText)
                                        showLoading()
                                        calendarListener?.onSelect(year)
                                    }
                                } else {
                                    bundleSetting.setYear(yearText)
                                    showLoading()
                                    calendarListener?.onSelect(year)
                                }
                            }
                        }
                    }
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // Do nothing
                    }
                }
                spinYear.adapter = adapter
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Builds the juz spinner from TypefaceLoader's juz names. The selected index defaults to 1
     * when nothing is stored.
     */
    private fun setupJuzSpinner() {
        selectedJuz = bundleSetting.getQuranJuzIndex()?.toInt() ?: 1
        bundleSetting.getQuranMode()?.toInt()
        juzNames = quran.getJuzNames()
        val toolbarJuz: ActionMenuView = getBinding().contentMain.toolbar.actionJuz
        try {
            val itemJuz = toolbarJuz.menu.findItem(R.id.spinJuz)
            val spinJuz: Spinner
            if (null != itemJuz) {
                val itemActionView = itemJuz.actionView
                spinJuz = itemActionView as Spinner
                val adapterJuz = object : ArrayAdapter<String>(this,
                    R.layout.spinner_month_item, juzNames) {
                    override fun getView(position: Int, convertView: View?, parent: ViewGroup)
                            : View {
                        return super.getView(position, convertView, parent)
                    }
                    override fun isEnabled(position: Int): Boolean { return true }
                }
                spinJuz.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>, view: View?,
                                                position: Int, id: Long) {
                        val juzIndex = position + 1
                        // Compares against selectedJuz, which showJuzMenu updates. Re-selecting
                        // the juz already shown does not store it again or notify the listener.
                        if (juzIndex != selectedJuz) {
                            bundleSetting.setQuranJuzIndex(juzIndex.toString())
                            quranListener?.onJuzSelected(juzIndex)
                        }
                    }
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // Do nothing
                    }
                }
                spinJuz.adapter = adapterJuz
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Same pattern as the juz spinner, for surat names. The stored surat index defaults to 1.
     */
    private fun setupSuratSpinner() {
        selectedSurat = bundleSetting.getQuranSuratIndex()?.toInt() ?: 1
        suratNames = quran.getSuratNames()
        val toolbarSurat: ActionMenuView = getBinding().contentMain.toolbar.actionSurat
        try {
            val itemSurat = toolbarSurat.menu.findItem(R.id.spinSurat)
            val spinSurat: Spinner
            if (null != itemSurat) {
                val itemActionView = itemSurat.actionView
                spinSurat = itemActionView as Spinner
                val adapterSurat = object : ArrayAdapter<String>(
                    this, R.layout.spinner_month_item, suratNames) {
                    override fun getView(position: Int, convertView: View?, parent: ViewGroup)
                            : View {
                        return super.getView(position, convertView, parent)
                    }
                    override fun isEnabled(position: Int): Boolean { return true }
                }
                spinSurat.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>, view: View?,
                                                position: Int, id: Long) {
                        val suratIndex = position + 1
                        // The 1-based surat index is persisted before quranListener is told, so
                        // the fragment reads the new value from settings if it looks it up.
                        if (suratIndex != selectedSurat) {
                            bundleSetting.setQuranSuratIndex(suratIndex.toString())
                            quranListener?.onSuratSelected(suratIndex)
                        }
                    }
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // Do nothing
                    }
                }
                spinSurat.adapter = adapterSurat
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * The order of steps matters. The binding must exist before billing setup, setContentView and
     * initBottomSheet; the toolbar must be the support action bar before navigation is wired to
     * it; and bundleSetting is created only after that, so nothing above may touch settings.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        initBilling()
        setContentView(getBinding().root)
        initBottomSheet()
        setSupportActionBar(getBinding().contentMain.toolbar.toolbar)
        val drawerLayout: DrawerLayout = getBinding().drawerLayout
        val navView: NavigationView = getBinding().navView
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.nav_home, R.id.nav_calendar, R.id.nav_holiday, R.id.nav_prayer,
                R.id.nav_about, R.id.nav_qibla, R.id.nav_quran
            ), drawerLayout
        )
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)
        bundleSetting = CalendarSettings(this)
        quran = TypefaceLoader(this)
        helper = StorageHelper()
        // toString on a null setting gives "null", so a missing value leaves prayer times and HPA
        // unchecked.
        prayerChecked = bundleSetting.getShowPrayer().toString() == "1"
        hpaChecked = bundleSetting.getShowHpa().toString() == "1"
        val quranMode = bundleSetting.getQuranMode()
        // Quran mode "0" means surat and "1" means juz. Any other value, or null, leaves both
        // unchecked.
        suratChecked = quranMode == "0"
        juzChecked = quranMode == "1"
        userInfo = bundleSetting.getUser()
        purchaseHistory = bundleSetting.getPurchases()
        hideLoading()
        val info = userInfo
        // The drawer header shows the stored user's name and photo only when they are non-empty.
        // Glide loads the photo asynchronously into the header ImageView.
        if (info != null) {
            val headerView = navView.getHeaderView(0)
            if (info.getUserName().isNotEmpty()) {
                val textUser = headerView.findViewById<TextView>(R.id.textUser)
                textUser?.text = info.getUserName()
            }
            if (info.getUserPhoto().isNotEmpty()) {
                val imageView = headerView.findViewById<ImageView>(R.id.imageView)
                if (imageView != null) {
                    val userPhoto = info.getUserPhoto()
                    Glide.with(headerView).load(userPhoto).into(imageView)
                }
            }
        }
        // Widgets are refreshed on every launch. A failure is ignored so it cannot stop the
        // activity from starting.
        try {
            PrayerReceiver().updateWidgets(this)
        } catch (_: Exception) {
            // Do nothing
        }
    }

    /**
     * Besides the main menu, this is where the month, year, surat and juz combo menus are inflated
     * into the toolbar's separate ActionMenuViews and their spinners built, so those controls
     * exist only after the options menu has been created.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main_menu, menu)
        addCalendarMenus()
        addQuranMenus()
        gregorianMenuItem = menu.findItem(R.id.calendar_gregorian)
        islamicMenuItem = menu.findItem(R.id.calendar_islamic)
        javaMenuItem = menu.findItem(R.id.calendar_java)
        candraMenuItem = menu.findItem(R.id.calendar_candra)
        suryaMenuItem = menu.findItem(R.id.calendar_surya)
        settingsMenuItem = menu.findItem(R.id.action_settings)
        prayerMenuItem = menu.findItem(R.id.action_prayer)
        hpaMenuItem = menu.findItem(R.id.action_hpa)
        declinationMenuItem = menu.findItem(R.id.action_declination)
        suratMenuItem = menu.findItem(R.id.action_surat)
        juzMenuItem = menu.findItem(R.id.action_juz)
        // Applies any flags that fragments set before the menu existed.
        updateMenuItems()
        return true
    }

    /**
     * Both stored values must parse as integers, because toString().toInt() has no fallback here
     * and a null setting becomes the text "null".
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val calendarType = bundleSetting.getCalendarType().toString().toInt()
        val quranMode = bundleSetting.getQuranMode().toString().toInt()
        return when (item.itemId) {
            R.id.action_declination -> {
                showDeclinationDialog()
                true
            }
            R.id.action_hpa -> {
                // Turning HPA on goes through a confirmation dialog that does the checking and
                // saving. Turning it off happens at once, followed by viewListener.onOpen so the
                // view recomputes without HPA.
                if (!item.isChecked) {
                    showHpaDialog()
                } else {
                    item.isChecked = false
                    bundleSetting.setShowHpa("0")
                    viewListener?.onOpen()
                }
                true
            }
            R.id.action_juz -> {
                // Only a mode change is reported, and the listener decides what to do; the stored
                // mode is not written here.
                if (quranMode != 1) {
                    quranListener?.onModeSelected(1)
                }
                true
            }
            R.id.action_prayer -> {
                // The checkbox toggles itself and the new state is saved as "1"/"0". It also shows
                // or hides the drawer's prayer destination and schedules or cancels the daily
                // prayer alarm.
                item.isChecked = !item.isChecked
                bundleSetting.setShowPrayer(if (item.isChecked) "1" else "0")
                viewListener?.onClose()
                val drawer = getBinding().navView.menu
                val childItem = drawer.findItem(R.id.nav_prayer)
                childItem?.isVisible = item.isChecked
                if (item.isChecked) {
                    PrayerReceiver().scheduleDailyAlarm(this)
                } else {
                    PrayerReceiver().cancelDailyAlarm(this)
                }
                true
            }
            R.id.action_surat -> {
                if (quranMode != 0) {
                    quranListener?.onModeSelected(0)
                }
                true
            }
            R.id.calendar_candra -> {
                // Calendar items ask the listener to confirm a switch to type 3, 0, 1, 2 or 4 only
                // when it differs from the stored type. The stored type is not changed here.
                if (calendarType != 3) {
                    calendarListener?.onConfirm(3)
                }
                true
            }
            R.id.calendar_gregorian -> {
                if (calendarType != 0) {
                    calendarListener?.onConfirm(0)
                }
                true
            }
            R.id.calendar_islamic -> {
                if (calendarType != 1) {
                    calendarListener?.onConfirm(1)
                }
                true
            }
            R.id.calendar_java -> {
                if (calendarType != 2) {
                    calendarListener?.onConfirm(2)
                }
                true
            }
            R.id.calendar_surya -> {
                if (calendarType != 4) {
                    calendarListener?.onConfirm(4)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Fragments register these when they attach. A later registration replaces the earlier one,
     * and nothing here ever clears them.
     */
    fun setQuranListener(spinnerListener: IntEventListener) {
        quranListener = spinnerListener
    }

    fun setSettingListener(settingListener: SettingListener) {
        this.settingListener = settingListener
    }

    fun setCalendarListener(spinnerListener: IntValueListener) {
        calendarListener = spinnerListener
    }

    fun setViewListener(viewListener: LifecycleListener) {
        this.viewListener = viewListener
    }

    /**
     * The toolbar's ActionMenuView menus are cast to MenuBuilder so the activity's menuInflater
     * can fill them. setupSpinners must run after the inflation, because it looks up the spinner
     * items by ID.
     */
    private fun addCalendarMenus() {
        val toolbarMonth: ActionMenuView = getBinding().contentMain.toolbar.actionMonth
        val toolbarYear: ActionMenuView = getBinding().contentMain.toolbar.actionYear
        val monthMenu = toolbarMonth.menu as MenuBuilder
        menuInflater.inflate(R.menu.combo_month, monthMenu)
        val yearMenu = toolbarYear.menu as MenuBuilder
        menuInflater.inflate(R.menu.combo_year, yearMenu)
        setupSpinners()
    }

    /**
     * Collects the stored location, timezone, method options and per-prayer minute adjustments
     * into PrayerParameters for PrayerTimeCalculator. The adjustments are force-unwrapped, so each
     * must be stored as an integer string.
     */
    fun buildCalculationParams(): PrayerParameters {
        val params = PrayerParameters()

        var lat = bundleSetting.getLatitude()?.toDouble() ?: -6.9128
        var lng = bundleSetting.getLongitude()?.toDouble() ?: 107.6206

        // Fall back to the default location only when no location is stored
        if (lat == 0.0 && lng == 0.0) {
            lat = -6.9128
            lng = 107.6206
        }

        params.setLatitude(lat)
        params.setLongitude(lng)
        params.setTimezone(bundleSetting.getTimezone())

        // Shubuh
        params.setElevation(bundleSetting.getElevation())
        params.setShubuhAngle(bundleSetting.getShubuhAngle())

        // Ihtiyat
        params.setIhtiyat(bundleSetting.getIhtiyat())

        // Pilihan Metode
        params.setDzuhur(bundleSetting.getDzuhur())
        params.setAshar(bundleSetting.getAshar())
        params.setIsya(bundleSetting.getIsya())
        params.setDhuha(bundleSetting.getDhuha())

        // penyesuaian waktu shalat
        params.setAddShubuh(bundleSetting.getAddShubuh()?.toInt()!!)
        params.setAddDzuhur(bundleSetting.getAddDzuhur()?.toInt()!!)
        params.setAddAshar(bundleSetting.getAddAshar()?.toInt()!!)
        params.setAddMaghrib(bundleSetting.getAddMaghrib()?.toInt()!!)
        params.setAddIsya(bundleSetting.getAddIsya()?.toInt()!!)
        return params
    }

    /**
     * Edits magnetic declination as whole degrees, minutes and a separate sign button. Every edit
     * writes decimal degrees to a temporary setting, and only Save copies that into the real
     * declination and calls settingListener.onUpdate. Cancel leaves the temporary value behind
     * without applying it.
     */
    fun showDeclinationDialog() {
        val inflater = LayoutInflater.from(this)

        val dialogView: View = inflater.inflate(R.layout.dialog_declination, null)
        val row = DeclinationRowBinding.bind(dialogView)
        val builder = AlertDialog.Builder(this)
        // Flips the sign and reapplies it to the magnitude of the current temporary value, so the
        // degree and minute fields keep their text.
        row.buttonPlus.setOnClickListener {
            if (row.buttonPlus.text == "+") {
                row.buttonPlus.text = "-"
            } else {
                row.buttonPlus.text = "+"
            }
            val sign = if (row.buttonPlus.text == "-") -1 else 1
            bundleSetting.setDeclinationTemp((sign * Math.abs(bundleSetting.getDeclinationTemp()?.toDouble() ?: 0.0)).toString())
        }
        // Splitting into parts, for 0.87: decInt 0, minutes (0.87 - 0) * 60 = 52.2, truncated to
        // 52. For -0.5: decInt 0, decSign 1, minutes 30, and the button shows "-". The sign must
        // be kept apart because the integer part alone would lose it.
        val declination = bundleSetting.getDeclination()?.toDouble() ?: 0.87
        bundleSetting.setDeclinationTemp(declination.toString())
        var decSign = 0
        var decInt = declination.toInt()
        var decAbs = decInt
        if (declination < 0) {
            decSign = 1
            decAbs *= -1
        }
        var decMin = ((Math.abs(declination) - decAbs.toDouble()) * 60).toInt()
        // Both fields are filled before the text watchers are attached, so the initial values do
        // not rewrite the temporary declination.
        row.editDeclination1.setText(decInt.toString())
        row.editDeclination2.setText(decMin.toString())
        row.buttonPlus.text = if (decSign == 0) "+" else "-"

        row.editDeclination1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Blank or non-numeric input counts as 0. The result is sign * (|degrees| +
                // |minutes| / 60): degrees "-1", minutes "30" with "-" gives -1.5, since the minus
                // typed in the field is ignored in favour of the button.
                decInt = s.toString().toIntOrNull() ?: 0
                val sign = if (row.buttonPlus.text == "-") -1 else 1
                val value = sign * (Math.abs(decInt) + Math.abs(decMin) / 60.0)
                bundleSetting.setDeclinationTemp(value.toString())
            }
        })
        row.editDeclination2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                decMin = s.toString().toIntOrNull() ?: 0
                val sign = if (row.buttonPlus.text == "-") -1 else 1
                val value = sign * (Math.abs(decInt) + Math.abs(decMin) / 60.0)
                bundleSetting.setDeclinationTemp(value.toString())
            }
        })

        builder.setView(dialogView)
        builder.setTitle("Deklinasi Magnetis")
        builder.setNegativeButton("Batal") { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
        }
        // Falls back to 0.87 when the temporary value is missing. settingListener.onUpdate tells
        // the registered page to pick up the new declination.
        builder.setPositiveButton("Simpan") { dialog: DialogInterface, which: Int ->
                val temp = bundleSetting.getDeclinationTemp()?.toDouble() ?: 0.87
                bundleSetting.setDeclination(temp.toString())
                settingListener?.onUpdate()
                dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Used around calendar reloads: spinner changes call showLoading, and the fragments presumably
     * hide it again through this listener method.
     */
    override fun hideLoading() {
        getBinding().contentMain.loadingLayout.progressBar.visibility = View.GONE
    }

    override fun showLoading() {
        getBinding().contentMain.loadingLayout.progressBar.visibility = View.VISIBLE
    }

    /**
     * Shows the month and year spinners in place of the title and selects the given month and
     * year. The month spinner is moved only once it has an adapter. A year missing from yearNames
     * leaves the year spinner where it was.
     */
    override fun showMonthYearMenu(month: Int, year: Int) {
        this.selectedMonth = month
        this.selectedYear = year
        val actionToolBar = getBinding().contentMain.toolbar
        // Title
        actionToolBar.tvwActionTitle.visibility = View.GONE

        // Month
        actionToolBar.actionMonth.visibility = View.VISIBLE
        val monthMenuItem = actionToolBar.actionMonth.menu.findItem(R.id.spinMonth)
        if (null != monthMenuItem) {
            monthMenuItem.isVisible = true
            val spinMonth = monthMenuItem.actionView as Spinner
            if (null != spinMonth.adapter) {
                // This setSelection can fire onItemSelected. The listener only reloads when the
                // month differs from the stored one, so a month passed here that differs from
                // settings does trigger a reload.
                spinMonth.setSelection(selectedMonth - 1)
            }
        }

        // Year
        actionToolBar.actionYear.visibility = View.VISIBLE

        // Juz
        actionToolBar.actionJuz.visibility = View.GONE

        // Surat
        actionToolBar.actionSurat.visibility = View.GONE
        val yearMenuItem = actionToolBar.actionYear.menu.findItem(R.id.spinYear)
        if (null != yearMenuItem) {
            yearMenuItem.isVisible = true
            val spinYear = yearMenuItem.actionView as Spinner
            for ((index, year) in this.yearNames.withIndex()) {
                if (year == this.selectedYear.toString()) {
                    spinYear.setSelection(index)
                    break
                }
            }
        }
    }

    /**
     * Same as addCalendarMenus but for the surat and juz combos; both menus must be inflated
     * before their spinner setups look up the items.
     */
    private fun addQuranMenus() {
        val toolbarSurat: ActionMenuView = getBinding().contentMain.toolbar.actionSurat
        val toolbarJuz: ActionMenuView = getBinding().contentMain.toolbar.actionJuz
        val suratMenu = toolbarSurat.menu as MenuBuilder
        menuInflater.inflate(R.menu.combo_surat, suratMenu)
        val juzMenu = toolbarJuz.menu as MenuBuilder
        menuInflater.inflate(R.menu.combo_juz, juzMenu)
        setupSuratSpinner()
        setupJuzSpinner()
    }

    /**
     * A fragment passes the product ID for its page. The purchase dialog appears only when that
     * product's details have been loaded from billing.
     */
    override fun onTitle(sku: String) {
        skuPurchaseCheck(sku)
    }

    /**
     * Hides every menu group without showing another. This also closes the bottom sheet.
     */
    override fun hideMenus() {
        hideAllMenuItemsLayout()
        updateMenuItems()
    }

    /**
     * Each show method follows the same order: clear all visible flags, set its own group, then
     * push the flags to the menu.
     */
    override fun showCalendarMenus() {
        hideAllMenuItemsLayout()
        gregorianVisible = true
        islamicVisible = true
        javaVisible = true
        candraVisible = true
        suryaVisible = true
        updateMenuItems()
    }

    override fun showDeclinationMenu() {
        hideAllMenuItemsLayout()
        declinationVisible = true
        updateMenuItems()
    }

    /**
     * Rebuilds the spinners from settings, for instance after the calendar type changed and the
     * year range with it.
     */
    override fun onCalendarMenu() {
        setupSpinners()
        updateMenuItems()
    }

    override fun showPrayerMenus() {
        hideAllMenuItemsLayout()
        prayerVisible = true
        hpaVisible = true
        updateMenuItems()
    }

    /**
     * Maps the page's class name to a product ID by substring, checked in order holiday, prayer,
     * calendar, otherwise home. Example: a class name containing "Calendar" maps to the calendar
     * product. The page counts as purchased if a stored record has that ID or the all-pages ID and
     * a non-empty token. Any exception leaves it unpurchased.
     */
    private fun updatePurchaseState(className: String) {
        isPurchased = false
        val sku = when {
            className.lowercase(Locale.ROOT).contains("holiday") -> "com.zenberio.kalender.holiday"
            className.lowercase(Locale.ROOT).contains("prayer") -> "com.zenberio.kalender.prayer"
            className.lowercase(Locale.ROOT).contains("calendar") -> "com.zenberio.kalender.calendar"
            else -> "com.zenberio.kalender.home"
        }
        try {
            bundleSetting.getPurchases()?.let { purchases ->
                for (purchase in purchases.getPurchases()) {
                    if ((purchase.getSkuId() == sku && purchase.getPurchaseToken().isNotEmpty()) ||
                        (purchase.getSkuId() == "com.zenberio.kalender.all" && purchase.getPurchaseToken().isNotEmpty())
                    ) {
                        isPurchased = true
                        break
                    }
                }
            }
        } catch (_: Exception) {
            // Do nothing
        }
    }

    /**
     * Shows only the surat spinner and selects surat - 1. An index above 114 resets the stored and
     * current surat to 1, and ayatNames is then loaded for the possibly reset index. Checked flags
     * are re-read from the stored mode before the Quran menus are shown.
     */
    override fun showSuratMenu(surat: Int) {
        this.selectedSurat = surat
        val actionToolBar = getBinding().contentMain.toolbar
        // Title
        actionToolBar.tvwActionTitle.visibility = View.GONE

        // Month
        actionToolBar.actionMonth.visibility = View.GONE

        // Year
        actionToolBar.actionYear.visibility = View.GONE

        // Juz
        actionToolBar.actionJuz.visibility = View.GONE

        // Surat
        actionToolBar.actionSurat.visibility = View.VISIBLE
        val suratMenuItem = actionToolBar.actionSurat.menu.findItem(R.id.spinSurat)
        if (null != suratMenuItem) {
            suratMenuItem.isVisible = true
            val spinSurat = suratMenuItem.actionView as Spinner
            if (null != spinSurat.adapter) {
                spinSurat.setSelection(surat - 1)
                if (this.selectedSurat > 114) {
                    this.selectedSurat = 1
                    bundleSetting.setQuranSuratIndex("1")
                }
                ayatNames = quran.getAyatNames(this.selectedSurat)
            }
        }
        val quranMode = bundleSetting.getQuranMode()
        suratChecked = quranMode == "0"
        juzChecked = quranMode == "1"
        showQuranMenus()
    }

    /**
     * The peek height is the screen height plus the action bar height, which is taller than the
     * screen, and the sheet starts hidden. Example: 2000 px screen and 168 px bar give 2168.
     * Without an actionBarSize attribute the bar counts as 0.
     */
    private fun initBottomSheet() {
        val tv = TypedValue()
        val actionBarHeight = if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else 0
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val sheetView = getBinding().contentMain.sheet.container
        bottomSheetBehavior = BottomSheetBehavior.from(sheetView)
        bottomSheetBehavior?.peekHeight = displayMetrics.heightPixels + actionBarHeight
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Same as showSuratMenu for the juz spinner, without any range reset.
     */
    override fun showJuzMenu(juz: Int) {
        this.selectedJuz = juz
        val actionToolBar = getBinding().contentMain.toolbar
        // Title
        actionToolBar.tvwActionTitle.visibility = View.GONE

        // Month
        actionToolBar.actionMonth.visibility = View.GONE

        // Year
        actionToolBar.actionYear.visibility = View.GONE

        // Surat
        actionToolBar.actionSurat.visibility = View.GONE

        // Juz
        actionToolBar.actionJuz.visibility = View.VISIBLE
        val juzMenuItem = actionToolBar.actionJuz.menu.findItem(R.id.spinJuz)
        if (null != juzMenuItem) {
            juzMenuItem.isVisible = true
            val spinJuz = juzMenuItem.actionView as Spinner
            if (null != spinJuz.adapter) {
                spinJuz.setSelection(juz - 1)
            }
        }
        val quranMode = bundleSetting.getQuranMode()
        suratChecked = quranMode == "0"
        juzChecked = quranMode == "1"
        showQuranMenus()
    }

    override fun showQuranMenus() {
        hideAllMenuItemsLayout()
        suratVisible = true
        juzVisible = true
        updateMenuItems()
    }

    /**
     * Clears every visible flag without touching the menu; callers push the flags afterwards. It
     * also hides the bottom sheet, so switching pages closes the day details.
     */
    private fun hideAllMenuItemsLayout() {
        gregorianVisible = false
        islamicVisible = false
        javaVisible = false
        candraVisible = false
        suryaVisible = false
        settingsVisible = false
        prayerVisible = false
        hpaVisible = false
        declinationVisible = false
        suratVisible = false
        juzVisible = false

        if (bottomSheetBehavior != null) {
            if (bottomSheetBehavior!!.state != BottomSheetBehavior.STATE_HIDDEN) {
                // If the BottomSheet is showing, hide it
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    /**
     * Year-only mode: the month menu item and its spinner view are both hidden, and the year
     * spinner selects the entry whose text equals the given year.
     */
    override fun showYearMenu(year: Int) {
        this.selectedYear = year
        val actionToolBar = getBinding().contentMain.toolbar
        // Title
        actionToolBar.tvwActionTitle.visibility = View.GONE

        // Year
        actionToolBar.actionYear.visibility = View.VISIBLE

        // Month
        actionToolBar.actionMonth.visibility = View.GONE

        // Surat
        actionToolBar.actionSurat.visibility = View.GONE

        // Juz
        actionToolBar.actionJuz.visibility = View.GONE

        val yearMenuItem = actionToolBar.actionYear.menu.findItem(R.id.spinYear)
        val monthMenuItem = actionToolBar.actionMonth.menu.findItem(R.id.spinMonth)
        if (null != monthMenuItem) {
            val spinMonth = monthMenuItem.actionView as Spinner
            monthMenuItem.isVisible = false
            spinMonth.visibility = View.GONE
        }
        if (null != yearMenuItem) {
            yearMenuItem.isVisible = true
            val spinYear = yearMenuItem.actionView as Spinner
            for ((index, year) in this.yearNames.withIndex()) {
                if (year == this.selectedYear.toString()) {
                    spinYear.setSelection(index)
                    break
                }
            }
        }
    }

    /**
     * Does nothing while binding is null. Otherwise it shows the text title and hides all four
     * spinner menus.
     */
    override fun showTitle(title: String) {
        if (null != binding) {
            val actionToolBar = getBinding().contentMain.toolbar
            actionToolBar.tvwActionTitle.text = title
            actionToolBar.tvwActionTitle.visibility = View.VISIBLE
            actionToolBar.actionMonth.visibility = View.GONE
            actionToolBar.actionYear.visibility = View.GONE
            actionToolBar.actionJuz.visibility = View.GONE
            actionToolBar.actionSurat.visibility = View.GONE
        }
    }

    /**
     * Builds the day-detail bottom sheet. One list of label/text rows covers Gregorian, Hijri,
     * Javanese and Sundanese data and optional HPA dates, and an HTML page is assembled from
     * primbon texts. Row type 0 opens a section, 1 opens an HPA stage, 2 is a plain row, and 3 is
     * used for the last row of each group.
     */
    override fun onPairLoaded(date: DailyData, nextDate: DailyData?) {
        val primbon = PrimbonReader(this)
        val list: ArrayList<WidgetContentData> = ArrayList()
        val primbonParts: ArrayList<CharSequence> = ArrayList()
        val today = date.getText()
        var tomorrow = date.getText()
        var todayJie: InfoTypeData? = date.getInfo()?.getJieInfo()
        var todaySolar: InfoTypeData? = date.getInfo()?.getSolarInfo()
        val todayChina: InfoTypeData? = date.getInfo()?.getMonthInfo()
        var islamic: ArrayList<Holiday> = date.getIslamic()
        // getMainDate() is force-unwrapped, so date must carry a main date. Prayer times are
        // computed for that date with the current stored parameters.
        val prayer = PrayerTimeCalculator.computePrayerTimes(
            buildCalculationParams(), date.getDate()?.getMainDate()!!)
        // True when the Maghrib time is not later than now. An unparseable time gives 0 seconds,
        // so it also counts as past.
        val isAfterMaghrib = !isAfterNow(parseDateToSeconds(prayer.getMaghribDateTime().toString()))
        // After Maghrib, and when a next day is supplied, the Hijri date, Islamic holidays and the
        // Jie and solar info come from nextDate. The Gregorian date, Chinese info and the Javanese
        // and Sundanese dates still come from date.
        if (null != nextDate && isAfterMaghrib) {
            tomorrow = nextDate.getText()
            islamic = nextDate.getIslamic()
            todayJie = nextDate.getInfo()?.getJieInfo()
            todaySolar = nextDate.getInfo()?.getSolarInfo()
        }
        val zodiaks = bundleSetting.getStringArray("zodiacs")
        val shios = bundleSetting.getStringArray("china_zodiacs")
        val elements = bundleSetting.getStringArray("china_elements")
        // HPA rows are built only when the HPA setting is "1".
        val hpa = if (bundleSetting.getShowHpa().toString() == "1") date.getHpa() else null
        if (null != today) {
            list.add(
                WidgetContentData().apply {
                    setType(0)
                    setLabel("Masehi")
                }
            )
            list.add(
                WidgetContentData().apply {
                    setType(2)
                    setLabel("Tanggal")
                    setText(today.getMainDate().toString())
                }
            )
            if (null != todayChina) {
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Zodiak")
                        // getZodiac, getShio and getElement are used as indices into the stored
                        // string arrays, so they must lie within those arrays' bounds.
                        setText(zodiaks[todayChina.getZodiac()])
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(3)
                        setLabel("Shio")
                        setText(shios[todayChina.getShio()] + " " +
                                elements[todayChina.getElement()])
                    }
                )
            }
            list.add(
                WidgetContentData().apply {
                    setType(0)
                    setLabel("Hijriyah")
                }
            )
            var children: WidgetContentData
            var holidaysValue = ""
            // With no Islamic holiday, the Hijri date is the closing type-3 row. Otherwise it
            // becomes a type-2 row, and a closing "Hari Islami" row carries the holiday names.
            if (islamic.size == 0) {
                children = WidgetContentData().apply {
                    setType(3)
                    setLabel("Tanggal")
                    if (null != tomorrow) { setText(tomorrow.getLunarDate().toString()) }
                }
            } else {
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Tanggal")
                        if (null != tomorrow) { setText(tomorrow.getLunarDate().toString()) }
                    }
                )
                children = WidgetContentData().apply {
                    setType(3)
                    setLabel("Hari Islami")
                }
                if (islamic.size > 1) {
                    // Several holidays are built as an HTML list and flattened to plain text with
                    // Html.fromHtml. The FROM_HTML_MODE_LEGACY overload exists only from Android
                    // N, so older releases use the one-argument form.
                    holidaysValue = "<ul>"
                    for (i in 0 until islamic.size) {
                        holidaysValue += "<li>&nbsp;&nbsp;" + islamic[i].getHolidayName() + "</li>"
                    }
                    holidaysValue += "</ul>"
                    holidaysValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(holidaysValue, Html.FROM_HTML_MODE_LEGACY).toString()
                    } else {
                        Html.fromHtml(holidaysValue).toString()
                    }
                    children.setText(holidaysValue)
                } else if (islamic.size == 1) {
                    children.setText(islamic[0].getHolidayName())
                }
            }
            list.add(children)
            list.add(
                WidgetContentData().apply {
                    setType(0)
                    setLabel("Jawa")
                }
            )
            list.add(
                WidgetContentData().apply {
                    setType(2)
                    setLabel("Tanggal")
                    setText(today.getJieDate().toString())
                }
            )
            if (null != todayJie) {
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Pasaran")
                        setText(todayJie.getPasaran().toString())
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Mongso")
                        setText(todayJie.getMongso().toString())
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Wuku")
                        setText(todayJie.getWuku().toString())
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Tahun")
                        setText(todayJie.getTahun().toString())
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Windu")
                        setText(todayJie.getWindu().toString())
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Lambang")
                        setText(todayJie.getLambang().toString())
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(3)
                        setLabel("Neptu")
                        setText(todayJie.getNeptu().toString())
                    }
                )
                var alam: String = ""
                var weton: String = ""
                // Weekday number 0 to 6 selects the element name and day name used by the primbon
                // lookups. Any other value, or a missing date, leaves both empty.
                when (date.getDate()?.getWeekNumber()) {
                    0 -> {
                        alam = "Matahari"
                        weton = "Ahad"
                    }
                    1 -> {
                        alam = "Bulan"
                        weton = "Senin"
                    }
                    2 -> {
                        alam = "Api"
                        weton = "Selasa"
                    }
                    3 -> {
                        alam = "Bumi"
                        weton = "Rabu"
                    }
                    4 -> {
                        alam = "Angin"
                        weton = "Kamis"
                    }
                    5 -> {
                        alam = "Bintang"
                        weton = "Jumat"
                    }
                    6 -> {
                        alam = "Air"
                        weton = "Sabtu"
                    }
                }
                // The primbon page gets a heading with the date and a heading for the day and
                // pasaran, then the lookup texts in order: weton/pasaran, element, and mongso.
                // Each text is added only when non-empty.
                primbonParts.add("<h2 style='text-align: center !important;'>" +
                        today.getMainDate() + "</h2><hr/>")
                val pasaran = todayJie.getPasaran().toString()
                primbonParts.add("<h3>Sifat " + weton + " " + pasaran + "</h3><hr/>")
                var primbonText = primbon.readPasaran(weton.lowercase(Locale.ROOT),
                    pasaran.lowercase(Locale.ROOT))
                if (primbonText.isNotEmpty()) {
                    primbonParts.add(primbonText)
                }
                primbonParts.add("<h4>Elemen Alam: $alam</h4>")
                primbonText = primbon.readAlam(alam.lowercase(Locale.ROOT))
                if (primbonText.isNotEmpty()) {
                    primbonParts.add(primbonText)
                }
                // The mongso text is split on spaces and its second word is the lookup key,
                // lowercased. The text must contain at least two words.
                val mangsas = todayJie.getMongso().toString().split(" ").toTypedArray()
                val mangsa = mangsas[1]
                if (mangsa.isNotEmpty()) {
                    primbonParts.add("<hr/><h3>Pranoto Mongso: $mangsa</h3><hr/>")
                    primbonText = primbon.readMangsa(mangsa.lowercase(Locale.ROOT))
                    if (primbonText.isNotEmpty()) {
                        primbonParts.add(primbonText)
                    }
                }
            }
            list.add(
                WidgetContentData().apply {
                    setType(0)
                    setLabel("Sunda")
                }
            )
            list.add(
                WidgetContentData().apply {
                    setType(2)
                    setLabel("Tgl. Candra")
                    setText(today.getCycleDate().toString())
                }
            )
            list.add(
                WidgetContentData().apply {
                    setType(2)
                    setLabel("Tgl. Surya")
                    setText(today.getSolarDate().toString())
                }
            )
            if (null != todaySolar) {
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Pasaran")
                        setText(todaySolar.getPasaran().toString())
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Wuku")
                        setText(todaySolar.getWuku().toString())
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Tahun")
                        setText(todaySolar.getTahun().toString())
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(3)
                        setLabel("Windu")
                        setText(todaySolar.getWindu().toString())
                    }
                )
            }
            // Each HPA stage adds a type-1 header and five dates (Gregorian, Hijri, Javanese,
            // Candra, Surya). A stage with no date fills its rows with empty text. Only the final
            // Surya row of the last stage closes the section as type 3.
            if (null != hpa) {
                list.add(
                    WidgetContentData().apply {
                        setType(0)
                        setLabel("Hari Peringatan Arwah")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(1)
                        setLabel("Geblag")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Masehi")
                        setText(hpa.getGeblag()?.getMainDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Hijriyah")
                        setText(hpa.getGeblag()?.getLunarDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Jawa")
                        setText(hpa.getGeblag()?.getJieDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Candra")
                        setText(hpa.getGeblag()?.getCycleDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Surya")
                        setText(hpa.getGeblag()?.getSolarDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(1)
                        setLabel("Nelung Dina")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Masehi")
                        setText(hpa.getNelungDina()?.getMainDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Hijriyah")
                        setText(hpa.getNelungDina()?.getLunarDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Jawa")
                        setText(hpa.getNelungDina()?.getJieDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Candra")
                        setText(hpa.getNelungDina()?.getCycleDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Surya")
                        setText(hpa.getNelungDina()?.getSolarDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(1)
                        setLabel("Mitung Dina")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Masehi")
                        setText(hpa.getMitungDina()?.getMainDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Hijriyah")
                        setText(hpa.getMitungDina()?.getLunarDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Jawa")
                        setText(hpa.getMitungDina()?.getJieDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Candra")
                        setText(hpa.getMitungDina()?.getCycleDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Surya")
                        setText(hpa.getMitungDina()?.getSolarDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(1)
                        setLabel("Matangpulu Dina")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Masehi")
                        setText(hpa.getMatangpuluDina()?.getMainDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Hijriyah")
                        setText(hpa.getMatangpuluDina()?.getLunarDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Jawa")
                        setText(hpa.getMatangpuluDina()?.getJieDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Candra")
                        setText(hpa.getMatangpuluDina()?.getCycleDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Surya")
                        setText(hpa.getMatangpuluDina()?.getSolarDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(1)
                        setLabel("Nyatus Dina")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Masehi")
                        setText(hpa.getNyatusDina()?.getMainDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Hijriyah")
                        setText(hpa.getNyatusDina()?.getLunarDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Jawa")
                        setText(hpa.getNyatusDina()?.getJieDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Candra")
                        setText(hpa.getNyatusDina()?.getCycleDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Surya")
                        setText(hpa.getNyatusDina()?.getSolarDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(1)
                        setLabel("Mendhak Pisan")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Masehi")
                        setText(hpa.getMendhakPisan()?.getMainDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Hijriyah")
                        setText(hpa.getMendhakPisan()?.getLunarDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Jawa")
                        setText(hpa.getMendhakPisan()?.getJieDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Candra")
                        setText(hpa.getMendhakPisan()?.getCycleDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Surya")
                        setText(hpa.getMendhakPisan()?.getSolarDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(1)
                        setLabel("Mendhak Pindho")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Masehi")
                        setText(hpa.getMendhakPindho()?.getMainDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Hijriyah")
                        setText(hpa.getMendhakPindho()?.getLunarDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Jawa")
                        setText(hpa.getMendhakPindho()?.getJieDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Candra")
                        setText(hpa.getMendhakPindho()?.getCycleDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Surya")
                        setText(hpa.getMendhakPindho()?.getSolarDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(1)
                        setLabel("Nyewu Dina")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Masehi")
                        setText(hpa.getNyewuDina()?.getMainDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Hijriyah")
                        setText(hpa.getNyewuDina()?.getLunarDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Jawa")
                        setText(hpa.getNyewuDina()?.getJieDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(2)
                        setLabel("Candra")
                        setText(hpa.getNyewuDina()?.getCycleDate() ?: "")
                    }
                )
                list.add(
                    WidgetContentData().apply {
                        setType(3)
                        setLabel("Surya")
                        setText(hpa.getNyewuDina()?.getSolarDate() ?: "")
                    }
                )
            }
        }
        // This local binding is the bottom-sheet binding and hides the activity's field for the
        // rest of the method.
        val binding = getBinding().contentMain.sheet
        val adapter = AboutAdapter(this, list)
        val recyclerBottom: RecyclerView = binding.recyclerViewBottom
        recyclerBottom.layoutManager = GridLayoutManager(this, 1)
        recyclerBottom.adapter = adapter
        // Light and undefined UI modes get a light background and dark text; any night mode gets
        // the dark palette.
        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        var text = "<!DOCTYPE html> <html>"
        text += when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                "<body style=\"text-align:justify;background-color:#f5f5f5;color:#303030\">"
            }
            else -> {
                "<body style=\"text-align:justify;background-color:#212121;color:#9E9E9E\">"
            }
        }
        for (part in primbonParts) {
            text += part.toString()
        }
        text += "</body></html>"
        // The HTML is loaded as inline data with an empty base URL.
        binding.webViewPrimbon.loadDataWithBaseURL(
            "", text, "text/html; charset=utf-8", "UTF-8", "")
        binding.webViewPrimbon.setBackgroundColor(Color.TRANSPARENT)
        // The sheet always opens on the row list. Button A and button B switch between the list
        // and the primbon page, and the close button hides the sheet.
        binding.webViewPrimbon.visibility = View.INVISIBLE
        binding.recyclerViewBottom.visibility = View.VISIBLE
        binding.buttonA.setOnClickListener {
            binding.recyclerViewBottom.visibility = View.VISIBLE
            binding.webViewPrimbon.visibility = View.INVISIBLE
        }
        binding.buttonClose.setOnClickListener {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        }

        binding.buttonB.setOnClickListener {
            binding.recyclerViewBottom.visibility = View.INVISIBLE
            binding.webViewPrimbon.visibility = View.VISIBLE
        }
        // Expands only from the hidden state, so a reload while the sheet is open keeps its
        // current state.
        if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Expects a "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss" string and returns epoch seconds in
     * the default time zone. The month is reduced by one for Calendar's 0-based months. Any
     * malformed input returns 0.
     */
    private fun parseDateToSeconds(date: String): Long {
        var result: Long = 0
        try {
            val dateParts = date.split(" ")
            val datePart = dateParts[0]
            val timePart = dateParts[1]
            val ymd = datePart.split("-")
            val hms = timePart.split(":")
            val year = ymd[0].toInt()
            val month = ymd[1].toInt()
            val day = ymd[2].toInt()
            val hour = hms[0].toInt()
            val minute = hms[1].toInt()
            // Seconds are optional: "HH:mm" yields 0 seconds.
            val sec = if (hms.size == 3) hms[2].toInt() else 0
            val calendar: Calendar = GregorianCalendar(
                year, month - 1, day, hour, minute, sec)
            result = calendar.timeInMillis / 1000
        } catch (ex: Exception) {
            ex.printStackTrace()
            result = 0
        }
        return result
    }

    /**
     * True only when the given epoch seconds are strictly later than the current time in seconds.
     * The timestamp 0 from a failed parse is always false.
     */
    fun isAfterNow(timestamp: Long): Boolean {
        var result = false
        try {
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            if (timestamp > calendar.timeInMillis / 1000) result = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result
    }

    /**
     * Requests an ad only when none is held. A failed load leaves the field null, so the next call
     * tries again.
     */
    private fun loadRewardedAd() {
        if (rewardedAd == null) {
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d(logTag, adError.message)
                            rewardedAd = null
                    }
                    override fun onAdLoaded(ad: RewardedAd) {
                        Log.d(logTag, "Ad was loaded.")
                            rewardedAd = ad
                    }
                })
        }
    }

    /**
     * Presents the loaded ad for year y. The reward callback stores the year's reward flag as "1"
     * and starts loading the next ad. On dismissal the year switches only if that flag is already
     * "1", so closing the ad without earning it leaves the year unchanged. With no ad loaded, the
     * no-video dialog is shown instead.
     */
    private fun showRewardedAd(y: Int) {
        rewardedAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d(logTag, "Ad was dismissed.")
                val type = bundleSetting.getCalendarType()?.toInt() ?: 0
                if (bundleSetting.getReward(type, y) == "1") {
                    bundleSetting.setYear(y.toString())
                    showLoading()
                    calendarListener?.onSelect(y)
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(logTag, "Ad failed to show.")
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(logTag, "Ad showed fullscreen content.")
                rewardedAd = null
            }
        }
        val ad = rewardedAd
        if (ad != null) {
            // The ad shows on top of this activity. The reward handler reads the calendar type at
            // that moment, so the flag is stored for whichever type is current.
            ad.show(this@MainActivity) { _ ->
                val type = bundleSetting.getCalendarType()?.toInt() ?: 0
                Log.d("TAG", "User earned the reward.")
                bundleSetting.setReward(type, y, "1")
                rewardedAd = null
                loadRewardedAd()
            }
        } else {
            Log.d("TAG", "The rewarded ad wasn't ready yet.")
            showNoVideoDialog(y)
            loadRewardedAd()
        }
    }

    /**
     * With no video available, OK still switches to year y but leaves its reward flag unset, so
     * the next selection of that year prompts again.
     */
    fun showNoVideoDialog(y: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Informasi")
        builder.setMessage("Sayangnya tidak ada video untuk ditonton saat ini")
        builder.setNeutralButton("OK") { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            bundleSetting.setYear(y.toString())
            showLoading()
            calendarListener?.onSelect(y)
        }
        builder.show()
    }

    /**
     * The positive button does the checking, saving and refresh only when the HPA menu item
     * exists; otherwise it just closes the dialog.
     */
    fun showHpaDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Konfirmasi")
        builder.setMessage("Mengaktifkan HPA (Hari Peringatan Arwah) akan sedikit memperlambat kinerja aplikasi saat proses penghitungan tarikh, tetap lanjutkan?")
        builder.setNegativeButton("Batal") { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
        }.setPositiveButton("Setuju") { dialog: DialogInterface, which: Int ->
            val menuItem = hpaMenuItem
            menuItem?.let {
                it.isChecked = true
                bundleSetting.setShowHpa("1")
                viewListener?.onOpen()
            }
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Cancel passes the stored year, not y, to onSelect so the listener can move back from the
     * rejected year. Watch hands over to showRewardedAd.
     */
    fun confirmWatchAd(y: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Konfirmasi")
        builder.setMessage("Tonton iklan untuk melihat kalender tahun $y")
        builder.setNegativeButton("Batal") { dialog: DialogInterface, which: Int ->
            val year = bundleSetting.getYear()?.toInt() ?: 0
            calendarListener?.onSelect(year)
            dialog.dismiss()
        }
        builder.setPositiveButton("Tonton") { dialog: DialogInterface, which: Int ->
            showRewardedAd(y)
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Runs before setContentView. The activity is both the purchase-update listener and the
     * connection listener, so setup results arrive in onBillingSetupFinished.
     */
    private fun initBilling() {
        val purchasesUpdatedListener: PurchasesUpdatedListener = this
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(purchasesUpdatedListener)
            .build()
        billingClient.startConnection(this)
    }

    /**
     * Requests details for all seven in-app product IDs that the purchase dialogs can refer to.
     * The response is delivered to onSkuDetailsResponse.
     */
    private fun querySkuDetails() {
        val skuList: MutableList<String> = mutableListOf()
        skuList.add("com.zenberio.kalender.all")
        skuList.add("com.zenberio.kalender.home")
        skuList.add("com.zenberio.kalender.holiday")
        skuList.add("com.zenberio.kalender.calendar")
        skuList.add("com.zenberio.kalender.prayer")
        skuList.add("com.zenberio.kalender.tujuin")
        skuList.add("com.zenberio.kalender.quran")
        val params: SkuDetailsParams.Builder = SkuDetailsParams.newBuilder()
        val skuDetailsListener: SkuDetailsResponseListener = this
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        billingClient.querySkuDetailsAsync(params.build(), skuDetailsListener)
    }

    /**
     * A client that is not ready is only logged; the query is still issued.
     */
    private fun queryPurchases() {
        if (!billingClient.isReady) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready")
        }
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build()) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // On an OK result each owned purchase goes through handlePurchase, an empty
                // history is created for a known user who has none, and the purchases are handled
                // again. The first pass records nothing when purchaseHistory was still null.
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
                userInfo?.let { user ->
                    val userId = user.getUserId()
                    if (purchaseHistory == null) {
                        purchaseHistory = PurchaseData(userId, ArrayList())
                    }
                }
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            }
        }
    }

    /**
     * Only purchases in the PURCHASED state are handled, and only the first SKU of each is
     * recorded. Both branches record into history only when userInfo and purchaseHistory are
     * non-null. An unacknowledged purchase is acknowledged and saved later in
     * onAcknowledgePurchaseResponse; an already acknowledged one is saved at once.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams: AcknowledgePurchaseParams.Builder = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                userInfo?.let { _ ->
                    purchaseHistory?.let { data ->
                        val newSku = SkuData()
                        newSku.setSkuId(purchase.skus.first())
                        newSku.setPurchaseId(purchase.orderId)
                        newSku.setPurchaseToken(purchase.purchaseToken)
                        data.getPurchases()?.add(newSku)
                    }
                }
                val acknowledgePurchaseResponseListener: AcknowledgePurchaseResponseListener = this
                billingClient.acknowledgePurchase(acknowledgePurchaseParams.build(),
                    acknowledgePurchaseResponseListener)
            } else {
                userInfo?.let { _ ->
                    purchaseHistory?.let { data ->
                        val newSku = SkuData()
                        newSku.setSkuId(purchase.skus.first())
                        newSku.setPurchaseId(purchase.orderId)
                        newSku.setPurchaseToken(purchase.purchaseToken)
                        data.getPurchases()?.add(newSku)
                        bundleSetting.setPurchases(purchaseHistory)
                    }
                }
            }
        }
    }

    fun showServiceUnavailable() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Informasi")
        builder.setMessage("Saat ini layanan belum tersedia")
        builder.setNeutralButton("Baiklah") { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Offers three choices: Lanjut buys only this page's product, Semua buys the all-pages
     * product, and Batal closes. An unknown ID is named with a generic word in the message.
     */
    fun showPurchaseDialog(sku: String) {
        val builder = AlertDialog.Builder(this)
        val name: String = when (sku) {
            "com.zenberio.kalender.quran" -> "Al-Qur'an"
            "com.zenberio.kalender.prayer" -> "Daftar Shalat"
            "com.zenberio.kalender.tujuin" -> "Tuju.In"
            "com.zenberio.kalender.holiday" -> "Daftar Libur"
            "com.zenberio.kalender.home" -> "Beranda"
            "com.zenberio.kalender.calendar" -> "Kalender"
            else -> "terkait"
        }
        builder.setTitle("Konfirmasi")
        builder.setMessage("Pembelian sesi ini tidak menghapus seluruh iklan, melainkan hanya akan menghapus iklan pada halaman " +
            name +
            ". Klik Semua untuk menghapus seluruh iklan")
        builder.setNeutralButton("Batal") { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }
        builder.setPositiveButton("Lanjut") { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            purchaseSku(sku)
        }
        builder.setNegativeButton("Semua") { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            purchaseAllSkus()
        }
        builder.show()
    }

    /**
     * Launches the billing flow for the first loaded product whose sku matches. Each missing step,
     * whether no list, an empty list or no selection, shows the unavailable dialog. The outcome
     * arrives in onPurchasesUpdated.
     */
    private fun purchaseSku(sku: String) {
        if (skuDetailsList != null) {
            if (skuDetailsList?.isNotEmpty() == true) {
                for (item in skuDetailsList as List<SkuDetails>) {
                    if (item.sku == sku) {
                        selectedSkuDetails = item
                        break
                    }
                }
                if (selectedSkuDetails != null) {
                    val flowParams: BillingFlowParams = BillingFlowParams
                        .newBuilder().setSkuDetails(selectedSkuDetails as SkuDetails).build()
                    val result = billingClient.launchBillingFlow(this, flowParams)
                    Log.i(TAG, "launchPurchaseFlow result $result")
                } else {
                    showServiceUnavailable()
                }
            } else {
                showServiceUnavailable()
            }
        } else {
            showServiceUnavailable()
        }
    }

    /**
     * Same as purchaseSku, but always for the all-pages product, kept in allSkuDetails.
     */
    private fun purchaseAllSkus() {
        if (skuDetailsList != null) {
            if (skuDetailsList?.isNotEmpty() == true) {
                for (item in skuDetailsList as List<SkuDetails>) {
                    if (item.sku == "com.zenberio.kalender.all") {
                        allSkuDetails = item
                        break
                    }
                }
                if (allSkuDetails != null) {
                    val flowParams: BillingFlowParams = BillingFlowParams
                        .newBuilder().setSkuDetails(allSkuDetails as SkuDetails).build()
                    val result = billingClient.launchBillingFlow(this, flowParams)
                    Log.i(TAG, "launchPurchaseFlow result $result")
                } else {
                    showServiceUnavailable()
                }
            } else {
                showServiceUnavailable()
            }
        } else {
            showServiceUnavailable()
        }
    }

    /**
     * Only confirms that details for the product are loaded before the purchase dialog appears;
     * the purchase itself starts from that dialog.
     */
    private fun skuPurchaseCheck(sku: String) {
        if (skuDetailsList != null) {
            if (skuDetailsList?.isNotEmpty() == true) {
                for (item in skuDetailsList as List<SkuDetails>) {
                    if (item.sku == sku) {
                        this.selectedSkuDetails = item
                        break
                    }
                }
                if (selectedSkuDetails != null) {
                    showPurchaseDialog(sku)
                } else {
                    showServiceUnavailable()
                }
            } else {
                showServiceUnavailable()
            }
        } else {
            showServiceUnavailable()
        }
    }

    /**
     * Back closes an open bottom sheet first, then pops the fragment back stack, and only then
     * falls back to the default behaviour.
     */
    override fun onBackPressed() {
        if (bottomSheetBehavior!!.state != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Product details and owned purchases are queried only after a successful connection. On any
     * other result both stay unloaded and the purchase paths report the service as unavailable.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.i(TAG, "Billing client successfully set up")
            querySkuDetails()
            queryPurchases()
        }
    }

    /**
     * A lost connection is only logged here.
     */
    override fun onBillingServiceDisconnected() {
        Log.i(TAG, "Billing service disconnected")
    }

    /**
     * Any non-null list is stored whatever the response code, and it replaces the previous one. A
     * null list keeps the earlier value.
     */
    override fun onSkuDetailsResponse(billingResult: BillingResult,
                                      skuDetailsList_: MutableList<SkuDetails>?) {
        Log.i(TAG, "onSkuDetailsResponse " + billingResult.responseCode)
        if (skuDetailsList_ != null) {
            skuDetailsList = skuDetailsList_
            for (sku in skuDetailsList_) {
                Log.i(TAG, sku.toString())
            }
        } else {
            Log.i(TAG, "No skus found from query")
        }
    }

    /**
     * Saves the history that handlePurchase extended, whatever the response code, and reloads it
     * from settings. updatePurchaseState reads the same stored history.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Log.i(TAG, billingResult.responseCode.toString())
        bundleSetting.setPurchases(purchaseHistory)
        purchaseHistory = bundleSetting.getPurchases()
    }

    /**
     * Successful purchases go through handlePurchase. A user cancel and any other error are both
     * reported with a toast and logged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult,
                                    purchases: List<Purchase>?) {
        if ((billingResult.responseCode ==
                    BillingClient.BillingResponseCode.OK) &&
            purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode ==
            BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Toast.makeText(this, "Pembelian dibatalkan",
                Toast.LENGTH_LONG).show()
            Log.i(TAG, "User cancelled purchase flow.")
        } else {
            // Handle any other error codes.
            Toast.makeText(this, "Layanan belum tersedia",
                Toast.LENGTH_LONG).show()
            Log.i(TAG, "onPurchaseUpdated error: " + billingResult.responseCode)
        }
    }

    /**
     * TAG is used by the billing logs. getSettings gives other classes the activity's settings
     * object, which exists only after onCreate.
     */
    companion object {
        private const val TAG = "MainActivity"

        fun getSettings(activity: MainActivity): CalendarSettings = activity.bundleSetting
    }
}
