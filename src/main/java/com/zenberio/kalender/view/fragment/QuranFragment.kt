/*
 * Shows Quran verses in a single-column list, loaded by surah or by juz through a ViewModel, and
 * plays one verse's recitation at a time through a single lazily created MediaPlayer. Host menu
 * callbacks (surah, juz, mode, pairing) and the startup check all end in loadVersesDelayed, whose
 * observer fills the adapter, updates the host menus, scrolls to the saved verse and then requests
 * a small native ad. The adapter's play and stop buttons reach onPlayAudio and onStopAudio.
 * playingIndex links those buttons, the audio download and the player callbacks to one adapter
 * row. Saved positions are read from CalendarSettings in onViewCreated, before the first load.
 */
package com.zenberio.kalender.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.QuranFragmentBinding
import app.calendar3.FileData
import app.prayer.CalendarSettings
import app.prayer.IntActionListener
import app.prayer.IntEventListener
import app.prayer.FragmentListener
import app.prayer.StorageHelper
import app.prayer3.QuranAdapter
import app.quran.QuranRepository
import app.quran.data.AudioLoader
import app.quran.data.QuranDatabaseLoader
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.zenberio.kalender.R
import com.zenberio.kalender.view.activity.MainActivity
import model.Aya

/**
 * The fragment itself is the adapter's action listener, MainActivity's Quran listener and the
 * player's prepared, completion and error listener, so all of these events arrive here.
 */
