/*
 * Mutable holder for a holiday row. Every field stays null until a reader sets it, and dateId
 * links the row to calendar.
 */
package model

/**
 * One row of the holiday table: its type (jenis), holidayId (nama), main (rnj) and added (cat) info.
 */
class DayEvent {
    var rowId: Int? = null
    var dateId: Int? = null
    var jenis: Int? = null
    var nama: String? = null
    var rnj: String? = null
    var cat: String? = null
}
