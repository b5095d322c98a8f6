/*
 * Shows one year's holiday, leave, long-weekend and harpitnas entries in four cards, built from
 * per-month JSON files in VersionedStorage, and adds a native ad below them unless a matching
 * purchase is found. onViewCreated takes the year and calendar type from CalendarSettings, or from
 * saved state, and wires one RecyclerView and AboutAdapter per list. If no schedule has been seen
 * yet, loadMonthDataDelayed first waits for WeekScheduleLoader, then calls loadHolidayData to
 * rebuild the lists. The fields year, type and dataFound are shared by these steps. onSelect and
 * onConfirm, reached through the listener set on MainActivity in onCreate, change the year or the
 * calendar type and reload.
 */
package com.zenberio.kalender.view.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.HolidayBinding
import app.calendar3.Holiday
import app.calendar3.MonthlyData
import app.calendar3.WidgetContentData
import app.prayer.CalendarSettings
import app.prayer.IntValueListener
import app.prayer.FragmentListener
import app.prayer.StorageHelper
import app.prayer.VersionedStorage
import app.prayer3.AboutAdapter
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
import org.json.JSONObject
import java.util.Calendar

/**
 * Registered as MainActivity's calendar listener, so year and calendar-type choices from the
 * activity arrive through onSelect and onConfirm; onChange does nothing.
 */
class HolidayFragment: Fragment(), IntValueListener{
    private var _binding : HolidayBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!
    private lateinit var bundleSetting: CalendarSettings
    private lateinit var storage: VersionedStorage
    private lateinit var calendarViewModelData: WeekScheduleLoader
    /**
     * Set in onAttach and cleared in onDetach, so every call through it is null-safe and is
     * skipped while detached.
     */
    private var listener: FragmentListener? = null
    private lateinit var holidayAdapter: AboutAdapter
    private lateinit var leaveAdapter: AboutAdapter
    private lateinit var longWeekEndAdapter: AboutAdapter
    private lateinit var harpitnasAdapter: AboutAdapter
    /**
     * Acts as a 0/1 flag. It becomes 1 once WeekScheduleLoader has returned a non-null result, and
     * it is saved in the instance state so a recreated view builds the lists straight from
     * storage.
     */
    private var dataFound = 0
    private var type = 0
    private var year = 0
    private lateinit var monthItems: Array<String>
    private lateinit var dayNames: Array<String>
    /**
     * These stay null until loadHolidayData first runs. Each run replaces all four with new lists,
     * so repeated loads never append to old entries.
     */
    private var holidayItems: ArrayList<WidgetContentData>? = null
    private var leaveItems: ArrayList<WidgetContentData>? = null
    private var longWeekEndItems: ArrayList<WidgetContentData>? = null
    private var harpitnasItems: ArrayList<WidgetContentData>? = null
    /**
     * Holds the ad currently shown, so that a newer ad or onDestroyView can destroy it.
     */
    private var nativeAd: NativeAd? = null

