/*
 * Converts dates between Masehi and Surya years, where the Surya year is the Masehi year minus 77.
 * Each Surya year starts on a Masehi date found by adding whole year lengths to 1900-12-22. A year
 * has 366 days when it is divisible by 4 but not by 128, and the extra day goes to month 12.
 * masehiToSurya counts days from that start and walks cumulative month totals; suryaToMasehi adds
 * them back. Date strings are built and shifted through dateHelper.
 */
package app.calendar2

import app.calendar.CalendarDateUtil

class SuryaCalendar {
  private val MASEHI_START_DATE = "1900-12-22"
  val dateHelper = CalendarDateUtil()

  /**
   * Takes a Masehi year, so offsetYear is the Surya year, and every Surya year from 1823 up to it
   * adds its length. For 1901 the loop adds daysInYear(1823) = 365; for 1900 it adds nothing and
   * returns the base date.
   */
  fun yearStartDate(yearSurya : Int) : String {
    val offsetYear = yearSurya - 77
    var cumulativeDays = 0

    for (year in 1823 until offsetYear) {
      cumulativeDays += daysInYear(year)
    }

    return dateHelper.addToDateString("d", cumulativeDays, MASEHI_START_DATE)
  }

  fun daysThroughMonth(surya_year: Int, surya_month: Int): Int
  {
    var totalDays = 0
    for (month in 1..surya_month)
    {
      totalDays += daysInMonth(surya_year, month)
    }
    return totalDays
  }

  fun daysInYear(year: Int): Int
  {
    if (year % 128 != 0)
    {
      if (year % 4 == 0)
      {
        return 366
      } else {
        return 365
      }
    }
    return 365
  }


  fun daysInMonth(year: Int, month: Int): Int
  {
    var year4 = year % 4
    var year128 = year % 128

    // Index 0 holds 0, so daysThroughMonth(y, 0) is 0. Index 12 becomes 31 only in the same years
    // daysInYear counts as 366.
    val days = intArrayOf(0, 30, 31, 30, 31, 30, 31, 30, 31, 30, 31, 30, 30, 30)

    if (year4 == 0) days[12] = 31
    if (year128 == 0) days[12] = 30

    return days[month]
  }

  fun masehiToSurya(year : Int, month : Int, day : Int) : String {
    val strDate = dateHelper.buildDateString(year, month, day)

    var start_date = yearStartDate(year)
    var surya_year = year - 77
    var days_since_new_years = dateHelper.daysBetween(start_date, strDate)
    days_since_new_years+=1
    // A date before this year's start gives a count below 1, so the previous Masehi year's start
    // is used instead.
    if (days_since_new_years < 1) {
      start_date = yearStartDate(year - 1)
      surya_year = year - 78
      days_since_new_years = dateHelper.daysBetween(start_date, strDate)
      days_since_new_years+=1
    }

    var i = 1
    var surya_month: Int
    while (true) {
      if (i >= 13) {
        surya_month = 0
        break
      }
      surya_month = i - 1

      if (days_since_new_years >= daysThroughMonth(surya_year, i - 1)
        && days_since_new_years <= daysThroughMonth(surya_year, i)
      ) break
      i++
    }
    var surya_day = days_since_new_years - daysThroughMonth(surya_year, surya_month)

    surya_month = (surya_month + 1)%12
    if (surya_month == 0) {
      surya_month = 12
    }

    return dateHelper.buildDateString(surya_year, surya_month, surya_day)
  }
  fun masehiStringToSurya(strDateMasehi : String) : String {
    val arrDateMasehi = strDateMasehi.split("-")
    return masehiToSurya(arrDateMasehi[0].toInt(), arrDateMasehi[1].toInt(), arrDateMasehi[2].toInt())
  }

  fun suryaToMasehi(year : Int, month : Int, day : Int) : String {
    val masehi_offset_date = yearStartDate(year + 77)
    var days_in_months = IntArray(13){0}

    for (i in 1..12) {
      days_in_months[i] = daysInMonth(year, i)
    }

    var days_since_new_years = 0
    for (_month in 1..month) {
      days_since_new_years += days_in_months[_month]
    }

    // Leaves the days of the earlier months plus day − 1, so month 1 day 1 gives 0, the start date
    // itself.
    days_since_new_years -= days_in_months[month] - day + 1

    return dateHelper.addToDateString("d", days_since_new_years, masehi_offset_date)
  }
  fun suryaStringToMasehi(strDateSurya : String) : String {
    val arrDateSurya = strDateSurya.split("-")
    return suryaToMasehi(arrDateSurya[0].toInt(), arrDateSurya[1].toInt(), arrDateSurya[2].toInt())
  }
}
