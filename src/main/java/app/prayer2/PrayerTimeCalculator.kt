/*
 * Computes one day's prayer and night times for a location from its coordinates, elevation and
 * angle settings. computePrayerTimes turns a yyyy-MM-dd date into Julian centuries and derives the
 * sun's declination and equation of time. From these it finds solar noon and an hour angle for
 * each event. Each time is rounded up to 30 seconds, shifted by correction minutes and added in
 * milliseconds to local midnight. It is then stored in a PrayerData as a clock time, an HH:mm
 * value and a full date-time.
 */
package app.prayer2

import android.text.format.DateFormat

import app.calendar3.PrayerData

import java.util.GregorianCalendar

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

object PrayerTimeCalculator {
  // Rounds a fraction of a day up to the next 30 seconds
  fun roundUpToHalfMinute(input: Double): Double = ceil(input / 0.0003472222222222222) * 0.0003472222222222222

  /**
   * Uses the device's default time zone, the same zone dateToMSDate uses for midnight, so an
   * offset added to that midnight prints as that clock time on an ordinary day.
   */
  fun formatTimestamp(milliseconds: Long): String {
    return DateFormat.format("yyyy-MM-dd HH:mm:ss", milliseconds).toString()
  }

  fun computePrayerTimes(parameter: PrayerParameters, date: String): PrayerData {
    val result = PrayerData()

    val locationName = parameter.locationName
    val timezoneName = parameter.timezoneName

    // Needs exactly yyyy-MM-dd with numeric parts; fewer parts fail on indexing and non-numbers
    // fail in toInt.
    val calendarParts = date.split("-")
    val year = calendarParts[0].toInt()
    val month = calendarParts[1].toInt()
    val day = calendarParts[2].toInt()

    val locationLongitude = parameter.longitude
    val locationLatitude = parameter.latitude
    val locationElevation = parameter.elevation
    val fajrMethodAngle = parameter.shubuhAngle       // Sudut matahari saat subuh
    val dhuhaMethodAngle = parameter.dhuha           // Sudut matahari saat dhuha
    val timezoneOffset = parameter.timezone          // Zona waktu lokasi
    val correctionMinutes = parameter.ihtiyat        // Koreksi tambahan waktu sholat selain Dhuhur
    val dhuhrCorrection = parameter.dzuhur           // Koreksi tambahan khusus Dhuhur
    val asrShadowFactor = parameter.ashar            // Faktor bayangan untuk menghitung waktu Asr
    val ishaMethodAngle = parameter.isya             // Sudut Isha
    val imsakBufferMinutes = parameter.imsakMinutes  // Selisih waktu imsak ke subuh, dalam menit
    val fajrDailyOffset = parameter.addShubuh      // Selisih waktu untuk Imsak dan Subuh, dalam menit
    val dhuhrDailyOffset = parameter.addDzuhur      // Selisih waktu untuk Dhuhur, dalam menit
    val asrDailyOffset = parameter.addAshar          // Selisih waktu untuk Asr, dalam menit
    val maghribDailyOffset = parameter.addMaghrib   // Selisih waktu untuk Maghrib, dalam menit
    val ishaDailyOffset = parameter.addIsya         // Selisih waktu untuk Isya, dalam menit

    val degToRad = 0.017453292519943295

    // Grows with the square root of elevation and deepens the sunrise and sunset altitude; a
    // negative elevation gives NaN.
    val horizonDepression = sqrt(locationElevation) * 0.029333333333333333

    //Julian centuries of the date
    val julianMonth = if (month < 3) month + 12 else month
    var julianYear = if (month < 3) year - 1 else year
    val centuryOffset = (julianYear / 100.0).toInt()
    val gregorianCorrection = (2 - centuryOffset + (centuryOffset / 4.0).toInt()).toDouble()
    julianYear += 4716
    val julianDayBase = ((julianYear * 365.25).toInt() + ((julianMonth + 1) * 30.6001).toInt() + day).toDouble()
    // For 2000-01-01, month 1 becomes month 13 of 1999, centuryOffset is 19, and the correction is
    // 2 − 19 + 4 = −13. The day base 2453082 then gives (2453082 + 5/24 − 13 − 1524.5 − 2451545) /
    // 36525 ≈ −0.000008 centuries.
    val julianCenturyCalc = (julianDayBase + 5 / 24.0 + gregorianCorrection - 1524.5 - 2451545) / 36525.0

    val meanLongitudeTurns = (36000.76983 * julianCenturyCalc + 280.46645) / 360.0
    val sunMeanLongitude = (meanLongitudeTurns - meanLongitudeTurns.toInt()) * 360.0

    val meanAnomalyTurns = (35999.0503 * julianCenturyCalc + 357.5291) / 360.0
    val sunMeanAnomaly = (meanAnomalyTurns - meanAnomalyTurns.toInt()) * 360.0

    val ascendingNodeTurns = (125.04 - 1934.136 * julianCenturyCalc) / 360.0
    // Subtracts a whole number of turns through toCeilInt, so the angle can fall outside 0..360.
    // It is only used inside sin and cos, where whole turns cancel.
    val ascendingNode = (ascendingNodeTurns - (if (ascendingNodeTurns < 0.0) ascendingNodeTurns.toCeilInt() * -1 else ascendingNodeTurns.toCeilInt())) * 360.0
    val ascendingNodeRad = ascendingNode * degToRad
    val doubleNodeRad = ascendingNode * 2.0 * degToRad
    val nodeLongitudeTerm = sin(ascendingNodeRad) * 0.0047955555555555555 + sin(doubleNodeRad) * 5.722222222222222e-05
    val doubleLongitudeRad = 2.0 * sunMeanLongitude * degToRad
    val longitudeTerm = sin(doubleLongitudeRad) * -0.0003511111111111111

    val obliquityCorrection = cos(ascendingNodeRad) * 0.002563888888888889 - cos(doubleNodeRad) * 2.4999999999999998e-05 + 23.43929111 +
      cos(doubleLongitudeRad) * 0.00015222222222222224 - 0.013004166666666666 * julianCenturyCalc

    val anomalyRad = sunMeanAnomaly * degToRad
    val doubleAnomalyRad = 2.0 * sunMeanAnomaly * degToRad
    val sunEquationOfCenterTerm = sin(anomalyRad) * 1.9161277777777779 + sin(doubleAnomalyRad) * 0.02002638888888889 +
      sin(sunMeanAnomaly * 3.0 * degToRad) * 0.0002683333333333333

    val sunDeclinationDeg = asin(sin((sunMeanLongitude + sunEquationOfCenterTerm + nodeLongitudeTerm + longitudeTerm - 0.0056861111111111105) * degToRad) *
      sin(obliquityCorrection * degToRad)) * 180.0 / PI

    val obliquityTangentSquared = tan(obliquityCorrection * 0.5 * degToRad).pow(2.0)
    val eccentricity = 0.01675104 - 4.18e-05 * julianCenturyCalc + 1.26e-07 * julianCenturyCalc * julianCenturyCalc

    // The series is in radians, and 57.29577951 turns it into degrees, which solar noon divides by
    // 15 to get hours.
    val equationOfTime = (sin(doubleLongitudeRad) * obliquityTangentSquared -
      2.0 * eccentricity * sin(anomalyRad) +
      4.0 * eccentricity * obliquityTangentSquared * sin(anomalyRad) * cos(doubleLongitudeRad) -
      0.5 * obliquityTangentSquared * obliquityTangentSquared * sin(4.0 * sunMeanLongitude * degToRad) -
      1.25 * eccentricity * eccentricity * sin(doubleAnomalyRad)) * 57.29577951

    val sunDistanceTerm = cos(anomalyRad) * 0.017
    val latitudeRadians = locationLatitude * degToRad
    val declinationRadians = sunDeclinationDeg * degToRad
    // eqB and cosLatDecl split cos H = (sin h − sin φ sin δ)/(cos φ cos δ) into sin h / cosLatDecl
    // + eqB, which every hour angle below reuses. When that sum leaves −1..1, acos returns NaN,
    // and toLong later turns NaN into 0.
    val eqB = -tan(latitudeRadians) * tan(declinationRadians)
    // Solar noon tm is in local clock hours: timezone 7, longitude 106.8 and an equation of time
    // of 0 give 12 + (105 − 106.8)/15 = 11.88.
    val cosLatDecl = cos(latitudeRadians) * cos(declinationRadians)

    //Calculate the Solar Noon (Dhuhr)
    val tm = 12.0 - equationOfTime / 15.0 + (timezoneOffset * 15.0 - locationLongitude) / 15.0

    //Calculate Asr
    val asrShadowLength = tan(abs(locationLatitude - sunDeclinationDeg) * degToRad) + asrShadowFactor
    // The shadow length is tan(|φ − δ|) plus the factor, and the Asr altitude is atan(1/length);
    // the 180/PI and PI/180 factors cancel. With factor 1 and φ = δ the altitude is 45°, and its
    // hour angle is added to noon.
    val asrTm = acos(sin(atan(1.0 / asrShadowLength) * 180.0 / PI * PI / 180.0) / cosLatDecl + eqB) * 180.0 / PI / 15.0 + tm

    //Calculate maghrib, isya
    val sunsetAltitudeRad = (-(0.267 / (1.0 - sunDistanceTerm) + 0.575 + horizonDepression) - 0.0024) * degToRad
    // A negative altitude makes the acos argument smaller and the hour angle larger; Isha applies
    // its negated angle setting the same way.
    val maghribTm = acos(sin(sunsetAltitudeRad) / cosLatDecl + eqB) * 180.0 / PI / 15.0 + tm
    val ishaTm = acos(sin(-ishaMethodAngle * degToRad) / cosLatDecl + eqB) * 180.0 / PI / 15.0 + tm

    //Calculate fajr, sunrise, dhuha
    val fajrTm = tm - acos(sin(-fajrMethodAngle * degToRad) / cosLatDecl + eqB) * 180.0 / PI / 15.0
    // Sunrise mirrors sunset around noon with the same altitude. Fajr and Dhuha subtract their
    // hour angles, and Dhuha uses a positive altitude.
    val sunriseTm = tm - acos(sin(sunsetAltitudeRad) / cosLatDecl + eqB) * 180.0 / PI / 15.0
    val dhuhaTm = tm - acos(eqB + sin(dhuhaMethodAngle * degToRad) / cosLatDecl) * 180.0 / PI / 15.0

    //Convert hours to fractions of a day
    val correctionDays = correctionMinutes / 24.0 / 60.0
    // Imsak subtracts the buffer from the Fajr hour before rounding, so a 10-minute buffer sets it
    // about 10 minutes earlier, give or take 30 seconds of rounding.
    val imsakMinFrac = roundUpToHalfMinute((fajrTm - imsakBufferMinutes / 60.0) / 24.0) + correctionDays
    val subuhMinFrac = roundUpToHalfMinute(fajrTm / 24.0) + correctionDays
    // Sunrise is not rounded, and the correction is subtracted here rather than added. Dhuhr below
    // uses its own correction in place of correctionMinutes.
    val terbitMinFrac = sunriseTm / 24.0 - correctionDays
    val dhuhaMinFrac = roundUpToHalfMinute(dhuhaTm / 24.0) + correctionDays
    val dhuhrMinFrac = roundUpToHalfMinute(tm / 24.0) + dhuhrCorrection / 24.0 / 60.0
    val asrMinFrac = roundUpToHalfMinute(asrTm / 24.0) + correctionDays
    val maghribMinFrac = roundUpToHalfMinute(maghribTm / 24.0) + correctionDays
    val ishaMinFrac = roundUpToHalfMinute(ishaTm / 24.0) + correctionDays

    //Middle and last third of the night between maghrib and the next fajr
    val maghribHours = maghribMinFrac * 24.0
    // The night runs from Maghrib to this date's Fajr taken 24 hours later. Maghrib 18.0 and Fajr
    // 4.5 give 10.5 hours, a midnight of 23.25 and a last third of 25.0; that fraction is above 1
    // and prints as 01:00 on the next date.
    val nightLength = 24.0 + subuhMinFrac * 24.0 - maghribHours
    val midnightMinFrac = (maghribHours + nightLength / 2.0) / 24.0
    val lastthrdMinFrac = (maghribHours + nightLength * 2.0 / 3.0) / 24.0

    // Flooring and then adding 1 ms lifts a product just short of the rounded value, so 29999.9999
    // ms becomes 30000.
    val imsakMS = floor(imsakMinFrac * 3600.0 * 24.0 * 1000.0).toLong() + 1L
    val subuhMS = floor(subuhMinFrac * 3600.0 * 24.0 * 1000.0).toLong() + 1L
    val terbitMS = floor(terbitMinFrac * 3600.0 * 24.0 * 1000.0).toLong() + 1L
    val dhuhaMS = floor(dhuhaMinFrac * 3600.0 * 24.0 * 1000.0).toLong() + 1L
    val dhuhrMS = floor(dhuhrMinFrac * 3600.0 * 24.0 * 1000.0).toLong() + 1L
    val asrMS = floor(asrMinFrac * 3600.0 * 24.0 * 1000.0).toLong() + 1L
    val maghribMS = floor(maghribMinFrac * 3600.0 * 24.0 * 1000.0).toLong() + 1L
    val ishaMS = floor(ishaMinFrac * 3600.0 * 24.0 * 1000.0).toLong() + 1L
    val midnightMS = floor(midnightMinFrac * 3600.0 * 24.0 * 1000.0).toLong() + 1L
    val lastthrdMS = floor(lastthrdMinFrac * 3600.0 * 24.0 * 1000.0).toLong() + 1L

    // Local midnight of the date in milliseconds. Daily offsets are minutes turned into
    // milliseconds: the Fajr offset moves both Imsak and Subuh, while sunrise, Dhuha, midnight and
    // last third get none.
    val startOfDayMS = dateToMSDate(day, month, year)
    val fajrStartOfDayMS = fajrDailyOffset * 60 * 1000 + startOfDayMS

    val imsakResult = formatTimestamp(imsakMS + fajrStartOfDayMS)
    val subuhResult = formatTimestamp(fajrStartOfDayMS + subuhMS)
    val terbitResult = formatTimestamp(terbitMS + startOfDayMS)
    val dhuhaResult = formatTimestamp(dhuhaMS + startOfDayMS)
    val dhuhrResult = formatTimestamp(dhuhrDailyOffset * 60 * 1000 + startOfDayMS + dhuhrMS)
    val asrResult = formatTimestamp(asrDailyOffset * 60 * 1000 + startOfDayMS + asrMS)
    val maghribResult = formatTimestamp(maghribDailyOffset * 60 * 1000 + startOfDayMS + maghribMS)
    val ishaResult = formatTimestamp(ishaDailyOffset * 60 * 1000 + startOfDayMS + ishaMS)
    val midnightResult = formatTimestamp(midnightMS + startOfDayMS)
    val lastthrdResult = formatTimestamp(startOfDayMS + lastthrdMS)

    // Each event is stored three ways: the clock time to the second, an HH:mm rounded to the
    // nearest minute, and the full date-time, whose date may be the next day.
    result.imsakTime = getTimePart(imsakResult)
    result.fajrTime = getTimePart(subuhResult)
    result.sunriseTime = getTimePart(terbitResult)
    result.dhuhaTime = getTimePart(dhuhaResult)
    result.dhuhrTime = getTimePart(dhuhrResult)
    result.asrTime = getTimePart(asrResult)
    result.maghribTime = getTimePart(maghribResult)
    result.ishaTime = getTimePart(ishaResult)
    result.midnightTime = getTimePart(midnightResult)
    result.lastThirdTime = getTimePart(lastthrdResult)

    result.imsakRounded = formatTime(imsakResult)
    result.fajrRounded = formatTime(subuhResult)
    result.sunriseRounded = formatTime(terbitResult)
    result.dhuhaRounded = formatTime(dhuhaResult)
    result.dhuhrRounded = formatTime(dhuhrResult)
    result.asrRounded = formatTime(asrResult)
    result.maghribRounded = formatTime(maghribResult)
    result.ishaRounded = formatTime(ishaResult)
    result.midnightRounded = formatTime(midnightResult)
    result.lastThirdRounded = formatTime(lastthrdResult)

    result.imsakDateTime = imsakResult
    result.fajrDateTime = subuhResult
    result.sunriseDateTime = terbitResult
    result.dhuhaDateTime = dhuhaResult
    result.dhuhrDateTime = dhuhrResult
    result.asrDateTime = asrResult
    result.maghribDateTime = maghribResult
    result.ishaDateTime = ishaResult
    result.midnightDateTime = midnightResult
    result.lastThirdDateTime = lastthrdResult

    result.locationName = locationName
    result.timezoneName = timezoneName
    result.longitude = locationLongitude
    result.latitude = locationLatitude

    return result
  }

