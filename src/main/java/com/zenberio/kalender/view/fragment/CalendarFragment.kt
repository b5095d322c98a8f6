/*
 * Shows one month of the chosen calendar with its holiday list, loading the month through a
 * WeekScheduleLoader view model and showing a native ad below it. The host activity, as
 * FragmentListener, receives the loading, menu and title calls. MainActivity also gets this
 * fragment as its calendar listener, so its spinners and type picker call onSelect, onChange and
 * onConfirm. Every load goes through loadMonth, which reads type, year and month from
 * CalendarSettings and asks the view model. The LiveData observer then fills both adapters, hides
 * the loading view and requests an ad.
 */
package com.zenberio.kalender.view.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.CalendarPageBinding
import app.calendar3.DailyData
import app.prayer.CalendarSettings
import app.prayer.IntValueListener
import app.prayer.PairListener
import app.prayer.FragmentListener
import app.prayer.StorageHelper
import app.prayer3.ListAdapter
import app.prayer3.MonthAdapter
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
import java.util.Calendar

/**
 * The month page: the month grid under its weekday headers and the month's holidays, for the
 * calendar type, year and month kept in the settings. A tap on a day opens its details.
 */
class CalendarFragment : Fragment(), IntValueListener, PairListener {
    /**
     * Null when the host does not implement FragmentListener and after onDetach, hence every call
     * on it uses ?.
     */
    private var listener: FragmentListener? = null
    /**
     * Set between onCreateView and onDestroyView; code run from the view-lifecycle observer can
     * rely on it.
     */
    private var binding: CalendarPageBinding? = null
    private lateinit var bundleSetting: CalendarSettings
    private lateinit var calendarViewModelData: WeekScheduleLoader
    private lateinit var monthAdapter: MonthAdapter
    private lateinit var listAdapter: ListAdapter
    /**
     * The ad currently shown, kept so it can be destroyed when it is replaced or when the view
     * goes.
     */
    private var nativeAd: NativeAd? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? FragmentListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity?)?.setCalendarListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CalendarPageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        nativeAd?.destroy()
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bundleSetting = CalendarSettings(requireContext())
        calendarViewModelData = ViewModelProvider(this)[WeekScheduleLoader::class.java]
        monthAdapter = MonthAdapter(requireContext(), null, this)
        listAdapter = ListAdapter(requireContext(), null)
        val binding = this.binding!!
        binding.cardAd.visibility = View.GONE
        // Passes the calendar product id, the same one that stops ads in loadNativeAd.
        binding.btnAdRemove.setOnClickListener { listener?.onTitle("com.zenberio.kalender.calendar") }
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
        // Seven columns give one row per week of the grid.
        binding.recyclerViewMain.layoutManager = GridLayoutManager(requireContext(), 7)
        binding.recyclerViewMain.adapter = monthAdapter
        binding.recyclerViewInfo.layoutManager = GridLayoutManager(requireContext(), 1)
        binding.recyclerViewInfo.adapter = listAdapter
        // Bound to the view's lifecycle, so updates stop when the view is destroyed and binding is
        // non-null inside.
        calendarViewModelData.data.observe(viewLifecycleOwner) { data ->
            monthAdapter.setMonth(data)
            listAdapter.setMonth(data)
            loadNativeAd()
            listener?.hideLoading()
        }
        listener?.showCalendarMenus()
        loadMonth()
    }

    override fun onPairChanged(date: DailyData, other: DailyData?) {
        listener?.onPairLoaded(date, other)
    }

    /** The year is already stored by the year spinner. */
    override fun onSelect(i: Int) = loadMonth()

    /** The month is already stored by the month spinner. */
    override fun onChange(i: Int) = loadMonth()

    /** Shows the month of the chosen calendar type that holds the first day of the month shown. */
    override fun onConfirm(i: Int) {
        // Without a loaded month or a current day there is nothing to convert, so the call is
        // ignored.
        val date = monthAdapter.month?.daily?.firstOrNull { it.type == "current" }?.date ?: return
        // i selects the date of the chosen calendar, as the array is ordered by type 0 to 4. For
        // example, "1445-09-01" stores year "1445" and month "9", with the leading zero dropped.
        val dates = arrayOf(date.mainDate, date.lunarDate, date.jieDate, date.cycleDate, date.solarDate)[i].split("-")
        bundleSetting.setYear(dates[0])
        bundleSetting.setMonth(dates[1].toInt().toString())
        bundleSetting.setCalendarType(i.toString())
        loadMonth()
    }

    private fun loadMonth() {
        // Unset settings fall back to Masehi and to today's year and month. Calendar.MONTH counts
        // from 0, so 1 is added to match the settings, which count from 1.
        val type = bundleSetting.getCalendarType()?.toInt() ?: 0
        val year = bundleSetting.getYear()?.toInt() ?: bundleSetting.calendar.get(Calendar.YEAR)
        val month = bundleSetting.getMonth()?.toInt() ?: (bundleSetting.calendar.get(Calendar.MONTH) + 1)
        listener?.showLoading()
        listener?.onCalendarMenu()
        listener?.showMonthYearMenu(month, year)
        // Posted, as on the sibling pages, so that the progress shows while the month is computed.
        Handler(Looper.getMainLooper()).postDelayed({
            // Converted back to a month counted from 0, as the stored month paths use.
            calendarViewModelData.loadSchedule(requireContext(), type, year, month - 1)
        }, 500L)
    }

    /**
     * As on the sibling pages: the card shows once an ad is loaded; no ad is requested offline or
     * while the calendar product or the all-products purchase is owned.
     */
    private fun loadNativeAd() {
        val helper = StorageHelper()
        binding!!.cardAd.visibility = View.GONE
        // Each load first hides the card, so a month with no ad shows none.
        if (!helper.isOnline(requireContext())) return
        try {
            // A purchase counts only with a non-empty token. Any error while reading purchases is
            // ignored, and the ad is requested anyway.
            for (p in bundleSetting.getPurchases()?.purchases ?: arrayListOf()) {
                if ((p.skuId == "com.zenberio.kalender.calendar" || p.skuId == "com.zenberio.kalender.all") && p.purchaseToken.isNotEmpty()) return
            }
        } catch (_: Exception) {
        }
        val builder = AdLoader.Builder(requireContext(), helper.getAdUnitId())
        builder.forNativeAd { ad ->
            val binding = this.binding
            // An ad arriving after the view or the activity has gone is destroyed instead of shown.
            if (binding == null || requireActivity().isDestroyed || requireActivity().isFinishing || requireActivity().isChangingConfigurations) {
                ad.destroy()
                return@forNativeAd
            }
            // The previous ad is destroyed before the new one is kept.
            nativeAd?.destroy()
            nativeAd = ad
            val adView = layoutInflater.inflate(R.layout.ad_unified_small, null) as NativeAdView
            HolidayFragment.populateNativeAdView(ad, adView)
            binding.adFrame.removeAllViews()
            binding.adFrame.addView(adView)
        }
        // Video ads start with sound.
        builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().setStartMuted(false).build()).build())
        builder.withAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // binding may be null by now, as the view can be gone when the ad arrives.
                binding?.cardAd?.visibility = View.VISIBLE
            }
        }).build().loadAd(AdRequest.Builder().build())
    }
}
