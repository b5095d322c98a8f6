/*
 * Computes, for a given year, a lunar phase date from a trigonometric series over a mean lunation
 * count, and stores it as "yyyy-MM-dd" text along with a year offset. The constructor builds a
 * CalendarDateUtil and calls computeDate at once, so getDate and getOffset return values that are
 * already set after construction. computeDate runs the same series twice. The first pass starts
 * from 5 May of the year. Its result, or a date 29 days after it when that result is not later
 * than the start, becomes the start of the second pass. Only the second result is kept, and calc
 * does every truncation, modulo, millisecond conversion and text conversion.
 */
package app.lunar;

import app.calendar.CalendarDateUtil;

/**
 * Both fields and results are public and mutable apart from year, so callers can change calc,
 * offset or date directly; computeDate can be called again to recompute date and offset from year.
 */
public final class LunarDate {
  /**
   * Sole input: both passes start from this year, and offset is derived from it.
   */
  public final int year;
  /**
   * Shared helper for every truncation, modulo, date-to-millis, formatting and parsing step, so
   * replacing it changes how later computeDate calls behave.
   */
  public CalendarDateUtil calc;
  /**
   * Set only at the end of computeDate, to year plus 544.
   */
  public int offset;
  /**
   * Holds the second-pass result as "yyyy-MM-dd" text.
   */
  public String date;

  public LunarDate(int year) {
    this.year = year;
    this.calc = new CalendarDateUtil();
    // Placeholder text, overwritten by the computeDate call that follows.
    this.date = "";
    this.computeDate();
  }

