/*
 * Holds no state apart from the Kaaba's coordinates, which are converted to radians once. Both
 * methods take degrees and relate only the given point to that one.
 */
package app.compass

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Qibla direction and distance on a sphere: the initial great-circle bearing from true north to the
 * Kaaba, and the great-circle distance to it.
 */
class QiblaCalculator {
    private val kaabaLat = Math.toRadians(21.4225)
    private val kaabaLng = Math.toRadians(39.8262)

    // Degrees clockwise from true north, 0 to 360. Jakarta gives about 295.
    fun qiblaAngle(lat: Double, lng: Double): Float {
        val phi = Math.toRadians(lat)
        val dLng = kaabaLng - Math.toRadians(lng)
        val y = sin(dLng) * cos(kaabaLat)
        val x = cos(phi) * sin(kaabaLat) - sin(phi) * cos(kaabaLat) * cos(dLng)
        // atan2 returns -180 to 180 degrees. Adding 360 and taking the remainder maps that to 0 up
        // to 360, so -65 becomes 295.
        return ((Math.toDegrees(atan2(y, x)) + 360) % 360).toFloat()
    }

    // Kilometres by the haversine formula on a 6371 km sphere.
    fun distance(lat: Double, lng: Double): Double {
        val phi = Math.toRadians(lat)
        val dLat = kaabaLat - phi
        val dLng = kaabaLng - Math.toRadians(lng)
        val a = sin(dLat / 2) * sin(dLat / 2) + cos(phi) * cos(kaabaLat) * sin(dLng / 2) * sin(dLng / 2)
        // a is 0 at the Kaaba itself, giving 0 km, and the result grows with a.
        return 2 * 6371.0 * asin(sqrt(a))
    }
}
