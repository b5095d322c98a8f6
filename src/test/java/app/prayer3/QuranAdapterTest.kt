/*
 * Checks how QuranAdapter routes link taps from a row's two web views. One view holder is bound
 * first to a sura's closing row and then recycled for a verse, and each tap goes to the web view
 * client that the latest bind installed. A tap the app handles reaches the listener's onPair with
 * a sura and a verse. When shouldOverrideUrlLoading returns true, the web view does not load the
 * link itself.
 */
package app.prayer3

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.binding.AyatItemBinding
import app.fonts.TypefaceLoader
import app.prayer.IntActionListener
import com.zenberio.kalender.R
import model.AnzLink
import model.Aya
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuranAdapterTest {
    @Test
    fun appLinksGoToTheListenerAndTheRowKeepsItsText() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Set before onCreateViewHolder inflates the row layout, which uses this activity as its
        // context.
        activity.setTheme(R.style.AppTheme)
        // Records every onPair call in order, so the asserts can count how many taps reached the
        // listener.
        val pairs = ArrayList<Pair<Int, Int>>()
        val listener = object : IntActionListener {
            override fun onStopAudio(i: Int) {}
            override fun onPlayAudio(i: Int) {}
            override fun onPair(i1: Int, i2: Int) { pairs.add(i1 to i2) }
        }
        // Al-Falaq's closing row and its first verse, whose footnote refers to 114:1.
        val closing = Aya(null, -2, -2, "", TypefaceLoader(activity).getJuzSubtitle(113), "", null, ArrayList(), ArrayList())
        val verse = Aya(1, 113, 1, "قُلۡ أَعُوذُ بِرَبِّ ٱلۡفَلَقِ", "Katakanlah, \"Aku berlindung kepada Tuhan yang menguasai subuh", "Qul aAAoothu birabbi alfalaqi",
            null, arrayListOf(AnzLink().apply { suraId = 114; verseId = 1 }), arrayListOf("Say, \"I seek refuge in the Lord of daybreak <small><a href=\"114:1anz\">1</a></small>"))
        val adapter = QuranAdapter(activity, arrayListOf(closing, verse), listener)
        // A single holder is made and bound twice, so the second bind must replace the web view
        // clients that the first one installed.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        val row = AyatItemBinding.bind(holder.itemView)

        // The closing row's link to the next sura is handled by the app, so its web view keeps the text.
        adapter.onBindViewHolder(holder, 0)
        // Only the path matters here: s114a1 carries sura 114 and verse 1, the pair expected in
        // the next assert.
        assertTrue(shadowOf(row.translateText0).webViewClient.shouldOverrideUrlLoading(row.translateText0, "https://app-links.example/s114a1"))
        assertEquals(listOf(114 to 1), pairs)

        // Recycled for the verse: the footnote's link is handled too, and the verse text routes no link.
        adapter.onBindViewHolder(holder, 1)
        assertTrue(shadowOf(row.translateText1).webViewClient.shouldOverrideUrlLoading(row.translateText1, "https://app-links.example/114:1anz"))
        // After rebinding, translateText0 shows verse text, so the same sura link is no longer
        // handled by the app and adds nothing to pairs.
        assertFalse(shadowOf(row.translateText0).webViewClient.shouldOverrideUrlLoading(row.translateText0, "https://app-links.example/s114a1"))
        // Two entries: one from the closing row and one from the footnote. The declined tap added
        // none.
        assertEquals(listOf(114 to 1, 114 to 1), pairs)
    }
}
