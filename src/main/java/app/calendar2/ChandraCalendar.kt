/*
 * Converts dates between the Gregorian calendar and a lunar year of twelve months of alternating
 * 30 and 29 days, whose last month has 29 or 30 days by year % 8. It also names days and years in
 * several cycles. yearStartDate turns a lunar year into the Gregorian date that candraToGregorian
 * treats as day 1 of month 1, and gregorianToCandra measures the day gap back from that date.
 * getPasaran, getWukuName and candraYearOf each rebuild the same integer day count from year,
 * month and day, with a correction applied from 577748 on. The class keeps no state besides its
 * CalendarDateUtil, so calls can come in any order.
 */
package app.calendar2

import app.calendar.CalendarDateUtil

class ChandraCalendar {
    private val calendarMath = CalendarDateUtil()

    fun yearStartDate(year: Int): String {
        val d = (11 * year).toDouble() / 30.0
        // 354 * year is Int arithmetic done before conversion, so it wraps once year
        // passes about 6.07 million.
        val m = (354 * year).toDouble() + d + 30.25001 - 383.0 + 99.0 + 227016.0
        // Splits m into whole 1461-day blocks n and a remainder, so year number p is four years
        // per block plus the full 365-day years o, and r is the day within that year.
        val n = (m / 1461.0).toInt()
        val sisa1 = (m % 1461.0).toInt()
        val o = sisa1 / 365
        val p = n * 4 + o + 1
        val r = sisa1 % 365
        // t is a century correction applied only from the 577748 threshold on; for p 2024 it is 2
        // - 20 + 5 = -13, so s becomes r + 13.
        val t = if (m < 577738.0 + 10.0) 0 else 2 - p / 100 + (p / 100) / 4

        var s = r - t
        var bln = 0

        val hari = intArrayOf(30,30,30,30,30,30,30,30,30,30,30,30,30)
        val akumulasiHari = intArrayOf(30,30,30,30,30,30,30,30,30,30,30,30,30)

        hari[0] = 31
        hari[1] = 31
        // February gets 28 days only when p is divisible by none of 4, 100 and 400, so p 2023
        // gives 28 and p 2024 gives 29.
        if (p % 4 != 0 && p % 100 != 0 && p % 400 != 0)
            hari[2] = 28
        else
            hari[2] = 29

        hari[3] = 31
        hari[5] = 31
        hari[7] = 31
        hari[8] = 31
        hari[10] = 31
        hari[12] = 31

        // cumulative day counts per month
        akumulasiHari[0] = 0
        akumulasiHari[1] = 31
        for (b in 2..12) akumulasiHari[b] = akumulasiHari[b-1] + hari[b]

        var z = 0
        var bulanKe = 0
        // Finds the first z whose range from akumulasiHari[z] to akumulasiHari[z+1] holds s; s 40
        // with a 28-day February fails 0 to 31 and fits 31 to 59, so bulanKe is 1. If no range
        // holds s, bulanKe stays 0.
        for (b in 1..12) {
            if (s >= akumulasiHari[z] && s <= akumulasiHari[b]) {
                bulanKe = z
                break
            }
            z++
        }

        if (s >= 31) bln = bulanKe

        // For s 40, bln 1 gives awal 31 and s 9, which the lines below turn into month 2 day 9;
        // for s 31, bln stays 0, awal is 0 and the result is month 1 day 31.
        val awal = akumulasiHari[bln]
        s -= awal

        var hr = if (s == 0) hari[bln] else s
        var bulan = 12
        if (awal != 0) {
            bln = (bln + 1) % 12
            if (bln != 0) bulan = bln
        } else {
            bulan = bln
        }
        if (bulan == 0) bulan = 1

        // A remainder of 365 or more rolls into the next year with the day reduced by 365, while
        // the month stays as computed.
        var thn = p - 500
        if (s >= 365) {
            hr = s - 365
            thn++
        }
        return calendarMath.buildDateString(thn, bulan, hr)
    }

    /**
     * Month 0 gives 0 because the loop is empty, and month 12 gives the full year length of 354 or
     * 355.
     */
    fun daysThroughMonth(year: Int, month: Int): Int {
        var totalDays = 0
        for (i in 1..month) totalDays += daysInMonth(year, i)
        return totalDays
    }

    fun candraToGregorian(year: Int, month: Int, day: Int): String {
        val now = yearStartDate(year)
        val hari = intArrayOf(0,0,0,0,0,0,0,0,0,0,0,0,0)
        for (i in 1..12) hari[i] = daysInMonth(year, i)

        // totalDays is the offset from day 1 of month 1, meaning the full months before month plus
        // day - 1; month 3 day 5 gives 89 - 26 = 63. A month above 12 makes hari[month] throw.
        var totalDays = 0
        for (i in 1..month) totalDays += hari[i]
        totalDays -= (hari[month] - day + 1)

        return calendarMath.addToDateString("d", totalDays, now)
    }

