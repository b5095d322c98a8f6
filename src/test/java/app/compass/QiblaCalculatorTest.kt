/*
 * Checks qiblaAngle as degrees clockwise from true north and distance in kilometres, each from a
 * latitude and longitude, against known cities within small tolerances.
 */
package app.compass

import org.junit.Assert.assertEquals
import org.junit.Test

class QiblaCalculatorTest {
    private val qc = QiblaCalculator()

    @Test
    fun bearingFromTrueNorthForKnownCities() {
        assertEquals(295.15f, qc.qiblaAngle(-6.2088, 106.8456), 0.05f) // Jakarta, east of Mecca
        assertEquals(118.99f, qc.qiblaAngle(51.5074, -0.1278), 0.05f) // London, west and north
        assertEquals(58.48f, qc.qiblaAngle(40.7128, -74.0060), 0.05f) // New York
        // Medina lies just north of the target, so the bearing comes out near due south.
        assertEquals(176.24f, qc.qiblaAngle(24.4672, 39.6112), 0.05f) // Medina, just north
    }

    @Test
    fun distanceInKilometresForKnownCities() {
        assertEquals(7920.0, qc.distance(-6.2088, 106.8456), 10.0)
        assertEquals(4794.0, qc.distance(51.5074, -0.1278), 10.0)
        assertEquals(339.0, qc.distance(24.4672, 39.6112), 2.0)
        // These coordinates give zero distance, so they are the reference point itself.
        assertEquals(0.0, qc.distance(21.4225, 39.8262), 0.01)
    }
}
