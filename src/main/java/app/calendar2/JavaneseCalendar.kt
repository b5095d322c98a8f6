/*
 * Converts Gregorian dates into a Javanese-style date and picks names from several repeating
 * cycles for a date: pasaran, weton neptu, wuku, mangsa, windu, lambang and an eight-year name.
 * Several methods first build a day count from year, month and day, using the same month shift and
 * the same century correction. They then reduce that count by a cycle length to index a name
 * table. Dates travel as dash-separated year-month-day strings, built and split through the shared
 * math helper, and each FromString method only splits its input and delegates. gregorianToJavanese
 * goes forward and dayNumberToDate goes back, and nearestMatchingDate checks the backward result
 * against the forward path through normalizeDate.
 */
package app.calendar2

import app.calendar.CalendarDateUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Holds no mutable fields of its own, so each method's result depends only on its arguments and
 * the math helper.
 */
class JavaneseCalendar {

    /**
     * Single helper instance that every method here uses for number conversion, date shifting and
     * building and splitting date strings.
     */
    val math = CalendarDateUtil()


    /**
     * Builds a day count, splits it into a year count and a remainder using a fixed year length,
     * adds single-day corrections, then finds the month in a cumulative day table and returns
     * year, month and day as one string.
     */
    fun gregorianToJavanese(inputYear: Int, inputMonth: Int, inputDay: Int): String{
        var a: Int; var b: Int; var c: Int; var d: Int; var e: Int; var e_another: Int;var f: Int; var g: Int; var h: Int; var month: Int; var year: Int
        var sumNumberOfDay: Int

        var weton1: Int; var weton2: Int; var weton3: Int

        // Read only when the day falls exactly on a cumulative boundary; the inclusive range
        // search below makes that happen just for a count of 0, which gives day 29.
        val jumlahHariBulan = intArrayOf(29, 30, 29, 30, 29, 30, 29, 30, 29, 30, 29, 30, 29)
        // Cumulative days before each month, ending at 354. Example: a count of 100 lies between
        // 89 and 118, so it is day 11 of month 4.
        val akumulasiBulanHari = intArrayOf(0,30,59,89,118,148,177,207,236,266,295,325,354)

        // January and February count as months 13 and 14 of the previous year; 2024-02-10 becomes
        // month 14 of year 2023.
        month =if (inputMonth < 3) (inputMonth + 12) else inputMonth
        year = if (inputMonth < 3) inputYear-1 else inputYear
        a = math.toInt((year) * 365.25)
        b = math.toInt((month + 1) * 30.60001)
        c = inputDay
        d = 428
        e = a + b + c - d

        // The century correction g is added only once e reaches 577748; below that the count uses
        // a + b + c alone.
        if (e < 577748){
            sumNumberOfDay = a + b + c - 428 - 227016
        }else{
            f = year / 100
            g = 2  - math.asInt(f) + math.asInt(math.asInt(f) / 4)
            sumNumberOfDay = a + b + c + g - 428 - 227016
        }

        // Whole years elapsed, at a fixed length of 354.3671 days each.
        weton1 = math.toInt(sumNumberOfDay / 354.3671)

        val sisaHari = sumNumberOfDay - weton1 * 354.3671
        // Non-negative counts go through toIntPlusOne, while negative ones are rounded with
        // Math.round.
        weton2= if(sumNumberOfDay >= 0) math.toIntPlusOne(sisaHari) else  Math.round(sisaHari).toInt()

        // Year number is the whole-year count plus one, plus weton2 / 365 in integer division,
        // which adds 1 only once the remainder reaches 365.
        e_another = weton1 + math.asInt(weton2 / 365) + 1
        h = e_another + 512
        // When the intModulo result for h - 1627 over 120 is 0, weton1 becomes 1 and the remainder
        // gains a day.
        weton1 = math.intModulo((h - 1627), 120) + 1
        weton2 = if(weton1 == 1) weton2+1 else weton2

        // Adds a day when h is in 1867..1987 and h % 8 == 2, except for the four listed values.
        // For example, h = 1874 qualifies and h = 1954 is excluded; the modulo below keeps the
        // result in 0..364.
        weton3 = if ((!(h !in 1867..1987|| h % 8 != 2)) && h != 1954 &&h != 1962 && h != 1970 && h != 1985) weton2 + 1 else weton2
        weton3 = weton3 % 365

        // Bounds are inclusive, so a count equal to a boundary belongs to the earlier month: 59
        // gives day 29 of month 2. A count above 354 matches nothing, and startMonth stays 0.
        var startMonth = 0
        for (index in 1..12) {
            if (weton3 >= akumulasiBulanHari[index - 1]) {
                if (weton3 <= akumulasiBulanHari[index]) {
                    startMonth = index - 1
                    break
                }
            }
        }
        weton1 = weton3 - akumulasiBulanHari[startMonth]
        weton2 =  if (weton1 == 0) jumlahHariBulan[startMonth] else weton1

        // Turns the zero-based index into a one-based month; index 11 becomes 12 through the wrap.
        if(weton1 != 0){
            startMonth++
            startMonth %= 12
            if (startMonth == 0) startMonth = 12
        }

        // A count of exactly 355 found no month, so it becomes day 1 of month 1 in the next year;
        // otherwise the day is weton2, which equals weton1 unless the count was 0.
        if(weton1 == 355){
            e_another++
            weton1 = 1
        } else {
            weton1 = weton2
        }

        return math.buildDateString(e_another, startMonth, weton1)
    }

