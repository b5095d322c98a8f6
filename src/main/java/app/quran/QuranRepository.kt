/*
 * Reads and writes a local SQLite database of calendar days, holidays, sura metadata and Quran
 * verses, and turns cursor rows into CalendarEntry, DayEvent and Aya objects. A single shared
 * instance comes from getInstance, and openDatabase must run before any query because every method
 * uses the lateinit database field. Readers run a query, walk the cursor through one of the read*
 * mappers, and close it. The save* methods try one write and fall back to the other when the first
 * reports zero. readVerse also parses the translation column as a JSON array and rewrites each
 * entry into display HTML with cross-reference badges.
 */
package app.quran

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import database.DatabaseHelper
import model.AnzLink
import model.Aya
import model.CalendarEntry
import model.DayEvent
import org.json.JSONArray
import java.util.regex.Pattern

class QuranRepository(context: Context) {
    /**
     * Owns the connection; openDatabase takes the writable database from it, and close shuts it
     * down.
     */
    var dataBaseHelper = DatabaseHelper(context)
    lateinit var database: SQLiteDatabase

    /**
     * Column order matters: readCalendar reads by position, and findCalendar picks its filter
     * column by index into this array.
     */
    val calendarColumns =
        arrayOf<String?>(
            "dateId", "dateGregorian", "dateIslamic", "dateJava", "dateCandra",
            "dateSurya", "weekDay",
        )
    /**
     * Positions 1 to 5 name the columns written by insertHoliday and updateHoliday; readHoliday
     * reads positions 0 to 5 from the holiday table in this same order.
     */
    val holidayColumns =
        arrayOf<String?>("rowId", "dateId", "holidayType", "holidayId", "mainInfo", "addInfo")
    val suraColumns =
        arrayOf<String?>(
            "rowId", "suraId", "suraName", "arabic", "translate",
            "ayat", "opening", "closing",
        )
    /**
     * readVerse reads by position, so index 6 (translateText) is the JSON text it parses.
     */
    val quranColumns =
        arrayOf<String?>(
            "rowId", "suraId", "verseID", "ayahText", "indoText",
            "readText", "translateText",
        )

    /**
     * The order argument selects the filter column as calendarColumns[order + 1], so 0 matches
     * dateGregorian, 1 dateIslamic and 5 weekDay; values outside 0..5 fall outside the array.
     * Returns only the first matching row, or null when none match.
     */
    fun findCalendar(strDate: String, order: Int): CalendarEntry? {
        val query = database.query(
            "calendar", calendarColumns, calendarColumns[order + 1] + " = ?",
            arrayOf<String?>(strDate), null, null, null
        )
        query.moveToFirst()

        var calendar: CalendarEntry? = null
        if (query.getCount() > 0) {
            calendar = readCalendar(query)
        }
        query.close()
        return calendar
    }

    /**
     * Returns sura 1, verse 1, or null if the table lacks that row.
     */
    fun getFirstVerse(): Aya? {
        val query = database.query(
            "quran_id", quranColumns, quranColumns[1] + " = 1 AND " + quranColumns[2] + " = 1", null, null, null, null
        )
        query.moveToFirst()

        var aya: Aya? = null
        if (query.getCount() > 0) {
            aya = readVerse(query)
        }
        query.close()
        return aya
    }

    /**
     * Starts from the calendar row and LEFT JOINs holidays on dateId, so null means no calendar
     * row exists for that date. A date with no holidays still yields one row whose holiday columns
     * are NULL. Results are sorted by holidayType.
     */
    fun getHolidays(dateId: Int): ArrayList<DayEvent>? {
        val where = "holidayMain." + holidayColumns[1] + " = " + dateId
        val cursor = database.rawQuery(
            "SELECT holidaySub.* FROM calendar holidayMain " +
                    " LEFT JOIN holiday holidaySub " +
                    " ON holidaySub." + holidayColumns[1] + " = holidayMain." + holidayColumns[1] +
                    " WHERE " + where +
                    " ORDER BY holidayMain." + holidayColumns[1] + ", holidaySub." + holidayColumns[2], null
        )
        cursor.moveToFirst()

        var infoDay: ArrayList<DayEvent>? = null
        if (cursor.getCount() > 0) {
            infoDay = ArrayList()
            while (!cursor.isAfterLast()) {
                infoDay.add(readHoliday(cursor))
                cursor.moveToNext()
            }
        }
        cursor.close()
        return infoDay
    }

