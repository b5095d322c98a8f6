/*
 * Finds a new-moon date tied to the given year and derives a set of date strings and two index
 * values from it, all computed once while the object is built. computeCalendar runs the same
 * new-moon arithmetic twice. The first pass is seeded at December 22 of the previous year. The
 * program then steps 29 or 58 days ahead with CalendarDateUtil and runs the second pass on the
 * date it reaches, keeping that result as dateText. Between steps, dates move as epoch millis and
 * as dash-separated year-month-day strings that are split and parsed again. From dateText it fills
 * the neighbouring-day strings, the display copies, four offset dates, zodiacIndex and
 * elementIndex.
 */
package app.lunar

import app.calendar.CalendarDateUtil
import app.constants.CalendarConstants
import java.util.Calendar
import kotlin.math.PI

/**
 * year is the only input; the init block fills every other field through computeCalendar, so all
 * values are ready when the constructor returns.
 */
class MoonCalendar(val year: Int) {
    /**
     * Shared helper for every conversion here: millis from date parts, date arithmetic,
     * formatting, splitting, truncation and modulo.
     */
    val dateUtil: CalendarDateUtil
    /**
     * Holds the second-pass new moon as a year-month-day string; the dayPlus, dayMinusOne and
     * solarTerm strings are all offsets from this date.
     */
    var dateText: String?
    var dayMinusOne: String?
    var dayPlusOne: String?
    var dayPlusTwo: String?
    var dayPlusThree: String?
    var dayPlusFour: String?
    var dayPlusFive: String?
    var dayPlusSix: String?
    var displayDayPlusOne: String?
    var displayDayPlusTwo: String?
    var displayDayPlusThree: String?
    var displayDayPlusFour: String?
    var displayDayPlusFive: String?
    var displayDayPlusSix: String?
    var eraYear: Int = 0
    /**
     * These hold digit strings rather than numbers; computeCalendar sets both from integer
     * arithmetic at its end.
     */
    var zodiacIndex: String?
    var elementIndex: String?
    var solarTermA: String?
    var solarTermB: String?
    var solarTermC: String?
    var solarTermD: String?

    init {
        // dateUtil must be assigned before computeCalendar runs at the end of this block, because
        // every step of that method calls it.
        dateUtil = CalendarDateUtil()
        dayMinusOne = ""
        dateText = ""
        dayPlusOne = ""
        dayPlusTwo = ""
        dayPlusThree = ""
        dayPlusFour = ""
        dayPlusFive = ""
        dayPlusSix = ""
        zodiacIndex = ""
        elementIndex = ""
        solarTermA = ""
        displayDayPlusOne = ""
        displayDayPlusTwo = ""
        displayDayPlusThree = ""
        displayDayPlusFour = ""
        displayDayPlusFive = ""
        displayDayPlusSix = ""
        solarTermB = ""
        solarTermC = ""
        solarTermD = ""
        // The empty-string assignments above satisfy Kotlin's definite-assignment rule for the
        // uninitialised vars; computeCalendar then overwrites most of them, and the switch can
        // leave dayPlusSix empty again.
        computeCalendar()
    }

