/*
 * Declares an empty singleton object with no members.
 */
package app.constants

object CalendarConstants
