/*
 * These Robolectric tests cover the Qibla compass page. setUp fixes the time zone and stores a
 * latitude, longitude, declination and user. Each test adds its sensors to the shadow
 * SensorManager before opening the page from the drawer. send() pushes readings to the registered
 * listeners, and turn() reads back the rotation that each view's animation leaves behind, so the
 * arrow and dial angles can be compared with the computed Qibla bearing.
 */
package com.zenberio.kalender.view.fragment

import android.content.Context
import android.graphics.Matrix
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.animation.Transformation
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.calendar3.UserData
import app.prayer.CalendarSettings
import com.zenberio.kalender.R
import com.zenberio.kalender.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import java.time.Duration
import java.util.TimeZone
import kotlin.math.atan2

@RunWith(RobolectricTestRunner::class)
class QiblaFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
        CalendarSettings(app).apply {
            setLatitude("-6.2088"); setLongitude("106.8456"); setDeclination("0.87")
            setUser(UserData("u1", "Ani", "ani@mail.example", "", "0", "0", "KODE", "token"))
        }
    }

    /**
     * Sensors must be added before openQibla. The third test leaves out the magnetometer and gets
     * the unsupported-device dialog on opening.
     */
    private fun addSensor(type: Int) = shadowOf(sensors).addSensor(ShadowSensor.newInstance(type))

    private lateinit var activity: MainActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    // Opens the main screen and its Qibla page from the drawer.
    private fun openQibla(): View {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.getBinding().navView.menu.performIdentifierAction(R.id.nav_qibla, 0)
        idle()
        val page = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0]
        assertTrue(page is QiblaFragment)
        return page.requireView()
    }

    /**
     * getDefaultSensor returns the sensor that addSensor registered for the type, so the event
     * reaches the page's listener for it.
     */
    private fun send(type: Int, vararg values: Float) = shadowOf(sensors).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(type)).setValues(values).build())

    // The rotation the view's animation holds once it has run (fillAfter), in degrees 0..360.
    private fun turn(view: View): Float {
        val animation = view.animation
        // Initializes the animation against a 100 by 100 view and parent. Setting the start time
        // to 0 and sampling at 5000 ms reads the end state that fillAfter keeps.
        animation.initialize(100, 100, 100, 100)
        animation.startTime = 0
        val t = Transformation()
        animation.getTransformation(5000, t)
        val v = FloatArray(9)
        t.matrix.getValues(v)
        // For a rotation θ, MSCALE_X is cos θ and MSKEW_Y is sin θ, and a pivot translation does
        // not change either. atan2 gives a value in (-180, 180], and adding 360 then taking the
        // remainder maps it into 0..360; for example, -65.72 becomes 294.28.
        return ((Math.toDegrees(atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]).toDouble()) + 360) % 360).toFloat()
    }

    @Test
    fun pageShowsLocationDistanceAndTurnsArrowWithReadings() {
        addSensor(Sensor.TYPE_ACCELEROMETER)
        addSensor(Sensor.TYPE_MAGNETIC_FIELD)
        val root = openQibla()
        assertEquals("-6.2088", root.findViewById<TextView>(R.id.tvLatitude).text.toString())
        assertEquals("106.8456", root.findViewById<TextView>(R.id.tvLongitude).text.toString())
        // The distance is formatted with a comma thousands separator and two decimals.
        assertEquals("Jarak ke Kabah 7,920.13 KM", root.findViewById<TextView>(R.id.tvDistance).text.toString())
        assertEquals("Qiblat", activity.getBinding().contentMain.toolbar.tvwActionTitle.text.toString())
        val arrow = root.findViewById<View>(R.id.imgArrow)
        val dial = root.findViewById<View>(R.id.imgBackground)
        // Flat, top edge to magnetic north: the arrow shows the Qibla, 295.15° less 0.87° declination.
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f)
        // A flat device (gravity on z) with the horizontal field along +y has its top edge toward
        // magnetic north, so the azimuth is 0.
        send(Sensor.TYPE_MAGNETIC_FIELD, 0f, 20f, -40f)
        assertEquals(294.28f, turn(arrow), 0.05f)
        assertEquals(0f, turn(dial), 0.05f)
        // Turned to face east: the arrow turns back 90°, the dial's north swings to the left.
        send(Sensor.TYPE_MAGNETIC_FIELD, -20f, 0f, -40f)
        assertEquals(204.28f, turn(arrow), 0.05f)
        assertEquals(270f, turn(dial), 0.05f)
    }

    @Test
    fun savedDeclinationRestartsTheCompass() {
        addSensor(Sensor.TYPE_ACCELEROMETER)
        addSensor(Sensor.TYPE_MAGNETIC_FIELD)
        val root = openQibla()
        // Fills both declination fields, taps the sign button and saves. The idle then lets the
        // page restart its compass before new readings are sent.
        activity.showDeclinationDialog()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.editDeclination1)!!.setText("5")
        dialog.findViewById<EditText>(R.id.editDeclination2)!!.setText("0")
        dialog.findViewById<Button>(R.id.buttonPlus)!!.performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The restarted compass listens again and aims at 295.15° less the new -5° (sign turned to "-").
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f)
        send(Sensor.TYPE_MAGNETIC_FIELD, 0f, 20f, -40f)
        // 295.15 - (-5) = 300.15.
        assertEquals(300.15f, turn(root.findViewById(R.id.imgArrow)), 0.05f)
    }

    @Test
    fun withoutMagnetometerShowsDeviceNotSupported() {
        addSensor(Sensor.TYPE_ACCELEROMETER)
        openQibla()
        // With only an accelerometer, opening the page shows the unsupported-device dialog as the
        // latest dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Maaf, perangkat tidak mendukung",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
