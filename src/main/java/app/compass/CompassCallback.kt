/*
 * Single-method listener. The reading may be null, so implementations must check it.
 */
package app.compass

/**
 * Receives each compass reading; the page shows its location and distance to the Kaaba.
 */
interface CompassCallback {
    fun onReading(reading: CompassReading?)
}
