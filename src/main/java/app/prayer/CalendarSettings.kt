/*
 * Keeps the app's settings as string preferences in a VersionedStorage and turns date strings into
 * display text for several calendars. The constructor reads the stored language code (default
 * "id") and loads its strings through LanguageStrings. Those strings back translate,
 * getStringArray and the month names used by the date formatters. Most numeric settings are stored
 * as text: the Double getters parse them, and the other getters return the raw string.
 * formatDateWithCaption and formatDateShort split a "year-month-day" string, choose month names by
 * calendar type, and send type 3 days through formatDateSunda.
 */
package app.prayer

import android.content.Context
import android.util.Log
import app.calendar3.PurchaseData
import app.calendar3.UserData
import com.zenberio.kalender.R
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class CalendarSettings(private val context: Context) {

    /**
     * Every getter and setter in this class reaches storage through this object by a fixed string
     * key, and each read passes its own default text.
     */
    private val preferences = VersionedStorage(context)

    /**
     * Captured once at construction, so the year and month defaults in getYear and getMonth
     * reflect when this object was created, not when they are read.
     */
    val calendar: Calendar = Calendar.getInstance()

    /**
     * translate, getStringArray and the month-name methods need this set first; only setLanguage
     * assigns it, and init calls setLanguage only when a stored language is returned.
     */
    private lateinit var language : LanguageStrings

    init {
        // Going through setLanguage also writes the code back to storage before loading its
        // strings.
        val language_ = getLanguage()
        if(language_!=null) {
            setLanguage(language_)
        }
    }

    fun formatDate(strDate:String, calendarType:Int): String {
        // The calendar type is passed on with formatDateOptions 0, so Sunda dates get the short
        // "s"/"k" suffix.
        return formatDateWithCaption(strDate, calendarType, 0)
    }

    fun getLanguage(): String? {
        return preferences.readPreference("LANGUAGE", "id")
    }

    fun storeLanguage(language:String) {
        return preferences.writePreference("LANGUAGE", language)
    }

    /**
     * A null key throws from the non-null assertion; a key missing from the language file gives ""
     * instead.
     */
    fun translate(key:String?): String {
        return language.getStringOrEmpty(key!!)
    }

    fun getStringArray(key:String): Array<String> {
        return language.getStringArrayOrEmpty(key)
    }

    fun setLanguage(language:String){
        storeLanguage(language)

        // LanguageStrings appends ".json", so code "id" loads the asset lang/id.json.
        this.language = LanguageStrings(context, "lang/$language")
    }

    fun setLatitude(latitude:String){
        preferences.writePreference("LATITUDE", latitude)
    }

    fun setLongitude(longitude:String){
        preferences.writePreference("LONGITUDE", longitude)
    }

    fun setDeclination(decl:String){
        preferences.writePreference("DECLINATION", decl)
    }

    fun setDeclinationTemp(decl:String){
        preferences.writePreference("DECLINATION_TEMP", decl)
    }

    fun getUser() : UserData? {
        // An empty string, the default here, means no user is stored; malformed stored JSON makes
        // the JSONObject constructor throw JSONException.
        val userString = preferences.readPreference("USER", "")

        if (userString != null && userString.isNotEmpty()){
            val jsonObject = JSONObject(userString)
            val user = UserData().updateFromJson(jsonObject)
            return user
        }
        return null
    }

    fun setUser(user : UserData?) {
        // A null user is ignored and leaves any earlier stored user in place.
        if (user != null) {
            preferences.writePreference("USER", user.toJson().toString())
        }
    }

    fun setPurchases(purchases: PurchaseData?) {
        // As in setUser, null leaves the previous stored purchases unchanged.
        if (purchases != null) {
            preferences.writePreference("PURCHASES", purchases.toJson().toString())
        }
    }

    fun getPurchases() : PurchaseData? {
        val purchasesString = preferences.readPreference("PURCHASES", "")

        if (purchasesString != null) {
            // The raw stored JSON is logged before parsing, including when it is empty.
            Log.i("purchasesString", purchasesString)

            if (purchasesString.isNotEmpty()) {
                val jsonObject = JSONObject(purchasesString)
                val purchases = PurchaseData().fromJson(jsonObject)
                return purchases
            }
        }
        return null
    }

    fun setPrayerNotify(key:String, value:String) {
        // The key is built by prefixing, so key "ISYA" is stored as PRAYER_NOTIFY_ISYA;
        // getPrayerNotify must be passed the same key.
        preferences.writePreference("PRAYER_NOTIFY_$key", value)
    }

    fun getPrayerNotify(key:String): String? {
        return preferences.readPreference("PRAYER_NOTIFY_$key", "0")
    }

    fun setCalendarType(type:String){
        preferences.writePreference("CALENDAR_TYPE", type)
    }

    fun setYear(year:String){
        preferences.writePreference("YEAR", year)
    }

    fun setMonth(month:String){
        preferences.writePreference("MONTH", month)
    }

    fun setVersion(version:String){
        preferences.writePreference("VERSION", version)
    }

    fun getQuranMode(): String? {
        return preferences.readPreference("QURAN_MODE", "0")
    }

    fun setQuranMode(mode:String) {
        preferences.writePreference("QURAN_MODE", mode)
    }

    fun getQuranSuratIndex(): String? {
        return preferences.readPreference("QURAN_SURAT_INDEX", "1")
    }

    fun setQuranSuratIndex(index:String) {
        preferences.writePreference("QURAN_SURAT_INDEX", index)
    }

    fun getQuranJuzIndex(): String? {
        return preferences.readPreference("QURAN_JUZ_INDEX", "1")
    }

    fun setQuranJuzIndex(index:String) {
        preferences.writePreference("QURAN_JUZ_INDEX", index)
    }

    fun getQuranAyatIndex(): String? {
        return preferences.readPreference("QURAN_AYAT_INDEX", "1")
    }

    fun setQuranAyatIndex(index:String) {
        preferences.writePreference("QURAN_AYAT_INDEX", index)
    }

    fun getReward(displayType:Int, id:Int): String? {
        // Each display type and id pair gets its own entry, e.g. displayType 2 and id 7 use key
        // REWARD-2-7, defaulting to "0".
        return preferences.readPreference("REWARD-$displayType-$id", "0")
    }

    fun setReward(displayType:Int, id:Int, value:String) {
        preferences.writePreference("REWARD-$displayType-$id", value)
    }

    fun getAdzanSounds(): ArrayList<Int> {
        // A new list with three raw sound resources in this fixed order is built on each call.
        return arrayListOf(
            R.raw.tarhim,
            R.raw.adzan_umum,
            R.raw.adzan_shubuh
        )
    }

    fun getCalendarType(): String? {
        return preferences.readPreference("CALENDAR_TYPE", "0")
    }

    fun getDeclination(): String? {
        return preferences.readPreference("DECLINATION", "0.87")
    }

    fun getDeclinationTemp(): String? {
        return preferences.readPreference("DECLINATION_TEMP", "0.87")
    }

    fun getElevation() : Double {
        val elevation = preferences.readPreference("TINGGI", "10.0")
        return elevation?.toDouble() ?: 1.0
    }

    fun getIhtiyat() : Double {
        val ihtiyat_ = preferences.readPreference("IHTIYAT", "1.0")
        return ihtiyat_?.toDouble() ?: 1.0
    }

    fun getShubuhAngle() : Double {
        var shubuhAngle_ = preferences.readPreference("SHUBUH", "20.0")

        if(shubuhAngle_!=null) return shubuhAngle_.toDouble()
        else return 20.0
    }

    fun getDhuha() : Double {
        val dhuha_ = preferences.readPreference("DHUHA", "4.5")
        return dhuha_?.toDouble() ?: 4.5
    }

    fun getDzuhur() : Double {
        val dzuhur_ = preferences.readPreference("DZUHUR", "4.0")
        return dzuhur_?.toDouble() ?: 4.0
    }

    fun getAshar() : Double {
        val ashar_ = preferences.readPreference("ASHAR", "1.0")
        return ashar_?.toDouble() ?: 1.0
    }

    fun getIsya() : Double {
        val isya_ = preferences.readPreference("ISYA", "18.0")
        return isya_?.toDouble() ?: 10.0
    }

    fun getAddShubuh() : String? {
        return preferences.readPreference("ADD_SHUBUH", "0")
    }

    fun getAddDzuhur() : String? {
        return preferences.readPreference("ADD_DZUHUR", "0")
    }

    fun getAddAshar() : String? {
        return preferences.readPreference("ADD_ASHAR", "0")
    }

    fun getAddMaghrib() : String? {
        return preferences.readPreference("ADD_MAGHRIB", "0")
    }

    fun getAddIsya() : String? {
        return preferences.readPreference("ADD_ISYA", "0")
    }

    fun getTimezone() : Double {
        // With nothing stored, the default text is the device's current offset, so the result
        // matches getTimezoneOffset; a stored value such as "7.0" overrides it.
        return preferences.readPreference("TIMEZONE", "${getTimezoneOffset()}")?.toDouble()?:getTimezoneOffset()
    }

    fun getTimezoneOffset() : Double {
        // getOffset returns milliseconds at the current instant, including daylight saving.
        // Dividing by 3,600,000 gives hours, e.g. 19,800,000 ms gives 5.5.
        return TimeZone.getDefault().getOffset(Date().time) / 3600000.0
    }

    fun getLatitude(): String? {
        return preferences.readPreference("LATITUDE", "0.0")
    }

    fun getLongitude(): String? {
        return preferences.readPreference("LONGITUDE", "0.0")
    }

    fun getYear(): String? {
        return preferences.readPreference("YEAR", "${calendar.get(Calendar.YEAR)}")
    }

    fun getMonth(): String? {
        // Calendar.MONTH counts from 0, so 1 is added to store months from 1 to 12; January gives
        // "1".
        return preferences.readPreference("MONTH", "${calendar.get(Calendar.MONTH)+1}")
    }

    fun getShowHpa() : String? {
        return preferences.readPreference("SHOW_HPA", "0")
    }

    fun setShowHpa(value: String?) {
        preferences.writePreference("SHOW_HPA", value)
    }

    fun getShowPrayer() : String? {
        return preferences.readPreference("SHOW_PRAYER", "1")
    }

    fun setShowPrayer(value: String?) {
        preferences.writePreference("SHOW_PRAYER", value)
    }

    fun setPrivacyAgreement(value: String?) {
        preferences.writePreference("PRIVACY_AGREEMENT", value)
    }

    fun getPrivacyAgreement() : String? {
        return preferences.readPreference("PRIVACY_AGREEMENT", "0")
    }

    fun getMonthNames(): Array<String> {
        val calendarType_ = getCalendarType()
        // A stored type such as "2" selects the Javanese names; non-numeric text throws
        // NumberFormatException.
        val calendarType = calendarType_?.toInt() ?: 0

        return getMonthNamesForCalendar(calendarType)
    }

    fun getMonthNamesForCalendar(calendarType:Int): Array<String> {
        // Any type outside 0 to 4 keeps these Gregorian long names. A language file without the
        // key yields an empty array, which makes the formatters' month indexing throw.
        var monthNames = getStringArray("month_greg_name_long")
        when(calendarType){
            0 -> monthNames = getStringArray("month_greg_name_long")
            1 -> monthNames = getStringArray("month_hijri_name")
            2 -> monthNames = getStringArray("month_java_name")
            3 -> monthNames = getStringArray("month_sunda_name")
            4 -> monthNames = getStringArray("month_surya_name")
        }
        return monthNames
    }

    // values of 16 and up belong to the kresnapaksa half of the month
    private fun formatDateSunda(day:Int, formatDateOptions:Int):String {
        if(formatDateOptions==1) {
            // Option 1 appends the translated half-month caption; any other value uses a
            // one-letter suffix. Values 0 to 15 print unchanged; above that day % 16 + day / 16
            // maps 16 to 1, 20 to 5 and 31 to 16.
            if (day / 16 == 0) return "${day}" + " (${translate("caption_suklapaksa")})"
            else return "${day % 16 + day / 16}" + " (${translate("caption_kresnapaksa")})"
        }
        else{
            // For example, day 3 gives "3s" and day 18 gives 18 % 16 + 1 = "3k".
            if(day / 16 == 0) return "${day}s"
            else return "${day % 16 + day / 16}k"
        }
    }

    // strDate is given as year-month-date
    fun formatDateWithCaption(strDate:String, calendarType:Int, formatDateOptions:Int): String {
        // Fewer than three parts throws ArrayIndexOutOfBoundsException, and a non-numeric part
        // makes toInt throw NumberFormatException.
        val dateElements = strDate.split("-").toTypedArray()

        val yearInt = dateElements[0].toInt()
        val monthInt = dateElements[1].toInt()
        val dateInt = dateElements[2].toInt()

        // calendarType selects the calendar's month names, and 3 also switches to Sunda day
        // formatting.
        val monthNames = getMonthNamesForCalendar(calendarType=calendarType)

        var dateString = ""

        if(calendarType == 3){
            // For example, "1950-3-20" with option 0 gives "5k", then the third Sunda month name,
            // then 1950, because 20 % 16 + 20 / 16 = 5.
            dateString += formatDateSunda(dateInt, formatDateOptions) + " ${monthNames[monthInt - 1]} $yearInt"
        }
        else dateString += "$dateInt ${monthNames[monthInt - 1]} $yearInt"

        return dateString
    }

    fun formatDateShort(strDate:String, calendarType:Int, formatDateOptions:Int): String {
        // The same parsing as formatDateWithCaption, except the year part is never converted, so
        // only the month and day must be numeric. At least three parts are still required.
        val dateElements = strDate.split("-").toTypedArray()

        val monthInt = dateElements[1].toInt()
        val dateInt = dateElements[2].toInt()

        val monthNames = getMonthNamesForCalendar(calendarType=calendarType)

        var dateString = ""

        if(calendarType == 3){
            // The Sunda path and the month-name lookup match formatDateWithCaption, without the
            // year.
            dateString += formatDateSunda(dateInt, formatDateOptions) + " ${monthNames[monthInt - 1]}"
        }
        else dateString += "$dateInt ${monthNames[monthInt - 1]}"

        return dateString
    }

}