    /**
     * Index 1 of each working array holds the first pass, seeded at the reference date, and index
     * 2 holds the second pass; values flow between them only through the millis comparison and the
     * date strings.
     */
    fun computeCalendar() {
        val flag = intArrayOf(1, 1, 1)
        val day = intArrayOf(22, 22, 22)
        val month = intArrayOf(12, 12, 12)
        // This local array shadows the constructor property, so the class year must be read as
        // this.year throughout the method.
        val year = intArrayOf(this.year - 1, this.year - 1, this.year - 1)
        val _gregorian_date_in_millis = longArrayOf(0, 0, 0)
        val _divisible_by_4 = intArrayOf(0, 0, 0)
        val _divisible_by_100 = intArrayOf(0, 0, 0)
        val _leap_flags = intArrayOf(0, 0, 0)
        val _year_multiplier = doubleArrayOf(0.0, 0.0, 0.0)
        val _month_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _leap_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _day_no = doubleArrayOf(0.0, 0.0, 0.0)
        val _year_tropic = doubleArrayOf(0.0, 0.0, 0.0)
        val _month_synodic = doubleArrayOf(0.0, 0.0, 0.0)
        val _K_decimal_fraction = doubleArrayOf(0.0, 0.0, 0.0)
        val _K = doubleArrayOf(0.0, 0.0, 0.0)
        val _adjusted_K = doubleArrayOf(0.0, 0.0, 0.0)
        val _T = doubleArrayOf(0.0, 0.0, 0.0)
        val _sun_k_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _sun_t2_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _sun_t3_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _position_of_the_sun = doubleArrayOf(0.0, 0.0, 0.0)
        val _moon_k_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _moon_t2_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _moon_t3_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _moon_anomaly = doubleArrayOf(0.0, 0.0, 0.0)
        val _argument_k_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _argument_t2_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _argument_t3_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _moon_argument = doubleArrayOf(0.0, 0.0, 0.0)
        val _correction_E = doubleArrayOf(0.0, 0.0, 0.0)
        val _sun_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _moon_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _double_sun_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _double_moon_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _triple_moon_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _correction_group1 = doubleArrayOf(0.0, 0.0, 0.0)
        val _sum_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _difference_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _argument_plus_sun_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _argument_minus_sun_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _double_argument_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _correction_group2 = doubleArrayOf(0.0, 0.0, 0.0)
        val _argument_plus_moon_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _argument_minus_moon_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _sun_plus_double_moon_term = doubleArrayOf(0.0, 0.0, 0.0)
        val _correction_group3 = doubleArrayOf(0.0, 0.0, 0.0)
        val _correction = doubleArrayOf(0.0, 0.0, 0.0)
        val _mean_new_moon_k = doubleArrayOf(0.0, 0.0, 0.0)
        val _mean_new_moon_term1 = doubleArrayOf(0.0, 0.0, 0.0)
        val _mean_new_moon_term2 = doubleArrayOf(0.0, 0.0, 0.0)
        val _anomaly_angle_t = doubleArrayOf(0.0, 0.0, 0.0)
        val _anomaly_angle_t2 = doubleArrayOf(0.0, 0.0, 0.0)
        val _anomaly_angle = doubleArrayOf(0.0, 0.0, 0.0)
        val _anomaly_correction = doubleArrayOf(0.0, 0.0, 0.0)
        val _mean_new_moon = doubleArrayOf(0.0, 0.0, 0.0)
        val _julian_day = doubleArrayOf(0.0, 0.0, 0.0)
        val _julian_day_offset = doubleArrayOf(0.0, 0.0, 0.0)
        val _julian_day_int = doubleArrayOf(0.0, 0.0, 0.0)
        val _julian_day_float = doubleArrayOf(0.0, 0.0, 0.0)
        val _jd_alpha = doubleArrayOf(0.0, 0.0, 0.0)
        val _jd_a = doubleArrayOf(0.0, 0.0, 0.0)
        val _jd_b = doubleArrayOf(0.0, 0.0, 0.0)
        val _jd_c = doubleArrayOf(0.0, 0.0, 0.0)
        val _jd_d = doubleArrayOf(0.0, 0.0, 0.0)
        val _jd_e = doubleArrayOf(0.0, 0.0, 0.0)
        val _new_moon_day_fraction = doubleArrayOf(0.0, 0.0, 0.0)
        val _new_moon_day_int = doubleArrayOf(0.0, 0.0, 0.0)
        val _new_moon_day_rest = doubleArrayOf(0.0, 0.0, 0.0)
        val _new_moon_hour = doubleArrayOf(0.0, 0.0, 0.0)
        val _new_moon_local_hour = doubleArrayOf(0.0, 0.0, 0.0)
        val _new_moon_day = doubleArrayOf(0.0, 0.0, 0.0)
        val _new_moon_month = doubleArrayOf(0.0, 0.0, 0.0)
        val _new_moon_year = doubleArrayOf(0.0, 0.0, 0.0)
        val _new_moon_millis = longArrayOf(0, 0, 0)
        flag[1] = 1
        day[1] = 22
        month[1] = 12
        year[1] = this.year - 1
        // Arguments go in the order seconds, minutes, hours, day, month, year; this midnight
        // instant is the reference that the first-pass new moon is compared against.
        _gregorian_date_in_millis[1] = dateUtil.toMillis(
            seconds = 0, minutes = 0,
            hours = 0, day[1], month[1], year[1]
        )
        // The two divisibility flags are added, so any year divisible by 4 or by 100 gets
        // multiplier 1.0 and every other year gets 2.0.
        _divisible_by_4[1] = if (year[1] % 4 == 0) 1 else 0
        _divisible_by_100[1] = if (year[1] % 100 == 0) 1 else 0
        _leap_flags[1] = _divisible_by_4[1] + _divisible_by_100[1]
        _year_multiplier[1] = if (_leap_flags[1] > 0) 1.0 else 2.0
        // month * 275 / 9 is integer division before the conversion to Double; for month 12 it is
        // 3300 / 9 = 366.
        _month_term[1] = dateUtil.truncate((month[1] * 275 / 9).toDouble())
        _leap_term[1] = dateUtil.truncate(((month[1] + 9) / 12).toDouble()) * _year_multiplier[1]
        // Worked example for December 22: a year with multiplier 1.0 gives 366 - 1 + 22 - 30 =
        // 357, and a year with multiplier 2.0 gives 356.
        _day_no[1] = _month_term[1] - _leap_term[1] + day[1] - 30

        // For this.year 2025 the seed year is 2024, so this is 357 / 365.25 + 124 ≈ 124.9774.
        _year_tropic[1] = _day_no[1] / 365.25 + (year[1] - 1900)

        // approximate lunation count for the date
        _month_synodic[1] = _year_tropic[1] * 12.3685
        _K_decimal_fraction[1] = _month_synodic[1] - dateUtil.truncate(_month_synodic[1])

        // Rounds the count to the nearest integer, with an exact .5 rounding down; in the 2025
        // example 124.9774 * 12.3685 ≈ 1545.78 has fraction 0.78, so K becomes 1546.
        if (_K_decimal_fraction[1] > 0.5)
            _K[1] = dateUtil.truncate(_month_synodic[1] + 1)
        else {
            _K[1] = dateUtil.truncate(_month_synodic[1] + 0)
        }
        // flag is set to 1 above, so adjusted K equals K here; any other flag value would subtract
        // 0.5.
        if (flag[1] == 1) {
            _adjusted_K[1] = _K[1] - 0
        } else {
            _adjusted_K[1] = _K[1] - 0.5
        }
        // In the example T = 1546 / 1236.85 ≈ 1.25; the later power terms use T squared and T
        // cubed, so their effect stays small for modern years.
        _T[1] = _adjusted_K[1] / 1236.85
        _sun_k_term[1] = _adjusted_K[1] * 29.10535608
        _sun_t2_term[1] = _T[1] * -3.3e-05 * _T[1]
        _sun_t3_term[1] = _T[1] * -3.47e-06 * _T[1] * _T[1]
        // Each of the three angles is a linear term in adjusted K plus small T² and T³ terms,
        // reduced by dateUtil.modulo with 360.0 before any sine is taken.
        _position_of_the_sun[1] = dateUtil.modulo(_sun_k_term[1] + 359.2242 + _sun_t2_term[1] + _sun_t3_term[1], 360.0)
        _moon_k_term[1] = _adjusted_K[1] * 385.81691806
        _moon_t2_term[1] = _T[1] * 0.0107306 * _T[1]
        _moon_t3_term[1] = _T[1] * 1.236e-05 * _T[1] * _T[1]
        _moon_anomaly[1] = dateUtil.modulo(_moon_k_term[1] + 306.0253 + _moon_t2_term[1] + _moon_t3_term[1], 360.0)
        _argument_k_term[1] = _adjusted_K[1] * 390.67050646
        _argument_t2_term[1] = _T[1] * -0.0016528 * _T[1]
        _argument_t3_term[1] = _T[1] * -2.39e-06 * _T[1] * _T[1]
        _moon_argument[1] = dateUtil.modulo(_argument_k_term[1] + 21.2964 + _argument_t2_term[1] + _argument_t3_term[1], 360.0)
        // This factor scales only the first sine term below, and it falls slightly as T grows.
        _correction_E[1] = 0.1734 - _T[1] * 0.000393

        // periodic terms of the new moon correction
        _sun_term[1] = _correction_E[1] * Math.sin(_position_of_the_sun[1] * PI / 180)
        // Angles are in degrees, so each sine argument is multiplied by PI / 180 to give the
        // radians that Math.sin expects.
        _moon_term[1] = Math.sin(_moon_anomaly[1] * PI / 180) * -0.4068
        _double_sun_term[1] = Math.sin(_position_of_the_sun[1] * 2.0 * PI / 180) * 0.0021
        _double_moon_term[1] = Math.sin(_moon_anomaly[1] * 2.0 * PI / 180) * 0.0161
        _triple_moon_term[1] = Math.sin(_moon_anomaly[1] * 3.0 * PI / 180) * -0.0004
        _correction_group1[1] = _sun_term[1] + _moon_term[1] + _double_sun_term[1] + _double_moon_term[1] + _triple_moon_term[1]
        _sum_term[1] = Math.sin((_position_of_the_sun[1] + _moon_anomaly[1]) * PI / 180) * -0.0051
        _difference_term[1] = Math.sin((_position_of_the_sun[1] - _moon_anomaly[1]) * PI / 180) * -0.0074
        _argument_plus_sun_term[1] = Math.sin((_moon_argument[1] * 2 + _position_of_the_sun[1]) * PI / 180) * 0.0004
        _argument_minus_sun_term[1] = Math.sin((_moon_argument[1] * 2 - _position_of_the_sun[1]) * PI / 180) * -0.0004
        _double_argument_term[1] = Math.sin(_moon_argument[1] * 2.0 * PI / 180) * 0.0104
        _correction_group2[1] = _sum_term[1] + _difference_term[1] + _argument_plus_sun_term[1] + _argument_minus_sun_term[1] + _double_argument_term[1]
        _argument_plus_moon_term[1] = Math.sin((_moon_argument[1] * 2 + _moon_anomaly[1]) * PI / 180) * -0.0006
        _argument_minus_moon_term[1] = Math.sin((_moon_argument[1] * 2 - _moon_anomaly[1]) * PI / 180) * 0.001
        _sun_plus_double_moon_term[1] = Math.sin((_position_of_the_sun[1] + _moon_anomaly[1] * 2) * PI / 180) * 0.0005
        _correction_group3[1] = _argument_plus_moon_term[1] + _argument_minus_moon_term[1] + _sun_plus_double_moon_term[1]
        // The total is later added straight into the day count at _julian_day_offset, so it acts
        // as a shift measured in days.
        _correction[1] = _correction_group1[1] + _correction_group2[1] + _correction_group3[1]

        _mean_new_moon_k[1] = _adjusted_K[1] * 29.53058868
        _mean_new_moon_term1[1] = _T[1] * 0.0001178 * _T[1]
        _mean_new_moon_term2[1] = _T[1] * -1.55e-07 * _T[1] * _T[1]
        _anomaly_angle_t[1] = _T[1] * 132.87
        _anomaly_angle_t2[1] = _T[1] * 0.009173 * _T[1]
        _anomaly_angle[1] = _anomaly_angle_t[1] + 166.56 - _anomaly_angle_t2[1]
        _anomaly_correction[1] = Math.sin(_anomaly_angle[1] * PI / 180) * 0.00033
        // A linear term in adjusted K, two small T terms and one sine term make up the mean value
        // before the periodic correction is applied.
        _mean_new_moon[1] = _mean_new_moon_k[1] + _mean_new_moon_term1[1] + _mean_new_moon_term2[1] + _anomaly_correction[1]
        // Adding this constant moves the day count onto the Julian day scale that the date
        // conversion below works on.
        _julian_day[1] = _mean_new_moon[1] + 2415020.75933
        // The extra 0.5 moves the point where the integer part changes by half a day before
        // truncation, and the periodic correction from above is applied at the same step.
        _julian_day_offset[1] = _julian_day[1] + 0.5 + _correction[1]

        // Julian day back to a calendar date
        _julian_day_int[1] = dateUtil.truncate(_julian_day_offset[1])
        _julian_day_float[1] = _julian_day_offset[1] - _julian_day_int[1]
        // The alpha term is used only when the integer day is 2299161 or more; below that value
        // the integer day passes through unchanged.
        _jd_alpha[1] = dateUtil.truncate((_julian_day_int[1] - 1867216.25) / 36524.25)

        if (_julian_day_int[1] < 2299161.0)
            _jd_a[1] = _julian_day_int[1]
        else {
            _jd_a[1] = _julian_day_int[1] + 1.0 + _jd_alpha[1] - dateUtil.truncate(_jd_alpha[1] / 4)
        }
        // The b, c, d and e steps turn the day count into a year count c, a month count e and a
        // day of month; every truncation must stay in place for the month lengths to come out
        // right.
        _jd_b[1] = _jd_a[1] + 1524
        _jd_c[1] = dateUtil.truncate((_jd_b[1] - 122.1) / 365.25)
        _jd_d[1] = dateUtil.truncate(_jd_c[1] * 365.25)
        _jd_e[1] = dateUtil.truncate((_jd_b[1] - _jd_d[1]) / 30.6001)
        // The fractional part of the Julian day is carried along here, so the day of month can
        // hold a time of day as a fraction.
        _new_moon_day_fraction[1] = _jd_b[1] - _jd_d[1] - dateUtil.truncate(_jd_e[1] * 30.6001) + _julian_day_float[1]
        _new_moon_day_int[1] = dateUtil.truncate(_new_moon_day_fraction[1])
        _new_moon_day_rest[1] = _new_moon_day_fraction[1] - _new_moon_day_int[1]
        // Converts the leftover fraction of the day to hours; for example, a rest of 0.8 gives
        // 19.2 hours.
        _new_moon_hour[1] = _new_moon_day_rest[1] * 24
        // shifted by seven hours; past midnight the date moves to the next day
        _new_moon_local_hour[1] = _new_moon_hour[1] + 7
        // Continuing the example, 19.2 + 7 = 26.2 is over 24, so the day moves forward by one; an
        // hour of exactly 17.0 gives 24.0 and keeps the same day.
        if (_new_moon_local_hour[1] <= 24.0) {
            _new_moon_day[1] = _new_moon_day_int[1]
        } else {
            _new_moon_day[1] = _new_moon_day_int[1] + 1
        }

        // e runs from 4 to 15 on this scale: e = 14 gives month 1 and e = 13 gives month 12.
        if (_jd_e[1] < 13.5) {
            _new_moon_month[1] = _jd_e[1] - 1
        } else {
            _new_moon_month[1] = _jd_e[1] - 13
        }
        // January and February (months 1 and 2) subtract 4715 and all other months subtract 4716,
        // because months count from March on this scale.
        if (_new_moon_month[1] < 2.5) {
            _new_moon_year[1] = dateUtil.truncate(_jd_c[1] - 4715)
        } else {
            _new_moon_year[1] = dateUtil.truncate(_jd_c[1] - 4716)
        }

        // The same Int year feeds toMillis and both addToDate calls, so all three work on one
        // date.
        val new_moon_year = _new_moon_year[1].toInt()
        _new_moon_millis[1] = dateUtil.toMillis(
            seconds = 0,
            minutes = 0,
            hours = 0,
            _new_moon_day[1].toInt(),
            _new_moon_month[1].toInt(),
            new_moon_year
        )

        // addToDate takes a unit code, an amount, then year, month and day in that order, and
        // returns a dash-separated string; "d" with 29 steps that many days forward.
        val after_new_moon_month = dateUtil.addToDate(
            "d",
            29, new_moon_year,
            _new_moon_month[1].toInt(), _new_moon_day[1].toInt()
        )

        val second_new_moon_month = dateUtil.addToDate(
            "d",
            58, new_moon_year,
            _new_moon_month[1].toInt(), _new_moon_day[1].toInt()
        )

        // Parts come back as year, month, day at indexes 0, 1 and 2, so toMillis gets them
        // reversed to match its day, month, year order.
        val after_parts = dateUtil.splitString("-", after_new_moon_month)
        val after_millis = dateUtil.toMillis(
            seconds = 0, minutes = 0, hours = 0,
            after_parts[2].toInt(),
            after_parts[1].toInt(),
            after_parts[0].toInt()
        )
        val second_parts = dateUtil.splitString("-", second_new_moon_month)
        val second_millis = dateUtil.toMillis(
            seconds = 0, minutes = 0, hours = 0,
            second_parts[2].toInt(),
            second_parts[1].toInt(),
            second_parts[0].toInt()
        )

        // the new moon found lies before the reference date: take the second lunation after it
        _gregorian_date_in_millis[2] = when {
            // A new moon that falls exactly on the reference midnight also takes the 58-day
            // branch, because the comparison is inclusive.
            _new_moon_millis[1] <= _gregorian_date_in_millis[1] -> second_millis
            else -> after_millis
        }

        // The chosen millis are formatted and split again, so the second pass starts from whole
        // year, month and day values.
        val _mday_date = dateUtil.splitString("-", dateUtil.formatMillis(_gregorian_date_in_millis[2]))

        flag[2] = 1
        // The strings are read through dateUtil.parseInteger here, while the earlier parts used
        // String.toInt.
        day[2] = dateUtil.parseInteger(_mday_date[2])
        month[2] = dateUtil.parseInteger(_mday_date[1])
        year[2] = dateUtil.parseInteger(_mday_date[0])

        // From here down to the Julian-day conversion, the second pass repeats the first pass's
        // arithmetic line for line, so any change to a formula must be made in both passes.
        _divisible_by_4[2] = if (year[2] % 4 == 0) 1 else 0
        _divisible_by_100[2] = if (year[2] % 100 == 0) 1 else 0
        _leap_flags[2] = _divisible_by_4[2] + _divisible_by_100[2]
        _year_multiplier[2] = if (_leap_flags[2] > 0) 1.0 else 2.0

        _month_term[2] = dateUtil.truncate((month[2] * 275 / 9).toDouble())
        _leap_term[2] = dateUtil.truncate(((month[2] + 9) / 12).toDouble()) * _year_multiplier[2]
        _day_no[2] = _month_term[2] - _leap_term[2] + day[2] - 30

        _year_tropic[2] = _day_no[2] / 365.25 + (year[2] - 1900)

        // Because K is rounded to the nearest integer, this pass finds the new moon whose count
        // lies closest to the seed date, not necessarily the next one after it.
        _month_synodic[2] = _year_tropic[2] * 12.3685
        _K_decimal_fraction[2] = _month_synodic[2] - dateUtil.truncate(_month_synodic[2])

        if (_K_decimal_fraction[2] > 0.5)
            _K[2] = dateUtil.truncate(_month_synodic[2] + 1)
        else {
            _K[2] = dateUtil.truncate(_month_synodic[2] + 0)
        }

        if (flag[2] == 1) {
            _adjusted_K[2] = _K[2] - 0
        } else {
            _adjusted_K[2] = _K[2] - 0.5
        }

        _T[2] = _adjusted_K[2] / 1236.85
        _sun_k_term[2] = _adjusted_K[2] * 29.10535608
        _sun_t2_term[2] = _T[2] * -3.3e-05 * _T[2]
        _sun_t3_term[2] = _T[2] * -3.47e-06 * _T[2] * _T[2]
        _position_of_the_sun[2] = dateUtil.modulo(_sun_k_term[2] + 359.2242 + _sun_t2_term[2] + _sun_t3_term[2], 360.0)
        _moon_k_term[2] = _adjusted_K[2] * 385.81691806
        _moon_t2_term[2] = _T[2] * 0.0107306 * _T[2]
        _moon_t3_term[2] = _T[2] * 1.236e-05 * _T[2] * _T[2]
        _moon_anomaly[2] = dateUtil.modulo(_moon_k_term[2] + 306.0253 + _moon_t2_term[2] + _moon_t3_term[2], 360.0)
        _argument_k_term[2] = _adjusted_K[2] * 390.67050646
        _argument_t2_term[2] = _T[2] * -0.0016528 * _T[2]
        _argument_t3_term[2] = _T[2] * -2.39e-06 * _T[2] * _T[2]
        _moon_argument[2] = dateUtil.modulo(_argument_k_term[2] + 21.2964 + _argument_t2_term[2] + _argument_t3_term[2], 360.0)
        _correction_E[2] = 0.1734 - _T[2] * 0.000393

        _sun_term[2] = _correction_E[2] * Math.sin(_position_of_the_sun[2] * PI / 180)
        _moon_term[2] = Math.sin(_moon_anomaly[2] * PI / 180) * -0.4068
        _double_sun_term[2] = Math.sin(_position_of_the_sun[2] * 2.0 * PI / 180) * 0.0021
        _double_moon_term[2] = Math.sin(_moon_anomaly[2] * 2.0 * PI / 180) * 0.0161
        _triple_moon_term[2] = Math.sin(_moon_anomaly[2] * 3.0 * PI / 180) * -0.0004
        _correction_group1[2] = _sun_term[2] + _moon_term[2] + _double_sun_term[2] + _double_moon_term[2] + _triple_moon_term[2]
        _sum_term[2] = Math.sin((_position_of_the_sun[2] + _moon_anomaly[2]) * PI / 180) * -0.0051
        _difference_term[2] = Math.sin((_position_of_the_sun[2] - _moon_anomaly[2]) * PI / 180) * -0.0074
        _argument_plus_sun_term[2] = Math.sin((_moon_argument[2] * 2 + _position_of_the_sun[2]) * PI / 180) * 0.0004
        _argument_minus_sun_term[2] = Math.sin((_moon_argument[2] * 2 - _position_of_the_sun[2]) * PI / 180) * -0.0004
        _double_argument_term[2] = Math.sin(_moon_argument[2] * 2.0 * PI / 180) * 0.0104
        _correction_group2[2] = _sum_term[2] + _difference_term[2] + _argument_plus_sun_term[2] + _argument_minus_sun_term[2] + _double_argument_term[2]
        _argument_plus_moon_term[2] = Math.sin((_moon_argument[2] * 2 + _moon_anomaly[2]) * PI / 180) * -0.0006
        _argument_minus_moon_term[2] = Math.sin((_moon_argument[2] * 2 - _moon_anomaly[2]) * PI / 180) * 0.001
        _sun_plus_double_moon_term[2] = Math.sin((_position_of_the_sun[2] + _moon_anomaly[2] * 2) * PI / 180) * 0.0005
        _correction_group3[2] = _argument_plus_moon_term[2] + _argument_minus_moon_term[2] + _sun_plus_double_moon_term[2]
        _correction[2] = _correction_group1[2] + _correction_group2[2] + _correction_group3[2]

        _mean_new_moon_k[2] = _adjusted_K[2] * 29.53058868
        _mean_new_moon_term1[2] = _T[2] * 0.0001178 * _T[2]
        _mean_new_moon_term2[2] = _T[2] * -1.55e-07 * _T[2] * _T[2]
        _anomaly_angle_t[2] = _T[2] * 132.87
        _anomaly_angle_t2[2] = _T[2] * 0.009173 * _T[2]
        _anomaly_angle[2] = _anomaly_angle_t[2] + 166.56 - _anomaly_angle_t2[2]
        _anomaly_correction[2] = Math.sin(_anomaly_angle[2] * PI / 180) * 0.00033
        _mean_new_moon[2] = _mean_new_moon_k[2] + _mean_new_moon_term1[2] + _mean_new_moon_term2[2] + _anomaly_correction[2]
        _julian_day[2] = _mean_new_moon[2] + 2415020.75933
        _julian_day_offset[2] = _julian_day[2] + 0.5 + _correction[2]

        _julian_day_int[2] = dateUtil.truncate(_julian_day_offset[2])
        _julian_day_float[2] = _julian_day_offset[2] - _julian_day_int[2]
        _jd_alpha[2] = dateUtil.truncate((_julian_day_int[2] - 1867216.25) / 36524.25)

        if (_julian_day_int[2] < 2299161.0)
            _jd_a[2] = _julian_day_int[2]
        else {
            _jd_a[2] = _julian_day_int[2] + 1.0 + _jd_alpha[2] - dateUtil.truncate(_jd_alpha[2] / 4)
        }

        _jd_b[2] = _jd_a[2] + 1524
        _jd_c[2] = dateUtil.truncate((_jd_b[2] - 122.1) / 365.25)
        _jd_d[2] = dateUtil.truncate(_jd_c[2] * 365.25)
        _jd_e[2] = dateUtil.truncate((_jd_b[2] - _jd_d[2]) / 30.6001)
        _new_moon_day_fraction[2] = _jd_b[2] - _jd_d[2] - dateUtil.truncate(_jd_e[2] * 30.6001) + _julian_day_float[2]
        _new_moon_day_int[2] = dateUtil.truncate(_new_moon_day_fraction[2])
        _new_moon_day_rest[2] = _new_moon_day_fraction[2] - _new_moon_day_int[2]
        _new_moon_hour[2] = _new_moon_day_rest[2] * 24
        _new_moon_local_hour[2] = _new_moon_hour[2] + 7

        if (_new_moon_local_hour[2] <= 24.0) {
            _new_moon_day[2] = _new_moon_day_int[2]
        } else {
            _new_moon_day[2] = _new_moon_day_int[2] + 1
        }

        if (_jd_e[2] < 13.5) {
            _new_moon_month[2] = _jd_e[2] - 1
        } else {
            _new_moon_month[2] = _jd_e[2] - 13
        }
        if (_new_moon_month[2] < 2.5) {
            _new_moon_year[2] = dateUtil.truncate(_jd_c[2] - 4715)
        } else {
            _new_moon_year[2] = dateUtil.truncate(_jd_c[2] - 4716)
        }

        _new_moon_millis[2] = dateUtil.toMillis(
            0,
            0,
            0,
            _new_moon_day[2].toInt(),
            _new_moon_month[2].toInt(),
            _new_moon_year[2].toInt()
        )
        // dateText comes from formatting millis rather than from the raw day value, so any day
        // that was pushed past the end of a month is settled by toMillis and formatMillis.
        dateText = dateUtil.formatMillis(_new_moon_millis[2])

        // split with a regex and then dropLastWhile removes any trailing empty pieces; indexes 0,
        // 1 and 2 are then read as year, month and day.
        val dateStringSplit = dateText!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }
        val dateStArr = dateStringSplit.toTypedArray()