  /**
   * Each per-pass quantity is a three-slot array indexed by pass number, so both passes can be
   * compared and the first result can feed the second start.
   */
  public final void computeDate() {
    // Index 1 holds the first pass (from 5 May of the year), index 2 the second pass
    int[] phase = new int[]{0, 0, 0};
    // Day 5 and month 5 form the first-pass start; the second-pass slots are overwritten from
    // parsed text before use.
    int[] days = new int[]{5, 5, 5};
    int[] months = new int[]{5, 5, 5};
    int[] years = new int[3];
    int startYear = this.year;
    years[0] = startYear;
    years[1] = startYear;
    years[2] = startYear;
    phase[1] = 0;
    days[1] = 5;
    months[1] = 5;
    years[1] = startYear;
    // millis[1] is the first start instant and millis[2] the second start, chosen after the first
    // pass.
    long[] millis = new long[]{0L, 0L, 0L};
    int[] divisibleBy4 = new int[]{0, 0, 0};
    int[] divisibleBy100 = new int[]{0, 0, 0};
    int[] leapSum = new int[]{0, 0, 0};
    double[] leapFactor = new double[]{0.0D, 0.0D, 0.0D};
    double[] monthTerm = new double[]{0.0D, 0.0D, 0.0D};
    double[] leapTerm = new double[]{0.0D, 0.0D, 0.0D};
    double[] dayOfYear = new double[]{0.0D, 0.0D, 0.0D};
    double[] yearsSince1900 = new double[]{0.0D, 0.0D, 0.0D};
    double[] lunations = new double[]{0.0D, 0.0D, 0.0D};
    double[] lunationFraction = new double[]{0.0D, 0.0D, 0.0D};
    double[] roundedLunations = new double[]{0.0D, 0.0D, 0.0D};
    double[] lunation = new double[]{0.0D, 0.0D, 0.0D};
    double[] centuries = new double[]{0.0D, 0.0D, 0.0D};
    double[] sunAnomalyLinear = new double[]{0.0D, 0.0D, 0.0D};
    double[] sunAnomalySquare = new double[]{0.0D, 0.0D, 0.0D};
    double[] sunAnomalyCube = new double[]{0.0D, 0.0D, 0.0D};
    double[] sunAnomaly = new double[]{0.0D, 0.0D, 0.0D};
    double[] moonAnomalyLinear = new double[]{0.0D, 0.0D, 0.0D};
    double[] moonAnomalySquare = new double[]{0.0D, 0.0D, 0.0D};
    double[] moonAnomalyCube = new double[]{0.0D, 0.0D, 0.0D};
    double[] moonAnomaly = new double[]{0.0D, 0.0D, 0.0D};
    double[] latitudeLinear = new double[]{0.0D, 0.0D, 0.0D};
    double[] latitudeSquare = new double[]{0.0D, 0.0D, 0.0D};
    double[] latitudeCube = new double[]{0.0D, 0.0D, 0.0D};
    double[] moonLatitude = new double[]{0.0D, 0.0D, 0.0D};
    double[] sunCoefficient = new double[]{0.0D, 0.0D, 0.0D};
    double[] sunTerm = new double[]{0.0D, 0.0D, 0.0D};
    double[] moonTerm = new double[]{0.0D, 0.0D, 0.0D};
    double[] doubleSunTerm = new double[]{0.0D, 0.0D, 0.0D};
    double[] doubleMoonTerm = new double[]{0.0D, 0.0D, 0.0D};
    double[] tripleMoonTerm = new double[]{0.0D, 0.0D, 0.0D};
    double[] firstCorrection = new double[]{0.0D, 0.0D, 0.0D};
    double[] sumTerm = new double[]{0.0D, 0.0D, 0.0D};
    double[] differenceTerm = new double[]{0.0D, 0.0D, 0.0D};
    double[] latitudePlusSunTerm = new double[]{0.0D, 0.0D, 0.0D};
    double[] latitudeMinusSunTerm = new double[]{0.0D, 0.0D, 0.0D};
    double[] doubleLatitudeTerm = new double[]{0.0D, 0.0D, 0.0D};
    double[] secondCorrection = new double[]{0.0D, 0.0D, 0.0D};
    double[] latitudePlusMoonTerm = new double[]{0.0D, 0.0D, 0.0D};
    double[] latitudeMinusMoonTerm = new double[]{0.0D, 0.0D, 0.0D};
    double[] sunPlusDoubleMoonTerm = new double[]{0.0D, 0.0D, 0.0D};
    double[] thirdCorrection = new double[]{0.0D, 0.0D, 0.0D};
    double[] totalCorrection = new double[]{0.0D, 0.0D, 0.0D};
    double[] meanLinear = new double[]{0.0D, 0.0D, 0.0D};
    double[] meanCube = new double[]{0.0D, 0.0D, 0.0D};
    double[] meanCubeCorrection = new double[]{0.0D, 0.0D, 0.0D};
    double[] nodeLinear = new double[]{0.0D, 0.0D, 0.0D};
    double[] nodeSquare = new double[]{0.0D, 0.0D, 0.0D};
    double[] nodeAngle = new double[]{0.0D, 0.0D, 0.0D};
    double[] nodeTerm = new double[]{0.0D, 0.0D, 0.0D};
    double[] meanPhase = new double[]{0.0D, 0.0D, 0.0D};
    double[] julianBase = new double[]{0.0D, 0.0D, 0.0D};
    double[] julianDay = new double[]{0.0D, 0.0D, 0.0D};
    double[] julianWhole = new double[]{0.0D, 0.0D, 0.0D};
    double[] julianFraction = new double[]{0.0D, 0.0D, 0.0D};
    double[] centuryShift = new double[]{0.0D, 0.0D, 0.0D};
    double[] gregorianDay = new double[]{0.0D, 0.0D, 0.0D};
    double[] shiftedDay = new double[]{0.0D, 0.0D, 0.0D};
    double[] yearCount = new double[]{0.0D, 0.0D, 0.0D};
    double[] yearDays = new double[]{0.0D, 0.0D, 0.0D};
    double[] monthCount = new double[]{0.0D, 0.0D, 0.0D};
    double[] dayWithFraction = new double[]{0.0D, 0.0D, 0.0D};
    double[] wholeDay = new double[]{0.0D, 0.0D, 0.0D};
    double[] dayFraction = new double[]{0.0D, 0.0D, 0.0D};
    double[] hours = new double[]{0.0D, 0.0D, 0.0D};
    double[] localHours = new double[]{0.0D, 0.0D, 0.0D};
    double[] resultDay = new double[]{0.0D, 0.0D, 0.0D};
    double[] resultMonth = new double[]{0.0D, 0.0D, 0.0D};
    double[] resultYear = new double[]{0.0D, 0.0D, 0.0D};
    // Per-pass result instants; resultMillis[1] is only compared with the first start, and
    // resultMillis[2] is formatted into date.
    long[] resultMillis = new long[]{0L, 0L, 0L};
    // The first three arguments are zero, followed by day, month and year, giving the start of 5
    // May of the input year.
    millis[1] = this.calc.toMillis(0, 0, 0, days[1], months[1], startYear);
    divisibleBy4[1] = years[1] % 4 == 0 ? 1 : 0;
    divisibleBy100[1] = years[1] % 100 == 0 ? 1 : 0;
    leapSum[1] = divisibleBy4[1] + divisibleBy100[1];
    // The factor is 1 when the year is divisible by 4 or by 100, otherwise 2, and it is subtracted
    // when building the day of year.
    leapFactor[1] = leapSum[1] > 0 ? 1 : 2;
    // months[1] * 275 / 9 is int arithmetic, so it truncates before calc.truncate sees it: for
    // month 5 this gives 1375 / 9 = 152.
    monthTerm[1] = this.calc.truncate(months[1] * 275 / 9);
    leapTerm[1] = this.calc.truncate((months[1] + 9) / 12) * leapFactor[1];
    // For 5 May 2024 this is 152 - 1 + 5 - 30 = 126, and for 2023, with factor 2, it is 125.
    dayOfYear[1] = monthTerm[1] - leapTerm[1] + days[1] - 30;
    // Fractional years since 1900: for 2024 this is 126 / 365.25 + 124 ≈ 124.345.
    yearsSince1900[1] = dayOfYear[1] / 365.25D + (years[1] - 1900);
    // Multiplying by 12.3685 lunations per year gives about 1537.96 for the 2024 example.
    lunations[1] = yearsSince1900[1] * 12.3685D;
    lunationFraction[1] = lunations[1] - this.calc.truncate(lunations[1]);
    // Rounds to the nearest whole lunation, with an exact .5 rounding down: 1537.96 has fraction
    // 0.96 > 0.5 and becomes 1538.
    roundedLunations[1] = lunationFraction[1] > 0.5D ? this.calc.truncate(lunations[1] + 1) : this.calc.truncate(lunations[1] + 0);
    // Phase 1 would keep the whole lunation index; phase 0, used by both passes, steps back half a
    // lunation, giving 1537.5 in the example.
    lunation[1] = phase[1] == 1 ? roundedLunations[1] - 0 : roundedLunations[1] - 0.5D;
    // Lunation index expressed in centuries at 1236.85 lunations per century, about 1.243 for
    // 1537.5; the squared and cubed terms below use it.
    centuries[1] = lunation[1] / 1236.85D;
    sunAnomalyLinear[1] = lunation[1] * 29.10535608D;
    sunAnomalySquare[1] = centuries[1] * -3.3e-05D * centuries[1];
    sunAnomalyCube[1] = centuries[1] * -3.47e-06D * centuries[1] * centuries[1];
    // Angles are reduced by calc.modulo with 360 and converted to radians by multiplying by PI /
    // 180 inside each sine.
    sunAnomaly[1] = this.calc.modulo(sunAnomalyLinear[1] + 359.2242D + sunAnomalySquare[1] + sunAnomalyCube[1], 360.0D);
    moonAnomalyLinear[1] = lunation[1] * 385.81691806D;
    moonAnomalySquare[1] = centuries[1] * 0.0107306D * centuries[1];
    moonAnomalyCube[1] = centuries[1] * 1.236e-05D * centuries[1] * centuries[1];
    moonAnomaly[1] = this.calc.modulo(moonAnomalyLinear[1] + 306.0253D + moonAnomalySquare[1] + moonAnomalyCube[1], 360.0D);
    latitudeLinear[1] = lunation[1] * 390.67050646D;
    latitudeSquare[1] = centuries[1] * -0.0016528D * centuries[1];
    latitudeCube[1] = centuries[1] * -2.39e-06D * centuries[1] * centuries[1];
    moonLatitude[1] = this.calc.modulo(latitudeLinear[1] + 21.2964D + latitudeSquare[1] + latitudeCube[1], 360.0D);
    // The coefficient of the sunAnomaly sine shrinks slightly as centuries grow.
    sunCoefficient[1] = 0.1734D - centuries[1] * 0.000393D;
    sunTerm[1] = sunCoefficient[1] * Math.sin(sunAnomaly[1] * Math.PI / 180);
    moonTerm[1] = Math.sin(moonAnomaly[1] * Math.PI / 180) * -0.4068D;
    doubleSunTerm[1] = Math.sin(sunAnomaly[1] * 2.0D * Math.PI / 180) * 0.0021D;
    doubleMoonTerm[1] = Math.sin(moonAnomaly[1] * 2.0D * Math.PI / 180) * 0.0161D;
    tripleMoonTerm[1] = Math.sin(moonAnomaly[1] * 3.0D * Math.PI / 180) * -0.0004D;
    // The three correction groups are small periodic terms in days; their sum is added to the
    // Julian day below.
    firstCorrection[1] = sunTerm[1] + moonTerm[1] + doubleSunTerm[1] + doubleMoonTerm[1] + tripleMoonTerm[1];
    sumTerm[1] = Math.sin((sunAnomaly[1] + moonAnomaly[1]) * Math.PI / 180) * -0.0051D;
    differenceTerm[1] = Math.sin((sunAnomaly[1] - moonAnomaly[1]) * Math.PI / 180) * -0.0074D;
    latitudePlusSunTerm[1] = Math.sin((moonLatitude[1] * 2 + sunAnomaly[1]) * Math.PI / 180) * 0.0004D;
    latitudeMinusSunTerm[1] = Math.sin((moonLatitude[1] * 2 - sunAnomaly[1]) * Math.PI / 180) * -0.0004D;
    doubleLatitudeTerm[1] = Math.sin(moonLatitude[1] * 2.0D * Math.PI / 180) * 0.0104D;
    secondCorrection[1] = sumTerm[1] + differenceTerm[1] + latitudePlusSunTerm[1] + latitudeMinusSunTerm[1] + doubleLatitudeTerm[1];
    latitudePlusMoonTerm[1] = Math.sin((moonLatitude[1] * 2 + moonAnomaly[1]) * Math.PI / 180) * -0.0006D;
    latitudeMinusMoonTerm[1] = Math.sin((moonLatitude[1] * 2 - moonAnomaly[1]) * Math.PI / 180) * 0.001D;
    sunPlusDoubleMoonTerm[1] = Math.sin((sunAnomaly[1] + moonAnomaly[1] * 2) * Math.PI / 180) * 0.0005D;
    thirdCorrection[1] = latitudePlusMoonTerm[1] + latitudeMinusMoonTerm[1] + sunPlusDoubleMoonTerm[1];
    totalCorrection[1] = firstCorrection[1] + secondCorrection[1] + thirdCorrection[1];
    // Mean lunation length of 29.53058868 days times the lunation index gives days since the epoch
    // before periodic corrections.
    meanLinear[1] = lunation[1] * 29.53058868D;
    meanCube[1] = centuries[1] * 0.0001178D * centuries[1] * centuries[1];
    meanCubeCorrection[1] = centuries[1] * -1.55e-07D * centuries[1] * centuries[1];
    nodeLinear[1] = centuries[1] * 132.87D;
    nodeSquare[1] = centuries[1] * 0.009173D * centuries[1];
    // The node angle grows about 132.87 degrees per century and feeds a tiny sine term of at most
    // 0.00033 days.
    nodeAngle[1] = nodeLinear[1] + 166.56D - nodeSquare[1];
    nodeTerm[1] = Math.sin(nodeAngle[1] * Math.PI / 180) * 0.00033D;
    meanPhase[1] = meanLinear[1] + meanCube[1] + meanCubeCorrection[1] + nodeTerm[1];
    // Adding the epoch constant turns days since the epoch into a Julian day number.
    julianBase[1] = meanPhase[1] + 2415020.75933D;
    // Adding 0.5 moves the day boundary to midnight, so the fraction split off below counts from
    // midnight.
    julianDay[1] = julianBase[1] + 0.5D + totalCorrection[1];
    julianWhole[1] = this.calc.truncate(julianDay[1]);
    julianFraction[1] = julianDay[1] - julianWhole[1];
    // Century count since the day number 1867216.25, used to drop the leap days the Gregorian
    // calendar omits.
    centuryShift[1] = this.calc.truncate((julianWhole[1] - 1867216.25D) / 36524.25D);
    // Day numbers below 2299161 are used as they are; later ones add 1 plus the century count
    // minus a quarter of it.
    gregorianDay[1] = julianWhole[1] < 2299161.0D ? julianWhole[1] : julianWhole[1] + 1.0D + centuryShift[1] - this.calc.truncate(centuryShift[1] / 4);
    // The shift of 1524 and the 365.25 and 30.6001 divisors below split the day number into a year
    // count, a month count and a day of month.
    shiftedDay[1] = gregorianDay[1] + 1524;
    yearCount[1] = this.calc.truncate((shiftedDay[1] - 122.1D) / 365.25D);
    yearDays[1] = this.calc.truncate(yearCount[1] * 365.25D);
    monthCount[1] = this.calc.truncate((shiftedDay[1] - yearDays[1]) / 30.6001D);
    // The day of month keeps the Julian day fraction, so the next lines can read the time of day
    // from it.
    dayWithFraction[1] = shiftedDay[1] - yearDays[1] - this.calc.truncate(monthCount[1] * 30.6001D) + julianFraction[1];
    wholeDay[1] = this.calc.truncate(dayWithFraction[1]);
    dayFraction[1] = dayWithFraction[1] - wholeDay[1];
    // Hours past midnight; adding 7 moves the instant 7 hours later, and if that passes 24 hours
    // the day advances by one.
    hours[1] = dayFraction[1] * 24;
    localHours[1] = hours[1] + 7;
    resultDay[1] = localHours[1] <= 24.0D ? wholeDay[1] : wholeDay[1] + 1;
    // Month counts 14 and 15 map to January and February; smaller counts map to months 3 to 12 by
    // subtracting 1.
    resultMonth[1] = monthCount[1] < 13.5D ? monthCount[1] - 1 : monthCount[1] - 13;
    // January and February results subtract 4715 and the other months subtract 4716, because the
    // year count starts in March.
    resultYear[1] = resultMonth[1] < 2.5D ? this.calc.truncate(yearCount[1] - 4715) : this.calc.truncate(yearCount[1] - 4716);
    int firstYear = (int) resultYear[1];
    resultMillis[1] = this.calc.toMillis(0, 0, 0, (int) resultDay[1], (int) resultMonth[1], firstYear);
    // Adding 0 days yields the result as calc's text, while the second call gives the date 29 days
    // later.
    String firstDate = this.calc.addToDate("d", 0, firstYear, (int) resultMonth[1], (int) resultDay[1]);
    String laterDate = this.calc.addToDate("d", 29, firstYear, (int) resultMonth[1], (int) resultDay[1]);
    String[] firstParts = this.calc.splitString("-", firstDate);
    // Both dates are read back from split text, with part 0 as year, part 1 as month and part 2 as
    // day.
    long firstMillis = this.calc.toMillis(
        0,
        0,
        0,
        Integer.parseInt(firstParts[2]),
        Integer.parseInt(firstParts[1]),
        Integer.parseInt(firstParts[0]));
    String[] laterParts = this.calc.splitString("-", laterDate);
    long laterMillis = this.calc.toMillis(
        0,
        0,
        0,
        Integer.parseInt(laterParts[2]),
        Integer.parseInt(laterParts[1]),
        Integer.parseInt(laterParts[0]));
    // If the first result falls on or before the start date, continue from 29 days later
    millis[2] = resultMillis[1] <= millis[1] ? laterMillis : firstMillis;
    // The second start is read back from its formatted text. This relies on the "yyyy-MM-dd" format giving
    // year, month and day separated by "-" in that order.
    String[] startParts = this.calc.splitString("-", this.calc.formatMillis(millis[2], "yyyy-MM-dd"));
    // The second pass also uses phase 0, so it looks for the same kind of phase.
    phase[2] = 0;
    // Slots 2 are overwritten here, replacing the initial 5 and 5 with the chosen start date.
    days[2] = this.calc.parseInteger(startParts[2]);
    months[2] = this.calc.parseInteger(startParts[1]);
    years[2] = this.calc.parseInteger(startParts[0]);
    // From here the first-pass arithmetic is repeated on index 2, so any change to a formula has
    // to be made in both passes to keep them consistent.
    divisibleBy4[2] = years[2] % 4 == 0 ? 1 : 0;
    divisibleBy100[2] = years[2] % 100 == 0 ? 1 : 0;
    leapSum[2] = divisibleBy4[2] + divisibleBy100[2];
    leapFactor[2] = leapSum[2] > 0 ? 1 : 2;
    monthTerm[2] = this.calc.truncate(months[2] * 275 / 9);
    leapTerm[2] = this.calc.truncate((months[2] + 9) / 12) * leapFactor[2];
    dayOfYear[2] = monthTerm[2] - leapTerm[2] + days[2] - 30;
    yearsSince1900[2] = dayOfYear[2] / 365.25D + (years[2] - 1900);
    lunations[2] = yearsSince1900[2] * 12.3685D;
    lunationFraction[2] = lunations[2] - this.calc.truncate(lunations[2]);
    roundedLunations[2] = lunationFraction[2] > 0.5D ? this.calc.truncate(lunations[2] + 1) : this.calc.truncate(lunations[2] + 0);
    lunation[2] = phase[2] == 1 ? roundedLunations[2] - 0 : roundedLunations[2] - 0.5D;
    centuries[2] = lunation[2] / 1236.85D;
    sunAnomalyLinear[2] = lunation[2] * 29.10535608D;
    sunAnomalySquare[2] = centuries[2] * -3.3e-05D * centuries[2];
    sunAnomalyCube[2] = centuries[2] * -3.47e-06D * centuries[2] * centuries[2];
    sunAnomaly[2] = this.calc.modulo(sunAnomalyLinear[2] + 359.2242D + sunAnomalySquare[2] + sunAnomalyCube[2], 360.0D);
    moonAnomalyLinear[2] = lunation[2] * 385.81691806D;
    moonAnomalySquare[2] = centuries[2] * 0.0107306D * centuries[2];
    moonAnomalyCube[2] = centuries[2] * 1.236e-05D * centuries[2] * centuries[2];
    moonAnomaly[2] = this.calc.modulo(moonAnomalyLinear[2] + 306.0253D + moonAnomalySquare[2] + moonAnomalyCube[2], 360.0D);
    latitudeLinear[2] = lunation[2] * 390.67050646D;
    latitudeSquare[2] = centuries[2] * -0.0016528D * centuries[2];
    latitudeCube[2] = centuries[2] * -2.39e-06D * centuries[2] * centuries[2];
    moonLatitude[2] = this.calc.modulo(latitudeLinear[2] + 21.2964D + latitudeSquare[2] + latitudeCube[2], 360.0D);
    sunCoefficient[2] = 0.1734D - centuries[2] * 0.000393D;
    sunTerm[2] = sunCoefficient[2] * Math.sin(sunAnomaly[2] * Math.PI / 180);
    moonTerm[2] = Math.sin(moonAnomaly[2] * Math.PI / 180) * -0.4068D;
    doubleSunTerm[2] = Math.sin(sunAnomaly[2] * 2.0D * Math.PI / 180) * 0.0021D;
    doubleMoonTerm[2] = Math.sin(moonAnomaly[2] * 2.0D * Math.PI / 180) * 0.0161D;
    tripleMoonTerm[2] = Math.sin(moonAnomaly[2] * 3.0D * Math.PI / 180) * -0.0004D;
    firstCorrection[2] = sunTerm[2] + moonTerm[2] + doubleSunTerm[2] + doubleMoonTerm[2] + tripleMoonTerm[2];
    sumTerm[2] = Math.sin((sunAnomaly[2] + moonAnomaly[2]) * Math.PI / 180) * -0.0051D;
    differenceTerm[2] = Math.sin((sunAnomaly[2] - moonAnomaly[2]) * Math.PI / 180) * -0.0074D;
    // 2 * moonLatitude and moonLatitude * 2 give the same value, so this pass matches the first.
    latitudePlusSunTerm[2] = Math.sin((2 * moonLatitude[2] + sunAnomaly[2]) * Math.PI / 180) * 0.0004D;
    latitudeMinusSunTerm[2] = Math.sin((2 * moonLatitude[2] - sunAnomaly[2]) * Math.PI / 180) * -0.0004D;
    doubleLatitudeTerm[2] = Math.sin(moonLatitude[2] * 2.0D * Math.PI / 180) * 0.0104D;
    secondCorrection[2] = sumTerm[2] + differenceTerm[2] + latitudePlusSunTerm[2] + latitudeMinusSunTerm[2] + doubleLatitudeTerm[2];
    latitudePlusMoonTerm[2] = Math.sin((2 * moonLatitude[2] + moonAnomaly[2]) * Math.PI / 180) * -0.0006D;
    latitudeMinusMoonTerm[2] = Math.sin((2 * moonLatitude[2] - moonAnomaly[2]) * Math.PI / 180) * 0.001D;
    sunPlusDoubleMoonTerm[2] = Math.sin((sunAnomaly[2] + 2 * moonAnomaly[2]) * Math.PI / 180) * 0.0005D;
    thirdCorrection[2] = latitudePlusMoonTerm[2] + latitudeMinusMoonTerm[2] + sunPlusDoubleMoonTerm[2];
    totalCorrection[2] = firstCorrection[2] + secondCorrection[2] + thirdCorrection[2];
    meanLinear[2] = lunation[2] * 29.53058868D;
    meanCube[2] = centuries[2] * 0.0001178D * centuries[2] * centuries[2];
    meanCubeCorrection[2] = centuries[2] * -1.55e-07D * centuries[2] * centuries[2];
    nodeLinear[2] = centuries[2] * 132.87D;
    nodeSquare[2] = centuries[2] * 0.009173D * centuries[2];
    nodeAngle[2] = nodeLinear[2] + 166.56D - nodeSquare[2];
    nodeTerm[2] = Math.sin(nodeAngle[2] * Math.PI / 180) * 0.00033D;
    meanPhase[2] = meanLinear[2] + meanCube[2] + meanCubeCorrection[2] + nodeTerm[2];
    julianBase[2] = meanPhase[2] + 2415020.75933D;
    julianDay[2] = julianBase[2] + 0.5D + totalCorrection[2];
    julianWhole[2] = this.calc.truncate(julianDay[2]);
    julianFraction[2] = julianDay[2] - julianWhole[2];
    centuryShift[2] = this.calc.truncate((julianWhole[2] - 1867216.25D) / 36524.25D);
    gregorianDay[2] = julianWhole[2] < 2299161.0D ? julianWhole[2] : julianWhole[2] + 1.0D + centuryShift[2] - this.calc.truncate(centuryShift[2] / 4);
    shiftedDay[2] = gregorianDay[2] + 1524;
    yearCount[2] = this.calc.truncate((shiftedDay[2] - 122.1D) / 365.25D);
    yearDays[2] = this.calc.truncate(yearCount[2] * 365.25D);
    monthCount[2] = this.calc.truncate((shiftedDay[2] - yearDays[2]) / 30.6001D);
    dayWithFraction[2] = shiftedDay[2] - yearDays[2] - this.calc.truncate(monthCount[2] * 30.6001D) + julianFraction[2];
    wholeDay[2] = this.calc.truncate(dayWithFraction[2]);
    dayFraction[2] = dayWithFraction[2] - wholeDay[2];
    hours[2] = dayFraction[2] * 24;
    localHours[2] = hours[2] + 7;
    // The same 7-hour shift as in the first pass decides whether the day advances.
    resultDay[2] = localHours[2] <= 24.0D ? wholeDay[2] : wholeDay[2] + 1;
    resultMonth[2] = monthCount[2] < 13.5D ? monthCount[2] - 1 : monthCount[2] - 13;
    resultYear[2] = resultMonth[2] < 2.5D ? this.calc.truncate(yearCount[2] - 4715) : this.calc.truncate(yearCount[2] - 4716);
    int secondYear = (int) resultYear[2];
    // No 29-day comparison follows this pass; its result is used as it is.
    resultMillis[2] = this.calc.toMillis(0, 0, 0, (int) resultDay[2], (int) resultMonth[2], secondYear);
    // Only the second pass's result is kept, formatted as "yyyy-MM-dd" as above.
    this.date = this.calc.formatMillis(resultMillis[2], "yyyy-MM-dd");
    // Set after date so both fields are filled by the same call.
    this.offset = this.year + 544;
  }

  /**
   * Returns the value stored by the most recent computeDate call, or a value assigned directly to
   * offset.
   */
  public final int getOffset() {
    return this.offset;
  }

  /**
   * Returns the "yyyy-MM-dd" text from the most recent computeDate call, unless date was assigned
   * directly.
   */
  public final String getDate() {
    return this.date;
  }
}