    /**
     * Local midnight in the default time zone, in whole seconds; GregorianCalendar months are
     * zero-based, hence m - 1. getMangsaDay compares these values to place a date inside a season.
     */
    fun toEpochSeconds(y: Int, m: Int, d: Int): Long {
        val cal = GregorianCalendar(y, m-1, d, 0,0,0)
        return cal.timeInMillis / 1000L
    }

    /**
     * February follows the Gregorian leap rule: 1900 gives 28 and 2000 gives 29. For other months,
     * April gives (3 % 7) % 2 = 1, so 30, and August gives 0, so 31.
     */
    fun daysInMonth(month: Int, year: Int): Int {
        return if (month == 2) {
            if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) 29 else 28
        } else {
            // Bergantian 30/31
            if (((month - 1) % 7) % 2 != 0) 30 else 31
        }
    }

    fun toJavaneseDate(year: Int, month: Int, day: Int): String{
        return gregorianToJavanese(year,month,day);
    }


    /**
     * Returns the adjusted Javanese date with its year raised by 512; nearestMatchingDate compares
     * this string against its target.
     */
    fun javaneseYearFormat(year: Int, month: Int, day: Int): String{
        var date = adjustToDay(year,month,day);
        var splitDate = math.splitString("-",date);
        return "${math.parseInteger(splitDate[0]) + 512}-${splitDate[1]}-${splitDate[2]}"
    }

    /**
     * A null argument throws at the !! check, and a part that is not a number throws from toInt.
     */
    fun normalizeDate(tgl: String?): String{
        val splitTgl = math.splitString("-",tgl!!);
        val year = splitTgl[0].toInt()
        val month = splitTgl[1].toInt()
        val day = splitTgl[2].toInt()
        return javaneseYearFormat(year,month,day)
    }

    /**
     * Converts both the given day and the following day. If the given day falls in month 1 with
     * the same day number as the following day, the result becomes day 30 of month 12 of the
     * previous year; otherwise the given day's own year, month and day are returned.
     */
    fun adjustToDay(year: Int, month: Int, day: Int): String{
        var tgl1: String;
        var field = "d";
        var shiftDay = 1;
        var dayShift = math.addToDate(field,shiftDay,year,month,day);
        var dayShiftSplit = math.splitString("-",dayShift);
        tgl1 = toJavaneseDate(
            math.parseInteger(dayShiftSplit[0]),
            math.parseInteger(dayShiftSplit[1]),
            math.parseInteger(dayShiftSplit[2]));

        var tgl1Split = math.splitString("-",tgl1)
        var tgl2 = toJavaneseDate(year,month,day)
        var tgl2Split = math.splitString("-",tgl2)
        var last: Int = 30
        var daytemp = math.parseInteger(tgl2Split[2]);
        if (math.parseInteger(tgl2Split[1]) == 1 && (math.parseInteger(tgl2Split[2]) == math.parseInteger(tgl1Split[2]))) {
            last = 30;
            daytemp = last;
            if ((tgl2Split[1].toInt() - 1) == 0) {
                last = 12;
                tgl2Split[1]=last.toString()
                tgl2Split[0]=((tgl2Split[0].toInt()) -1).toString()
            }else{
                tgl2Split[1]=((tgl2Split[1].toInt()) -1).toString()
                tgl2Split[0]=(tgl2Split[0].toInt()).toString()
            }

        }
        return math.buildDateString(tgl2Split[0].toInt(),tgl2Split[1].toInt(),daytemp);
    }

    /**
     * dayNumberToDate gives a candidate date for the target. The candidate and its neighbours on
     * either side are each converted forward through normalizeDate, and whichever one reproduces
     * the target is returned.
     */
    fun nearestMatchingDate(year: Int, month: Int, day: Int): String{
        var nextDay: String;
        var lastDay: String;
        var nextDayTemp: String;
        var lastDayTemp: String;
        var targetDate: String;
        var candidateDate: String;

        targetDate = math.buildDateString(year,month,day);
        candidateDate = dayNumberToDate(year,month,day)
        lastDay = math.addToDateString("d",-1,candidateDate);
        nextDay = math.addToDateString("d",1,candidateDate);

        var candidateDateNormalize = normalizeDate(candidateDate)
        lastDayTemp = normalizeDate(lastDay)
        nextDayTemp = normalizeDate(nextDay)

        // Keeps whichever of the candidate and its two neighbouring days normalizes back to the
        // target. If none does, the candidate itself is returned.
        if (targetDate == candidateDateNormalize){
            candidateDate = candidateDate;
        }else{
            if (targetDate == lastDayTemp){
                candidateDate = lastDay;
            }else if (targetDate == nextDayTemp){
                candidateDate = nextDay;
            }
        }

        return candidateDate;
    }


    /**
     * Same as nearestMatchingDate for a dash-separated string; a null argument throws at the !!
     * check.
     */
    fun nearestMatchingDateFromString(tgl: String?): String? {
        val splitTgl = math.splitString("-", tgl!!)
        val year = splitTgl[0].toInt()
        val month = splitTgl[1].toInt()
        val day = splitTgl[2].toInt()

        return nearestMatchingDate(year,month,day)
    }

    /**
     * Builds a day number from the date, splits it into 1461-day blocks of four years plus days
     * within a year, then finds the month in the cumulative table field and returns year, month
     * and day as a string.
     */
    fun dayNumberToDate(year: Int, month: Int, day: Int): String {
        // Takes back the 512 that javaneseYearFormat adds to the year.
        val YR = year - 512
        var JavanYear: Int
        var JavanMonth: Int
        var JavanDay: Int
        var JavanDay_total = 0
        val C: Int

        // nomor hari dari tanggal masukan
        val Julian = YR * 11 / 30.0 + YR * 354 + month * 30.0 - (month - 1) / 2.0 + day - 384 + 227016

        // Each full 1461-day block adds 4 years, and each full 365 days of M inside a block adds
        // one more.
        val M = (Julian % 1461).toInt()
        JavanYear = (Julian / 1461.0).toInt() * 4 + (M / 365.0).toInt() + 1
        val M2 = M % 365

        // The century correction C is subtracted only once Julian reaches 577748.
        if (Julian < 577748.0) {
            C = 0
        } else {
            val Century = (JavanYear / 100.0).toInt()
            C = 2 - Century + (Century / 4.0).toInt()
        }
        val MXL = M2 - C

        // day_set holds month lengths by index and field their running totals; both start at 30,
        // and the assignments below set the 31-day entries and entry 2.
        val day_set = intArrayOf(30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30)
        val field = intArrayOf(30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30)

        day_set[0] = 31
        day_set[1] = 31
        if (JavanYear % 4 != 0 && JavanYear % 100 != 0 && JavanYear % 400 != 0) {
            day_set[2] = 28
        } else {
            day_set[2] = 29
        }
        day_set[3] = 31
        day_set[5] = 31
        day_set[7] = 31
        day_set[8] = 31
        day_set[10] = 31
        day_set[12] = 31
        field[0] = 0
        field[1] = 31

        // JavanDay_total sums entries 1 to 12 and is used only to carry a day beyond 31 in month 1
        // into the next year.
        for (i in 1..12) {
            JavanDay_total += day_set[i]
        }
        for (i in 2..12) {
            field[i] = field[i - 1] + day_set[i]
        }

        var foundMonth = 0
        // With a 28-day entry 2, MXL 45 lies between 31 and 59, so foundMonth is 1 and the result
        // is day 14 of month 2.
        for (i in 1..12) {
            if (MXL >= field[i - 1] && MXL <= field[i]) {
                foundMonth = i - 1
                break
            }
        }
        // Below 31 the index is 0, so MXL 31 becomes day 31 of month 1.
        if (MXL >= 31) {
            JavanMonth = foundMonth
        } else {
            JavanMonth = 0
        }

        // hitung jika hari sudah sama dengan akum hari
        JavanDay = MXL - field[JavanMonth]
        // A day of 0 means MXL hit a boundary exactly, so it becomes that month's full length; MXL
        // 0 gives day 31.
        if (JavanDay == 0) JavanDay = day_set[JavanMonth]

        // Bulan
        if (field[JavanMonth] != 0) {
            JavanMonth = (JavanMonth + 1) % 12
            if (JavanMonth == 0) JavanMonth = 12
        }
        if (JavanMonth == 0) JavanMonth = 1

        // Tahun
        if (JavanMonth == 1 && JavanDay > 31) {
            JavanDay -= JavanDay_total
            JavanYear++
        }

        return math.buildDateString(JavanYear,JavanMonth,JavanDay)
    }

    fun getLambangName(year: Int): String {
        val names = arrayOf("Langkir", "Kulawu")
        // The name switches every 8 years: 3 gives Langkir and 11 gives Kulawu.
        return names[(((year + 5) / 8 + 1) % 2)]
    }

    /**
     * Pairs the weekday from getDayOfWeek with the pasaran from getPasaran and sums their fixed
     * values. A Monday (value 4) on Legi (value 5) gives "Senin (4) + Legi (5) = 9" for format 0
     * and "4 + 5 = 9" for any other format.
     */
    fun getWetonNeptu(year: Int, month: Int, day: Int, format: Int): String? {
        val javaDay: String = getPasaran(year, month, day)
        val dayNeptu: Int
        val gregDate: String = math.buildDateString(year, month, day)
        val dow = getDayOfWeek(gregDate)

        // dow follows Calendar.DAY_OF_WEEK, where 1 is Sunday; the 0 from a parse failure gives an
        // empty name and a value of 0.
        val dayName = when (dow) {
            1 -> "Ahad"
            2 -> "Senin"
            3 -> "Selasa"
            4 -> "Rabu"
            5 -> "Kamis"
            6 -> "Jumat"
            7 -> "Sabtu"
            else -> ""
        }
        dayNeptu = when (dow) {
            1 -> 5
            2 -> 4
            3 -> 3
            4 -> 7
            5 -> 8
            6 -> 6
            7 -> 9
            else -> 0
        }
        var pasaranNeptu = when (javaDay) {
            "Legi" -> 5
            "Pahing" -> 9
            "Pon" -> 7
            "Wage" -> 4
            "Kliwon" -> 8
            else -> 0
        }

        return if (format == 0) {
            dayName + " (" + dayNeptu + ") + " + javaDay + " (" + pasaranNeptu + ") = " + (dayNeptu + pasaranNeptu)
        } else {
            "" + dayNeptu + " + " + pasaranNeptu + " = " + (dayNeptu + pasaranNeptu)
        }
    }

    /**
     * Splits with String.split instead of the helper; a missing part throws an index error, and a
     * part that is not a number throws NumberFormatException.
     */
    fun getWetonNeptuFromString(strDate: String, format: Int): String? {
        val splitTgl = strDate.split("-").toTypedArray()
        val year = splitTgl[0].toInt()
        val month = splitTgl[1].toInt()
        val day = splitTgl[2].toInt()

        return getWetonNeptu(year,month,day,format)
    }

    /**
     * Uses the same count as gregorianToJavanese but without the 227016 offset, and takes it
     * modulo 5, so counts 5 apart get the same name.
     */
    fun getPasaran(inputYear: Int, inputMonth: Int, inputDate: Int): String {
        val month = if (inputMonth < 3) (inputMonth + 12) else inputMonth
        val year = if (inputMonth < 3) inputYear-1 else inputYear
        val a = math.toInt((year) * 365.25)
        val b = math.toInt((month + 1) * 30.60001)
        val c = inputDate
        val d = 428
        val e = a + b + c - d
        val total_hari: Int

        if (e < 577748) {
            total_hari = a + b + c - 428
        } else {
            val f = year / 100
            val g = 2 - math.asInt(f) + math.asInt(math.asInt(f) / 4)
            total_hari = a + b + c + g - 428
        }

        val pasaranMap = arrayOf("Wage", "Kliwon", "Legi", "Pahing", "Pon")
        return pasaranMap[total_hari % 5]
    }

    /**
     * Repeats getPasaran's count for a parsed string, adding g only from 577748 on.
     */
    fun getPasaranFromString(tgl: String?): String {
        val splitTgl = math.splitString("-",tgl!!)
        val inputYear = splitTgl[0].toInt()
        val inputMonth = splitTgl[1].toInt()
        val inputDate = splitTgl[2].toInt()
        val month = if (inputMonth < 3) (inputMonth + 12) else inputMonth
        val year = if (inputMonth < 3) inputYear-1 else inputYear
        val a = math.toInt((year) * 365.25)
        val b = math.toInt((month + 1) * 30.60001)
        val c = inputDate
        val d = 428
        val e = a + b + c - d
        var total_hari = 0

        if (e >= 577748) {
            val f = year / 100
            val g = 2 - math.asInt(f) + math.asInt(math.asInt(f) / 4)
            total_hari = g
        }
        total_hari = a + b + c + total_hari - 428

        val pasaranMap = arrayOf("Wage", "Kliwon", "Legi", "Pahing", "Pon", "Wage")
        return pasaranMap[total_hari % 5]
    }

    /**
     * Gives the season a date falls in and its day within that season. Season starts are chained
     * from 22 June of the previous year, each start being the previous start plus its length in
     * jangka. The first season whose range holds the date, compared in epoch seconds, wins.
     */
    fun getMangsaDay(inputYear: Int, inputMonth: Int, inputDay: Int): String {
        var year: Int
        val month: Int
        val day: Int
        val khm: Boolean
        var difday: Int
        var mangsaIndex = 0
        val mangsanama = arrayOf("", "Kasa", "Karo", "Katelu", "Kapat", "Kalima", "Kanem", "Kapitu", "Kawolu", "Kasanga", "Kadasa", "Dhesta", "Sadha", "Kasa", "Karo", "Katelu", "Kapat", "Kalima", "Kanem", "Kapitu", "Kawolu", "Kasanga", "Kadasa", "Dhesta", "Sadha")
        val jangka = intArrayOf(0, 41, 23, 24, 25, 27, 43, 43, 26, 25, 24, 23, 41, 41, 23, 24, 25, 27, 43, 43, 26, 25, 24, 23, 41)

        year = inputYear
        month = inputMonth
        day = inputDay

        khm = daysInMonth(2, year) == 29

        // In a leap year the eighth and twentieth lengths grow from 26 to 27.
        if (khm) jangka[8] = 27
        if (khm) jangka[20] = 27

        val awal = arrayOf("0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00")
        val akhir = arrayOf("0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00", "0000-00-00")

        val now = math.buildDateString(year,month,day)
        awal[1] = math.buildDateString((year-1),6,22)

        // A season ends jangka - 1 days after its start, so the first runs 41 days and the second
        // starts 41 days after the first.
        akhir[1] = math.addToDateString("d",jangka[1]-1,awal[1])
        awal[2] = math.addToDateString("d",jangka[1],awal[1])
        for (i in 1..19) {
            awal[i + 1] = math.addToDateString("d",jangka[i],awal[i]);
            akhir[i] = math.addToDateString("d",jangka[i]-1,awal[i]);
        }


        var now_epoch = toEpochSeconds(year, month, day)

        // If no season holds the date, mangsaIndex stays 0, the empty name is used and days are
        // counted from awal[0].
        for (i in 1..19) {
            val mangsa_awal_split = awal[i].split("-").toTypedArray()
            val mangsa_akhir_split = akhir[i].split("-").toTypedArray()

            var mangsa_awal_epoch = toEpochSeconds(mangsa_awal_split[0].toInt(), mangsa_awal_split[1].toInt(), mangsa_awal_split[2].toInt())
            var mangsa_akhir_epoch = toEpochSeconds(mangsa_akhir_split[0].toInt(), mangsa_akhir_split[1].toInt(), mangsa_akhir_split[2].toInt())
            if (mangsa_awal_epoch <= now_epoch && now_epoch <= mangsa_akhir_epoch){
                mangsaIndex = i
                break;
            }
        }

        // Counts from 1, so the first day of a season gives 1.
        difday = math.daysBetween(awal[mangsaIndex],now)+1
        return "$difday ${mangsanama[mangsaIndex]}";
    }

    fun getMangsaDayFromString(strDate: String): String {
        val splitTgl = strDate.split("-").toTypedArray()
        var year = splitTgl[0].toInt()
        var month = splitTgl[1].toInt()
        var day = splitTgl[2].toInt()

        return getMangsaDay(year,month,day)
    }

    /**
     * Indexes eight names by year % 8; 2024 gives 0, Ba'.
     */
    fun getEightYearWindowName(year : Int): String? {
        val yearWindowName = arrayOf("Ba\'", "Wawu", "Jimakir", "Alip", "Ha\'", "Jimawal", "Za\'", "Dal")
        return yearWindowName[(year % 8)]
    }

    /**
     * Returns 1 for Sunday through 7 for Saturday, or 0 when the string does not parse as
     * yyyy-MM-dd.
     */
    fun getDayOfWeek(gregDate: String?): Int { val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val d: Date?
        try {
            d = sdf.parse(gregDate)
            val c = Calendar.getInstance()
            if (d != null) {
                c.time = d
            }
            return c[Calendar.DAY_OF_WEEK]
        } catch (e: ParseException) {
            e.printStackTrace()
            return 0
        }

    }

    fun getWinduName(year: Int): String{
        var names = arrayOf("Adi","Kuntara","Sengara","Sancaya")
        // Each name lasts 8 years and the four names repeat. For example, 3 gives index 3,
        // Sancaya.
        return names[((year+5)/8+2)%4]
    }

    /**
     * Uses the same day count as getPasaran, then takes the week count from an offset of 693596 -
     * 6, adds 11 and reduces it modulo 30; for non-negative values, counts 7 apart advance one
     * name.
     */
    fun getWukuName(year: Int, month: Int, day: Int): String{
        var inputMonth = if(month < 3)
            month + 12
            else
            month;
        var inputYear = if(month < 3) year -1 else year;

        var a = math.toInt(inputYear * 365.25);
        var b = math.toInt((inputMonth + 1) * 30.60001);
        var c = day
        var d = 428
        var e = a + b + c - d

        var total_hari = 0
        if (e < 577748){
            total_hari = a + b + c - 428
        }else{
            var f = inputYear/100
            var g = 2 - math.asInt(f) + math.asInt(math.asInt(f)/4);

            total_hari = a+b+c+g - 428
        }

        var wukuMap = arrayOf("Sinto","Landep","Wukir","Kurantil","Tolu","Gumbrek",
            "Warigalit","Warigagung","Julungwangi","Sungsang","Galungan",
            "Kuningan","Langkir","Mondisijo","Julungpujut","Pahang",
            "Kuruwelut","Marakeh","Tambir","Medangkungan",
            "Maktal","Waye","Menahil","Prangbakat","Bolo",
            "Wugu","Wayang","Kulawu","Dukut","Watugunung")
        val wukuIndex = ((math.asInt((total_hari-693596+6)/7))+11)%30
        return wukuMap[wukuIndex]
    }


    /**
     * Splits and delegates like the other string variants; bad input throws from toInt or from the
     * array index.
     */
    fun getWukuNameFromString(strDate: String): String {
        val splitTgl = strDate.split("-").toTypedArray()
        var year = splitTgl[0].toInt()
        var month = splitTgl[1].toInt()
        var day = splitTgl[2].toInt()

        return getWukuName(year,month,day);
    }


}
