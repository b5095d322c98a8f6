/*
 * Recomputes a temporary declination whenever the degrees field changes, pairing the new degrees
 * with the minutes field and the sign shown on the plus button, then saves it through the
 * activity's settings. Degrees and minutes are also written into the IntRef holders passed in.
 */
package com.zenberio.kalender.view.activity

import android.text.Editable
import android.text.TextWatcher
import app.binding.DeclinationRowBinding
import kotlin.jvm.internal.Ref.IntRef

class DegreesTextWatcher(
    private val binding: DeclinationRowBinding,
    private val degrees: IntRef,
    private val minutes: IntRef,
    private val activity: MainActivity
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Empty text skips the update, so clearing the field keeps the last saved declination.
        if(s.isNotEmpty()) {
            val direction: String = binding.buttonPlus.text.toString()
            val minutesStr: String = binding.editDeclination2.text.toString()
            val m: String = minutesStr.ifEmpty { "0" }
            // toInt throws NumberFormatException on non-digit or out-of-range text.
            degrees.element =  s.toString().toInt()
            minutes.element =  m.toInt()
            // Degrees and minutes as decimal degrees, negated for a "-" sign
            var value = degrees.element + (minutes.element / 60.0)
            // For example 5 degrees and 30 minutes give 5.5, or -5.5 with "-".
            if (direction == "-") value *= -1.0
            MainActivity.getSettings(activity).setDeclinationTemp(value.toString())
        }
    }

    override fun afterTextChanged(editable: Editable) {

    }
}
