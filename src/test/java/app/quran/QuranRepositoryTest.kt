/*
 * Checks how QuranRepository turns a verse's stored translation HTML into display text and link
 * records, and how it selects a sura's verses by range. Each test inserts rows straight into the
 * quran_id table of a database opened before the test and closed after it. It then reads the rows
 * back through the repository's query methods.
 */
package app.quran

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QuranRepositoryTest {
    private lateinit var repository: QuranRepository

    @Before
    fun open() {
        repository = QuranRepository(RuntimeEnvironment.getApplication())
        repository.openDatabase()
    }

    @After
    fun close() = repository.close()

    /**
     * Inserts one verse as sura 2, verse 7, with the given translations stored as a JSON array. It
     * then reads back the first verse of sura 2, which is the only row the test inserted there.
     */
    private fun verseWith(vararg translations: String) = repository.run {
        database.execSQL(
            "INSERT INTO quran_id (suraId, verseID, ayahText, indoText, readText, translateText) VALUES (?, ?, ?, ?, ?, ?)",
            arrayOf(2, 7, "arb", "indo", "read", org.json.JSONArray(translations.toList()).toString())
        )
        getVersesBySura(2)[0]
    }

    @Test
    fun linkToAnotherSuraBecomesSuraVerseWithBadge() {
        // The href s27a30.htm#anz names sura 27, verse 30. The expected HTML below shows that the
        // leading and trailing breaks are dropped.
        val aya = verseWith("<br />See<a href=\"s27a30.htm#anz\"><img src=\"x\"></img></a><br />")
        assertEquals(27, aya.anzLinks[0].suraId)
        assertEquals(30, aya.anzLinks[0].verseId)
        val html = aya.verseSpells[0]
        // The image inside the link becomes a green mark followed by a sura:verse badge, and the
        // href is rewritten to 27:30anz.
        assertTrue(html, html.startsWith("See<a href=\"27:30anz\"><span style='color:green'>&#8734;</span>&nbsp;<span"))
        assertTrue(html, html.endsWith(">27:30</span></a>"))
    }

    @Test
    fun linkWithVerseOnlyPointsIntoItsOwnSura() {
        // #anz3 has no sura part, so the link takes sura 2 from the verse that holds it.
        val aya = verseWith("x <a href=\"#anz3\"><img></img></a>")
        assertEquals(2, aya.anzLinks[0].suraId)
        assertEquals(3, aya.anzLinks[0].verseId)
    }

    @Test
    fun footnotesBecomeSmallTextAndSpacingIsEvened() {
        val aya = verseWith("a <small>b</small> ,c .d<footnote><br />note<br /></footnote>", "<img>i</img>")
        // Spaces before commas and full stops move after them, and the inline small tag is
        // stripped. The footnote loses its outer breaks before it becomes small text.
        assertEquals("a b, c. d<small>note</small>", aya.verseSpells[0])
        // Without a parsed link the mark has no sura:verse badge.
        assertEquals("<span style='color:green'>&#8734;</span>", aya.verseSpells[1])
        assertTrue(aya.anzLinks.isEmpty())
    }

    @Test
    fun juzRangeIncludesBothEnds() {
        // Sura 5 gets verses 1 to 6, so the range 3 to 5 has neighbours on both sides that must
        // stay out.
        for (verse in 1..6) repository.database.execSQL(
            "INSERT INTO quran_id (suraId, verseID, ayahText, indoText, readText) VALUES (?, ?, '', '', '')", arrayOf(5, verse)
        )
        assertEquals(listOf(3, 4, 5), repository.getVersesInRange(5, 3, 5).map { it.verseId })
        // A range whose start lies after its end gives no rows, not a reversed list.
        assertTrue(repository.getVersesInRange(5, 5, 3).isEmpty())
    }
}