        // Each neighbouring day is computed from dateText directly rather than from the previous
        // neighbour, so month and year rollovers are handled inside addToDate.
        dayMinusOne = dateUtil.addToDate("d", -1, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
        // Built from the class year, not from the new-moon year; for 2025 this gives 2576.
        eraYear = this.year + 551
        dayPlusOne = dateUtil.addToDate("d", 1, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
        dayPlusTwo = dateUtil.addToDate("d", 2, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
        dayPlusThree = dateUtil.addToDate("d", 3, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
        dayPlusFour = dateUtil.addToDate("d", 4, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
        dayPlusFive = dateUtil.addToDate("d", 5, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
        dayPlusSix = dateUtil.addToDate("d", 6, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())

        // Calendar months count from zero, hence the -1 on the month; only DAY_OF_WEEK is read
        // back, in the device's default time zone.
        val dayPlusOneCalendar: Calendar = Calendar.getInstance()
        val dateParts = dateUtil.splitString("-", dayPlusOne!!)
        dayPlusOneCalendar.set(
            dateParts[0].toInt(),
            dateParts[1].toInt() - 1,
            dateParts[2].toInt(),
            0, 0, 0
        )

        // 0 = Sunday ... 6 = Saturday; only a Saturday start keeps the sixth day
        val dayPlusOneWeekday: Int = dayPlusOneCalendar.get(Calendar.DAY_OF_WEEK) - 1
        // Every branch recomputes dayPlusFour and dayPlusFive with the same values as above; only
        // the value left in dayPlusSix differs between branches.
        when (dayPlusOneWeekday) {
            6 -> {
                dayPlusFour = dateUtil.addToDate("d", 4, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
                dayPlusFive = dateUtil.addToDate("d", 5, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
                dayPlusSix = dateUtil.addToDate("d", 6, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
            }

            5 -> {
                dayPlusFour = dateUtil.addToDate("d", 4, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
                dayPlusFive = dateUtil.addToDate("d", 5, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
                dayPlusSix = ""
            }

            0 -> {
                dayPlusFour = dateUtil.addToDate("d", 4, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
                dayPlusFive = dateUtil.addToDate("d", 5, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
                dayPlusSix = ""
            }

            else -> {
                dayPlusFour = dateUtil.addToDate("d", 4, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
                dayPlusFive = dateUtil.addToDate("d", 5, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
                dayPlusSix = ""
            }

        }

        // Inside apply, CalendarConstants is the receiver, so each name in this block first
        // resolves to a CalendarConstants member if one exists, and only otherwise to this
        // instance's field.
        CalendarConstants.apply {
            // The display copies take the day strings after the weekday switch, so
            // displayDayPlusSix is empty unless dayPlusOne fell on a Saturday.
            displayDayPlusOne = dayPlusOne
            displayDayPlusTwo = dayPlusTwo
            displayDayPlusThree = dayPlusThree
            displayDayPlusFour = dayPlusFour
            displayDayPlusFive = dayPlusFive
            displayDayPlusSix = dayPlusSix

            // All four dates count forward 68, 121, 220 and 244 days from the new moon in
            // dateText, not from the seed date.
            solarTermA = dateUtil.addToDate("d", 68, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
            solarTermB = dateUtil.addToDate("d", 121, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
            solarTermC = dateUtil.addToDate("d", 220, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
            solarTermD = dateUtil.addToDate("d", 244, dateStArr[0].toInt(), dateStArr[1].toInt(), dateStArr[2].toInt())
        }


        // For 2025, eraYear 2576 mod 12 gives "8".
        zodiacIndex = (eraYear % 12).toString()
        // The new-moon year is a Double, so the remainder mod 10 is taken first, then converted to
        // Int and halved by integer division; for 2027, (2027 - 4) % 10 = 3 and 3 / 2 gives "1".
        elementIndex = ((((_new_moon_year[2] - 4) % 10).toInt()) / 2).toString()
    }

}
