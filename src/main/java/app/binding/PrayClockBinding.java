/*
 * Looks up seven child views of a prayer clock layout by id under a given root view and keeps
 * them, with that root, in public final fields. The static bind method checks the ids in a fixed
 * order and casts each view it finds to its declared widget type. It builds the holder through the
 * constructor only when every lookup succeeds. The first id that finds nothing ends the search and
 * is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.zenberio.kalender.R;

/**
 * Binds the buttons, clock and labels of the prayer clock layout.
 */
@SuppressWarnings("unused")
public final class PrayClockBinding {
    /**
     * When built by bind, this is the same object as container, since bind passes the cast root
     * view for both.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    @NonNull
    public final ImageButton btnAfter;

    @NonNull
    public final ImageButton btnBefore;

    @NonNull
    public final ImageButton btnCurrent;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clockContainer;

    @NonNull
    public final com.zenberio.kalender.ui.custom.AnalogClock clockPray;

    @NonNull
    public final TextView tvwPraytime;

    @NonNull
    public final TextView tvwTime;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public PrayClockBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout root,
            @NonNull ImageButton btnAfter,
            @NonNull ImageButton btnBefore,
            @NonNull ImageButton btnCurrent,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout clockContainer,
            @NonNull com.zenberio.kalender.ui.custom.AnalogClock clockPray,
            @NonNull TextView tvwPraytime,
            @NonNull TextView tvwTime,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout container
    ) {
        this.root = root;
        this.btnAfter = btnAfter;
        this.btnBefore = btnBefore;
        this.btnCurrent = btnCurrent;
        this.clockContainer = clockContainer;
        this.clockPray = clockPray;
        this.tvwPraytime = tvwPraytime;
        this.tvwTime = tvwTime;
        this.container = container;
    }

    @NonNull
    public static PrayClockBinding bind(@NonNull View p) {
        // Set before every lookup, so after a break it holds the id of the one view that was
        // missing.
        int i;
        View target;
        // Each missing view breaks out with its id in i
        callsite: {
        // android.widget.ImageButton btnAfter
        i = R.id.btnAfter;
        // findChildViewById returns null when no view with this id exists below p; the null check
        // then sends control past the labelled block to the error path.
        target = ViewBindings.findChildViewById(p, i);
        if (target == null) {
            break callsite;
        }
        // Throws ClassCastException if a view with this id exists but is not an ImageButton.
        ImageButton btnAfter = (ImageButton) target;
        // android.widget.ImageButton btnBefore
        i = R.id.btnBefore;
        target = ViewBindings.findChildViewById(p, i);
        if (target == null) {
            break callsite;
        }
        // Example: if btnAfter is found but btnBefore is not, i equals R.id.btnBefore at the
        // break, and the message names that resource.
        ImageButton btnBefore = (ImageButton) target;
        // android.widget.ImageButton btnCurrent
        i = R.id.btnCurrent;
        target = ViewBindings.findChildViewById(p, i);
        if (target == null) {
            break callsite;
        }
        ImageButton btnCurrent = (ImageButton) target;
        // androidx.constraintlayout.widget.ConstraintLayout clockContainer
        i = R.id.clockContainer;
        target = ViewBindings.findChildViewById(p, i);
        if (target == null) {
            break callsite;
        }
        androidx.constraintlayout.widget.ConstraintLayout clockContainer = (androidx.constraintlayout.widget.ConstraintLayout) target;
        // com.zenberio.kalender.ui.custom.AnalogClock clockPray
        i = R.id.clockPray;
        target = ViewBindings.findChildViewById(p, i);
        if (target == null) {
            break callsite;
        }
        com.zenberio.kalender.ui.custom.AnalogClock clockPray = (com.zenberio.kalender.ui.custom.AnalogClock) target;
        // android.widget.TextView tvwPraytime
        i = R.id.tvwPraytime;
        target = ViewBindings.findChildViewById(p, i);
        if (target == null) {
            break callsite;
        }
        TextView tvwPraytime = (TextView) target;
        // android.widget.TextView tvwTime
        i = R.id.tvwTime;
        target = ViewBindings.findChildViewById(p, i);
        if (target == null) {
            break callsite;
        }
        TextView tvwTime = (TextView) target;
        // The cast of p runs only after all seven lookups succeed, so a missing child is reported
        // as a NullPointerException even when p is not a ConstraintLayout.
        androidx.constraintlayout.widget.ConstraintLayout root = (androidx.constraintlayout.widget.ConstraintLayout) p;
        return new PrayClockBinding(root, btnAfter, btnBefore, btnCurrent, clockContainer, clockPray, tvwPraytime, tvwTime, root);
        }
        // getResourceName gives the id's full name in package:type/entry form, for example one
        // ending in id/tvwTime when tvwTime was the missing view.
        String missingId = p.getResources().getResourceName(i);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
    }
}