    fun candraStringToGregorian(strDateCandra: String): String {
        // Expects three integer parts joined by "-"; fewer parts throw an index error, a
        // non-number throws NumberFormatException, and a leading minus sign leaves an empty first
        // part.
        val items = strDateCandra.split("-").toTypedArray()
        return candraToGregorian(items[0].toInt(), items[1].toInt(), items[2].toInt())
    }

    fun daysInMonth(year: Int, month: Int): Int {
        // Odd months have 30 days and even months 29, and month 12 gets 30 only when year % 8 is
        // 0, 2 or 5. A negative year leaves a negative remainder, which matches no branch.
        val mod = year % 8
        val hari = intArrayOf(29,30,29,30,29,30,29,30,29,30,29,30,29,30)
        when (mod) {
            0 -> hari[12] = 30
            5 -> hari[12] = 30
            2 -> hari[12] = 30
        }
        return hari[month]
    }

    fun gregorianToCandra(year: Int, month: Int, day: Int): String {
        // The day gap is measured to the date that addToDate returns for one "d" unit past the
        // input, while tCandra comes from the input date itself.
        val nextDay = calendarMath.addToDate("d", 1, year, month, day)
        val items = nextDay.split("-").toTypedArray()

        val tMasehi = items[0].toInt()
        val bMasehi = items[1].toInt()
        val hMasehi = items[2].toInt()

        var tCandra = candraYearOf(year, month, day)

        val masehi = calendarMath.buildDateString(tMasehi, bMasehi, hMasehi)
        val yearStart = yearStartDate(tCandra)
        val selisih = calendarMath.daysBetween(yearStart, masehi)

        val hari = intArrayOf(0,0,0,0,0,0,0,0,0,0,0,0,0)
        for (i in 1..12) hari[i] = daysThroughMonth(tCandra, i)

        var b = 0
        // selisih 45 fits the range 30 to 59, so b is 1 and tgl is 15, giving month 2 day 15. A
        // negative selisih, or one past hari[12], matches no range and leaves b at 0.
        for (i in 1..12) {
            if (selisih >= hari[i-1] && selisih <= hari[i]) {
                b = i-1
                break
            }
        }

        val tgl = selisih - hari[b]
        // tgl of 0 means the last day of month b; with b of 0 that is month 12 of the year before.
        var hCandra = if (tgl == 0) (if (b == 0) daysInMonth(tCandra - 1, 12) else daysInMonth(tCandra, b)) else tgl
        var bCandra = b
        if (tgl != 0) {
            bCandra = (bCandra + 1) % 12
            if (bCandra == 0) bCandra = 12
        }

        // a day past the last day of the year is a day of the next year
        if (hCandra > hari[12]) {
            // In a 354-day year, selisih 360 gives b 0, tgl 360 and bCandra 1, and it becomes day
            // 6 of month 1 of the next year.
            tCandra += 1
            hCandra -= hari[12]
        }
        // These checks run in order, so a value moved by one block is tested again by the later
        // ones; -25000 becomes -4871, then -208, and ends as day 30 of month 12 of the year
        // before.
        if (hCandra <= -20000) {
            bCandra = 12
            hCandra += 20129
        }
        if (hCandra <= -2) {
            bCandra = 12
            hCandra += 4663
        }
        if (hCandra <= -1) {
            tCandra -= 1
            bCandra = 12
            hCandra = 30
        }
        if (bCandra == 0) {
            tCandra -= 1
            bCandra = 12
        }

        return calendarMath.buildDateString(tCandra, bCandra, hCandra)
    }

    fun gregorianStringToCandra(strDateGregorian: String): String {
        val items = strDateGregorian.split("-").toTypedArray()
        return gregorianToCandra(items[0].toInt(), items[1].toInt(), items[2].toInt())
    }

    fun getPasaran(year: Int, month: Int, day: Int): String {
        var month = month
        val day1 = day
        // January and February count as months 13 and 14 of the year before, so the shorter month
        // falls at the end of the counted year.
        val month1 = if (month < 3) month + 12 else month
        val year1 = if (month < 3) year - 1 else year

        val A = 365.25 * year1
        // month is reused here: first it holds calendarMath.toInt(A), and then the correction,
        // which is 0 below the 577748 threshold.
        month = calendarMath.toInt(A)
        val B = 30.60001 * (month1 + 1)
        if (month + calendarMath.toInt(B) + day1 - 428 < 577748) {
            month = 0
        } else {
            month = 2 - calendarMath.asInt(year1 / 100) +
                calendarMath.asInt(calendarMath.asInt(year1 / 100) / 4)
        }

        val no = calendarMath.toInt(A) +
            calendarMath.toInt(B) + day1 + month - 428
        val pasaranArr = arrayOf("Wage", "Kaliwon", "Manis", "Pahing", "Pon")
        // Each following day moves one step through the five names; a negative no gives a negative
        // index, which throws.
        return pasaranArr[no % 5]
    }