    //------------------------------------------------------------------------------
    //
    // INI ADALAH BAGIAN DARI INTERFACE
    //
    //------------------------------------------------------------------------------
    override fun onChange(selector: Int) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement FragmentListener. Attaching to any other context fails
        // immediately.
        if(context is FragmentListener){
            listener = context
        }else{
            throw RuntimeException(context.toString()
                    + " must implement FragmentListener")
        }
    }

    /**
     * The nullable cast lets a null activity pass silently, but a host of any other activity class
     * throws ClassCastException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity as MainActivity?
        activity?.setCalendarListener(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = HolidayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The ad is destroyed before the binding is cleared, because the ad's view lives inside
        // that binding.
        nativeAd?.destroy()
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read back in onViewCreated.
        outState.putInt("YEAR", year)
        outState.putInt("TYPE", type)
        outState.putInt("DATA_FOUND", dataFound)

        super.onSaveInstanceState(outState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bundleSetting = CalendarSettings(requireContext())
        storage = VersionedStorage(requireContext())
        // The stored year is a string parsed to Int; with none stored, the current calendar year
        // is used. A stored value that is not a number throws NumberFormatException.
        year = bundleSetting.getYear()?.toInt()?:bundleSetting.calendar.get(Calendar.YEAR)
        type = bundleSetting.getCalendarType()?.toInt()?:0
        dataFound = 0

        calendarViewModelData = ViewModelProvider(this)[WeekScheduleLoader::class.java]
        // On a first view these lists are still null. The adapters receive real lists later
        // through updateItems.
        holidayAdapter = AboutAdapter(requireContext(), holidayItems)
        leaveAdapter = AboutAdapter(requireContext(), leaveItems)
        longWeekEndAdapter = AboutAdapter(requireContext(), longWeekEndItems)
        harpitnasAdapter = AboutAdapter(requireContext(), harpitnasItems)

        // Saved state wins over the values just read from settings, so rotation keeps the year and
        // type that were on screen.
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt("YEAR")
            type = savedInstanceState.getInt("TYPE")
            dataFound = savedInstanceState.getInt("DATA_FOUND")
        }

        // The ad card stays hidden until onAdLoaded reveals it.
        binding.cardAd.visibility = View.GONE

        //----------------------------------------------------------------------------
        // INISIALISASI RECYCLERVIEW
        //----------------------------------------------------------------------------
        binding.recyclerViewHoliday.layoutManager = GridLayoutManager(requireContext(), 1)
        binding.recyclerViewHoliday.adapter = holidayAdapter
        binding.recyclerViewLeave.layoutManager = GridLayoutManager(requireContext(), 1)
        binding.recyclerViewLeave.adapter = leaveAdapter
        binding.recyclerViewLongWeekEnd.layoutManager = GridLayoutManager(requireContext(), 1)
        binding.recyclerViewLongWeekEnd.adapter = longWeekEndAdapter
        binding.recyclerViewHarpitnas.layoutManager = GridLayoutManager(requireContext(), 1)
        binding.recyclerViewHarpitnas.adapter = harpitnasAdapter

        // All four cards start hidden; loadHolidayData shows only the ones whose list ended up
        // non-empty.
        binding.cardHoliday.visibility = View.GONE
        binding.cardLeave.visibility = View.GONE
        binding.cardLongWeekEnd.visibility = View.GONE
        binding.cardHarpitnas.visibility = View.GONE

        binding.btnAdRemove.setOnClickListener {
            // Passes a product id string to the host. The same id is one of the two checked
            // against purchases in loadNativeAd.
            listener?.onTitle("com.zenberio.kalender.holiday")
        }
        binding.btnAdCollapse.setOnClickListener {
            binding.fraAdWidgetBody.visibility = View.GONE
            binding.btnAdCollapse.visibility = View.GONE
            binding.btnAdExpand.visibility = View.VISIBLE
        }
        binding.btnAdExpand.setOnClickListener {
            binding.fraAdWidgetBody.visibility = View.VISIBLE
            binding.btnAdCollapse.visibility = View.VISIBLE
            binding.btnAdExpand.visibility = View.GONE
        }

        // With a schedule already seen (dataFound == 1), the files are read at once; otherwise
        // loading waits for the delayed schedule request.
        if(dataFound == 1){
            loadHolidayData()
        }else{
            loadMonthDataDelayed(type, year)
        }

        listener?.showCalendarMenus()
        listener?.showYearMenu(year)
    }

    /**
     * Rebuilds all four lists from storage for the current language, type and year, then pushes
     * them to the adapters, shows the non-empty cards and starts the ad request. showLoading here
     * is paired with hideLoading at the end.
     */
    private fun loadHolidayData(){
        listener?.showLoading()
        //------------------------------------------------------------------------------
        // INISIALISASI TEMP DATA
        //------------------------------------------------------------------------------
        monthItems = bundleSetting.getMonthNames()
        // Day names are looked up by each entry's holidayWeek in addHolidayItems, so this array
        // must cover every value that field takes.
        dayNames = bundleSetting.getStringArray("day_masehi_long")
        holidayItems = ArrayList()
        leaveItems = ArrayList()
        longWeekEndItems = ArrayList()
        harpitnasItems = ArrayList()

        //------------------------------------------------------------------------------
        // MENYUSUN DATA KALENDER
        //------------------------------------------------------------------------------
        var jsonObjectDetail: JSONObject
        val language = bundleSetting.getLanguage()
        // Indices 0 through 12 are tried, 13 in all. For example, language "en", type 0 and year
        // 2024 give the paths "calendar/en/0/2024/0" up to "calendar/en/0/2024/12". monthItems
        // needs a name for every index that has a file.
        for(i in 0 until 13){
            val filename = "calendar/"+language+"/$type/$year/$i"
            // An empty read means no file for that index, and the index is skipped without
            // parsing.
            val data:String = storage.readFile(filename).toString()
            if (data.isNotEmpty()) {
                jsonObjectDetail = JSONObject(data)

                // Each stored month is parsed into four lists, and every list is routed to its own
                // card list below.
                val detail= MonthlyData().fromJson(type, year, jsonObjectDetail)
                val holidays= detail.holiday
                val leaves=detail.leave
                val longWeekEnds=detail.longWeekend
                val harpitnass=detail.harpitnas

                // Only non-empty lists are added, so a month appears under a card only when it has
                // at least one entry there.
                if(holidays.size>0){
                    addHolidayItems(i, holidays, holidayItems)
                }
                if(leaves.size>0){
                    addHolidayItems(i, leaves, leaveItems)
                }
                if(longWeekEnds.size>0){
                    addHolidayItems(i, longWeekEnds, longWeekEndItems)
                }
                if(harpitnass.size>0){
                    addHolidayItems(i, harpitnass, harpitnasItems)
                }
            }
        }
        //------------------------------------------------------------------------------
        // MENAMPILKAN DATA
        //------------------------------------------------------------------------------
        holidayAdapter.updateItems(holidayItems)
        // updateItems is handed the new lists, replacing what the adapters held from the previous
        // load.
        leaveAdapter.updateItems(leaveItems)
        longWeekEndAdapter.updateItems(longWeekEndItems)
        harpitnasAdapter.updateItems(harpitnasItems)

        // The !! is safe at this point because every list was assigned a new ArrayList at the top
        // of this method.
        if(holidayItems!!.size > 0){
            binding.cardHoliday.visibility = View.VISIBLE
        }
        if(leaveItems!!.size > 0){
            binding.cardLeave.visibility = View.VISIBLE
        }
        if(longWeekEndItems!!.size > 0){
            binding.cardLongWeekEnd.visibility = View.VISIBLE
        }
        if(harpitnasItems!!.size > 0){
            binding.cardHarpitnas.visibility = View.VISIBLE
        }

        //----------------------------------------------------------------------------
        // MENENTUKAN APAKAH MENAMPILKAN IKLAN ATAU TIDAK
        //----------------------------------------------------------------------------
        loadNativeAd()

        // Loading is hidden right after the ad request is started; the ad itself arrives later
        // through callbacks.
        listener?.hideLoading()
    }

    /**
     * Appends one month header, then one row per entry, to the given list. For example, month
     * index 3 with two holidays adds three items: the header labelled monthItems[3], followed by
     * two type-4 rows.
     */
    private fun addHolidayItems(monthIndex:Int, holidays:ArrayList<Holiday>, items:ArrayList<WidgetContentData>?){
        var data: WidgetContentData
        //---------------------------------------------------------------
        // Memberi Judul
        //---------------------------------------------------------------
        data = WidgetContentData()
        // Type 1 marks the month header, and type 4 marks each entry row below it; the adapter
        // receives both kinds in one flat list.
        data.type= 1
        data.setLabel(monthItems[monthIndex])
        items!!.add(data)
        //---------------------------------------------------------------
        // Memberi Data
        //---------------------------------------------------------------
        for (j in holidays.indices) {
            data = WidgetContentData()

            data.type= 4

            val holidayDate: String? = holidays[j].holidayDate
            var holidayName: String? = holidays[j].holidayName
            val holidayInfo: String? = holidays[j].holidayInfo
            val holidayWeek: Int? = holidays[j].holidayWeek

            if(holidayName!=null){
                // Every occurrence of the phrase "Cuti Bersama" is removed from the name, and
                // names without it pass through unchanged.
                holidayName = holidayName.replace("Cuti Bersama", "")
            }

            // The date is shortened with formatDateShort for the fragment's current calendar type,
            // passing 0 as the last argument.
            val shortDate = if(holidayDate==null){ null }else{ bundleSetting.formatDateShort(holidayDate, type, 0) }

            // holidayWeek must be non-null and a valid index into dayNames. The label reads "<day
            // name>, <short date>", and the text is the name followed by the info, separated by a
            // space.
            data.setLabel("${dayNames[holidayWeek!!]}, $shortDate")
            data.setText("$holidayName $holidayInfo")
            items.add(data)
        }
    }

    /**
     * No ad is requested while offline. Online, a purchase of either product id with a non-empty
     * token suppresses the ad. Any exception during the purchase check is swallowed and leaves
     * hasPurchased false, so the ad is still requested.
     */
    private fun loadNativeAd() {
        val setting = StorageHelper()
        binding.cardAd.visibility = View.GONE
        var hasPurchased = false

        if(setting.isOnline(requireContext())) {
            try {
                val purchases = bundleSetting.getPurchases()!!.purchases
                if (purchases.isNotEmpty()) {
                    for (i in purchases.indices) {
                        // The loop breaks at the first qualifying purchase, so one match is
                        // enough.
                        if((purchases[i].skuId == "com.zenberio.kalender.holiday" || purchases[i].skuId == "com.zenberio.kalender.all")) {
                            if (purchases[i].purchaseToken.isNotEmpty() && purchases[i].purchaseToken.isNotEmpty()) {
                                hasPurchased = true
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }

            if (!hasPurchased) {
                try {
                    val builder = AdLoader.Builder(requireContext(), setting.getAdUnitId())
                    // Called once the SDK has a native ad. The view is built and swapped in here,
                    // while the card is made visible separately in onAdLoaded.
                    builder.forNativeAd { nativeAd ->
                        // OK will be called when an ad is ready to be displayed.
                        try {
                            // An ad that arrives while the activity is going away, or after this
                            // fragment has left it, is destroyed instead of shown.
                            if(activity == null || requireActivity().isDestroyed || requireActivity().isFinishing || requireActivity().isChangingConfigurations) {
                                // If this callback occurs after the activity is destroyed, you must call destroy and return or you may get a memory leak.
                                // Note `isDestroyed()` is a method on Activity.
                                nativeAd.destroy()
                            }else{
                                // The previous ad is destroyed before the new one is kept, so at
                                // most one ad is held and the next destroy call reaches the right
                                // ad.
                                this.nativeAd?.destroy()
                                this.nativeAd = nativeAd

                                // The view is inflated without a parent and then becomes adFrame's
                                // only child, replacing any earlier ad view.
                                val adView = layoutInflater.inflate(R.layout.ad_unified_small, null) as NativeAdView
                                populateNativeAdView(nativeAd, adView)

                                binding.adFrame.removeAllViews()
                                binding.adFrame.addView(adView)
                            }
                        } catch (e: Exception) {
                        }
                    }

                    // Video ads start with sound on.
                    val videoOptions = VideoOptions.Builder()
                            .setStartMuted(false)
                            .build()

                    val adOptions = NativeAdOptions.Builder()
                            .setVideoOptions(videoOptions)
                            .build()

                    builder.withNativeAdOptions(adOptions)
                    val adLoader = builder.withAdListener(object : AdListener() {
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            try {
                                // If the view has been destroyed by now, binding throws; the catch
                                // absorbs that and nothing is shown.
                                binding.cardAd.visibility = View.VISIBLE
                            } catch (e: Exception) {
                            }
                        }
                    }).build()

                    val adRequest = AdRequest.Builder().build()
                    adLoader.loadAd(adRequest)

                } catch (e: Exception) {
                }
            }
        }
    }

    companion object {
        /**
         * Every asset view is cast and asserted present. The optional icon and star rating are hidden
         * when the ad has none, so setNativeAd is still reached.
         */
        fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            // A missing view id or a view of the wrong type throws on its cast or !!. That skips
            // every later step, including setNativeAd, and the catch hides the error.
            try {
                // Set the ad assets.
                adView.headlineView = adView.findViewById(R.id.ad_headline)
                adView.bodyView = adView.findViewById(R.id.ad_body)
                adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                adView.iconView = adView.findViewById(R.id.ad_app_icon)
                adView.priceView = adView.findViewById(R.id.ad_price)
                adView.starRatingView = adView.findViewById(R.id.ad_stars)
                adView.storeView = adView.findViewById(R.id.ad_store)
                adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

                (adView.headlineView as TextView).text = nativeAd.headline

                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body

                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction

                if (nativeAd.icon == null) {
                    adView.iconView!!.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                    adView.iconView!!.visibility = View.VISIBLE
                }

                adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price

                adView.storeView!!.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store

                if (nativeAd.starRating == null) {
                    // INVISIBLE rather than GONE keeps the rating bar's space in the layout when
                    // the ad has no rating.
                    adView.starRatingView!!.visibility = View.INVISIBLE
                } else {
                    (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                    adView.starRatingView!!.visibility = View.VISIBLE
                }

                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView!!.visibility = View.VISIBLE

                // This method tells the Google Mobile Ads SDK that you have finished populating your
                // native ad view with this native ad.
                adView.setNativeAd(nativeAd)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The type parameter is the calendar type to switch to. The current selection (month, year and
     * type) comes from settings, and month is 1-based, as the Calendar.MONTH + 1 fallback shows.
     * The method finds the same day in the new type and stores that type's year and month.
     */
    override fun onConfirm(type:Int) {
        val selectedMonth=bundleSetting.getMonth()?.toInt()?:(bundleSetting.calendar.get(Calendar.MONTH)+1)
        val selectedYear=bundleSetting.getYear()?.toInt()?:(bundleSetting.calendar.get(Calendar.YEAR))
        val selectedType=bundleSetting.getCalendarType()?.toInt()?:0

        // Posted to the main thread after 500 ms and observed with the view's lifecycle, so
        // results stop arriving once the view is destroyed. A view destroyed before the task runs
        // drops it.
        Handler(Looper.getMainLooper()).postDelayed({
            if (view == null) return@postDelayed
            listener?.showLoading()
            // The loader takes a 0-based month, hence the subtraction: a stored March, 3, is
            // requested as 2.
            val data = calendarViewModelData.loadSchedule(requireContext(), selectedType, selectedYear, selectedMonth-1)
            data?.observe(viewLifecycleOwner, { result ->
                if(result!=null){
                    for(i in result.daily.indices) {
                        val day = result.daily[i]

                        // Only days of type "current" are considered, so padding days from
                        // neighbouring months cannot be chosen.
                        if (day.type == "current") {
                            val currentDate = when (selectedType) {
                                0 -> day.date?.mainDate
                                1 -> day.date?.lunarDate
                                2 -> day.date?.jieDate
                                3 -> day.date?.cycleDate
                                4 -> day.date?.solarDate
                                else -> ""
                            }.toString()

                            if (currentDate.isNotEmpty()) {
                                val currentDates = currentDate.split("-")
                                // Dates are expected as year-month-day separated by "-". With at
                                // least three parts, the first two are parsed, and a non-numeric
                                // part throws NumberFormatException.
                                if (currentDates.size > 2) {
                                    val currentYear = currentDates[0].toInt()
                                    val currentMonth = currentDates[1].toInt()

                                    // For example, with selectedType 0 and a stored 2024 and 3,
                                    // the first current day whose mainDate starts "2024-03" is
                                    // used as the anchor.
                                    if (currentYear == selectedYear && currentMonth == selectedMonth) {
                                        val date = when (type) {
                                            0 -> day.date?.mainDate
                                            1 -> day.date?.lunarDate
                                            2 -> day.date?.jieDate
                                            3 -> day.date?.cycleDate
                                            4 -> day.date?.solarDate
                                            else -> ""
                                        }.toString()

                                        if (date.isNotEmpty()) {
                                            val dates = date.split("-")
                                            if (dates.size > 2) {
                                                val theYear = dates[0].toInt()
                                                val theMonth = dates[1].toInt()

                                                // The year and month are stored as strings, as the
                                                // parsing in onViewCreated expects.
                                                bundleSetting.setYear(theYear.toString())
                                                bundleSetting.setMonth(theMonth.toString())
                                                bundleSetting.setCalendarType(type.toString())

                                                year=theYear
                                                // Inside this lambda, a plain "type" is the
                                                // parameter, while this.type is the field being
                                                // updated.
                                                this.type=type
                                                listener?.onCalendarMenu()
                                                listener?.showYearMenu(theYear)
                                                loadMonthDataDelayed(type, theYear)

                                                // Only the first matching day is used; later days of
                                                // the month would yield the same target month and
                                                // are ignored.
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }, 500L)
    }

    /**
     * selectedYear is used directly as the year to load.
     */
    override fun onSelect(selectedYear: Int) {
        // The calendar type is left as it is, and only the year changes before the reload.
        year = selectedYear
        loadMonthDataDelayed(type, year)
    }

    /**
     * Requests the schedule for month 0 of the given type and year. Each non-null result sets
     * dataFound and rebuilds all four lists from the stored files, so a repeated emission reloads
     * the lists again. A view destroyed within the 500 ms drops the request.
     */
    private fun loadMonthDataDelayed(tempType: Int, tempYear: Int) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (view == null) return@postDelayed
            listener?.showLoading()
            // Month 0 is requested only as a readiness signal. The result's contents are not read;
            // only whether it is non-null, and the lists come from storage in loadHolidayData.
            val data = calendarViewModelData.loadSchedule(requireContext(), tempType, tempYear, 0)
            data?.observe(viewLifecycleOwner, { result ->
                if (result != null) {
                    // Setting the flag before loading lets a later recreated view skip straight to
                    // reading the files.
                    dataFound = 1
                    loadHolidayData()
                }
            })
        }, 500L)
    }
}
