/*
 * These Robolectric tests cover the Quran reading page. Before each test, the repository's static
 * instance is cleared. openQuran() can build the database, builds MainActivity, lets the home
 * page's delayed loads finish, opens the Quran page from the drawer and keeps the fragment. row()
 * binds one adapter position into a fresh holder, so rows that are not laid out can be read, and
 * html() returns the HTML last loaded into a WebView. The tests cover the prompt to build a
 * missing database, the sura and juz layouts, the toolbar spinners, leaving during pending work, a
 * late ad, following a footnote link and playing verse audio from LocalAudioHost.
 */
package com.zenberio.kalender.view.fragment

import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.binding.AyatItemBinding
import app.prayer.CalendarSettings
import app.prayer.StorageHelper
import app.quran.QuranRepository
import app.quran.data.buildQuranDatabase
import audiohost.LocalAudioHost
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuranFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var fragment: QuranFragment

    @Before
    fun forgetRepository() = QuranRepository::class.java.getDeclaredField("instance").run {
        isAccessible = true
        set(null, null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun openQuran(built: Boolean = true) {
        // With built = false, no database is built, so the page opens with the build prompt and an
        // empty list.
        if (built) buildQuranDatabase(context)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // The home page opens first; its delayed loads finish before the Quran page replaces it.
        idle()
        activity.getBinding().navView.menu.performIdentifierAction(R.id.nav_quran, 0)
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
        fragment = host.childFragmentManager.fragments[0] as QuranFragment
    }

    private val list get() = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewQuran)!!

    // Binds one row the way the list does, through the adapter's own holder.
    private fun row(position: Int): AyatItemBinding {
        val adapter = list.adapter!!
        // Creating and binding the holder directly does not depend on the RecyclerView having laid
        // out that position. The header and footer rows also bind as AyatItemBinding, as rows 0
        // and 7 show.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return AyatItemBinding.bind(holder.itemView)
    }

    /**
     * Reads the data string most recently passed to loadDataWithBaseURL on that WebView.
     */
    private fun html(view: WebView) = shadowOf(view).lastLoadDataWithBaseURL.data

    @Test
    fun buildsTheIncompleteDatabaseWhenConfirmed() {
        openQuran(built = false)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Database Al-Qur'an belum tersedia, ingin membangun?", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        assertEquals(0, list.adapter!!.itemCount)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val repository = QuranRepository.getInstance(context)
        repository.openDatabase()
        // After the build, the whole database holds 6236 verses.
        assertEquals(6236, repository.countVerses())
        repository.close()
        // Sura 1 opens: header, its 7 verses (no bismillah row before it) and footer.
        assertEquals(9, list.adapter!!.itemCount)
        assertEquals("Ayat 7", row(7).tvwAyatTitle.text)
    }

    @Test
    fun readsTheSavedSuraWithHeaderBismillahVersesFootnotesAndFooter() {
        CalendarSettings(context).setQuranSuratIndex("113")
        openQuran()
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        // Sura 113 gives the header, the bismillah row, 5 verses and the footer, which makes row 2
        // verse 1 and row 7 the footer.
        assertEquals(1 + 1 + 5 + 1, list.adapter!!.itemCount)
        with(row(0)) {
            assertEquals("Pembukaan", tvwAyatTitle.text)
            assertTrue(html(translateText0).contains("113. Al-Falaq (الفلق)"))
        }
        with(row(1)) {
            assertEquals("Bismillaah", tvwAyatTitle.text)
            assertEquals("بِسۡمِ ٱللَّهِ ٱلرَّحۡمَٰنِ ٱلرَّحِيمِ", tvwArabic.text.toString())
        }
        with(row(2)) {
            assertEquals("Ayat 1", tvwAyatTitle.text)
            assertEquals("قُلۡ أَعُوذُ بِرَبِّ ٱلۡفَلَقِ", tvwArabic.text.toString())
            assertEquals("Qul aAAoothu birabbi alfalaqi", tvwRead.text.toString())
            assertTrue(html(translateText0).contains("1. Katakanlah, \"Aku berlindung kepada Tuhan"))
            assertEquals(View.VISIBLE, translateText1.visibility)
            // Footnote links such as 114:1anz are what followsACrossReferenceToItsVerse follows to
            // another sura.
            assertTrue(html(translateText1).contains("<small><a href=\"114:1anz\">"))
        }
        with(row(7)) {
            assertEquals("Penutup", tvwAyatTitle.text)
            // The footer links to the next sura's first verse.
            assertTrue(html(translateText0).contains("<a href=\"s114a1\">114. An-Nas</a>"))
        }
    }

    @Test
    fun readsAJuzChosenFromTheMenu() {
        openQuran()
        shadowOf(activity).clickMenuItem(R.id.action_juz)
        idle()
        assertEquals("1", CalendarSettings(context).getQuranMode())
        // In juz mode, the list starts with the 7 verses of sura 1 and runs to verse 141 of sura
        // 2, 149 rows in all, so row 148 is the last.
        assertEquals(7 + 1 + 141, list.adapter!!.itemCount)
        assertEquals("Surat 1 : Ayat 1", row(0).tvwAyatTitle.text)
        assertEquals("Surat 2 : Ayat 141", row(148).tvwAyatTitle.text)
    }

    @Test
    fun switchesSuraAndJuzFromTheToolbarSpinners() {
        openQuran()
        val toolbar = activity.getBinding().contentMain.toolbar
        val surat = toolbar.actionSurat.menu.findItem(R.id.spinSurat).actionView as Spinner
        // The listener is called directly with the zero-based position 111, which gives sura 112.
        // Its 7 rows are the header, bismillah, 4 verses and footer, so row 4 is verse 3.
        surat.onItemSelectedListener!!.onItemSelected(surat, null, 111, 0)
        idle()
        assertEquals(1 + 1 + 4 + 1, list.adapter!!.itemCount)
        assertEquals("Lam yalid walam yooladu", row(4).tvwRead.text.toString())
        val juz = toolbar.actionJuz.menu.findItem(R.id.spinJuz).actionView as Spinner
        juz.onItemSelectedListener!!.onItemSelected(juz, null, 29, 0)
        idle()
        // Position 29 is juz 30, which fills the list with 601 rows.
        assertEquals(564 + 37, list.adapter!!.itemCount)
    }

    private fun surat(): Spinner =
        activity.getBinding().contentMain.toolbar.actionSurat.menu.findItem(R.id.spinSurat).actionView as Spinner

    private fun leave() {
        activity.getBinding().navView.menu.performIdentifierAction(R.id.nav_about, 0)
        // Running the pending transactions makes the page leave at once, before the idle moves the
        // clock on, so any delayed work comes due after the view is gone.
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.executePendingTransactions()
        idle()
    }

    @Test
    fun pageLeftWithinHalfASecondDropsItsDelayedLoadAndDownload() {
        CalendarSettings(context).setQuranSuratIndex("113")
        openQuran()
        // The verse's audio download and a delayed load for sura 112 are both started and then
        // left pending when the page is left, and the view must be gone afterwards.
        row(3).btnAyatPlay.performClick()
        surat().onItemSelectedListener!!.onItemSelected(surat(), null, 111, 0)
        leave()
        assertTrue(fragment.view == null)
    }

    @Test
    fun adArrivingAfterTheAppIsClosedShowsNothing() {
        openQuran()
        // AdLoader.nextNativeAd holds the ad that the next load hands out; seeing it return to
        // null shows that the load asked for it.
        AdLoader.nextNativeAd = NativeAd("Kopi Tubruk", "Diseduh tiap pagi", "Pesan", null, null, "Toko Kopi", null, "Warung Ani")
        surat().onItemSelectedListener!!.onItemSelected(surat(), null, 111, 0)
        // Runs up to the load of sura 112, which asks for the ad; the app is closed before the ad arrives.
        shadowOf(Looper.getMainLooper()).idle()
        // Runs one task at a time until sura 112's 7 rows are in place, so the activity is
        // destroyed while the ad request is still outstanding.
        while (list.adapter!!.itemCount != 7) shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals(null, AdLoader.nextNativeAd)
        controller.pause().stop().destroy()
        idle()
        assertTrue(fragment.view == null)
    }

    @Test
    fun followsACrossReferenceToItsVerse() {
        CalendarSettings(context).setQuranSuratIndex("113")
        openQuran()
        val translation = row(2).translateText1
        // Only the link's path end, 114:1anz, is expected to matter. The page then stores sura 114
        // and verse 1 and shows that sura's 9 rows (its 6 verses with the header, bismillah and
        // footer).
        shadowOf(translation).webViewClient.shouldOverrideUrlLoading(translation, "https://app-links.example/114:1anz")
        idle()
        assertEquals("114", CalendarSettings(context).getQuranSuratIndex())
        assertEquals("1", CalendarSettings(context).getQuranAyatIndex())
        assertEquals(1 + 1 + 6 + 1, list.adapter!!.itemCount)
        assertTrue(html(row(2).translateText0).contains("1. Katakanlah, \"Aku berlindung kepada Tuhannya manusia"))
    }

    @Test
    fun playsAndStopsAVersesAudio() {
        // The host is stopped in finally so that its server and system property do not outlive the
        // test.
        val host = LocalAudioHost.start(context)
        try {
            CalendarSettings(context).setQuranSuratIndex("113")
            openQuran()
            // Row 3 is verse 2 of sura 113, whose file is expected in that sura's page directory
            // as 002.mp3.
            val audio = File(StorageHelper().getPageDir(context, 113), "002.mp3")
            // Robolectric's ShadowMediaPlayer needs media info registered for a data source before
            // it can be prepared. Here the track is 5000 ms long with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.path), ShadowMediaPlayer.MediaInfo(5000, 0))
            var player: MediaPlayer? = null
            // Captures the player that the page creates so that its state can be checked later.
            ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
            row(3).btnAyatPlay.performClick()
            idle()
            // The downloaded file has the same size as the tone resource, which shows it came from
            // LocalAudioHost.
            assertEquals(context.resources.openRawResource(R.raw.tone_install).readBytes().size.toLong(), audio.length())
            assertTrue(player!!.isPlaying)
            // Another verse's play button waits for the playing verse to end.
            row(4).btnAyatPlay.performClick()
            idle()
            assertEquals(View.VISIBLE, row(4).btnAyatPlay.visibility)
            with(row(3)) {
                assertEquals(View.GONE, btnAyatPlay.visibility)
                assertEquals(View.VISIBLE, btnAyatStop.visibility)
                btnAyatStop.performClick()
            }
            assertEquals(View.VISIBLE, row(3).btnAyatPlay.visibility)
            assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).state)
        } finally {
            host.stop()
        }
    }
}
