/*
 * Shows a qibla compass with the current latitude, longitude and distance to the Kaaba. On
 * creation the fragment registers with the host MainActivity as its SettingListener, and the
 * onUpdate call from that interface restarts the compass. onViewCreated builds and starts a
 * CompassListener over the background and arrow images, with this fragment as callback. Readings
 * arrive in onReading and fill the text views. onDestroyView stops the compass before releasing
 * the binding.
 */
package com.zenberio.kalender.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import binding.FragmentQiblaBinding
import app.compass.CompassCallback
import app.compass.CompassListener
import app.compass.CompassReading
import app.prayer.SettingListener
import app.prayer.FragmentListener
import com.zenberio.kalender.view.activity.MainActivity
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class QiblaFragment : Fragment(), CompassCallback, SettingListener {

    private var _binding: FragmentQiblaBinding? = null
    private var listener: FragmentListener? = null
    private var compass: CompassListener? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears the backing field.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = getActivity() as MainActivity?
        activity?.setSettingListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQiblaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stop comes before the binding is cleared; the !! throws if onViewCreated never assigned
        // the compass.
        compass!!.stop()
        _binding = null
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement FragmentListener, otherwise attaching fails.
        if (context is FragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement FragmentListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = requireContext()
        compass = CompassListener(ctx, binding.imgBackground, binding.imgArrow, this)
        compass!!.start(requireContext())
        listener?.showTitle("Qiblat")
        listener?.showDeclinationMenu()
    }

    override fun onReading(qiblaLocation: CompassReading?) {
        // A null reading leaves the previous text in place.
        qiblaLocation?.let {
            binding.tvLatitude.text = "${it.latitude}"
            binding.tvLongitude.text = "${it.longitude}"
            binding.tvDistance.text = "Jarak ke Kabah ${formatDistance(it.distance)} KM"
        }
    }

    override fun onUpdate() {
        compass!!.stop()
        // Stopping and then starting again lets the compass pick up changed settings such as the
        // declination.
        compass!!.start(requireContext())
    }

    private fun formatDistance(distance: Double): String {
        // Locale.US fixes comma grouping and a dot decimal whatever the device locale.
        val format = NumberFormat.getInstance(Locale.US) as DecimalFormat
        // 1234.5 becomes "1,234.50"; values below 1 lose their integer digit, so 0.5 becomes
        // ".50".
        format.applyPattern("#,###.00")
        return format.format(distance)
    }
}
