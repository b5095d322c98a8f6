/*
 * Shows today's entry from a monthly calendar as three lists and an optional native ad. Data path:
 * onViewCreated reads stored coordinates and the current month, then schedules loadCalendar.
 * loadCalendar observes what WeekScheduleLoader returns, and onCalendarLoaded turns that
 * MonthlyData into the calendar list and the memorial-day list before starting the prayer-time
 * load and the ad load. The prayer path builds PrayerParameters from CalendarSettings, observes
 * CalendarTranslationLoader, and fills a horizontal prayer list for today. A location button
 * stores GPS fixes in the settings and reloads prayers. year, month and type survive recreation
 * through the saved state, while the binding is usable only between onCreateView and
 * onDestroyView.
 */
package com.zenberio.kalender.view.fragment

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HomeFragmentBinding
import app.prayer.CalendarSettings
import app.prayer.LifecycleListener
import app.prayer.FragmentListener
import app.prayer.StorageHelper
import app.prayer2.PrayerParameters
import app.prayer3.AboutAdapter
import app.prayer3.PrayerTimeAdapter
import app.calendar3.DailyData
import app.calendar3.HpaData
import app.calendar3.MonthlyData
import app.calendar3.PrayerData
import app.calendar3.WidgetContentData
import app.quran.data.CalendarTranslationLoader
import app.quran.data.WeekScheduleLoader
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.zenberio.kalender.R
import com.zenberio.kalender.view.activity.MainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Acts as the LocationListener for its own update requests and as the LifecycleListener that
 * MainActivity calls through onOpen and onClose once setViewListener has registered it.
 */
class HomeFragment : Fragment(), LocationListener, LifecycleListener {

    /**
     * Set in onAttach and cleared in onDetach. Every use goes through ?., so a call made after
     * detach does nothing.
     */
    private var fragmentListener: FragmentListener? = null
    /**
     * Created in onViewCreated. onOpen, onClose and onLocationChanged all read it, so they need
     * onViewCreated to have run first, because lateinit throws otherwise.
     */
    private lateinit var bundleSetting: CalendarSettings
    private lateinit var helper: StorageHelper
    private var _binding: HomeFragmentBinding? = null
    /**
     * Both loaders are obtained with ViewModelProvider(this), so they belong to this fragment and
     * outlive its view.
     */
    private lateinit var calendarViewModelData: WeekScheduleLoader
    private lateinit var prayerViewModelData: CalendarTranslationLoader
    /**
     * Holds the last month delivered to onCalendarLoaded. While it is null, onViewCreated
     * schedules a load. Once it is set, a recreated view is rebuilt from it without loading again.
     */
    private var dataCalendar: MonthlyData? = null
    private var dataPrayer: MonthlyData? = null
    /**
     * Replaced with a fresh instance by loadPrayerParams just before every prayer load.
     */
    private lateinit var prayerParamItem: PrayerParameters
    /**
     * Only onViewCreated sets this flag, and only when both stored coordinate strings are
     * non-null. loadPrayerData skips the prayer load while it is false.
     */
    private var hasCoordinates = false
    /**
     * month is 1-based and the loaders take it 0-based. For example, March gives Calendar.MONTH 2,
     * which is stored as 3, and 3 - 1 = 2 is passed to each loader.
     */
    private var month = 0
    private var year = 0
    /**
     * Nothing here sets it to anything but 0 or a restored value. It is passed to both loaders and
     * kept in the saved state.
     */
    private var type = 0
    /**
     * locationManager is kept so onDestroyView can remove this listener. lastLocation holds the
     * last known GPS fix read by requestLocation.
     */
    private var locationManager: LocationManager? = null
    private var lastLocation: Location? = null
    /**
     * These fields hold the latest fix before it is written to settings. loadPrayerParams reads
     * the settings, not these fields.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * The ad currently shown. This fragment destroys it when a newer ad replaces it and in
     * onDestroyView.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Both flags come from settings and are true only when the stored value prints as "1".
     */
    private var showPrayerSection = true
    private var showPeringatanList = true

