/*
 * Builds the Quran database with QuranDatabaseLoader and checks what loadVerses returns for juz
 * and sura selections. buildQuranDatabase builds the file once and keeps its bytes at file level.
 * Later calls write those bytes into the current test application's database path instead of
 * rebuilding. QuranRepository keeps a single instance tied to the application it first saw, so
 * each test clears that field by reflection first.
 */
package app.quran.data

import android.content.Context
import app.quran.QuranRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Building the database takes seconds: it is built once and copied into each test's application.
private var builtDatabase: ByteArray? = null

/**
 * On a cached build the parent folder is created first, because a fresh test application may not
 * have its databases folder yet.
 */
fun buildQuranDatabase(context: Context) = context.getDatabasePath("kalender.db").run {
    builtDatabase?.let { parentFile!!.mkdirs(); writeBytes(it) }
        ?: QuranDatabaseLoader().populateDatabase(context).also { builtDatabase = readBytes() }
}

@RunWith(RobolectricTestRunner::class)
class QuranDatabaseLoaderTest {
    // QuranRepository keeps its first instance, and with it the first test's application.
    @Before
    fun forgetRepository() = QuranRepository::class.java.getDeclaredField("instance").run {
        isAccessible = true
        set(null, null)
    }

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Loads a juz by number; the sura test passes 0 as the second argument instead of 1. Each row
     * is rendered as sura:verse, so a bismillah row shows as 0:0.
     */
    private fun juz(index: Int) =
        QuranDatabaseLoader().loadVerses(context, 1, index, 0)!!.value!!.ayas.map { "${it.suraId}:${it.verseId}" }

    @Test
    fun juzRunsFromItsStartVerseToItsEndVerseAcrossSuras() {
        buildQuranDatabase(context)
        val repository = QuranRepository.getInstance(context)
        repository.openDatabase()
        // 6236 is the full verse count, so the build is checked as complete before any juz is
        // read.
        assertEquals(6236, repository.countVerses())
        repository.close()

        // Juz 1: all of Al-Fatihah, the bismillah row, then Al-Baqarah 1 to 141.
        val first = juz(1)
        assertEquals(listOf("1:1", "1:7", "0:0", "2:1", "2:141"), listOf(first[0], first[6], first[7], first[8], first.last()))
        // 149 rows: 7 verses of the first sura, one bismillah row and 141 verses.
        assertEquals(7 + 1 + 141, first.size)
        // Juz 2 lies inside one sura: 2:142 to 2:252, with no bismillah row (it starts after verse 1).
        val second = juz(2)
        assertEquals(listOf("2:142", "2:252"), listOf(second[0], second.last()))
        assertEquals(111, second.size)
        // Juz 30: suras 78 to 114, each after a bismillah row.
        val last = juz(30)
        assertEquals(listOf("0:0", "78:1", "114:6"), listOf(last[0], last[1], last.last()))
        // 564 verses from 78:1 to 114:6, plus one bismillah row for each of the 37 suras.
        assertEquals(564 + 37, last.size)
    }

    @Test
    fun suraReadsTheVerseTextBuiltFromTheGeneratedAssets() {
        buildQuranDatabase(context)
        // Ya-Sin: header, bismillah, its 83 verses with Arabic, Indonesian, reading and English, footer.
        val ayas = QuranDatabaseLoader().loadVerses(context, 0, 36, 0)!!.value!!.ayas
        // 86 rows: a header, a bismillah row, 83 verses and a footer, which puts verse 36:1 at
        // index 2.
        assertEquals(1 + 1 + 83 + 1, ayas.size)
        with(ayas[2]) {
            assertEquals(listOf(36, 1, "يسٓ", "Yā Sīn", "Yaseen", "Ya, Seen"), listOf(suraId, verseId, verseArb, verseLatin, verseSpell, verseSpells[0]))
        }
    }
}
