/*
 * Recomputes a temporary declination whenever the minutes field changes, pairing the new minutes
 * with the degrees field (read as 0 when empty) and the plus button's sign, and saves it through
 * the activity's settings. Both parts are also written into the IntRef holders passed in.
 */
package com.zenberio.kalender.view.activity

import android.text.Editable
import android.text.TextWatcher
import app.binding.DeclinationRowBinding
import kotlin.jvm.internal.Ref.IntRef

class MinutesTextWatcher(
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
        // Empty text skips the update, so the last saved value stays.
        if(s.isNotEmpty() ) {
            val direction: String = binding.buttonPlus.text.toString()
            val degreesStr: String = binding.editDeclination1.text.toString()
            val d: String = degreesStr.ifEmpty { "0" }
            degrees.element =  d.toInt()
            // Minutes are not range-checked: 90 minutes adds 1.5 degrees.
            minutes.element =  s.toString().toInt()
            // Degrees and minutes as decimal degrees, negated for a "-" sign
            var value = degrees.element + (minutes.element / 60.0)
            // For example 10 degrees and 45 minutes give 10.75, or -10.75 with "-".
            if (direction == "-") value *= -1.0
            MainActivity.getSettings(activity).setDeclinationTemp(value.toString())
        }
    }

    override fun afterTextChanged(editable: Editable) {

    }
}