    fun getPasaranFromString(strDateMasehi: String): String {
        val items = strDateMasehi.split("-").toTypedArray()
        return getPasaran(items[0].toInt(), items[1].toInt(), items[2].toInt())
    }

    fun getYearName(year: Int): String {
        val yearNameArr = arrayOf("Hurang", "Kebo", "Monyet", "Hurang", "Kalabang", "Embe", "Keuyeup", "Cacing", "Hurang")
        // For non-negative year only the first eight entries are reachable.
        return yearNameArr[year % 8]
    }

    fun candraYearOf(year: Int, month: Int, day: Int): Int {
        // Holds the days before each month of a 354-day year, using the same 30 and 29 lengths as
        // daysInMonth.
        val hari = intArrayOf(0,30,59,89,118,148,177,207,236,266,295,325,354)
        val y: Int
        val m: Int
        m = if (month < 3) month + 12 else month
        y = if (month < 3) year - 1 else year
        val c = (y * 365.25).toInt() + ((m + 1) * 30.60001).toInt() + day

        val t = if (c - 428 < 577748) 0
        else {
            val cx = y / 100
            2 - cx + cx / 4
        }
        val juliandays = c + t - 428 - 227016
        // kurup counts whole 354.3671-day spans; the remainder is truncated when juliandays is
        // non-negative and rounded otherwise.
        val kurup = (juliandays / 354.3671).toInt()
        val daysIn8Year = juliandays - kurup * 354.3671
        val y2 = 23 + if (juliandays >= 0) daysIn8Year.toInt() else Math.round(daysIn8Year).toInt()

        // A sisa from 355 to 364 lies past hari[12], so b2 stays 0, tgl equals sisa and the year
        // goes up; y2 363 gives kurup + 1 and then kurup + 2.
        var tahun = kurup + y2 / 365 + 1
        val sisa = y2 % 365
        var b2 = 0
        for (i in 1..12) {
            if (sisa >= hari[i-1] && sisa <= hari[i]) {
                b2 = i-1
                break
            }
        }
        val tgl = sisa - hari[b2]
        if (tgl >= 355) tahun++
        val t2 = 515
        return tahun + t2
    }

    fun getCaturName(year: Int): String {
        val caturArr = arrayOf("Adi", "Kuntara", "Sangara", "Sancaya")
        // Each name covers 8 consecutive years, and the cycle repeats every 32. For
        // year 1, 16 / 8 = 2, so index 0 gives Adi.
        return caturArr[(2 + (year + 15) / 8) % 4]
    }

    fun getWukuName(year: Int, month: Int, day: Int): String {
        val month1 = if (month < 3) month + 12 else month
        val year1 = if (month < 3) year - 1 else year
        val A = 365.25 * year1
        val B = 30.60001 * (month1 + 1)
        val t = if (calendarMath.toInt(A) + calendarMath.toInt(B) + day - 428 < 577748) 0 else {
            2 - calendarMath.asInt(year1 / 100) +
                calendarMath.asInt(calendarMath.asInt(year1 / 100) / 4)
        }

        val juliandays =
            calendarMath.toInt(A) + calendarMath.toInt(B) + day + t - 428 - 693596 + 6

        // This is the same day count as getPasaran with a different offset. Dividing by 7 keeps
        // each name for seven consecutive days, so the 30 names repeat every 210 days, and a
        // negative no throws.
        val no = juliandays / 7 + 11
        val wukuArr = arrayOf("Sinta", "Landep", "Wukir", "Kurantil", "Tolu", "Gumbreg", "Warigalit", "Warigagung", "Jungjuwang", "Sungsang", "Galungan", "Kuningan", "Langkir", "Madasiya", "Julungpujud", "Pahang", "Kuruwelut", "Marakeh", "Tambir", "Medangkungan", "Maktal", "Wuye", "Manahil", "Prangbakat", "Bala", "Wugu", "Wayang", "Kulawu", "Dukut", "Watugunung")
        return wukuArr[no % 30]
    }

    fun getWukuNameFromString(strDate: String): String {
        val items = strDate.split("-").toTypedArray()
        return getWukuName(items[0].toInt(), items[1].toInt(), items[2].toInt())
    }
}