    /**
     * Returns an empty list, never null, when the sura has no verses.
     */
    fun getVersesBySura(suraId: Int): ArrayList<Aya> {
        val ayatBySura = ArrayList<Aya>()
        val query = database.query(
            "quran_id", quranColumns, quranColumns[1] + " = " + suraId, null, null, null, null
        )
        query.moveToFirst()

        if (query.getCount() > 0) {
            while (!query.isAfterLast()) {
                ayatBySura.add(readVerse(query))
                query.moveToNext()
            }
        }
        query.close()
        return ayatBySura
    }

    /**
     * BETWEEN is inclusive at both ends, so 2, 3 to 5 returns verses 3, 4 and 5; from greater than
     * to returns an empty list.
     */
    fun getVersesInRange(suraId: Int, from: Int, to: Int): ArrayList<Aya> {
        val list = ArrayList<Aya>()
        val query = database.query(
            "quran_id", quranColumns,
            quranColumns[1] + " = " + suraId + " AND " + quranColumns[2] + " BETWEEN " + from + " AND " + to +
                    " ", null, null, null, null
        )
        query.moveToFirst()

        if (query.getCount() > 0) {
            while (!query.isAfterLast()) {
                list.add(readVerse(query))
                query.moveToNext()
            }
        }
        query.close()
        return list
    }

    /**
     * Tries an insert first and updates only when insertCalendar returns 0, which covers both a
     * failed insert and a caught exception.
     */
    fun saveCalendar(
        dateId: Long, dateMasehi: String, dateHijri: String,
        dateJawa: String, dateCandra: String, dateSurya: String, hariKe: Int
    ) {
        if (this.insertCalendar(dateId, dateMasehi, dateHijri, dateJawa, dateCandra, dateSurya, hariKe) == 0L) {
            this.updateCalendar(dateId, dateMasehi, dateHijri, dateJawa, dateCandra, dateSurya, hariKe)
        }
    }

    /**
     * Updates first, matching on dateId, type and holidayId, and inserts only when no row changed.
     * holidayId is stored in holidayColumns[3] and mainInfo in holidayColumns[4]; the last column
     * gets the default empty string.
     */
    fun saveHoliday(dateId: Long, jenis: Int, holidayId: String, mainInfo: String) {
        if (this.updateHoliday(dateId, jenis, holidayId, mainInfo) == 0L) {
            this.insertHoliday(dateId, jenis, holidayId, mainInfo)
        }
    }

    /**
     * Updates the row keyed by suraId, and inserts a new one when zero rows change.
     */
    fun saveSurat(
        suraId: Int, suraName: String, arabic: String,
        translate: String, suraAyat: Int, opening: String, closing: String
    ) {
        if (this.updateSurat(suraId, suraName, arabic, translate, suraAyat, opening, closing) == 0L) {
            this.insertSurat(suraId, suraName, arabic, translate, suraAyat, opening, closing)
        }
    }

    /**
     * COUNT always yields one row, so this returns the table size, which is 0 when the table is
     * empty.
     */
    fun countVerses(): Int {
        val query = database.rawQuery("SELECT COUNT(rowId) FROM quran_id", null)
        query.moveToFirst()

        var totalVerses = 0
        if (query.getCount() > 0) {
            totalVerses = query.getInt(0)
        }
        query.close()
        return totalVerses
    }

    /**
     * Maps lowercase l to 1, then drops every non-digit, so "l2a" becomes "12". An input with no
     * digits gives an empty string, and the toInt calls in readVerse then throw
     * NumberFormatException.
     */
    fun parseNumber(number: String): String {
        var tempS = number.replace("l", "1")
        tempS = tempS.replace("[^0-9]".toRegex(), "")
        return tempS
    }