  fun getTimePart(dateTimeString: String): String {
    val split = dateTimeString.split(" ")
    // Anything without exactly one space is returned whole.
    return if (split.size == 2) split[1] else dateTimeString
  }

  fun dateToMSDate(day: Int, month: Int, year: Int): Long {
    // GregorianCalendar months start at 0, hence month − 1, and the device's default time zone
    // decides which instant counts as midnight.
    val calendar = GregorianCalendar(year, month - 1, day, 0, 0, 0)
    return calendar.timeInMillis
  }

  // Rounds "yyyy-MM-dd HH:mm:ss" to the nearest minute as "HH:mm"
  fun formatTime(dateTime: String): String {
    val parts = dateTime.split(" ")
    var adjustedHours = 0
    var finalMinutes = 0

    if (parts.size == 2) {
      val timeString = parts[1]
      val timeParts = timeString.split(":")

      val hours = timeParts[0].toInt()
      val minutes = timeParts[1].toInt()
      val seconds = timeParts[2].toInt()

      // Seconds from 30 up round the minute up, so 12:07:29 gives 12:07 and 12:07:30 gives 12:08.
      val adjustedMinutes = if (seconds >= 30) minutes + 1 else minutes
      adjustedHours = if (adjustedMinutes >= 60) (hours + 1) % 24 else hours
      finalMinutes = if (adjustedMinutes >= 60) 0 else adjustedMinutes
    }

    // Input without exactly one space gives 00:00, and 23:59:30 wraps to 00:00.
    return String.format("%02d:%02d", adjustedHours, finalMinutes)
  }

  // Truncates and adds one, since the split always yields at least one part
  fun Double.toCeilInt(): Int {
    var text = this.toString().replace(',', '.')
    val parts = text.split("\\.".toRegex())
    // For example, 0.25 gives 1, 2.0 gives 3 and −1.5 gives 0.
    var result = this.toInt()

    if (parts.isNotEmpty()) {
      result += 1
    }
    return result
  }
}
