/*
 * Converts Gregorian dates to Hijri dates and back with day-count arithmetic, and builds a table
 * of Hijri month starts for one Gregorian year from new-moon, sunset and moon-altitude
 * calculations. gregorianToHijri turns a Gregorian date into a day count and splits it into Hijri
 * years of 354.3671 days. hijriToGregorian runs the count the other way, and findMatchingDate
 * checks that estimate and its two neighbours by feeding them back through normalizeDate.
 * buildYearTable calls buildMonthInfo fifteen times, each call continuing from the Islamic year
 * and month stored in the previous map. Every date passes through the shared calc helper as a
 * year-month-day string split on "-".
 */
package app.lunar

import app.calendar.CalendarDateUtil
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Holds no state of its own beyond calc, so results depend only on the arguments and on what calc
 * returns.
 */
class IslamicCalendar {

    @JvmField
    val calc = CalendarDateUtil()

    /**
     * Returns a Hijri year-month-day string built by calc.buildDateString, which normalizeDate and
     * findMatchingDate later split on "-".
     */
    fun gregorianToHijri(year: Int, month: Int, day: Int): String {
        // Indexed by monthIndex (0..11); it is read only when the day falls exactly on a row
        // boundary.
        val monthDays = intArrayOf(29, 30, 29, 30, 29, 30, 29, 30, 29, 30, 29, 30, 29)
        // Running totals of alternating 30- and 29-day months: entry i is the number of days
        // before Hijri month i+1, e.g. [1] = 30, [2] = 59, ending at 354.
        val monthDaysSoFar = intArrayOf(0, 30, 59, 89, 118, 148, 177, 207, 236, 266, 295, 325, 354)
        // January and February count as months 13 and 14 of the previous year, so the leap day
        // falls at the end of the counted year; e.g. 2024-02-10 gives localMonth 14 and newYear
        // 2023.
        var localMonth = month
        if (month < 3) localMonth += 12
        val newYear = if (month < 3) year - 1 else year
        var daysMadeGregorian = calc.toInt(365.25 * newYear) +
                calc.toInt(30.60001 * (localMonth + 1)) + day - 428
        var centuryCorrection = 0
        // From day count 577748 on, the Gregorian century correction 2 - y/100 + (y/100)/4
        // applies, in integer steps. Example: newYear 2024 gives 2 - 20 + 5 = -13. The first sum
        // only decides whether centuryCorrection applies; the next line repeats it with
        // centuryCorrection and the 227016 offset.
        if (daysMadeGregorian >= 577748) {
            centuryCorrection = 2 - calc.asInt(newYear / 100)
            centuryCorrection = centuryCorrection + calc.asInt(calc.asInt(newYear / 100) / 4)
        }
        daysMadeGregorian = calc.toInt(365.25 * newYear) + calc.toInt(30.60001 * (localMonth + 1)) + day + centuryCorrection - 428 - 227016
        // cycles is the number of whole 354.3671-day Hijri years in the day count.
        val cycles = calc.toInt(daysMadeGregorian / 354.3671)
        // The leftover days after those whole years; for a non-negative count the toIntPlusOne
        // result below replaces this rounded value.
        var daysInYear = (daysMadeGregorian - calc.toInt(daysMadeGregorian / 354.3671) * 354.3671).roundToInt()
        val daysInYearRoundedUp = calc.toIntPlusOne(daysMadeGregorian - calc.toInt(daysMadeGregorian / 354.3671) * 354.3671)
        if (daysMadeGregorian >= 0) daysInYear = daysInYearRoundedUp
        // daysInYear / 365 is integer division, so it adds a year only once the leftover reaches
        // 365; the +1 numbers years from 1.
        val hijriYear = cycles + calc.asInt(daysInYear / 365) + 1
        var monthIndex = 0
        val dayOfTheYear = daysInYear % 365
        // Takes the first row whose bounds contain the day, so a boundary day belongs to the
        // earlier month. Example: day 60 misses 30..59, matches 59..89 at i = 3, giving monthIndex
        // 2, dayDifference 1, Hijri month 3, day 1. Day 30 matches 0..30, giving month 1, day 30.
        for (i in 1..12) {
            if (dayOfTheYear >= monthDaysSoFar[i - 1] && dayOfTheYear <= monthDaysSoFar[i]) {
                monthIndex = i - 1
                break
            }
        }
        val dayDifference = dayOfTheYear - monthDaysSoFar[monthIndex]
        // dayDifference is 0 only when dayOfTheYear is 0. That is the one case where the day is
        // read from monthDays and monthHijri keeps monthIndex.
        val dayHijri = if (dayDifference == 0) monthDays[monthIndex] else dayDifference
        var monthHijri = monthIndex
        if (dayDifference != 0) {
            // monthIndex is at most 11, so (monthIndex + 1) % 12 is 0 only for 11, which the next
            // check turns back into 12.
            monthHijri = (monthIndex + 1) % 12
            if (monthHijri == 0) {
                monthHijri = 12
            }
        }
        var hijriYearOut = hijriYear
        val finalDay: Int
        // Days 355..364 match no table row, so monthIndex stays 0 and dayDifference is the raw
        // day; 355 becomes day 1 of month 1 in the next year.
        if (dayDifference == 355) {
            hijriYearOut = hijriYearOut + 1
            finalDay = 1
        } else {
            finalDay = dayHijri
        }
        return calc.buildDateString(hijriYearOut, monthHijri, finalDay)
    }