    /**
     * Relies on the cursor having the columns in calendarColumns order, as findCalendar queries
     * them.
     */
    fun readCalendar(cursor: Cursor): CalendarEntry {
        val calendar = CalendarEntry()
        calendar.dateId = cursor.getInt(0)
        calendar.dateMasehi = cursor.getString(1)
        calendar.dateHijri = cursor.getString(2)
        calendar.dateJawa = cursor.getString(3)
        calendar.dateCandra = cursor.getString(4)
        calendar.dateSurya = cursor.getString(5)
        calendar.hariKe = cursor.getInt(6)

        return calendar
    }

    /**
     * Reads by position from holidaySub.*, so the holiday table's physical column order must match
     * holidayColumns.
     */
    fun readHoliday(cursor: Cursor): DayEvent {
        val infoDay = DayEvent()
        infoDay.rowId = cursor.getInt(0)
        infoDay.dateId = cursor.getInt(1)
        infoDay.jenis = cursor.getInt(2)
        infoDay.nama = cursor.getString(3)
        infoDay.rnj = cursor.getString(4)
        infoDay.cat = cursor.getString(5)

        return infoDay
    }

    /**
     * Maps columns 0 to 5 straight onto the Aya. Column 6 is kept raw in verseKids and also parsed
     * as a JSON array, with one display string added to verseSpells per element.
     */
    fun readVerse(cursor: Cursor): Aya {
        val ayat = Aya()
        ayat.rowId = cursor.getInt(0)
        ayat.suraId = cursor.getInt(1)
        ayat.verseId = cursor.getInt(2)
        ayat.verseArb = cursor.getString(3)
        ayat.verseLatin = cursor.getString(4)
        ayat.verseSpell = cursor.getString(5)

        // process for verse kids
        val verseKids = cursor.getString(6)
        // if kids text exists, store it and build the display texts
        if (verseKids != null && verseKids.length > 0) {
            ayat.verseKids = verseKids
            // Any text that is not a JSON array makes this constructor throw JSONException, and
            // readVerse passes that on to its caller.
            val parsedObjs = JSONArray(verseKids)

            // scan every translation
            for (trx in 0..<parsedObjs.length()) {
                var translation = parsedObjs.getString(trx)
                if (translation.startsWith("<br />")) {
                    // Drops the leading "<br />" tag, which is 6 characters.
                    translation = translation.substring(6, translation.length)
                }
                val pattern = Pattern.compile("href=\"(.*?)\"")
                var tempS = translation

                val link = AnzLink()

                val matcher = pattern.matcher(tempS)
                // Only the first href in each entry is examined.
                if (matcher.find()) {
                    val strLink = matcher.group(1)

                    if (strLink != null && strLink.contains("anz")) {
                        val links = strLink.split(".").toTypedArray()
                        // Takes the part before the first dot and strips the marker. For example,
                        // "s2a5anz.htm" becomes "s2a5anz", then "2a5anz", then "2a5", then "2:5".
                        // anz is removed before a is turned into a colon; otherwise the a inside
                        // anz would also become a colon.
                        tempS = links[0].replace("s", "").replace(".htm#anz", "")
                            .replace("#anz", "")
                            .replace("anz", "").replace("a", ":")
                        tempS = tempS.replace("#", "")
                        val linkParts = tempS.split(":").toTypedArray()

                        // A single number is a verse in the current sura: "7anz.htm" gives this
                        // sura and verse 7. Two parts give sura:verse, as in 2:5.
                        if (linkParts.size == 1) {
                            link.suraId = ayat.suraId!!
                            link.verseId = parseNumber(linkParts[0]).toInt()
                            ayat.anzLinks.add(link)
                        } else if (linkParts.size > 1) {
                            link.suraId = parseNumber(linkParts[0]).toInt()
                            link.verseId = parseNumber(linkParts[1]).toInt()
                            ayat.anzLinks.add(link)
                        }

                        tempS.replace(":", "")
                        // Replaces the href value, for example "s2a5anz.htm" becomes "2:5anz".
                        translation = translation.replace(strLink, tempS + "anz")
                    }
                }

                translation = translation.replace("<small>", "").replace("</small>", "")
                // Removes existing small tags, then renders footnote tags as small, first trimming
                // a br that sits directly inside the footnote.
                translation = translation.replace("<br /></footnote>", "</footnote>")
                    .replace("<footnote><br />", "<footnote>")
                    .replace("<footnote>", "<small>").replace("</footnote>", "</small>")
                // Removes a space before each period or comma, then gives each exactly one space
                // after it: "a .b" becomes "a.b" and then "a. b". Only one pass is made over
                // double spaces.
                translation = translation.replace("  ", " ")
                    .replace(" .", ".").replace(" ,", ",")
                    .replace(". ", ".").replace(".", ". ")
                    .replace(", ", ",").replace(",", ", ")

                val patternFootnote = Pattern.compile("<img[^>]*?>.*?</img[^>]*?>")

                // Each img element becomes a green infinity sign. When a link was parsed with a
                // positive suraId, a green sura:verse badge such as "2:5" follows it.
                tempS = patternFootnote.matcher(translation).replaceAll(
                    "<span style='color:green'>&#8734;</span>" +
                            (if (link.suraId!! > 0) "&nbsp;<span style='background-color:green;color:white;padding:2px;font-size:12px'>" + link.suraId + ":" + link.verseId + "</span>" else "")
                )

                // Trims one trailing "<br />".
                if (tempS.endsWith("<br />")) {
                    tempS = tempS.substring(0, tempS.length - 6)
                }

                ayat.verseSpells.add(tempS)
            } // end of scan every translation
        } // end of processing for verse kids

        return ayat
    }

