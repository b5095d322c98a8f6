package com.zenberio.kalender.view.fragment

import app.prayer3.PrayerAdapter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import app.source.CalendarData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.zenberio.kalender.R
import com.zenberio.kalender.view.activity.MainActivity
import app.prayer.CalendarSettings
import app.prayer.IntValueListener
import app.prayer.PairListener
import app.prayer.FragmentListener
import app.prayer.StorageHelper
import app.binding.PrayerFragmentBinding
import java.util.Calendar
import app.calendar3.DailyData
import app.calendar3.MonthlyData
import app.prayer2.PrayerParameters
import app.quran.data.CalendarTranslationLoader

class PagePrayerFragment : Fragment(), IntValueListener, PairListener {

    var listener: FragmentListener? = null
    var _binding: PrayerFragmentBinding? = null
    val binding get() = _binding!!
    var type = 0
    var month = 0
    var year = 0
    var calendarData: MonthlyData? = null
    lateinit var prayerParamItem: PrayerParameters
    lateinit var prayerViewModelData: CalendarTranslationLoader
    lateinit var helper: StorageHelper
    lateinit var prayerAdapter: PrayerAdapter
    lateinit var bundleSetting: CalendarSettings
    var nativeAd: NativeAd? = null

    fun loadNativeAd() {
        binding.adView.visibility = View.GONE

        // Offline, no request is made and the ad area stays hidden.
        if (!helper.isOnline(requireContext())) return
        var showAds = true

        try {
            // Ads are suppressed only by one of the two SKUs with a non-empty purchase token. Any
            // error while reading purchases leaves ads on.
            if (bundleSetting.getPurchases() != null) {
                for (p in bundleSetting.getPurchases()!!.purchases) {
                    if (p.skuId == "com.zenberio.kalender.prayer" || p.skuId == "com.zenberio.kalender.all") {
                        if (p.purchaseToken.isNotEmpty()) {
                            showAds = false
                            break
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }

        if (showAds) {
            try {
                val builder = AdLoader.Builder(requireContext(), helper.adUnitId).forNativeAd { ad ->
                    try {
                        // An ad arriving while the activity is going away, or after this fragment
                        // has left it, is destroyed at once and never shown.
                        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing || requireActivity().isChangingConfigurations) {
                            ad.destroy()
                            return@forNativeAd
                        }

                        // Only one native ad is held. The old one is destroyed before being
                        // replaced.
                        nativeAd?.destroy()
                        nativeAd = ad

                        val adView = layoutInflater.inflate(R.layout.ad_unified_small, null) as NativeAdView

                        HolidayFragment.populateNativeAdView(ad, adView)
                        binding.adContainer.removeAllViews()
                        binding.adContainer.addView(adView)
                    } catch (_: Exception) {
                    }
                }

                // Video ads start with sound on.
                val videoOptions = VideoOptions.Builder().setStartMuted(false).build()
                val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

                builder.withNativeAdOptions(adOptions)
                val adLoader = builder.withAdListener(object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        try {
                            // The ad area becomes visible only after a successful load. The catch
                            // covers a view already torn down.
                            binding.adView.visibility = View.VISIBLE
                        } catch (_: Exception) {
                        }
                    }
                }).build()
                adLoader.loadAd(AdRequest.Builder().build())
            } catch (_: Exception) {
            }
        }
    }

    override fun onSelect(selectedYear: Int) {
        // The calendar type and month are kept. Calendar.MONTH is 0-based, hence the +1.
        scheduleLoad(bundleSetting.getCalendarType()?.toInt() ?: 0, selectedYear, bundleSetting.getMonth()?.toInt() ?: (bundleSetting.calendar.get(Calendar.MONTH) + 1))
    }

    override fun onPairChanged(date: DailyData, other: DailyData?) {
    }

    override fun onChange(selectedMonth: Int) {
        // The calendar type and year are kept.
        scheduleLoad(bundleSetting.getCalendarType()?.toInt() ?: 0, bundleSetting.getYear()?.toInt() ?: bundleSetting.calendar.get(Calendar.YEAR) ,selectedMonth)
    }

    /**
     * targetType is the calendar type to switch to (0 to 4). The first "current" day whose date
     * in the shown type matches the shown year and month is read again in the target type. Its
     * year and month become the new settings. For example, "2024-03-15" splits into year 2024 and month 3.
     */
    override fun onConfirm(targetType: Int) {
        val shownYear = bundleSetting.getYear()?.toInt() ?: bundleSetting.calendar.get(Calendar.YEAR)
        val shownMonth = bundleSetting.getMonth()?.toInt() ?: (bundleSetting.calendar.get(Calendar.MONTH) + 1)
        val shownType = bundleSetting.getCalendarType()?.toInt() ?: 0

        Handler(Looper.getMainLooper()).postDelayed(
            {
                // A view destroyed within the 500 ms drops the change.
                if (view == null) return@postDelayed
                listener?.showLoading()
                // Months are kept 1-based here, but CalendarData takes them 0-based.
                val monthData = CalendarData.instance.loadData(requireContext(), shownType, shownYear, shownMonth - 1)!!
                for (d in 0 until monthData.daily.size) {
                    val item = monthData.daily[d]
                    if (item.type == "current") {
                        var shownParts: List<String> = emptyList()
                        val shownDate = when (shownType) {
                            // A null date gives the text "null", not an empty string. It splits
                            // into one part, so the size check skips that day.
                            0 -> item.date?.mainDate.toString()
                            1 -> item.date?.lunarDate.toString()
                            2 -> item.date?.jieDate.toString()
                            3 -> item.date?.cycleDate.toString()
                            4 -> item.date?.solarDate.toString()
                            else -> ""
                        }
                        if (shownDate.isNotEmpty()) {
                            shownParts = shownDate.split("-")
                        }
                        if (shownParts.size > 2) {
                            val dayYear = shownParts[0].toInt()
                            val dayMonth = shownParts[1].toInt()
                            if (dayYear == shownYear && dayMonth == shownMonth) {
                                var targetParts: List<String> = emptyList()
                                val targetDate = when (targetType) {
                                    0 -> item.date?.mainDate.toString()
                                    1 -> item.date?.lunarDate.toString()
                                    2 -> item.date?.jieDate.toString()
                                    3 -> item.date?.cycleDate.toString()
                                    4 -> item.date?.solarDate.toString()
                                    else -> ""
                                }
                                if (targetDate.isNotEmpty()) {
                                    targetParts = targetDate.split("-")
                                }
                                if (targetParts.size > 2) {
                                    val targetYear = targetParts[0].toInt()
                                    val targetMonth = targetParts[1].toInt()
                                    bundleSetting.setYear(targetYear.toString())
                                    bundleSetting.setMonth(targetMonth.toString())
                                    bundleSetting.setCalendarType(targetType.toString())
                                    listener?.onCalendarMenu()
                                    listener?.showMonthYearMenu(targetMonth, targetYear)
                                    // The spinners now show the stored month and year, so they
                                    // start no load: the table loads the new month here.
                                    scheduleLoad(targetType, targetYear, targetMonth)
                                    break
                                }
                            }
                        }
                    }
                }
            },
            500
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not FragmentListener throws here, but the catch below swallows it.
            // listener then stays null and every listener call becomes a no-op.
            if (context is FragmentListener) {
                listener = context
            } else {
                throw RuntimeException(context.toString() + " must implement FragmentListener")
            }
        } catch (_: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity?)?.setCalendarListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PrayerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The ad is destroyed while the view still exists, before binding is cleared.
        nativeAd?.destroy()
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the loaded month and its data are saved. Restoring them skips the reload in
        // onViewCreated.
        outState.putSerializable("DATA_CALENDAR", calendarData)
        outState.putInt("MONTH", month)
        outState.putInt("YEAR", year)
        outState.putInt("TYPE", type)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helper = StorageHelper()
        bundleSetting = CalendarSettings(requireContext())

        // jika latitude dan longitude 0.0, pilih bandung
        var lat = bundleSetting.getLatitude()
        // prayerParamItem is set only when both latitude and longitude are stored. Otherwise it
        // stays uninitialized, scheduleLoad throws on reading it, and that error is swallowed, so
        // no month is ever shown.
        var lng = bundleSetting.getLongitude()
        var latitude = 0.0
        var longitude = 0.0
        if (lat != null) {
            latitude = lat.toDouble()
            if (lng != null) {
                longitude = lng.toDouble()
                // The test compares the stored strings, so only the exact text "0.0" for both
                // triggers the fallback; "0" or "0.00" are kept as given.
                if (lat == "0.0" && lng == "0.0") {
                    latitude = -6.9128
                    longitude = 107.6206
                }
                prayerParamItem = PrayerParameters()
                prayerParamItem.setLatitude(latitude)
                prayerParamItem.setLongitude(longitude)
                prayerParamItem.setTimezone(bundleSetting.getTimezone())
                prayerParamItem.setElevation(bundleSetting.getElevation())
                prayerParamItem.setShubuhAngle(bundleSetting.getShubuhAngle())
                prayerParamItem.setIhtiyat(bundleSetting.getIhtiyat())
                prayerParamItem.setDzuhur(bundleSetting.getDzuhur())
                prayerParamItem.setAshar(bundleSetting.getAshar())
                prayerParamItem.setIsya(bundleSetting.getIsya())
                prayerParamItem.setDhuha(bundleSetting.getDhuha())
                // Each add value must be stored as an integer string. A null or non-numeric value
                // throws and aborts view setup.
                prayerParamItem.setAddShubuh(bundleSetting.getAddShubuh()!!.toInt())
                prayerParamItem.setAddDzuhur(bundleSetting.getAddDzuhur()!!.toInt())
                prayerParamItem.setAddAshar(bundleSetting.getAddAshar()!!.toInt())
                prayerParamItem.setAddMaghrib(bundleSetting.getAddMaghrib()!!.toInt())
                prayerParamItem.setAddIsya(bundleSetting.getAddIsya()!!.toInt())
            }
        }

        val listVerDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        listVerDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.date_divider_ver)!!)
        val listHorDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
        listHorDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.date_divider_hor)!!)
        when {
            savedInstanceState == null -> {
                // getInt returns 0 for a missing key, so the elvis fallback applies only when
                // arguments is null. A missing MONTH with arguments present gives 0, which the
                // check below turns into December.
                type = arguments?.getInt("TYPE") ?: 0
                month = arguments?.getInt("MONTH") ?: (bundleSetting.calendar.get(Calendar.MONTH) + 1)
                year = arguments?.getInt("YEAR") ?: bundleSetting.calendar.get(Calendar.YEAR)
            }
            else -> {
                type = savedInstanceState.getInt("TYPE")
                month = savedInstanceState.getInt("MONTH")
                year = savedInstanceState.getInt("YEAR")
            }
        }
        // Month 0 means December of the year before: year 2024, month 0 becomes 2023, month 12.
        if (month == 0) {
            month = 12
            year -= 1
        }
        // Scoped to this fragment, so it outlives configuration changes.
        prayerViewModelData = ViewModelProvider(this)[CalendarTranslationLoader::class.java]

        // calendarData is usually null here. The adapter gets its month later through setMonth.
        prayerAdapter = PrayerAdapter(requireContext(), calendarData)

        // binding dan atur ad
        binding.adView.visibility = View.GONE
        val prayerList = binding.prayerList
        prayerList.layoutManager = GridLayoutManager(requireContext(), 1)
        prayerList.addItemDecoration(listVerDecoration)
        prayerList.addItemDecoration(listHorDecoration)
        prayerList.adapter = prayerAdapter

        // button
        binding.openAppButton.setOnClickListener { listener?.onTitle("com.zenberio.kalender.prayer") }
        // Exactly one of listButton and adButton is visible at a time, toggling the main panel.
        binding.listButton.setOnClickListener {
            binding.mainPanel.visibility = View.GONE
            binding.listButton.visibility = View.GONE
            binding.adButton.visibility = View.VISIBLE
        }
        binding.adButton.setOnClickListener {
            binding.mainPanel.visibility = View.VISIBLE
            binding.listButton.visibility = View.VISIBLE
            binding.adButton.visibility = View.GONE
        }

        // load data atau observer
        if (savedInstanceState != null) {
            // Restored data is shown directly. scheduleLoad runs below only when nothing was
            // restored.
            calendarData = savedInstanceState.getSerializable("DATA_CALENDAR") as MonthlyData?
            type = savedInstanceState.getInt("TYPE")
            month = savedInstanceState.getInt("MONTH")
            year = savedInstanceState.getInt("YEAR")
            calendarData?.let {
                // load adapter
                prayerAdapter.setMonth(it)
                binding.prayerList.scrollToPosition(prayerAdapter.findTodayPosition())
                loadNativeAd()
                listener?.hideLoading()
            }
        }
        // showCalendarMenus is called on every view creation, whether or not data was restored.
        listener?.showCalendarMenus()
        listener?.onCalendarMenu()
        listener?.showMonthYearMenu(month, year)

        if (calendarData == null) {
            scheduleLoad(type, year, month)
        }
    }

    /**
     * vMonth is 1-based and is passed on as 0-based. The load runs 500 ms later on the main
     * thread. showLoading fires first, and hideLoading only after data arrives. Any failure leaves
     * showLoading without a matching hideLoading.
     */
    fun scheduleLoad(vType: Int, vYear: Int, vMonth: Int) {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                listener?.showLoading()
                try {
                    val data = prayerViewModelData.loadTranslatedCalendar(requireContext(), prayerParamItem, vType, vYear, vMonth - 1)
                    if (data != null) {
                        data.observe(
                            viewLifecycleOwner,
                            { monthlyData ->
                                val currentDays: ArrayList<DailyData> = ArrayList()
                                calendarData = monthlyData
                                calendarData?.let {
                                    for (x in 0 until it.daily.size) {
                                        if (it.daily[x].type == "current") {
                                            currentDays.add(it.daily[x])
                                        }
                                    }
                                    // The emitted MonthlyData keeps only "current" days. Its daily
                                    // list is replaced in place.
                                    it.daily = currentDays
                                }
                                // type, year and month change only once data arrives, so saved
                                // state always matches the month on screen.
                                type = vType
                                year = vYear
                                month = vMonth
                                prayerAdapter.setMonth(calendarData)
                                binding.prayerList.scrollToPosition(prayerAdapter.findTodayPosition())
                                // Each emission requests a fresh ad; the one held before is
                                // destroyed when the new one arrives.
                                loadNativeAd()
                                listener?.hideLoading()
                            }
                        )
                    }
                } catch (_: Exception) {
                }

            },
            500
        )
    }
}