class QuranFragment : Fragment(), IntEventListener, IntActionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private lateinit var data: ArrayList<Aya>
    private lateinit var quranAdapter: QuranAdapter
    private lateinit var quranViewModel: QuranDatabaseLoader
    private lateinit var bundleSetting: CalendarSettings
    private lateinit var downloadViewModel: AudioLoader
    private var nativeAd: NativeAd? = null
    private var listener: FragmentListener? = null
    private var binding: QuranFragmentBinding? = null
    /**
     * 0 selects surah mode and any other value selects juz mode; surahNumber then holds a surah
     * number or a juz number to match.
     */
    private var quranMode = 0
    private var savedSurah = 0
    private var savedJuz = 0
    /**
     * One-based verse position used for scrolling; for example, verseIndex 5 scrolls the list to
     * adapter position 4.
     */
    private var verseIndex = 0
    private var surahNumber = 0
    /**
     * The adapter row whose audio is being fetched or played; onCompletion reads it to reset that
     * row's button.
     */
    private var playingIndex = 0

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Builds the player only on first use. The partial wake lock keeps the CPU running during
     * playback while the screen is off. Registering this fragment as a listener lets prepare()
     * lead to onPrepared and lets the end of playback lead to onCompletion.
     */
    private fun initPlayer() {
        if (mediaPlayer != null) return
        val player = MediaPlayer()
        player.setWakeMode(requireContext(), PowerManager.PARTIAL_WAKE_LOCK)
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        player.setOnPreparedListener(this)
        player.setOnCompletionListener(this)
        player.setOnErrorListener(this)
        mediaPlayer = player
    }

    /**
     * Calls initPlayer first, so stop is never sent to a null player.
     */
    private fun stopPlayback() {
        initPlayer()
        mediaPlayer?.stop()
    }

    private val isPlaying: Boolean
        get() = mediaPlayer?.isPlaying == true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement FragmentListener, so attaching to any other activity fails at
        // once rather than on the first callback.
        if (context !is FragmentListener) throw RuntimeException("$context must implement FragmentListener")
        this.listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable cast skips registration when no activity is attached; registration is how
        // menu selections reach onSuratSelected, onJuzSelected and onModeSelected.
        val mainActivity = activity as MainActivity?
        mainActivity?.setQuranListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding lives only between here and onDestroyView, which is why callbacks that can
        // outlive the view check for a view first or use binding?.
        binding = QuranFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bundleSetting = CalendarSettings(requireContext())
        // Settings come back as text and are converted with toInt(), which throws
        // NumberFormatException if a stored value is not numeric.
        quranMode = bundleSetting.getQuranMode().toString().toInt()
        verseIndex = bundleSetting.getQuranAyatIndex().toString().toInt()
        savedSurah = bundleSetting.getQuranSuratIndex().toString().toInt()
        savedJuz = bundleSetting.getQuranJuzIndex().toString().toInt()
        // For example, juz mode with a saved juz of 3 gives surahNumber 3.
        surahNumber = if (quranMode == 0) savedSurah else savedJuz

        data = ArrayList()
        quranAdapter = QuranAdapter(requireContext(), data, this)
        // ViewModelProvider(this) scopes both loaders to this fragment, so they survive
        // configuration changes.
        quranViewModel = ViewModelProvider(this)[QuranDatabaseLoader::class.java]
        downloadViewModel = ViewModelProvider(this)[AudioLoader::class.java]

        // The ad card stays hidden until the AdListener in loadAd reports a loaded ad.
        binding!!.cardAd.visibility = View.GONE
        // The remove-ad button passes the Quran product id to the host through onTitle.
        binding!!.btnAdRemove.setOnClickListener { listener?.onTitle("com.zenberio.kalender.quran") }
        binding!!.btnAdCollapse.setOnClickListener {
            binding!!.fraAdWidgetBody.visibility = View.GONE
            binding!!.btnAdCollapse.visibility = View.GONE
            binding!!.btnAdExpand.visibility = View.VISIBLE
        }
        binding!!.btnAdExpand.setOnClickListener {
            binding!!.fraAdWidgetBody.visibility = View.VISIBLE
            binding!!.btnAdCollapse.visibility = View.VISIBLE
            binding!!.btnAdExpand.visibility = View.GONE
        }

        binding!!.recyclerViewQuran.layoutManager = GridLayoutManager(requireContext(), 1)
        binding!!.recyclerViewQuran.adapter = quranAdapter

        listener?.showQuranMenus()
        val quranRepository = QuranRepository.getInstance(requireContext())
        // The repository is opened only for the verse count and is closed again before any load.
        quranRepository.openDatabase()
        val total = quranRepository.countVerses()
        quranRepository.close()
        // A complete database holds at least 6235 verses
        if (total < 6235) {
            listener?.showTitle("Beranda")
            showDownloadDialog()
        } else loadVersesDelayed(quranMode, surahNumber, 0)
    }

    private fun showDownloadDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setTitle("Konfirmasi")
        dialogBuilder.setMessage("Database Al-Qur'an belum tersedia, ingin membangun?")
        dialogBuilder.setPositiveButton("Ya") { dialog: DialogInterface, which: Int ->
            loadVersesDelayed(quranMode, surahNumber, 1)
            dialog.dismiss()
        }
        dialogBuilder.setNegativeButton("Tidak") { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        dialogBuilder.show()
    }

    /**
     * Shows the loading indicator at once, then waits 500 ms on the main looper before asking the
     * ViewModel. The observer is tied to viewLifecycleOwner, so it stops receiving results when
     * the view is destroyed.
     */
    private fun loadVersesDelayed(mode: Int, surahNumber: Int, offset: Int) {
        listener?.showLoading()
        Handler(Looper.getMainLooper()).postDelayed({
            // A view destroyed within the 500 ms drops the load.
            if (view == null) return@postDelayed
            listener?.showLoading()
            val responseLiveData = quranViewModel.loadVerses(requireContext(), mode, surahNumber, offset)
            if (responseLiveData != null) {
                responseLiveData.observe(viewLifecycleOwner) { quranData ->
                    if (quranData != null) {
                        data = quranData.ayas
                        quranAdapter.setItems(data)
                        listener?.hideLoading()
                        listener?.showQuranMenus()
                        // Reads the field rather than the parameter, so a selection made before
                        // the data arrives decides which menu entry is highlighted.
                        if (mode == 0) listener?.showSuratMenu(this@QuranFragment.surahNumber)
                        else listener?.showJuzMenu(this@QuranFragment.surahNumber)
                        // Converts the one-based verse to a zero-based position: verse 255 scrolls
                        // to row 254.
                        binding!!.recyclerViewQuran.scrollToPosition(verseIndex - 1)
                        // A new ad request follows every successful verse load.
                        loadAd()
                    }
                }
            }
        }, 500)
    }

    /**
     * The ad is requested only when the device is online and no qualifying purchase is found. An
     * exception while reading purchases leaves valid false, so the ad is still requested.
     */
    private fun loadAd() {
        val common = StorageHelper()
        val calendarSettings = CalendarSettings(requireContext())
        binding!!.cardAd.visibility = View.GONE

        // jika tersedia internet maka excute ad
        if (common.isOnline(requireContext())) {
            // permit ad if purchases not valid
            var valid = false
            try {
                val userPurchases = calendarSettings.getPurchases()
                if (userPurchases != null) {
                    for (p in userPurchases.purchases) {
                        // A purchase qualifies when its sku is either the Quran id or the
                        // all-features id and its token is non-empty. For example, with [other
                        // sku, Quran sku with token], the first entry gives false and the second
                        // gives true, which ends the loop.
                        valid = p!!.skuId == "com.zenberio.kalender.quran" || p.skuId == "com.zenberio.kalender.all"
                        valid = valid and (p.purchaseToken.isNotEmpty())
                        if (valid) break
                    }
                }
            } catch (e: Exception) {
            }
            if (!valid) {
                try {
                    binding!!.cardAd.visibility = View.GONE

                    // load ad from google mobile ad network
                    val builder: AdLoader.Builder = AdLoader.Builder(requireContext(), common.getAdUnitId())
                    // The native-ad callback fills adFrame through onNativeAdLoaded, while
                    // onAdLoaded below only makes the card visible.
                    builder.forNativeAd { unifiedNativeAd: NativeAd -> onNativeAdLoaded(unifiedNativeAd) }

                    // set ad properties
                    val videoOptions = VideoOptions.Builder().setStartMuted(false).build()
                    val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
                    builder.withNativeAdOptions(adOptions)

                    // Ad load success callback; an ad that loads after the view is gone shows nothing.
                    val adLoader = builder.withAdListener(object : AdListener() {
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            binding?.cardAd?.visibility = View.VISIBLE
                        }
                    }).build()

                    // Any exception while building or sending the request is swallowed, and the
                    // card stays hidden.
                    adLoader.loadAd(AdRequest.Builder().build())
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        try {
            // If this callback occurs after the activity is destroyed, you must call destroy and return or you may get a memory leak.
            // Note `isDestroyed()` is a method on Activity.
            if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing || requireActivity().isChangingConfigurations) {
                unifiedNativeAd.destroy()
                return
            }

            // You must call destroy on old ads when you are done with them, otherwise you will have a memory leak.
            if (nativeAd != null) {
                nativeAd!!.destroy()
            }
            // The reference is kept so that the next loaded ad or onDestroyView can destroy it.
            nativeAd = unifiedNativeAd

            // The small ad layout is inflated without a parent, filled by
            // HolidayFragment.populateNativeAdView, and then replaces whatever view adFrame held
            // before.
            val adView: NativeAdView = layoutInflater.inflate(R.layout.ad_unified_small, null) as NativeAdView
            HolidayFragment.populateNativeAdView(unifiedNativeAd, adView)
            binding!!.adFrame.removeAllViews()
            binding!!.adFrame.addView(adView)
        } catch (e: Exception) {
        }
    }

    /**
     * Resets the row to state 0 (downloadAudioDelayed sets state 1 when playback begins) before
     * stopping the player.
     */
    override fun onStopAudio(index: Int) {
        playingIndex = index
        quranAdapter.setPlayingState(playingIndex, 0)
        stopPlayback()
    }

    override fun onSuratSelected(position: Int) {
        // Unlike onPair, nothing is saved and verseIndex keeps its old value, so the new surah
        // scrolls to the previous verse position.
        surahNumber = position
        quranMode = 0
        loadVersesDelayed(0, surahNumber, 0)
    }

    override fun onPlayAudio(index: Int) {
        // While a verse plays, another verse's play button does nothing, so playingIndex keeps
        // naming the row that plays.
        if (isPlaying) return
        playingIndex = index
        // Both ids are nullable, and the !! below throws if either is null.
        val surah = data[playingIndex].suraId
        val verse = data[playingIndex].verseId
        downloadAudioDelayed(surah!!, verse!!)
    }

    /**
     * Jumps to a given surah and verse and saves mode 0 and both positions, so the next
     * onViewCreated restores them. For example, onPair(2, 255) saves surah 2 and verse 255 and
     * scrolls to row 254.
     */
    override fun onPair(surah: Int, verse: Int) {
        bundleSetting.setQuranMode("0")
        savedSurah = surah
        surahNumber = surah
        verseIndex = verse
        bundleSetting.setQuranSuratIndex(savedSurah.toString())
        bundleSetting.setQuranAyatIndex(verseIndex.toString())
        quranMode = 0
        loadVersesDelayed(0, surahNumber, 0)
    }

    /**
     * Saves the mode and then re-reads all positions from settings. Juz mode also resets the verse
     * to 1 and saves that: mode 1 with saved juz 30 loads juz 30 and scrolls to row 0.
     */
    override fun onModeSelected(mode: Int) {
        bundleSetting.setQuranMode(mode.toString())
        playingIndex = 1
        verseIndex = bundleSetting.getQuranAyatIndex().toString().toInt()
        savedSurah = bundleSetting.getQuranSuratIndex().toString().toInt()
        savedJuz = bundleSetting.getQuranJuzIndex().toString().toInt()
        surahNumber = (if (mode == 0) {
            savedSurah
        } else {
            verseIndex = 1
            bundleSetting.setQuranAyatIndex(verseIndex.toString())
            savedJuz
        })
        loadVersesDelayed(mode, surahNumber, 0)
    }

    override fun onJuzSelected(index: Int) {
        surahNumber = index
        quranMode = 1
        loadVersesDelayed(1, surahNumber, 0)
    }

    /**
     * Follows the same 500 ms, view-checked pattern as loadVersesDelayed. Only a result with a
     * positive fileSize is played and marks the row as playing; any other result leaves the row
     * and the loading indicator unchanged.
     */
    private fun downloadAudioDelayed(surah: Int, verse: Int) {
        listener?.showLoading()
        Handler(Looper.getMainLooper()).postDelayed({
            // A view destroyed within the 500 ms drops the download.
            if (view == null) return@postDelayed
            listener?.showLoading()
            val responseLiveData = downloadViewModel.loadAudio(requireContext(), surah, verse)
            if (responseLiveData != null) {
                responseLiveData.observe(viewLifecycleOwner) { fileData ->
                    if (fileData != null) {
                        if (fileData.fileSize > 0L) {
                            playAudio(fileData)
                            quranAdapter.setPlayingState(playingIndex, 1)
                            listener?.hideLoading()
                        }
                    }
                }
            }
        }, 500)
    }

    /**
     * A player that is already playing is not interrupted. Otherwise, reset returns it to idle so
     * a new source can be set, prepare() runs synchronously, and start() is called from
     * onPrepared.
     */
    private fun playAudio(audioFile: FileData) {
        initPlayer()
        if (!isPlaying) {
            mediaPlayer!!.reset()
            mediaPlayer!!.setDataSource(audioFile.filePath)
            mediaPlayer!!.prepare()
        }
    }

    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        mediaPlayer?.start()
    }

    override fun onCompletion(mp: MediaPlayer?) {
        // Returns the button of the row that was playing to the stopped state.
        quranAdapter.setPlayingState(playingIndex, 0)
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Reset puts the player back to idle so a later playAudio can reuse it. Returning false
        // makes MediaPlayer call onCompletion, which resets the row's button.
        mp!!.reset()
        return false
    }

    /**
     * Clearing the field lets initPlayer build a fresh player if playback is requested again.
     */
    private fun releasePlayer() {
        mediaPlayer?.run {
            stop() // Stop playback
            release() // Release resources
        }
        mediaPlayer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released with the fragment rather than with its view, so it survives view
        // recreation.
        releasePlayer() // Release the player when the fragment is destroyed
    }

    override fun onDestroyView() {
        // The current ad is destroyed before the binding that hosts its view is cleared.
        nativeAd?.destroy()
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }
}
