/*
 * Plain mutable holder, every field starting at zero or empty text, handed to
 * CompassCallback.onReading.
 */
package app.compass

/**
 * One compass reading: the heading, the Qibla target and captions, with the stored location and
 * its distance to the Kaaba in kilometres.
 */
class CompassReading {
    var azimuth = 0f
    var baseDegree = 0f
    var status = ""
    var summary = ""
    var note = ""
    var latitude = 0.0
    var longitude = 0.0
    var distance = 0.0
}