    /**
     * Returns 15 maps. Entry 0 starts from the Hijri month that holds January 1 of year, and
     * entries 1..14 each step one Hijri month forward from the entry before. Entries 0..13 get
     * DaysCount, the day gap to the next entry's GregorianDate. Entry 14 never gets a DaysCount
     * key.
     */
    fun buildYearTable(year: Int): List<MutableMap<String, String>> {
        val islamicCalendarsArray: MutableList<MutableMap<String, String>> = ArrayList()
        val firstMonth = buildMonthInfo(0, year, 0, 0, 0)
        // Placeholder only; the first loop pass replaces it with the gap to entry 1.
        firstMonth["DaysCount"] = "0"
        islamicCalendarsArray.add(firstMonth)
        var lastIslamicYear = 0
        var lastIslamicMonth = 0
        for (i in 1..14) {
            val previous = islamicCalendarsArray[i - 1]
            // The !! calls rely on buildMonthInfo always writing LastIslamicYear and
            // LastIslamicMonth, which it does on every path.
            lastIslamicYear = Integer.parseInt(previous["LastIslamicYear"]!!)
            lastIslamicMonth = Integer.parseInt(previous["LastIslamicMonth"]!!)
            // i is passed both as index and as addMonth. addMonth is read only when index is 1,
            // where it equals 1, so every step advances exactly one month.
            val map = buildMonthInfo(i, year, lastIslamicYear, lastIslamicMonth, i)
            islamicCalendarsArray.add(map)
            val date1 = previous["GregorianDate"]
            val date2 = map["GregorianDate"]
            // Measures the gap between two consecutive month-start dates, so DaysCount is the
            // length of the earlier Hijri month as calc.daysBetween counts it.
            val daysCount = calc.daysBetween(date1!!, date2!!)
            previous["DaysCount"] = "" + daysCount
            islamicCalendarsArray[i - 1] = previous
        }
        return islamicCalendarsArray
    }

