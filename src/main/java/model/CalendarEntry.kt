/*
 * Mutable holder mirroring the calendar table's columns, with hariKe taking weekDay. Every field
 * stays null until set.
 */
package model

/**
 * One row of the calendar table: the date in each calendar and the day of the week.
 */
class CalendarEntry {
    var dateId: Int? = null
    var dateMasehi: String? = null
    var dateHijri: String? = null
    var dateJawa: String? = null
    var dateCandra: String? = null
    var dateSurya: String? = null
    var hariKe: Int? = null
}