    /**
     * Must run before any other query, because database is lateinit and reading it earlier throws.
     */
    fun openDatabase() {
        database = dataBaseHelper.getWritableDatabase()
    }

    fun close() {
        dataBaseHelper.close()
        // Closes the database directly only if it is still open after the helper is closed.
        if (database.isOpen()) {
            database.close()
        }
    }

    // for executing free sql without binding
    fun execute(query: String) {
        database.execSQL(query)
    }

    /**
     * Returns the new row id, or 0 when insert returns -1 or throws, so saveCalendar takes 0 to
     * mean the row could not be inserted.
     */
    fun insertCalendar(
        dateId: Long, dateMasehi: String, dateHijri: String,
        dateJawa: String, dateCandra: String, dateSurya: String, hariKe: Int
    ): Long {
        var resInsert: Long = 0
        try {
            val calendar = ContentValues()
            calendar.put("dateId", dateId)
            calendar.put("dateGregorian", dateMasehi)
            calendar.put("dateIslamic", dateHijri)
            calendar.put("dateJava", dateJawa)
            calendar.put("dateCandra", dateCandra)
            calendar.put("dateSurya", dateSurya)
            calendar.put("weekDay", hariKe)

            val insert = database.insert("calendar", null, calendar)

            if (insert >= 0) {
                resInsert = insert
            }
        } catch (_: Exception) {
        }

        return resInsert
    }

    /**
     * Uses the same 0-on-failure convention as insertCalendar.
     */
    fun insertHoliday(dateId: Long, jenis: Int, nama: String?, rnj: String?, cat: String? = ""): Long {
        var resInsert: Long = 0
        try {
            val holiday = ContentValues()
            holiday.put(holidayColumns[1], dateId)
            holiday.put(holidayColumns[2], jenis)
            holiday.put(holidayColumns[3], nama)
            holiday.put(holidayColumns[4], rnj)
            holiday.put(holidayColumns[5], cat)

            val insert = database.insert("holiday", null, holiday)

            if (insert >= 0) {
                resInsert = insert
            }
        } catch (_: Exception) {
        }

        return resInsert
    }