    /**
     * Finds the Gregorian date of day 1 of a Hijri month. It works out the month, the mean new
     * moon and the corrected new-moon time near it, and the new moon's date in the UTC+7 zone. It
     * then computes sunset and the moon's altitude at sunset on that date, and adds 1 or 2 days
     * depending on how high the moon stands.
     */
    fun buildMonthInfo(
        index: Int, gregorianYear: Int,
        lastIslamicYear: Int, lastIslamicMonth: Int, addMonth: Int
    ): MutableMap<String, String> {
        var lastIslamicYear = lastIslamicYear
        val map = HashMap<String, String>()
        // meridian of the time zone (UTC+7)
        val zoneMeridian = 105.0
        val indexedAndCurrentIslamicMonth: Int
        // For index 1 and up, the month after lastIslamicMonth is taken, and the year moves up
        // when the previous month was 12. With addMonth = 1 the index-1 branch gives the same
        // result as the other branch.
        if (index != 0) {
            val nextIslamicMonth: Int
            if (index != 1) {
                if (lastIslamicMonth == 12) {
                    lastIslamicYear = lastIslamicYear + 1
                }
                nextIslamicMonth = lastIslamicMonth + 1
            } else {
                if (lastIslamicMonth == 12) {
                    lastIslamicYear = lastIslamicYear + addMonth
                }
                nextIslamicMonth = lastIslamicMonth + addMonth
            }
            // A result of 0 from intModulo becomes 12, so the month stays in 1..12.
            indexedAndCurrentIslamicMonth = if (calc.intModulo(nextIslamicMonth, 12) != 0) calc.intModulo(nextIslamicMonth, 12) else 12
        } else {
            // normalizeDate returns the Hijri date of January 1. Taking the month before it (month
            // 12 of the year before when that is month 1) makes entry 0's IslamicMonth, one past
            // this value, the month containing January 1.
            val date = normalizeDate(gregorianYear, 1, 1).split("-").toTypedArray()
            val currentMonth = Integer.parseInt(date[1])
            val currentYear = Integer.parseInt(date[0])
            indexedAndCurrentIslamicMonth = if (currentMonth == 1) 12 else currentMonth - 1
            lastIslamicYear = if (currentMonth == 1) currentYear - 1 else currentYear
        }

        // mean new moon
        val lunation = ceil((lastIslamicYear.toDouble() + indexedAndCurrentIslamicMonth.toDouble() * 29.53 / 354.3671 - 1410.0) * 12.0)
        // lunation / 1200, rounded to 10 decimals; only its square is used, as a small drift term
        // in the next lines.
        val centuries = calc.roundToDecimals(lunation / 1200.0, 10)
        val g = calc.roundToDecimals(lunation * 29.53058868, 6)
        // jd is the mean new moon as a Julian day, the count that the conversion further down
        // turns into a calendar date.
        val jd = calc.roundToDecimals(g + 2447740.652 + centuries.pow(2.0) * 0.0001178, 6)
        val sunTurns = calc.roundToDecimals(
            (calc.roundToDecimals(lunation * 29.10535608, 6) + 207.9587074 + centuries.pow(2.0) * -3.33e-05) / 360.0, 10
        )
        // Dropping the whole turns and multiplying by 360 leaves only the angle within the current
        // turn. The same pattern repeats for the moon's anomaly and argument of latitude.
        val sun_mean_anomaly = (sunTurns - calc.toInt(sunTurns)) * 360.0
        val moonAnomalyTurns = (calc.roundToDecimals(385.81691806 * lunation, 6) + 111.1791307 + centuries.pow(2.0) * 0.0107306) / 360.0
        val moon_mean_anomaly = (moonAnomalyTurns - calc.toInt(moonAnomalyTurns)) * 360.0
        val latitudeTurns = (calc.roundToDecimals(lunation * 390.67050646, 6) + 164.2162296 + centuries.pow(2.0) * -0.0016528) / 360.0
        val moon_argument_of_latitude = (latitudeTurns - calc.toInt(latitudeTurns)) * 360.0

        // correction from the mean to the true new moon
        val sunAnomalyRad = sun_mean_anomaly / 57.29577951308232
        val moonAnomalyRad = moon_mean_anomaly / 57.29577951308232
        val doubleMoonAnomalyRad = 2.0 * moon_mean_anomaly / 57.29577951308232
        val doubleLatitudeRad = moon_argument_of_latitude * 2.0 / 57.29577951308232
        // fsa is in days. Its largest term, -0.4068 times the sine of the moon's anomaly, can move
        // the new moon by several hours.
        val fsa = (0.1734 - centuries * 0.000395) * sin(sunAnomalyRad) +
                sin(sun_mean_anomaly * 2.0 / 57.29577951308232) * 0.0021 +
                sin(moonAnomalyRad) * -0.4068 +
                sin(doubleMoonAnomalyRad) * 0.0161 +
                sin(moon_mean_anomaly * 3.0 / 57.29577951308232) * -0.0004 +
                sin(doubleLatitudeRad) * 0.0104 +
                sin(sunAnomalyRad + moonAnomalyRad) * -0.0051 +
                sin(sunAnomalyRad - moonAnomalyRad) * -0.0074 +
                sin(doubleLatitudeRad + sunAnomalyRad) * 0.0004 +
                sin(doubleLatitudeRad - sunAnomalyRad) * -0.0004 +
                sin(doubleLatitudeRad + moonAnomalyRad) * -0.0006 +
                sin(doubleLatitudeRad - moonAnomalyRad) * 0.001 +
                sin(sunAnomalyRad + doubleMoonAnomalyRad) * 0.0005
        // Adding 0.5 moves the day boundary from noon to midnight; hourOfDay is the leftover
        // fraction of the day in hours.
        val tt = calc.roundToDecimals(jd + 0.5 + fsa, 6)
        val hourOfDay = (tt - calc.truncateWithEpsilon(tt)) * 24.0

        // julian day number to calendar date
        var temptt = calc.toInt(tt).toDouble()
        // Only day counts from 2299161 on get the century leap correction from leap. Smaller
        // counts go through unchanged.
        val leap = calc.toInt((temptt - 1867216.25) / 36524.25).toDouble()
        if (!(temptt < 2299161.0)) {
            temptt = temptt + 1.0 + leap - calc.toInt(leap / 4.0)
        }
        val b = temptt + 1524.0
        val c = calc.toInt((b - 122.1) / 365.25).toDouble()
        val d = calc.toInt(c * 365.25).toDouble()
        val e2 = calc.toInt((b - d) / 30.6001).toDouble()
        val calcday = calc.toInt(b - d - calc.toInt(e2 * 30.6001))
        // e2 above 13.5 stands for January or February (14 → 1, 15 → 2). Those months belong to
        // the later year, so 4715 is subtracted instead of 4716.
        val calcmonth = if (e2 > 13.5) e2 - 13.0 else e2 - 1.0
        val yearOffset = if (calcmonth < 2.5) 4715.0 else 4716.0
        // Adding 7 moves the UTC hour into the UTC+7 zone. The date is then read back from the
        // formatted millis, so dDay, dMonth and dYear are whatever date toMillis gives for that
        // local hour.
        val newMoonMillis = calc.toMillis(
            0, 0, (hourOfDay + 7.0).toInt(),
            calcday, calcmonth.toInt(), (c - yearOffset).toInt()
        )
        val gregorianDate = calc.formatMillis(newMoonMillis, "yyyy-MM-dd")
        val gregorianDateArray = calc.splitString("-", gregorianDate)
        val dDay = gregorianDateArray[2].toDouble()
        val dMonth = gregorianDateArray[1].toDouble()
        var dYear = gregorianDateArray[0].toDouble()

        // sunset time of that day
        val monthTerm = (dMonth - 14.0) / 12.0
        // Builds a day number for the new moon's date. t0 is then its distance in 36525-day
        // centuries from day 2451545.0, the time variable for the sun terms below.
        val dayNumber = (calc.truncateWithEpsilon((4800.0 + dYear + monthTerm) / 4.0 * 1461.0) -
                calc.truncateWithEpsilon(0.0075 * (dYear + 4900.0 + monthTerm))).toDouble()
        val t0 = (dayNumber + dDay - 31709.5 - 2451545.0) / 36525.0
        val l0 = 36000.76892 * t0 + 279.69668 + t0.pow(2.0) * 0.0003025
        val m0 = 35999.04975 * t0 + 358.47583 - t0.pow(2.0) * 0.00015 - t0.pow(3.0) * 3.3e-06
        val e1 = 0.01675104 - 4.18e-05 * t0 - t0.pow(2.0) * 1.26e-07
        val c0 = 1.91946 - 0.004789 * t0 - t0.pow(2.0) * 1.4e-05
        val anomalyRad0 = m0 * PI / 180.0
        val doubleAnomalyRad0 = 2.0 * m0 * PI / 180.0
        val d0 = l0 + c0 * sin(anomalyRad0) +
                (0.020094 - 0.0001 * t0) * sin(doubleAnomalyRad0) +
                sin(m0 * 3.0 * PI / 180.0) * 0.000293
        val e0 = 23.452294 - 0.0130125 * t0 - t0.pow(2.0) * 1.64e-06 + t0.pow(3.0) * 5.03e-07
        // The sun's declination in degrees, from obliquity e0 and true longitude d0.
        val declination0 = asin(sin(e0 * PI / 180.0) * sin(d0 * PI / 180.0)) * 180.0 / PI
        val yFactor = tan(e0 / 2.0 * PI / 180.0).pow(2.0)
        val doubleLongitudeRad0 = 2.0 * l0 * PI / 180.0
        // eqtime is in radians; the next line turns it into hours with 180/π and then 15 degrees
        // per hour.
        val eqtime = sin(doubleLongitudeRad0) * yFactor - 2.0 * e1 * sin(anomalyRad0) +
                4.0 * e1 * yFactor * sin(anomalyRad0) * cos(doubleLongitudeRad0) -
                yFactor.pow(2.0) * 0.5 * sin(4.0 * l0 * PI / 180.0) -
                e1.pow(2.0) * 1.25 * sin(doubleAnomalyRad0)
        // The last term shifts noon by 15 degrees per hour between the zone meridian and the other
        // longitude: (105 − 107.6206) / 15 ≈ −0.175 hours.
        val noon = 12.0 - eqtime * 180.0 / PI / 15.0 + (zoneMeridian - 107.6206) / 15.0
        val latitudeRad = -21.717201695735522 / 180.0
        val declinationRad0 = declination0 * PI / 180.0
        // acos returns NaN when its argument leaves −1..1, and that NaN would carry into calcTime0
        // and t.
        val sunsetHAngle0 = acos(
            -tan(latitudeRad) * tan(declinationRad0) +
                    sin(-1.0 * PI / 180.0) / (cos(latitudeRad) * cos(declinationRad0))
        )
        // Sunset hour from noon plus the hour angle in hours, minus the 7-hour zone offset.
        // Example: noon 12.0 and a 90° hour angle give 12 + 6 − 7 = 11.
        val calcTime0 = noon + sunsetHAngle0 * 180.0 / PI / 15.0 - 7.0

        // julian centuries at sunset
        val sunsetMonth = if (dMonth < 3.0) dMonth + 12.0 else dMonth
        val sunsetYear = if (dMonth < 3.0) dYear - 1.0 else dYear
        val centuryOfYear = sunsetYear / 100.0
        val gregorianCorrection = (2 - calc.toInt(centuryOfYear)).toDouble() +
                calc.toInt(calc.toInt(centuryOfYear).toDouble() / 4.0).toDouble()
        val sunsetDayNumber = calc.toInt((sunsetYear + 4716.0) * 365.25) + calc.toInt((sunsetMonth + 1.0) * 30.6001)
        val t = (sunsetDayNumber + dDay + calcTime0 / 24.0 + gregorianCorrection - 1524.5 - 2451545.0) / 36525.0

        // position of the sun
        val sunLongitudeTurns = (36000.76983 * t + 280.46645) / 360.0
        val sunMeanLongitude = (sunLongitudeTurns - calc.toInt(sunLongitudeTurns)) * 360.0
        val sunAnomalyTurns = (35999.0503 * t + 357.5291) / 360.0
        val sunMeanAnomaly = (sunAnomalyTurns - calc.toInt(sunAnomalyTurns)) * 360.0
        val omegaTurns = (125.04 - 1934.136 * t) / 360.0
        val omega0 = (omegaTurns - calc.toInt(omegaTurns)) * 360.0
        val omegaRad = omega0 / 57.29577951308232
        val doubleOmegaRad = 2.0 * omega0 / 57.29577951308232
        // Nutation in longitude in degrees; the same two values are added to the moon's longitude
        // further down, so both longitudes share one frame.
        val nutationLongitude = sin(omegaRad) * 0.0047955555555555555 + sin(doubleOmegaRad) * 5.722222222222222e-05
        val doubleSunLongitudeRad = 2.0 * sunMeanLongitude / 57.29577951308232
        val nutationSolar = sin(doubleSunLongitudeRad) * -0.0003511111111111111
        val obliquity = cos(omegaRad) * 0.002563888888888889 - cos(doubleOmegaRad) * 2.4999999999999998e-05 + 23.43929111 +
                cos(doubleSunLongitudeRad) * 0.00015222222222222224 - 0.013004166666666666 * t
        val sunMeanAnomalyRad = sunMeanAnomaly / 57.29577951308232
        val equationOfCenter = sin(sunMeanAnomalyRad) * 1.9161277777777779 +
                sin(2.0 * sunMeanAnomaly / 57.29577951308232) * 0.02002638888888889 +
                sin(3.0 * sunMeanAnomaly / 57.29577951308232) * 0.0002683333333333333
        // Before 2000 t is negative and so is the mean longitude: 360 is added to reach 0..360.
        val sunLongitude = calc.modulo(calc.modulo(
            sunMeanLongitude + equationOfCenter + nutationLongitude + nutationSolar - 0.0056861111111111105, 360.0
        ) + 360.0, 360.0)
        val sunLongitudeRad = sunLongitude / 57.29577951308232
        val obliquityRad = obliquity / 57.29577951308232
        val sunDeclination = asin(sin(sunLongitudeRad) * sin(obliquityRad)) * 180.0 / PI
        val rightAscension = atan(tan(sunLongitudeRad) * cos(obliquityRad)) * 180.0 / PI
        // atan gives only −90..90, so 180 is added for longitudes in 90..270 and 360 for 270..360.
        // Example: longitude 120° gives atan(−1.732 × 0.917) ≈ −57.8°, and adding 180 gives ≈
        // 122.2°.
        val sunRightAscension = (if (0.0 <= sunLongitude && sunLongitude <= 90.0) rightAscension else 0.0) +
                (if (90.0 <= sunLongitude && sunLongitude <= 270.0) rightAscension + 180.0 else 0.0) +
                (if (270.0 <= sunLongitude && sunLongitude <= 360.0) rightAscension + 360.0 else 0.0)
        // corrluna and dip adjust the sun's altitude at sunset in the next acos; dip is 0.02933 ×
        // √10 ≈ 0.0928 degrees.
        val corrluna = cos(sunMeanAnomalyRad) * 0.017
        val dip = sqrt(10.0) * 0.029333333333333333
        val sunDeclinationRad = sunDeclination / 57.29577951308232
        // Hour angle of the sun at sunset, in degrees, for the fixed angle −0.12065112053186401
        // radians used again for the moon's altitude.
        val sunsetHourAngle = acos(
            -tan(-0.12065112053186401) * tan(sunDeclinationRad) +
                    sin(-(0.267 / (1.0 - corrluna) + 0.575 + dip) / 57.29577951308232) /
                    cos(-0.12065112053186401) / cos(sunDeclinationRad)
        ) * 180.0 / PI

        // position of the moon
        val lcTurns = (481267.88088 * t + 218.31617) / 360.0
        val Lc = (lcTurns - calc.toInt(lcTurns)) * 360.0
        val lmaTurns = (477198.86753 * t + 134.96292) / 360.0
        // Of the four moon angles, only Lma also passes through calc.modulo.
        val Lma = calc.modulo((lmaTurns - calc.toInt(lmaTurns)) * 360.0, 360.0)
        val fcTurns = (483202.01873 * t + 93.27283) / 360.0
        val Fc = (fcTurns - calc.toInt(fcTurns)) * 360.0
        val dcTurns = (t * 445267.11135 + 297.85027) / 360.0
        val Dc = (dcTurns - calc.toInt(dcTurns)) * 360.0
        val anomalyTerm = sin(Lma / 57.29577951308232) * 6.288888888888889
        val doubleDc = 2.0 * Dc
        val evectionTerm = sin((Lma - doubleDc) / 57.29577951308232) * -1.2738888888888888
        val variationTerm = sin(doubleDc / 57.29577951308232) * 0.6583333333333333
        val doubleLma = 2.0 * Lma
        val doubleAnomalyTerm = sin(doubleLma / 57.29577951308232) * 0.2136111111111111
        val annualTerm = sin(sunMeanAnomalyRad) * -0.18555555555555556
        val doubleFc = 2.0 * Fc
        val reductionTerm = sin(doubleFc / 57.29577951308232) * -0.11444444444444445
        val doubleAnomalyElongationTerm = sin((doubleLma - doubleDc) / 57.29577951308232) * -0.058888888888888886
        val lmaPlusMc = Lma + sunMeanAnomaly
        // The moon's longitude in degrees: Lc plus periodic terms, with the same nutation and
        // constant that were added to sunLongitude.
        val deltamoon = Lc + (anomalyTerm + evectionTerm + variationTerm + doubleAnomalyTerm + annualTerm +
                reductionTerm + doubleAnomalyElongationTerm +
                sin((lmaPlusMc - doubleDc) / 57.29577951308232) * -0.05722222222222222 +
                sin((Lma + doubleDc) / 57.29577951308232) * 0.05333333333333334 +
                sin((sunMeanAnomaly - doubleDc) / 57.29577951308232) * -0.04583333333333333 +
                sin((Lma - sunMeanAnomaly) / 57.29577951308232) * 0.04111111111111111 +
                sin(Dc / 57.29577951308232) * -0.034722222222222224 +
                sin(lmaPlusMc / 57.29577951308232) * -0.030555555555555555 +
                sin((doubleFc - doubleDc) / 57.29577951308232) * -0.015277777777777777) +
                nutationLongitude + nutationSolar - 0.0056861111111111105
        // Used only inside distanceRatio.
        val trueAnomaly = Lma + evectionTerm + variationTerm + annualTerm
        val moonLatitude = sin(Fc / 57.29577951308232) * 5.128055555555555 +
                sin((Lma + Fc) / 57.29577951308232) * 0.28055555555555556 +
                sin((Lma - Fc) / 57.29577951308232) * 0.2777777777777778 -
                sin((Fc - doubleDc) / 57.29577951308232) * 0.17333333333333334 -
                sin((Lma - Fc - doubleDc) / 57.29577951308232) * 0.05527777777777778 -
                sin((Lma + Fc - doubleDc) / 57.29577951308232) * 0.04638888888888889
        val moonLongitudeRad = deltamoon / 57.29577951308232
        val auxiliaryAngle = atan(sin(moonLongitudeRad) * tan(obliquityRad)) * 180.0 / PI
        // The result is converted to degrees and straight back, so moonDeclinationRad is in
        // radians, as the cos and sin calls below expect.
        val moonDeclinationRad = asin(
            sin(moonLongitudeRad) * sin(obliquityRad) * sin((moonLatitude + auxiliaryAngle) / 57.29577951308232) /
                    sin(auxiliaryAngle / 57.29577951308232)
        ) * 180.0 / PI / 57.29577951308232
        val moonRa = acos(cos(moonLongitudeRad) * cos(moonLatitude / 57.29577951308232) / cos(moonDeclinationRad)) * 180.0 / PI
        // The longitude is reduced to 0..360 first: Lc is negative before 2000, and the summed terms
        // can carry it past 0 or 360.
        val moonLongitude = calc.modulo(calc.modulo(deltamoon, 360.0) + 360.0, 360.0)
        // acos gives 0..180, so a longitude past 180 mirrors the angle to 360 − moonRa.
        val moonRightAscension = (if (0.0 <= moonLongitude && moonLongitude <= 180.0) moonRa else 0.0) +
                (if (180.0 <= moonLongitude && moonLongitude <= 360.0) 360.0 - moonRa else 0.0)
        // The moon's hour angle at sunset: the sun's hour angle shifted by the gap in right
        // ascension, reduced mod 360.
        val moonHourAngle = calc.modulo(sunRightAscension - moonRightAscension + sunsetHourAngle, 360.0)
        val moonAltitude = asin(
            sin(-0.12065112053186401) * sin(moonDeclinationRad) +
                    cos(-0.12065112053186401) * cos(moonDeclinationRad) * cos(moonHourAngle / 57.29577951308232)
        ) * 180.0 / PI
        // The two 384401.0 factors cancel, leaving (1 − e²) / (1 + e·cos) with e = 0.0549, the
        // distance relative to the mean. At cos = 1 this gives 0.99699 / 1.0549 ≈ 0.945.
        val distanceRatio = (1.0 - 0.0549.pow(2.0)) * 384401.0 /
                (1.0 + cos((trueAnomaly + anomalyTerm) / 57.29577951308232) * 0.0549) / 384401.0
        // Parallax in degrees grows as the moon comes closer (smaller distanceRatio) and shrinks
        // with cos of its altitude.
        val parallax = 0.9507 / distanceRatio * cos(moonAltitude / 57.29577951308232)
        val refraction = 0.0167 / tan((7.31 / (4.4 + moonAltitude) + moonAltitude) / 57.29577951308232)
        val apparentAltitude = moonAltitude - parallax
        // days from the new-moon date to the first day of the month, depending on the moon's altitude at sunset
        val daysToAdd = if ((if (!(moonAltitude < 0.0) && !(moonAltitude - parallax < 0.0)) 0.0 else moonAltitude - parallax) +
            (if (apparentAltitude > 0.0) apparentAltitude + 0.5181 / distanceRatio / 2.0 + refraction + dip else 0.0) >= 2.0
        ) 1 else 2

        // The month that starts at this new moon is the one after indexedAndCurrentIslamicMonth.
        // When that was 12, the next line moves the year up.
        var islamicMonth = calc.intModulo(indexedAndCurrentIslamicMonth + 1, 12)
        val islamicYear = if (indexedAndCurrentIslamicMonth == 12) lastIslamicYear + 1 else lastIslamicYear
        // Indexed by Gregorian month number 1..12; entry 0 only pads the table.
        val monthLengths = intArrayOf(31, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
        val monthIndex = dMonth.toInt()
        monthLengths[2] = calc.daysInMonth(monthIndex, dYear.toInt())
        val shiftedDay = dDay + daysToAdd
        // A day past the month's length rolls into the next month. Example: day 30 of a 30-day
        // month plus 2 days gives day 2 of the next month.
        val gregorianDay = (if (shiftedDay > monthLengths[monthIndex]) shiftedDay - monthLengths[monthIndex] else shiftedDay).toInt()
        val gregorianMonthValue = if (shiftedDay > monthLengths[monthIndex]) {
            // calc.modulo keeps the month under 12, so December comes out as 0 and is restored to
            // 12 below.
            calc.modulo(dMonth + 1.0, 12.0)
        } else {
            calc.modulo(dMonth, 12.0)
        }
        // Only a December overflow past day 31 changes the year.
        if (shiftedDay > 31.0 && dMonth == 12.0) {
            dYear += 1.0
        }
        val gregorianYearOut = dYear.toInt()
        var gregorianMonth = gregorianMonthValue.toInt()
        if (gregorianMonth == 0) gregorianMonth = 12
        if (islamicMonth == 0) islamicMonth = 12
        val islamicDate = calc.buildDateString(islamicYear, islamicMonth, 1)
        val gregorianDateOut = calc.buildDateString(gregorianYearOut, gregorianMonth, gregorianDay)
        map["Index"] = index.toString()
        // buildYearTable reads LastIslamicYear and LastIslamicMonth back to build the next month.
        // AddMonth holds the same value as LastIslamicMonth.
        map["LastIslamicYear"] = lastIslamicYear.toString()
        map["LastIslamicMonth"] = indexedAndCurrentIslamicMonth.toString()
        map["AddMonth"] = indexedAndCurrentIslamicMonth.toString()
        map["IslamicYear"] = islamicYear.toString()
        map["IslamicMonth"] = islamicMonth.toString()
        map["IslamicDay"] = "1"
        map["IslamicDate"] = islamicDate
        map["GregorianYear"] = gregorianYearOut.toString()
        map["GregorianMonth"] = gregorianMonth.toString()
        map["GregorianDay"] = gregorianDay.toString()
        map["GregorianDate"] = gregorianDateOut
        return map
    }

    /**
     * Returns the Hijri date of the given Gregorian date. When it lies in Hijri month 1 and the
     * next Gregorian day gives the same Hijri day number, the result becomes day 30 of the
     * previous Hijri month, which is month 12 of the previous year when needed.
     */
    fun normalizeDate(year: Int, month: Int, day: Int): String {
        // The next Gregorian day, converted only to compare its Hijri day number with this date's.
        var calendarDate = calc.addToDate("d", 1, year, month, day)
        var calendarDateArray = calc.splitString("-", calendarDate)
        val islamicDate = formatHijri(calc.parseInteger(calendarDateArray[0]),
                calc.parseInteger(calendarDateArray[1]), calc.parseInteger(calendarDateArray[2]))
        val islamicDateArray = calc.splitString("-", islamicDate)
        calendarDate = formatHijri(year, month, day)
        calendarDateArray = calc.splitString("-", calendarDate)
        var newDay = calc.parseInteger(calendarDateArray[2])
        // The check applies only in Hijri month 1; other months return the formatHijri result
        // unchanged.
        if (calc.parseInteger(calendarDateArray[1]) == 1 &&
                calc.parseInteger(calendarDateArray[2]) == calc.parseInteger(islamicDateArray[2])) {
            newDay = 30
            var mon = Integer.parseInt(calendarDateArray[1]).minus(1)
            var year = Integer.parseInt(calendarDateArray[0])
            if (mon == 0) {
                mon = 12
                year = Integer.parseInt(calendarDateArray[0]).minus(1)
            }
            calendarDateArray[1] = mon.toString()
            calendarDateArray[0] = year.toString()
        }
        return calc.buildDateString(
                Integer.parseInt(calendarDateArray[0]),
                Integer.parseInt(calendarDateArray[1]), newDay)
    }

    /**
     * Splits a year-month-day string and passes its three parts to normalizeDate.
     */
    fun normalizeDateString(date: String): String {
        val dateArray = calc.splitString("-", date)
        return normalizeDate(calc.parseInteger(dateArray[0]),
                calc.parseInteger(dateArray[1]), calc.parseInteger(dateArray[2]))
    }

    /**
     * Thin alias of gregorianToHijri; normalizeDate reaches the conversion only through this
     * method.
     */
    fun formatHijri(year: Int, month: Int, day: Int): String {
        return gregorianToHijri(year, month, day)
    }

    /**
     * Takes the hijriToGregorian estimate and its two neighbours back through normalizeDateString,
     * and returns the one that reproduces the input date, or the estimate when none does.
     */
    fun findMatchingDate(year: Int, month: Int, day: Int): String {
        // The comparisons below are string equality, so currentDate and normalizeDate's output
        // must both come from calc.buildDateString to match.
        val currentDate = calc.buildDateString(year, month, day)
        var hijriDate = hijriToGregorian(year, month, day)
        val dateMinusOne = calc.addToDateString("d", -1, hijriDate)
        val datePlusOne = calc.addToDateString("d", 1, hijriDate)
        val normalizedDate = normalizeDateString(hijriDate)
        val normalizedMinusOne = normalizeDateString(dateMinusOne)
        val normalizedPlusOne = normalizeDateString(datePlusOne)
        if (currentDate != normalizedDate) {
            // The day before is tested before the day after, so if both match, the earlier date
            // wins.
            hijriDate = when (currentDate) {
                normalizedMinusOne -> dateMinusOne
                normalizedPlusOne -> datePlusOne
                else -> hijriDate
            }
        }
        return hijriDate
    }

    fun findMatchingDateFromString(dateString: String?): String {
        // A null dateString throws NullPointerException at the !!.
        val dateArray = calc.splitString("-", dateString!!)
        return findMatchingDate(calc.parseInteger(dateArray[0]),
                calc.parseInteger(dateArray[1]), calc.parseInteger(dateArray[2]))
    }

    /**
     * Turns a Hijri date into a day count: 354 days a year, plus 11/30 of a day per year, and
     * months of about 29.5 days through 30·month − (month − 1)/2. It then splits the count into
     * 1461-day four-year cycles, and uses a month table to find the Gregorian month and day.
     */
    fun hijriToGregorian(year: Int, month: Int, day: Int): String {

        // Both arrays start as all-30 placeholders. The assignments below overwrite every entry
        // except monthDays[4], [6], [9] and [11], which stay 30 for April, June, September and
        // November.
        val monthDays = intArrayOf(30, 30, 30, 30, 30, 30, 30,
                30, 30, 30, 30, 30, 30)
        val monthDaysSoFar = intArrayOf(30, 30, 30, 30, 30, 30, 30,
                30, 30, 30, 30, 30, 30)
        var yearLength = 0

        val daysMadeHijri = (year * 11).toDouble() / 30.0 + (year * 354).toDouble() + month.toDouble() * 30.0 -
                (month - 1).toDouble() / 2.0 + day.toDouble() - 384.0 + 227016.0

        // dayOfTheCycle is the position inside the current 1461-day cycle. The year is four per
        // full cycle, plus whole 365-day years in the rest, plus 1. Example: a remainder of 1000
        // adds 2 years.
        val dayOfTheCycle = (daysMadeHijri % 1461.0).toInt()
        var gregorianYear = (daysMadeHijri / 1461.0).toInt() * 4 + (dayOfTheCycle.toDouble() / 365.0).toInt() + 1
        val centuryCorrection: Int
        // The same 577748 threshold as in gregorianToHijri, compared here against the count built
        // from the Hijri date.
        if (daysMadeHijri < 577748.0) centuryCorrection = 0
        else {
            val century = (gregorianYear.toDouble() / 100.0).toInt()
            centuryCorrection = 2 - century + (century.toDouble() / 4.0).toInt()
        }
        var dayOfTheYear = dayOfTheCycle % 365
        // centuryCorrection is negative for modern years (2 - 20 + 5 = -13 in the 2000s), so
        // dayOfTheYear can run past the year's length.
        dayOfTheYear = dayOfTheYear - centuryCorrection

        monthDays[0] = 31
        monthDays[1] = 31
        // A year not divisible by 4 is never divisible by 100 or 400, so February gets 28 days
        // exactly when gregorianYear is not a multiple of 4.
        if (gregorianYear % 4 != 0 && gregorianYear % 100 != 0 && gregorianYear % 400 != 0) monthDays[2] = 28
        else monthDays[2] = 29
        monthDays[3] = 31
        monthDays[5] = 31
        monthDays[7] = 31
        monthDays[8] = 31
        monthDays[10] = 31
        monthDays[12] = 31
        // monthDaysSoFar[i] ends up as the days through month i, e.g. [1] = 31 and [2] = 59 with a
        // 28-day February. yearLength totals months 1..12, giving 365 or 366.
        monthDaysSoFar[0] = 0
        monthDaysSoFar[1] = 31
        for (i in 1..12) yearLength += monthDays[i]

        for (i in 2..12) monthDaysSoFar[i] = monthDaysSoFar[i - 1] + monthDays[i]

        var foundMonth = 0
        // The same bracket search as in gregorianToHijri. Example: day 45 falls in 31..59 at i =
        // 2, giving daysBefore 31, February 14.
        for (i in 1..12) {
            if (dayOfTheYear >= monthDaysSoFar[i - 1] && dayOfTheYear <= monthDaysSoFar[i]) {
                foundMonth = i - 1
                break
            }
        }
        var monthIndex = 0
        // Days up to 30 stay in monthIndex 0 whatever the loop found, so daysBefore is 0 and the
        // month is set to 1 below. Example: day 15 gives January 15.
        if (dayOfTheYear >= 31) monthIndex = foundMonth
        val daysBefore = monthDaysSoFar[monthIndex]
        var dayOfTheMonth = dayOfTheYear - daysBefore
        if (dayOfTheMonth == 0) dayOfTheMonth = monthDays[monthIndex]
        var gregorianMonth: Int
        // daysBefore is 0 only for monthIndex 0, which gives month 0 here; the check below turns
        // it into January.
        if (daysBefore != 0) {
            gregorianMonth = (monthIndex + 1) % 12
            if (gregorianMonth == 0) gregorianMonth = 12
        } else {
            gregorianMonth = monthIndex
        }
        if (gregorianMonth == 0) gregorianMonth = 1
        // A day past the year's end arrives here as a large January day; e.g. 377 in a 365-day
        // year becomes January 12 of gregorianYear + 1.
        if (gregorianMonth == 1 && dayOfTheMonth > 31) {
            dayOfTheMonth -= yearLength
            gregorianYear++
        }
        // Returns the Gregorian date through the same calc.buildDateString format that
        // findMatchingDate compares against.
        return calc.buildDateString(gregorianYear, gregorianMonth, dayOfTheMonth)
    }
}
