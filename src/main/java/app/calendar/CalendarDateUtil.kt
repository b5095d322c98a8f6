/*
 * Date helpers for year-month-day strings and integers, plus some small numeric helpers. Strings
 * are split on "-" by splitString (or String.split) and rebuilt with SimpleDateFormat or
 * buildDateString. Day counts are made in two ways: toDayNumber counts days from year 1 with
 * daysInMonth's leap rule, while daysBetween and the add methods go through GregorianCalendar in
 * the default time zone. The class keeps no state, so its methods can be called in any order.
 */
package app.calendar

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class CalendarDateUtil {

    fun modulo(a: Double, b: Double): Double = a % b

    fun intModulo(a: Int, b: Int): Int {
        // a / b truncates toward zero, so the result takes the sign of a: intModulo(-7, 3) = -7 -
        // 3 * (-2) = -1. A b of 0 throws ArithmeticException.
        return asInt(a - (b * asInt(a / b)))
    }

    fun toInt(value: Double): Int = value.toInt()
    fun asInt(value: Int) = value
    fun parseInteger(value: String): Int = value.toInt()
    fun toIntPlusOne(value: Double): Int = value.toInt() + 1
    fun truncate(value: Double): Double = value.toInt().toDouble()

    fun truncateWithEpsilon(value: Double): Int {
        // Moves the value 1e-7 away from zero before truncating, so 4.99999995 becomes 5.00000005
        // and truncates to 5 instead of 4. Values between -1e-7 and 0 truncate to 0.
        return if (value < -0.0000001) (value - 0.0000001).toInt() else (value + 0.0000001).toInt()
    }

    fun roundToDecimals(d: Double, decimalPlaces: Int): Double {
        try {
            // Pattern "#." followed by one '0' per decimal place, or "#" for none
            val numberFormat: DecimalFormat
            numberFormat = if (decimalPlaces > 0) {
                DecimalFormat("#." + String(CharArray(decimalPlaces)).replace("\u0000", "0"))
            } else {
                DecimalFormat("#")
            }
            // With the separator fixed to '.', Double.valueOf can parse the text in any default
            // locale. DecimalFormat rounds HALF_EVEN by default.
            numberFormat.decimalFormatSymbols = DecimalFormatSymbols().apply { decimalSeparator = '.' }
            return java.lang.Double.valueOf(numberFormat.format(d))
        } catch (e: Exception) {
            // Any failure in formatting or parsing returns the input unrounded.
            return d
        }
    }

    /**
     * Returns a 1-based count where 0001-01-01 is 1. For example, 0002-03-01 gives 365 + 31 + 28 +
     * 1 = 425, because year 2 is not a leap year. The loops run once per month of every past year.
     */
    fun toDayNumber(year: Int, month: Int, day: Int): Long {
        // Index 0 is unused; months are looked up by their 1-based number
        val daysPerMonth = intArrayOf(31, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
        var pastYear = 1
        var totalDays = 0L
        while (pastYear < year) {
            var yearMonth = 1
            while (yearMonth < 13) {
                // Only February is computed, so leap years add 29. The table serves the other
                // months.
                totalDays += if (yearMonth == 2) daysInMonth(2, pastYear) else daysPerMonth[yearMonth]
                yearMonth++
            }
            pastYear++
        }
        var pastMonth = 1
        while (pastMonth < month) {
            totalDays += if (pastMonth == 2) daysInMonth(2, year) else daysPerMonth[pastMonth]
            pastMonth++
        }
        return totalDays + day
    }

    fun daysInMonth(month: Int, year: Int): Int {
        if (month != 2) {
            var day = 31
            // For months 1 to 7, (month - 1) % 7 runs 0 to 6, and for months 8 to 12 it runs 0 to
            // 4. Odd results give 30 days: month 9 gives 8 % 7 = 1, so it has 30.
            if ((month - 1) % 7 % 2 != 0) day = 30
            return day
        } else if (year % 4 != 0 || year % 100 == 0 && year % 400 != 0) {
            return 28
        } else {
            return 29
        }
    }

    fun parseToDayNumber(strMasehiDate: String): Long {
        val t = splitString("-", strMasehiDate)
        // Expects year, month, day in that order. A non-numeric part throws NumberFormatException,
        // and fewer than three parts throw an index exception.
        return toDayNumber(t[0].toInt(), t[1].toInt(), t[2].toInt())
    }

    fun daysBetween(startDate: String, endDate: String): Int {
        val d1 = splitString("-", startDate)
        val d2 = splitString("-", endDate)
        val year1 = d1[0].toInt()
        val year2 = d2[0].toInt()
        // toMillis takes the day before the month, so index 2 goes first.
        val startMillis = toMillis(0, 0, 0, d1[2].toInt(), d1[1].toInt(), year1)
        val endMillis = toMillis(0, 0, 0, d2[2].toInt(), d2[1].toInt(), year2)
        // The times come from the default time zone. A span that crosses a change of its offset
        // is not an exact number of days, so it is rounded to the nearest day.
        return Math.round((endMillis - startMillis) / 86400000.0).toInt()
    }

    fun toMillis(seconds: Int, minutes: Int, hours: Int, day: Int, month: Int, year: Int): Long {
        // Calendar months are 0-based. The calendar is lenient by default, so month 13 rolls into
        // January of the next year.
        val c = GregorianCalendar(year, month - 1, day, hours, minutes, seconds)
        return c.timeInMillis
    }

    fun splitString(delim: String, text: String): Array<String> {
        // delim is a regular expression, not literal text.
        val split = Regex(delim).split(text, 0)
        if (split.isEmpty()) return split.toTypedArray()
        // Drop trailing empty parts
        val iter: ListIterator<String> = split.listIterator(split.size)
        while (iter.hasPrevious()) {
            if (iter.previous().isNotEmpty()) {
                return split.take(iter.nextIndex() + 1).toTypedArray()
            }
        }
        return emptyList<String>().toTypedArray()
    }

    fun formatMillis(millis: Long, format: String = "yyyy-MM-dd"): String {
        val date = Date(millis)
        // Formats in the default time zone with default-locale symbols.
        return SimpleDateFormat(format, Locale.getDefault()).format(date)
    }

    fun addToDate(interval: String, value: Int, year: Int, month: Int, day: Int): String {
        val locale = Locale.getDefault()
        val calendar = GregorianCalendar(year, (month - 1), day, 0, 0, 0)
        calendar.setTime(calendar.getTime())
        val sdf = SimpleDateFormat("yyyy-MM-dd", locale)
        // Adding months clamps the day, so 2024-01-31 plus 1 m gives 2024-02-29. Adding to
        // DAY_OF_YEAR carries across years. Codes other than y, m and d pass null to format.
        val date: Date? = when (interval) {
            "y" -> {
                calendar.add(Calendar.YEAR, value)
                calendar.getTime()
            }
            "m" -> {
                calendar.add(Calendar.MONTH, value)
                calendar.getTime()
            }
            "d" -> {
                calendar.add(Calendar.DAY_OF_YEAR, value)
                calendar.getTime()
            }
            else -> null
        }
        return sdf.format(date)
    }

    fun addToDateString(interval: String, value: Int, strDate: String): String {
        val masehi = splitString("-", strDate)
        val year = masehi[0].toInt()
        // Converts to the 0-based month here, where addToDate does it when building the calendar.
        val month = masehi[1].toInt() - 1
        val day = masehi[2].toInt()
        val locale = Locale.getDefault()
        val calendar = GregorianCalendar(year, month, day, 0, 0, 0)
        calendar.setTime(calendar.getTime())
        var date: Date? = null
        val sdf = SimpleDateFormat("yyyy-MM-dd", locale)
        when (interval) {
            "y" -> {
                calendar.add(Calendar.YEAR, value)
                date = calendar.getTime()
            }
            "m" -> {
                calendar.add(Calendar.MONTH, value)
                date = calendar.getTime()
            }
            "d" -> {
                calendar.add(Calendar.DAY_OF_YEAR, value)
                date = calendar.getTime()
            }
        }
        return sdf.format(date)
    }

    fun buildDateString(year: Int, month: Int, day: Int): String {
        // Only month and day are padded: (987, 3, 7) gives "987-03-07". Digits follow the default
        // locale.
        return year.toString() + "-" + String.format(Locale.getDefault(), "%02d", month) + "-" +
                String.format(Locale.getDefault(), "%02d", day)
    }

    fun getSeasonCode(strDate: String): Int {
        val d = strDate.split("-").toTypedArray()
        val month = d[1].toInt()
        val day = d[2].toInt()
        // A day below a month's threshold takes the previous code, so 03-20 gives 11 and 03-21
        // gives 0. A month outside 1 to 12 falls through to 0.
        when (month) {
            1 -> if (day < 20) return 9 else return 10
            2 -> if (day < 19) return 10 else return 11
            3 -> if (day < 21) return 11 else return 0
            4 -> if (day < 20) return 0 else return 1
            5 -> if (day < 21) return 1 else return 2
            6 -> if (day < 21) return 2 else return 3
            7 -> if (day < 23) return 3 else return 4
            8 -> if (day < 23) return 4 else return 5
            9 -> if (day < 23) return 5 else return 6
            10 -> if (day < 23) return 6 else return 7
            11 -> if (day < 22) return 7 else return 8
            12 -> if (day < 22) return 8 else return 9
        }
        return 0
    }

    fun getYearRange(calendarType: Int): Array<String> {
        val startYear: Int
        val endYear: Int
        // Ranges are inclusive, so type 0 yields 197 entries. Any other type gives the range 0..0,
        // a single entry "0".
        when (calendarType) {
            0 -> {
                startYear = 1904
                endYear = 2100
            }
            1 -> {
                startYear = 1322
                endYear = 1524
            }
            2 -> {
                startYear = 1834
                endYear = 2036
            }
            3 -> {
                startYear = 1837
                endYear = 2039
            }
            4 -> {
                startYear = 1826
                endYear = 2029
            }
            else -> {
                startYear = 0
                endYear = 0
            }
        }

        val allYears = ArrayList<String>()
        for (i in startYear..endYear) {
            allYears.add(i.toString())
        }
        return allYears.toTypedArray()
    }
}