    /**
     * Writes into the surat_id table using suraColumns positions 1 to 7 and returns the row id, or
     * 0 on failure.
     */
    fun insertSurat(
        suraId: Int, nama: String?, suraArb: String?,
        suraIndo: String?, ayat: Int, opening: String?, closing: String?
    ): Long {
        var resInsert: Long = 0
        try {
            val surat = ContentValues()
            surat.put(suraColumns[1], suraId)
            surat.put(suraColumns[2], nama)
            surat.put(suraColumns[3], suraArb)
            surat.put(suraColumns[4], suraIndo)
            surat.put(suraColumns[5], ayat)
            surat.put(suraColumns[6], opening)
            surat.put(suraColumns[7], closing)

            val insert = database.insert("surat_id", null, surat)

            if (insert >= 0) {
                resInsert = insert
            }
        } catch (_: Exception) {
        }

        return resInsert
    }

    /**
     * Returns the number of rows changed, or 0 on an exception. The dateId key is also written
     * back as a value.
     */
    fun updateCalendar(
        dateId: Long, dateMasehi: String?, dateHijri: String?,
        dateJawa: String?, dateCandra: String?, dateSurya: String?, hariKe: Int
    ): Long {
        var resUpdate: Long = 0
        try {
            val calendar = ContentValues()
            calendar.put(calendarColumns[0], dateId)
            calendar.put(calendarColumns[1], dateMasehi)
            calendar.put(calendarColumns[2], dateHijri)
            calendar.put(calendarColumns[3], dateJawa)
            calendar.put(calendarColumns[4], dateCandra)
            calendar.put(calendarColumns[5], dateSurya)
            calendar.put(calendarColumns[6], hariKe)
            resUpdate = database.update("calendar", calendar, "dateId = $dateId", null).toLong()
        } catch (_: Exception) {
        }

        return resUpdate
    }

    /**
     * Matches on dateId, type and nama, so a changed nama never matches an existing row, and
     * saveHoliday inserts a new one instead.
     */
    fun updateHoliday(dateId: Long, jenis: Int, nama: String?, rnj: String?, cat: String? = ""): Long {
        var resUpdate: Long = 0
        try {
            val holiday = ContentValues()
            holiday.put(holidayColumns[1], dateId)
            holiday.put(holidayColumns[2], jenis)
            holiday.put(holidayColumns[3], nama)
            holiday.put(holidayColumns[4], rnj)
            holiday.put(holidayColumns[5], cat)

            resUpdate = database.update(
                "holiday", holiday,
                holidayColumns[1] + " = " + dateId +
                        " AND " + holidayColumns[2] + " = " + jenis +
                        " AND " + holidayColumns[3] + " = ? ",
                arrayOf<String?>(nama)
            ).toLong()
        } catch (_: Exception) {
        }

        return resUpdate
    }

    /**
     * The key column suraId is not rewritten; it only selects the row.
     */
    fun updateSurat(
        suraId: Int, suraNama: String?, suraArb: String?,
        suraLatin: String?, suraAyat: Int, suraOpening: String?, suraClosing: String?
    ): Long {
        var resUpdate: Long = 0

        try {
            val surat = ContentValues()
            surat.put(suraColumns[2], suraNama)
            surat.put(suraColumns[3], suraArb)
            surat.put(suraColumns[4], suraLatin)
            surat.put(suraColumns[5], suraAyat)
            surat.put(suraColumns[6], suraOpening)
            surat.put(suraColumns[7], suraClosing)

            resUpdate = database.update("surat_id", surat, suraColumns[1] + " = " + suraId, null).toLong()
        } catch (_: Exception) {
        }

        return resUpdate
    }

    // update the translation text of a verse
    fun updateTranslation(suraId: Int, verseId: Int, translate: String): Int {
        var resUpdate = 0

        try {
            val ayat = ContentValues()
            ayat.put(quranColumns[6], translate)

            resUpdate = database.update(
                "quran_id", ayat,
                quranColumns[1] + " = " + suraId + " AND " + quranColumns[2] + " = " + verseId, null
            )
        } catch (_: Exception) {
        }

        return resUpdate
    }

    companion object {
        private var instance: QuranRepository? = null

        /**
         * Lazy singleton guarded by double-checked locking. The context from the first call is
         * kept, and contexts passed on later calls are ignored.
         */
        fun getInstance(context: Context): QuranRepository {
            return instance ?: synchronized(this) {
                instance ?: QuranRepository(context).also { instance = it }
            }
        }
    }
}