    /**
     * Throws if read before onCreateView or after onDestroyView, so async callbacks reach it only
     * inside try blocks or through viewLifecycleOwner observers.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FragmentListener. Attaching to any other context fails
        // at once instead of later, when a callback is needed.
        if (context is FragmentListener) {
            fragmentListener = context
        } else {
            throw RuntimeException("$context must implement FragmentListener")
        }
    }

    /**
     * Registers this fragment for onOpen/onClose callbacks. The cast assumes the host is
     * MainActivity; with no activity, the safe call skips registration.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity?)?.setViewListener(this)
    }
    /**
     * Inflated with attachToParent false because the fragment manager adds the returned root to
     * the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = HomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The ad is released while the view still exists. The binding is cleared only after super,
        // so nothing touches views once it is null. Location updates asked for from this view stop.
        nativeAd?.destroy()
        locationManager?.removeUpdates(this)
        super.onDestroyView()
        _binding = null
    }

    /**
     * Dropping the listener here means later async callbacks cannot reach the detached activity.
     */
    override fun onDetach() {
        fragmentListener = null
        super.onDetach()
    }
    /**
     * Runs on every view creation, including when the same instance returns with cached
     * dataCalendar. This is why it either schedules a load or rebuilds from the cache, never both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i("HomeFragment", "reload")

        // Initialize settings and helper
        bundleSetting = CalendarSettings(requireContext())
        helper = StorageHelper()
        // Get latitude from settings
        val savedLatitude = bundleSetting.getLatitude()
        // Get longitude from settings
        val savedLongitude = bundleSetting.getLongitude()

        // Get current date
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is 0-based, so 1 is added here and subtracted again at each loader call.
        month = calendar.get(Calendar.MONTH) + 1
        year = calendar.get(Calendar.YEAR)
        type = 0

        // Initialize ViewModels
        calendarViewModelData = ViewModelProvider(this)[WeekScheduleLoader::class.java]
        prayerViewModelData = ViewModelProvider(this)[CalendarTranslationLoader::class.java]

        // Set latitude and longitude from settings
        if (savedLatitude != null) {
            // The zero check below compares strings, so only the exact text "0.0" for both values
            // is replaced here. loadPrayerParams repeats the check numerically.
            latitude = savedLatitude.toDouble()
            if (savedLongitude != null) {
                longitude = savedLongitude.toDouble()
                // Stored 0,0 coordinates are replaced by the default location
                if (savedLatitude == "0.0" && savedLongitude == "0.0") {
                    latitude = -6.9128
                    longitude = 107.6206
                    bundleSetting.setLatitude(latitude.toString())
                    bundleSetting.setLongitude(longitude.toString())
                }
                // Set only inside the longitude branch, so a stored latitude with a null longitude
                // leaves prayer loading off.
                hasCoordinates = true
            }
        }

        // Restore from saved instance state if available
        if (savedInstanceState != null) {
            // onSaveInstanceState always writes all three keys, so these values replace the
            // current date whenever state exists.
            year = savedInstanceState.getInt("YEAR")
            month = savedInstanceState.getInt("MONTH")
            type = savedInstanceState.getInt("TYPE")
        }

        // The load is scheduled before the listeners are bound. Because loadCalendar runs 500 ms
        // later, the views below are ready by then.
        if (dataCalendar == null) {
            scheduleLoad()
        }

        // Initialize UI components
        val binding = this.binding
        // The local copy is what the hide/show lambdas capture. The ad container starts hidden
        // until an ad arrives.
        binding.adLayout.visibility = View.GONE
        binding.locationButton.setOnClickListener(::onLocateClick)
        binding.purchaseButton.setOnClickListener(::onOpenAppClick)
        binding.hideButton.setOnClickListener { view: View -> hidePanel(binding, view) }
        binding.showButton.setOnClickListener { view: View -> showPanel(binding, view) }

        // Set visibility flags
        showPrayerSection = bundleSetting.getShowPrayer().toString() == "1"
        // getShowHpa is turned into text before the comparison, so a null value prints as "null"
        // and counts as off.
        showPeringatanList = bundleSetting.getShowHpa().toString() == "1"

        // Show list
        try {
            // Same order as onCalendarLoaded, minus the loading indicator, so a returning view
            // shows cached content at once.
            if (dataCalendar != null) {
                buildCalendarList()
                buildPeringatanList()
                loadPrayerData()
                loadNativeAd()
            }
        } catch (e: Exception) {
        }
        // Posted: on the first start this view is created while MainActivity still inflates its binding.
        view.post { fragmentListener?.showTitle("Beranda") }

        // Runs on every view creation, independent of whether data is cached.
        fragmentListener?.showPrayerMenus()
    }

    private fun scheduleLoad() {
        try {
            // loadCalendar runs 500 ms later on the main thread. It uses requireContext and
            // viewLifecycleOwner, so it does nothing once the view is gone.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(::loadCalendar, 500)
        } catch (e: Exception) {
        }
    }

    private fun loadCalendar() {
        // The handler callback can fire after the view is destroyed, and requireContext and
        // viewLifecycleOwner below would then fail.
        if (view == null) return
        fragmentListener?.showLoading()
        // If loadSchedule returns null, nothing is observed and hideLoading is never reached, so
        // the loading state shown above stays until another load completes.
        calendarViewModelData.loadSchedule(requireContext(), type, year, month - 1)?.observe(viewLifecycleOwner, ::onCalendarLoaded)
    }

    /**
     * Order matters: both lists come from dataCalendar, then prayer data and the ad load
     * asynchronously. hideLoading is signalled only after the calendar content has been built.
     */
    private fun onCalendarLoaded(calendarData: MonthlyData) {
        dataCalendar = calendarData
        buildCalendarList()
        buildPeringatanList()
        loadPrayerData()
        loadNativeAd()
        fragmentListener?.hideLoading()
    }
    /**
     * Called from onCalendarLoaded, onClose, requestLocation and onLocationChanged. Each call
     * rebuilds the parameters from settings and observes a new load, with viewLifecycleOwner
     * ending delivery when the view goes.
     */
    private fun loadPrayerData() {
        try {
            // With the section enabled but no coordinates, nothing changes and prayerLayout keeps
            // its current visibility.
            if (showPrayerSection) {
                // Ensure we have valid coordinates
                if (hasCoordinates) {
                    // The parameters must be rebuilt first, because the loader call below reads
                    // prayerParamItem, and a parse failure inside loadPrayerParams ends in the
                    // catch before any load starts.
                    loadPrayerParams()
                    prayerViewModelData.loadTranslatedCalendar(requireContext(), prayerParamItem, type, year, month - 1)
                        ?.observe(viewLifecycleOwner, ::onPrayerLoaded)
                }
            } else {
                // Hide prayer section if prayer is not shown
                binding.prayerLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Caches the month so buildPrayerList can search it for today's entry.
     */
    private fun onPrayerLoaded(prayerData: MonthlyData) {
        dataPrayer = prayerData
        buildPrayerList()
        binding.prayerLayout.visibility = View.VISIBLE
    }

    private fun onLocateClick(view: View) {
        // Request location again
        requestLocation()
    }

    /**
     * Passes the same product id that loadNativeAd checks for among stored purchases.
     */
    private fun onOpenAppClick(view: View) {
        fragmentListener?.onTitle("com.zenberio.kalender.home")
    }

    /**
     * hidePanel and showPanel keep exactly one of hideButton and showButton visible, matching the
     * panel state.
     */
    private fun hidePanel(binding: HomeFragmentBinding, view: View) {
        binding.infoPanel.visibility = View.GONE
        binding.hideButton.visibility = View.GONE
        binding.showButton.visibility = View.VISIBLE
    }

    private fun showPanel(binding: HomeFragmentBinding, view: View) {
        binding.infoPanel.visibility = View.VISIBLE
        binding.hideButton.visibility = View.VISIBLE
        binding.showButton.visibility = View.GONE
    }

    /**
     * Only toggles visibility of the existing memorial list from the current setting. The list is
     * rebuilt only after a calendar load.
     */
    override fun onOpen() {
        showPeringatanList = bundleSetting.getShowHpa().toString() == "1"
        val binding = this.binding
        binding.hpaList.visibility = if (showPeringatanList) View.VISIBLE else View.GONE
    }
    /**
     * Re-reads the prayer setting and reloads. When the setting is off, loadPrayerData just hides
     * prayerLayout.
     */
    override fun onClose() {
        showPrayerSection = bundleSetting.getShowPrayer().toString() == "1"
        loadPrayerData()
    }
    /**
     * The ad arrives asynchronously. If the activity is going away or this fragment has left it,
     * the new ad is destroyed at once so it is not leaked. Otherwise the previous ad is destroyed
     * before being replaced, and removeAllViews keeps only one ad view in the frame.
     */
    private fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        try {
            if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing && !requireActivity().isChangingConfigurations) {
                nativeAd?.destroy()
                nativeAd = unifiedNativeAd
                // Inflated without a parent, so the frame's own layout params apply when it is
                // added. HolidayFragment.populateNativeAdView fills it before it is shown.
                val adView = layoutInflater.inflate(R.layout.ad_unified_large, null) as NativeAdView
                HolidayFragment.populateNativeAdView(unifiedNativeAd, adView)
                binding.adFrame.removeAllViews()
                binding.adFrame.addView(adView)
            } else {
                unifiedNativeAd.destroy()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs after every calendar load. It hides the container first, so a skipped or failed load
     * leaves no stale ad area visible.
     */
    private fun loadNativeAd() {
        // Ad container stays hidden until an ad has loaded
        binding.adLayout.visibility = View.GONE
        
        // When offline, no request is made and the container stays hidden.
        if (!helper.isOnline(requireContext())) {
            return
        }

        // Check for purchases before showing ads
        var hasHomePurchase = false
        // A purchase counts only if its SKU is the home or the all-access id and its token is
        // non-empty. For example, an all-access purchase with an empty token still lets the ad
        // load. If reading purchases throws, the flag stays false and the ad is requested.
        try {
            val purchaseWrapper = bundleSetting.getPurchases()
            // Checking if there are any purchases for either home or all access
            if (purchaseWrapper != null) {
                hasHomePurchase = purchaseWrapper.getPurchases().any { 
                    (it.getSkuId() == "com.zenberio.kalender.home" || 
                     it.getSkuId() == "com.zenberio.kalender.all") && 
                    it.getPurchaseToken().isNotEmpty() 
                }
            }
        } catch (e: Exception) {
        }

        // If user has purchased access, we don't load or show the ad
        if (hasHomePurchase) {
            return
        }

        try {
            // The ad unit id comes from StorageHelper, and each loaded native ad is handed to
            // onNativeAdLoaded.
            val builder =
                AdLoader.Builder(requireContext(), helper.getAdUnitId())
                    .forNativeAd(::onNativeAdLoaded)

            // Video ads in the native ad start with sound on.
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(false)
                .build()

            val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()

            builder.withNativeAdOptions(adOptions)

            // The container becomes visible from the listener's onAdLoaded. The try guards against
            // the view having been destroyed before the ad arrived.
            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    try {
                        // Ad loaded successfully, make it visible
                        binding.adLayout.visibility = View.VISIBLE
                    } catch (e: Exception) {
                    }
                }
            }).build()

            adLoader.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
        }
    }

    /**
     * Keys must match the ones read in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("YEAR", year)
        outState.putInt("MONTH", month)
        outState.putInt("TYPE", type)
        super.onSaveInstanceState(outState)
    }
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Both fine and coarse permissions must already be granted. If either is missing, the method
     * returns without prompting and nothing changes.
     */
    private fun requestLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            locationManager?.let {
                val isGPSEnabled = it.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val isNetworkEnabled = it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                // Both the GPS and network providers must be enabled. If either is off, the dialog
                // is shown instead of any location work.
                if (isGPSEnabled && isNetworkEnabled) {
                    // A cached GPS fix, if present, is used at once: it is saved to settings
                    // before loadPrayerData, because loadPrayerParams reads the coordinates from
                    // settings.
                    lastLocation = it.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    lastLocation?.let { loc ->
                        latitude = loc.latitude
                        longitude = lastLocation!!.longitude
                        bundleSetting.setLatitude(latitude.toString())
                        bundleSetting.setLongitude(longitude.toString())
                        loadPrayerData()
                    }
                    // Further fixes arrive at most once per 3600000 ms (one hour) and only after
                    // 25000 m (25 km) of movement. They are delivered to onLocationChanged on the
                    // main thread, since this runs from a click.
                    it.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3600000, 25000f, this)
                } else {
                    showGpsDisabledDialog()
                }
            }
        }
    }
    /**
     * A single-button dialog whose only action is dismissDialog, with no link to the location
     * settings.
     */
    private fun showGpsDisabledDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("GPS Tidak Aktif")
        builder.setMessage("Silakan aktifkan layanan GPS Anda")
        builder.setPositiveButton("Mengerti") { dialog, which ->
            dismissDialog(
                dialog,
                which
            )
        }
        builder.show()
    }

    /**
     * Settings are written before loadPrayerData because loadPrayerParams takes the coordinates
     * from settings, not from these fields.
     */
    override fun onLocationChanged(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
        bundleSetting.setLatitude(latitude.toString())
        bundleSetting.setLongitude(longitude.toString())
        // Update view with new data
        loadPrayerData() // Muat ulang data prayer
    }
    
    /**
     * Builds a new parameter object each call. Null coordinate strings fall back to the fixed
     * default pair, and a numeric 0,0 pair is replaced too, so stored "0" and "0" become 0.0, 0.0
     * and then the defaults.
     */
    private fun loadPrayerParams() {
        prayerParamItem = PrayerParameters()
        val latitude = bundleSetting.getLatitude()?.toDouble() ?: -6.9128
        val longitude = bundleSetting.getLongitude()?.toDouble() ?: 107.6206
        
        // Validate coordinates to prevent 0,0 location
        val validLatitude = if (latitude == 0.0 && longitude == 0.0) -6.9128 else latitude
        val validLongitude = if (latitude == 0.0 && longitude == 0.0) 107.6206 else longitude
        
        prayerParamItem.setLatitude(validLatitude)
        prayerParamItem.setLongitude(validLongitude)
        prayerParamItem.setTimezone(bundleSetting.getTimezone()) // Set berdasarkan preferensi
        prayerParamItem.setElevation(bundleSetting.getElevation()) // Set berdasarkan preferensi
        prayerParamItem.setShubuhAngle(bundleSetting.getShubuhAngle()) // Set berdasarkan preferensi
        prayerParamItem.setIhtiyat(bundleSetting.getIhtiyat()) // Set berdasarkan preferensi
        prayerParamItem.setDzuhur(bundleSetting.getDzuhur()) // Set berdasarkan preferensi
        prayerParamItem.setAshar(bundleSetting.getAshar()) // Set berdasarkan preferensi
        prayerParamItem.setIsya(bundleSetting.getIsya()) // Set berdasarkan preferensi
        prayerParamItem.setDhuha(bundleSetting.getDhuha()) // Set berdasarkan preferensi
        // Each added-minutes value must be a non-null integer string. A null or non-numeric value
        // throws here, and loadPrayerData's catch then skips the prayer load.
        prayerParamItem.setAddShubuh(bundleSetting.getAddShubuh()!!.toInt()) // Set berdasarkan preferensi
        prayerParamItem.setAddDzuhur(bundleSetting.getAddDzuhur()!!.toInt()) // Set berdasarkan preferensi
        prayerParamItem.setAddAshar(bundleSetting.getAddAshar()!!.toInt()) // Set berdasarkan preferensi
        prayerParamItem.setAddMaghrib(bundleSetting.getAddMaghrib()!!.toInt()) // Set berdasarkan preferensi
        prayerParamItem.setAddIsya(bundleSetting.getAddIsya()!!.toInt()) // Set berdasarkan preferensi
    }
    /**
     * Finds the day whose mainDate equals today formatted as yyyy-MM-dd. If no day matches, the
     * adapter receives a null prayer.
     */
    private fun buildPrayerList() {
        val gregorianToday = Calendar.getInstance()
        val simpleFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val actualDate = simpleFormat.format(gregorianToday.time)
        var prayer: PrayerData? = null
        
        val binding = this.binding
        
        // A null cache leaves the prayer list untouched.
        if (dataPrayer == null) {
            return
        }
        
        dataPrayer?.daily?.let { daily ->
            for (i in daily.indices) {
                val item = daily[i]
                
                if (item.date?.mainDate != null) {
                    if (item.date?.mainDate == actualDate) {
                        prayer = item.prayer!!
                        break
                    }
                }
            }
        }
        
        // A new adapter and layout manager replace the old ones on each call, so a reload always
        // shows freshly searched data.
        val prayerTimeAdapter = PrayerTimeAdapter(requireContext(), prayer)
        
        // Horizontal layout with reverseLayout false, so items run left to right in adapter order.
        binding.prayerList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = prayerTimeAdapter
        }
        
        // Auto-scroll to current prayer time
        binding.prayerList.scrollToPosition(prayerTimeAdapter.findNextPrayerIndex())
        
        // Shown here, so prayerLayout becomes visible even when no day matched today.
        binding.prayerLayout.visibility = View.VISIBLE
    }
    /**
     * Builds the calendar detail rows for today from dataCalendar. If no day matches today's
     * yyyy-MM-dd, the calendar list keeps whatever it showed before.
     */
    private fun buildCalendarList() {
        val gregorianToday = Calendar.getInstance()
        val simpleFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val actualDate: String
        var todayItem: DailyData? = null
        var content: ArrayList<WidgetContentData>

        actualDate = simpleFormat.format(gregorianToday.time)

        // Stops at the first match, so with duplicate dates the earliest day in the list wins.
        dataCalendar?.let {
            for (i in it.daily.indices) {
                val item = it.daily[i]
                if (item.date?.mainDate != null) {
                    // Use mainDate from DateTypeDate class
                    val mainDate = item.date?.mainDate ?: ""
                    if (mainDate == actualDate) {
                        todayItem = item
                        break
                    }
                }
            }
        }

        // In the rows built below, type 0 is a section heading and type 2 an ordinary row. Where
        // the code sets it, type 3 is the closing row of a section: Shio, the Hijri date or
        // holiday, Neptu and the Sunda Windu.
        todayItem?.let { item ->
            val dates = item.text
            val jieInfo = item.info?.jieInfo
            val solarInfo = item.info?.solarInfo
            val monthInfo = item.info?.monthInfo
            val islamic = item.islamic
            // These arrays are indexed by the numbers in monthInfo, so each index must be within
            // its array's size.
            val zodiaks = bundleSetting.getStringArray("zodiacs")
            val shios = bundleSetting.getStringArray("china_zodiacs")
            val elements = bundleSetting.getStringArray("china_elements")

            // Inialisasi content 
            content = arrayListOf()
            // With null dates, content stays empty and the list is cleared with an empty adapter.
            if (dates != null) {
                var data = WidgetContentData()
                // Judul 
                data.type = 0
                data.label = "Masehi"
                content.add(data)
                // Tgl Masehi
                data = WidgetContentData()
                data.type = 2
                data.label = "Tanggal"
                data.text = dates.mainDate.toString()
                content.add(data)
                // Zodiak
                if (monthInfo != null) {
                    data = WidgetContentData()
                    data.type = 2
                    data.label = "Zodiak"
                    // zodiac is used as a direct index into the zodiac names. Without monthInfo,
                    // neither the Zodiak nor the Shio row is added, and the Masehi section ends on
                    // the date row.
                    data.text = zodiaks[monthInfo.zodiac!!]
                    content.add(data)
                    // Shio
                    data = WidgetContentData()
                    data.type = 3
                    data.label = "Shio"
                    // Shio text joins two lookups with a space: the shio name at index shio and
                    // the element name at index element.
                    data.text = shios[monthInfo.shio!!] + " " + elements[monthInfo.element!!]
                    content.add(data)
                }
                // Judul 
                data = WidgetContentData()
                data.type = 0
                data.label = "Hijriyah"
                content.add(data)
                // Tgl Hijriyah
                data = WidgetContentData()
                // With no Islamic holiday, the Hijri date alone closes the section as type 3.
                // Otherwise the date is a type 2 row and a holiday row closes it.
                if (islamic.size == 0) {
                    data.type = 3
                    data.label = "Tanggal"
                    data.text = dates.lunarDate.toString()
                } else {
                    data = WidgetContentData()
                    data.type = 2
                    data.label = "Tanggal"
                    data.text = dates.lunarDate.toString()
                    content.add(data)
                    // Hari Islami
                    data = WidgetContentData()
                    data.type = 3
                    data.label = "Hari Islami"
                    // Several holidays are joined as an HTML list, and fromHtml(...).toString()
                    // keeps only the text. For example, two holidays A and B give
                    // "<ul><li>&nbsp;&nbsp;A</li><li>&nbsp;&nbsp;B</li></ul>" before conversion.
                    if (islamic.size > 1) {
                        var holidayNames = "<ul>"
                        for (i in islamic.indices) {
                            holidayNames = "$holidayNames<li>&nbsp;&nbsp;" + islamic[i].holidayName + "</li>"
                        }
                        holidayNames += "</ul>"
                        // FROM_HTML_MODE_LEGACY exists only from API 24 (N), so older devices use
                        // the single-argument fromHtml.
                        holidayNames = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(holidayNames, Html.FROM_HTML_MODE_LEGACY).toString()
                        } else {
                            Html.fromHtml(holidayNames).toString()
                        }
                        data.text = holidayNames
                    } else if (islamic.size == 1) {
                        // A single holiday is used as its raw name, with no HTML conversion.
                        data.text = islamic[0].holidayName
                    }
                }
                // Runs for every branch, so the closing Hijri row is always added, whether it
                // holds the date alone or the holidays.
                content.add(data)
                // Judul 
                data = WidgetContentData()
                data.type = 0
                data.label = "Jawa"
                content.add(data)
                // Tgl Jawa
                data = WidgetContentData()
                data.type = 2
                data.label = "Tanggal"
                data.text = dates.jieDate.toString()
                content.add(data)
                // Tgl Jawa info
                if (jieInfo != null) {
                    // Pasaran
                    data = WidgetContentData()
                    // Without jieInfo, the Jawa section ends on its type 2 date row with no
                    // closing row.
                    data.type = 2
                    data.label = "Pasaran"
                    data.text = jieInfo.pasaran.toString()
                    content.add(data)
                    // Mongso
                    data = WidgetContentData()
                    data.type = 2
                    data.label = "Mongso"
                    data.text = jieInfo.mongso.toString()
                    content.add(data)
                    // Wuku
                    data = WidgetContentData()
                    data.type = 2
                    data.label = "Wuku"
                    data.text = jieInfo.wuku.toString()
                    content.add(data)
                    // Tahun
                    data = WidgetContentData()
                    data.type = 2
                    data.label = "Tahun"
                    data.text = jieInfo.tahun.toString()
                    content.add(data)
                    // Windu
                    data = WidgetContentData()
                    data.type = 2
                    data.label = "Windu"
                    data.text = jieInfo.windu.toString()
                    content.add(data)
                    // Lambang
                    data = WidgetContentData()
                    data.type = 2
                    data.label = "Lambang"
                    data.text = jieInfo.lambang.toString()
                    content.add(data)
                    // Neptu
                    data = WidgetContentData()
                    data.type = 3
                    data.label = "Neptu"
                    data.text = jieInfo.neptu.toString()
                    content.add(data)
                }
                // Judul 
                data = WidgetContentData()
                data.type = 0
                data.label = "Sunda"
                content.add(data)
                // Tgl Sunda 
                // Candra
                data = WidgetContentData()
                data.type = 2
                data.label = "Tgl. Candra"
                data.text = dates.cycleDate.toString()
                content.add(data)
                // Surya
                data = WidgetContentData()
                data.type = 2
                data.label = "Tgl. Surya"
                data.text = dates.solarDate.toString()
                content.add(data)
                // Sunda info
                if (solarInfo != null) {
                    // Pasaran
                    data = WidgetContentData()
                    // Without solarInfo, the Sunda section ends on the Tgl. Surya row.
                    data.type = 2
                    data.label = "Pasaran"
                    data.text = solarInfo.pasaran.toString()
                    content.add(data)
                    // Wuku
                    data = WidgetContentData()
                    data.type = 2
                    data.label = "Wuku"
                    data.text = solarInfo.wuku.toString()
                    content.add(data)
                    // Tahun
                    data = WidgetContentData()
                    data.type = 2
                    data.label = "Tahun"
                    data.text = solarInfo.tahun.toString()
                    content.add(data)
                    // Windu
                    data = WidgetContentData()
                    // Windu closes the Sunda section and the whole list, hence type 3.
                    data.type = 3
                    data.label = "Windu"
                    data.text = solarInfo.windu.toString()
                    content.add(data)
                }
            }

            // Every build creates a new adapter and layout manager, replacing the previous list
            // content.
            val adapter = AboutAdapter(requireContext(), content)

            val binding = this.binding
            binding.calendarList.apply {
                // A grid with one span lays the rows out as a single column.
                layoutManager = GridLayoutManager(requireContext(), 1)
                this.adapter = adapter
            }
        }
    }
    /**
     * Builds the memorial-day list for the day whose hpa.date equals today. The lookup uses
     * hpa.date, not item.date.mainDate as the other lists do.
     */
    private fun buildPeringatanList() {
        val gregorianToday = Calendar.getInstance()
        val simpleFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var actualDate: String
        var hpa: HpaData? = null
        var content: ArrayList<WidgetContentData>
        var dailyHpa: HpaData

        // Get current day
        actualDate = simpleFormat.format(gregorianToday.time)

        // If no day's hpa.date matches today, the list keeps its previous content.
        dataCalendar?.let {
            for (i in it.daily.indices) {
                val item = it.daily[i]
                if (item.hpa?.date != null) {
                    if (item.hpa?.date == actualDate) {
                        hpa = item.hpa
                        break
                    }
                }
            }
        }

        // Produces a fixed 49 rows: one title, then eight groups, each a type 1 subheading
        // followed by five date rows (Masehi, Hijriyah, Jawa, Candra, Surya).
        hpa?.let { hpa ->
            dailyHpa = hpa
            // Inisialisasi konten
            content = arrayListOf()
            // Judul
            var data = WidgetContentData()
            // Type 0 is used only for this title, and type 1 only for the eight group subheadings.
            data.type = 0
            data.label = "Hari Peringatan Arwah"
            content.add(data)
            // Geblag
            data = WidgetContentData()
            // A missing group object still yields its five rows, each with empty text through ?:
            // "".
            data.type = 1
            data.label = "Geblag"
            content.add(data)
            // Tgl Masehi
            data = WidgetContentData()
            data.type = 2
            data.label = "Masehi"
            data.text = dailyHpa.geblag?.mainDate ?: ""
            content.add(data)
            // Tgl Hijriyah
            data = WidgetContentData()
            data.type = 2
            data.label = "Hijriyah"
            data.text = dailyHpa.geblag?.lunarDate ?: ""
            content.add(data)
            // Tgl Jawa
            data = WidgetContentData()
            data.type = 2
            data.label = "Jawa"
            data.text = dailyHpa.geblag?.jieDate ?: ""
            content.add(data)
            // Tgl Sunda
            // Candra
            data = WidgetContentData()
            data.type = 2
            data.label = "Candra"
            data.text = dailyHpa.geblag?.cycleDate ?: ""
            content.add(data)
            // Surya
            data = WidgetContentData()
            data.type = 2
            data.label = "Surya"
            data.text = dailyHpa.geblag?.solarDate ?: ""
            content.add(data)
            // Judul Nelung Dina
            data = WidgetContentData()
            data.type = 1
            data.label = "Nelung Dina"
            content.add(data)
            // Masehi
            data = WidgetContentData()
            data.type = 2
            data.label = "Masehi"
            data.text = dailyHpa.nelungDina?.mainDate ?: ""
            content.add(data)
            // Hijriyah
            data = WidgetContentData()
            data.type = 2
            data.label = "Hijriyah"
            data.text = dailyHpa.nelungDina?.lunarDate ?: ""
            content.add(data)
            // Jawa
            data = WidgetContentData()
            data.type = 2
            data.label = "Jawa"
            data.text = dailyHpa.nelungDina?.jieDate ?: ""
            content.add(data)
            // Sunda
            // Candra
            data = WidgetContentData()
            data.type = 2
            data.label = "Candra"
            data.text = dailyHpa.nelungDina?.cycleDate ?: ""
            content.add(data)
            // Surya
            data = WidgetContentData()
            data.type = 2
            data.label = "Surya"
            data.text = dailyHpa.nelungDina?.solarDate ?: ""
            content.add(data)
            // Judul Mitung Dina
            data = WidgetContentData()
            data.type = 1
            data.label = "Mitung Dina"
            content.add(data)
            // Masehi
            data = WidgetContentData()
            data.type = 2
            data.label = "Masehi"
            data.text = dailyHpa.mitungDina?.mainDate ?: ""
            content.add(data)
            // Hijriyah
            data = WidgetContentData()
            data.type = 2
            data.label = "Hijriyah"
            data.text = dailyHpa.mitungDina?.lunarDate ?: ""
            content.add(data)
            // Jawa
            data = WidgetContentData()
            data.type = 2
            data.label = "Jawa"
            data.text = dailyHpa.mitungDina?.jieDate ?: ""
            content.add(data)
            // Sunda
            // Candra
            data = WidgetContentData()
            data.type = 2
            data.label = "Candra"
            data.text = dailyHpa.mitungDina?.cycleDate ?: ""
            content.add(data)
            // Surya
            data = WidgetContentData()
            data.type = 2
            data.label = "Surya"
            data.text = dailyHpa.mitungDina?.solarDate ?: ""
            content.add(data)
            // Judul Matangpulu Dina
            data = WidgetContentData()
            data.type = 1
            data.label = "Matangpulu Dina"
            content.add(data)
            // Masehi
            data = WidgetContentData()
            data.type = 2
            data.label = "Masehi"
            data.text = dailyHpa.matangpuluDina?.mainDate ?: ""
            content.add(data)
            // Hijriyah
            data = WidgetContentData()
            data.type = 2
            data.label = "Hijriyah"
            data.text = dailyHpa.matangpuluDina?.lunarDate ?: ""
            content.add(data)
            // Jawa
            data = WidgetContentData()
            data.type = 2
            data.label = "Jawa"
            data.text = dailyHpa.matangpuluDina?.jieDate ?: ""
            content.add(data)
            // Sunda
            // Candra
            data = WidgetContentData()
            data.type = 2
            data.label = "Candra"
            data.text = dailyHpa.matangpuluDina?.cycleDate ?: ""
            content.add(data)
            // Surya
            data = WidgetContentData()
            data.type = 2
            data.label = "Surya"
            data.text = dailyHpa.matangpuluDina?.solarDate ?: ""
            content.add(data)
            // Judul Nyatus Dina
            data = WidgetContentData()
            data.type = 1
            data.label = "Nyatus Dina"
            content.add(data)
            // Masehi
            data = WidgetContentData()
            data.type = 2
            data.label = "Masehi"
            data.text = dailyHpa.nyatusDina?.mainDate ?: ""
            content.add(data)
            // Hijriyah
            data = WidgetContentData()
            data.type = 2
            data.label = "Hijriyah"
            data.text = dailyHpa.nyatusDina?.lunarDate ?: ""
            content.add(data)
            // Jawa
            data = WidgetContentData()
            data.type = 2
            data.label = "Jawa"
            data.text = dailyHpa.nyatusDina?.jieDate ?: ""
            content.add(data)
            // Sunda
            // Candra
            data = WidgetContentData()
            data.type = 2
            data.label = "Candra"
            data.text = dailyHpa.nyatusDina?.cycleDate ?: ""
            content.add(data)
            // Surya
            data = WidgetContentData()
            data.type = 2
            data.label = "Surya"
            data.text = dailyHpa.nyatusDina?.solarDate ?: ""
            content.add(data)
            // Judul Mendhak Pisan
            data = WidgetContentData()
            data.type = 1
            data.label = "Mendhak Pisan"
            content.add(data)
            // Masehi
            data = WidgetContentData()
            data.type = 2
            data.label = "Masehi"
            data.text = dailyHpa.mendhakPisan?.mainDate ?: ""
            content.add(data)
            // Hijriyah
            data = WidgetContentData()
            data.type = 2
            data.label = "Hijriyah"
            data.text = dailyHpa.mendhakPisan?.lunarDate ?: ""
            content.add(data)
            // Jawa
            data = WidgetContentData()
            data.type = 2
            data.label = "Jawa"
            data.text = dailyHpa.mendhakPisan?.jieDate ?: ""
            content.add(data)
            // Sunda
            // Candra
            data = WidgetContentData()
            data.type = 2
            data.label = "Candra"
            data.text = dailyHpa.mendhakPisan?.cycleDate ?: ""
            content.add(data)
            // Surya
            data = WidgetContentData()
            data.type = 2
            data.label = "Surya"
            data.text = dailyHpa.mendhakPisan?.solarDate ?: ""
            content.add(data)
            // Judul Mendhak Pindho
            data = WidgetContentData()
            data.type = 1
            data.label = "Mendhak Pindho"
            content.add(data)
            // Masehi
            data = WidgetContentData()
            data.type = 2
            data.label = "Masehi"
            data.text = dailyHpa.mendhakPindho?.mainDate ?: ""
            content.add(data)
            // Hijriyah
            data = WidgetContentData()
            data.type = 2
            data.label = "Hijriyah"
            data.text = dailyHpa.mendhakPindho?.lunarDate ?: ""
            content.add(data)
            // Jawa
            data = WidgetContentData()
            data.type = 2
            data.label = "Jawa"
            data.text = dailyHpa.mendhakPindho?.jieDate ?: ""
            content.add(data)
            // Sunda
            // Candra
            data = WidgetContentData()
            data.type = 2
            data.label = "Candra"
            data.text = dailyHpa.mendhakPindho?.cycleDate ?: ""
            content.add(data)
            // Surya
            data = WidgetContentData()
            data.type = 2
            data.label = "Surya"
            data.text = dailyHpa.mendhakPindho?.solarDate ?: ""
            content.add(data)
            // Judul Nyewu Dina
            data = WidgetContentData()
            data.type = 1
            data.label = "Nyewu Dina"
            content.add(data)
            // Masehi
            data = WidgetContentData()
            data.type = 2
            data.label = "Masehi"
            data.text = dailyHpa.nyewuDina?.mainDate ?: ""
            content.add(data)
            // Hijriyah
            data = WidgetContentData()
            data.type = 2
            data.label = "Hijriyah"
            data.text = dailyHpa.nyewuDina?.lunarDate ?: ""
            content.add(data)
            // Jawa
            data = WidgetContentData()
            data.type = 2
            data.label = "Jawa"
            data.text = dailyHpa.nyewuDina?.jieDate ?: ""
            content.add(data)
            // Sunda
            // Candra
            data = WidgetContentData()
            data.type = 2
            data.label = "Candra"
            data.text = dailyHpa.nyewuDina?.cycleDate ?: ""
            content.add(data)
            // Surya
            data = WidgetContentData()
            // The final row of the list is the only one given type 3.
            data.type = 3
            data.label = "Surya"
            data.text = dailyHpa.nyewuDina?.solarDate ?: ""
            content.add(data)

            // Buat adapter
            val adapter = AboutAdapter(requireContext(), content)

            // Dapatkan binding
            val binding: HomeFragmentBinding = this.binding

            // Atur layoutManager dan adapter
            binding.hpaList.apply {
                // A grid with one span shows the rows as one column, like the calendar list.
                layoutManager = GridLayoutManager(requireContext(), 1)
                this.adapter = adapter
            }

            // Atur visibilitas berdasarkan pengaturan
            showPeringatanList = bundleSetting.getShowHpa().toString() == "1"
            // The setting is read again here, so after every rebuild the list's visibility follows
            // the current preference, the same way onOpen toggles it.
            if (showPeringatanList) {
                binding.hpaList.visibility = View.VISIBLE
            } else {
                binding.hpaList.visibility = View.GONE
            }
        }
    }
}
