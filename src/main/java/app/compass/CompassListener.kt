/*
 * Turns phone sensor data into a compass bearing and compares it with a target angle built from
 * the latitude, longitude and declination stored in CalendarSettings. On API 21 and later,
 * accelerometer and magnetic-field samples are combined into a bearing; older devices use the
 * orientation sensor directly. Each bearing rotates the background image and sets the arrow at the
 * gap between target and bearing. It also builds status and summary text and writes them into one
 * shared CompassReading that is passed to the optional callback. Construction runs resetReadings
 * once; start registers the sensors and resets again; stop unregisters them.
 */
package app.compass

import android.content.Context
import android.content.DialogInterface
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.prayer.CalendarSettings
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * A null listener still lets the images rotate, but no CompassReading is ever delivered.
 */
class CompassListener(
    private val context: Context, private val background: ImageView,
    private val arrow: ImageView, private val listener: CompassCallback?
) : SensorEventListener {
    private val settings = CalendarSettings(context)
    private var gravity: FloatArray? = null // acceleration x,y,z
    private var geomagnetic: FloatArray? = null // magnetic x,y,z
    /**
     * Holds the negated last bearing, which becomes the start angle of the next background
     * animation, so each turn continues from where the previous one ended.
     */
    private var azimuth = 0f
    /**
     * Target angle in degrees, set only by resetReadings; rotation and status are measured against
     * it.
     */
    private var baseDegree = 0f
    private var status: String? = null
    private var summary: String? = null
    private var note: String? = null
    /**
     * The captions are resolved once at construction, so a later change in translation is not
     * picked up until a new instance is made.
     */
    private val positionCaption: String = settings.translate("caption_position").toString()
    private val degreeCaption: String = settings.translate("caption_degree").toString()
    private val correctCaption: String = settings.translate("caption_correct").toString()
    /**
     * One instance is reused for every callback, so a listener that keeps the reference sees its
     * fields change on later readings.
     */
    private val result: CompassReading = CompassReading()
    private var sensorManager: SensorManager? = null

    init {
        resetReadings()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    fun rotateArrowShort(angle: Float) {
        try {
            val bearing = round2(angle)
            // Pivot 0.5/0.5 relative to self rotates the image about its own centre; fillAfter
            // keeps the final angle after the animation ends.
            val backgroundRotation = RotateAnimation(azimuth, -bearing, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            backgroundRotation.duration = 500
            backgroundRotation.fillAfter = true
            background.startAnimation(backgroundRotation)
            azimuth = -bearing
            // Keeps the arrow angle non-negative when the target is in range. For example, with
            // baseDegree 295 and bearing 300 the angle is 295 - 300 + 360 = 355; with bearing 100
            // it is 195.
            val deg = if (bearing > baseDegree) baseDegree - bearing + 360 else baseDegree - bearing
            // The start and end angles are equal, so the arrow jumps straight to deg rather than
            // sweeping.
            val arrowRotation = RotateAnimation(deg, deg, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            arrowRotation.duration = 500
            arrowRotation.fillAfter = true
            arrow.startAnimation(arrowRotation)
            // Difference between target and current heading, in tenths of a degree
            val targetTenths = round2(baseDegree * 10)
            val bearingTenths = round2(bearing * 10)
            val gap = targetTenths - bearingTenths
            // A gap of up to 5 tenths either way, meaning within half a degree, counts as on
            // target. For example, 2950 - 2954 = -4 gives correctCaption.
            status = if (gap >= -5 && gap <= 5) correctCaption else {
                // Shows the signed gap in whole degrees, with a fraction when needed. For example,
                // baseDegree 295 and bearing 296 give (2950 - 2960) / 10 = -1.0, shown as "-1.0".
                val diff = (round2(baseDegree * 10) - round2(bearing * 10)) / 10
                if (diff != 0f) "" + diff else correctCaption
            }
            summary = "$positionCaption: $bearing $degreeCaption"
            if (listener != null) {
                result.azimuth = azimuth
                result.baseDegree = baseDegree
                // status was assigned just above, so the cast always succeeds here.
                result.status = status as String
                result.summary = summary as String
                listener.onReading(result)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Same steps as rotateArrowShort, but the animation lasts 1000 ms and summary is only rebuilt
     * when a listener exists. It is driven by the accelerometer and magnetometer path.
     */
    fun rotateArrowLong(angle: Float) {
        try {
            val bearing = round2(angle)
            val backgroundRotation = RotateAnimation(azimuth, -bearing, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            backgroundRotation.fillAfter = true
            backgroundRotation.duration = 1000
            background.startAnimation(backgroundRotation)
            azimuth = -bearing
            val deg = if (bearing > baseDegree) baseDegree - bearing + 360 else baseDegree - bearing
            val arrowRotation = RotateAnimation(deg, deg, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            arrowRotation.fillAfter = true
            arrowRotation.duration = 1000
            arrow.startAnimation(arrowRotation)
            // Difference between target and current heading, in tenths of a degree
            val targetTenths = round2(baseDegree * 10)
            val bearingTenths = round2(bearing * 10)
            val gap = targetTenths - bearingTenths
            status = if (gap >= -5 && gap <= 5) correctCaption else {
                val diff = (round2(baseDegree * 10) - round2(bearing * 10)) / 10
                if (diff != 0f) "" + diff else correctCaption
            }
            if (listener != null) {
                summary = "$positionCaption: $bearing $degreeCaption"
                result.azimuth = azimuth
                result.baseDegree = baseDegree
                result.status = status as String
                result.summary = summary as String
                listener.onReading(result)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The stored latitude, longitude and declination must parse as doubles; a parse failure is not
     * caught here. This is the only method that fills note, distance, latitude and longitude on
     * the shared result.
     */
    fun resetReadings() {
        val lat = settings.getLatitude().toString().toDouble()
        val lng = settings.getLongitude().toString().toDouble()
        val declination = settings.getDeclination().toString().toDouble()
        status = ""
        summary = ""
        note = ""
        val qc = QiblaCalculator()
        azimuth = 0f
        // For example, an angle of 295 with declination 1.5 gives a target of 293.5; negative
        // results are not normalised.
        baseDegree = qc.qiblaAngle(lat, lng) - declination.toFloat()
        val distance: Double = qc.distance(lat, lng)
        if (listener != null) {
            result.azimuth = azimuth
            result.baseDegree = baseDegree
            result.note = note as String
            result.status = status as String
            result.summary = summary as String
            result.distance = distance
            result.latitude = lat
            result.longitude = lng
            listener.onReading(result)
        }
    }

    /**
     * Rounds to two decimals by formatting and parsing back, for example 12.3456 becomes 12.35.
     * The separator is forced to '.' so that parsing works in locales that use a comma. On any
     * exception the input is returned unchanged.
     */
    fun round2(number: Float): Float {
        var number = number
        try {
            val format = DecimalFormat("0.00")
            val symbols = DecimalFormatSymbols()
            symbols.decimalSeparator = '.'
            format.decimalFormatSymbols = symbols
            number = format.format(number.toDouble()).toFloat()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return number
    }

    fun showUnsupportedDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Kesalahan")
        builder.setMessage("Maaf, perangkat tidak mendukung")
        builder.setPositiveButton("Baiklah") { dialog, which -> dismissDialog(dialog, which) }
        builder.show()
    }

    /**
     * Must run before any readings arrive. All exceptions are printed and swallowed, so a failure
     * leaves the compass silent.
     */
    fun start(context: Context) {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        try {
            val magSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            val grvSensor: Sensor?
            if (magSensor != null) {
                // API 21 and later uses the two raw sensors, which onSensorChanged combines; older
                // versions register the single orientation sensor instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    grvSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                    val gsvSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
                    if (grvSensor != null) {
                        sensorManager?.registerListener(
                            this, grvSensor,
                            SensorManager.SENSOR_DELAY_GAME
                        )
                    }
                    if (gsvSensor != null) {
                        sensorManager?.registerListener(
                            this, gsvSensor,
                            SensorManager.SENSOR_DELAY_GAME
                        )
                    }
                } else {
                    grvSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
                    sensorManager?.registerListener(
                        this, grvSensor,
                        SensorManager.SENSOR_DELAY_GAME
                    )
                }
                resetReadings()
            } else {
                val accSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                // With neither a magnetometer nor an accelerometer, the method returns before
                // resetting or registering anything.
                if (accSensor == null) {
                    return
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    grvSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                    val gsvSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
                    if (grvSensor != null) {
                        sensorManager?.registerListener(
                            this, grvSensor,
                            SensorManager.SENSOR_DELAY_GAME
                        )
                    }
                    if (gsvSensor != null) {
                        sensorManager?.registerListener(
                            this, gsvSensor,
                            SensorManager.SENSOR_DELAY_GAME
                        )
                    } else {
                        showUnsupportedDialog(context)
                    }
                } else {
                    grvSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
                    sensorManager?.registerListener(
                        this, grvSensor,
                        SensorManager.SENSOR_DELAY_GAME
                    )
                }
                resetReadings()
            }
            // Clears the view's own rotation property, which is separate from the angle applied by
            // the animations.
            arrow.rotation = 0f
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun stop() {
        // Removes this listener from every sensor it was registered on; it does nothing if start
        // was never called.
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                gravity = event.values
            }
            if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                geomagnetic = event.values
            }
            // No bearing is produced until both sensors have reported at least once, and each
            // stored sample is the latest value seen.
            if (gravity != null && geomagnetic != null) {
                val R = FloatArray(9)
                val I = FloatArray(9)
                // Returns false when the gravity and magnetic vectors cannot give a rotation, for
                // example in free fall; that sample is then skipped.
                val success = SensorManager.getRotationMatrix(R, I, gravity, geomagnetic)
                if (success) {
                    val orientation = FloatArray(3)
                    SensorManager.getOrientation(R, orientation)
                    // orientation[0] is the bearing; normalize to 0..360 degrees
                    val bearing = (Math.toDegrees(orientation[0].toDouble()) + 360).toFloat() % 360
                    rotateArrowLong(bearing)
                }
            }
        } else {
            // On older versions the orientation sensor already reports the azimuth in degrees in
            // values[0].
            rotateArrowShort(round2(event.values[0]))
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
