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
     * The view passed to bind. container holds the same object.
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

    /**
     * Requires a view of this custom class under clockPray. Any other view there throws
     * ClassCastException in bind.
     */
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

    /**
     * Looks up the seven child views below rootView in declaration order and fails on the first
     * one absent. rootView must be the root ConstraintLayout.
     */
    @NonNull
    public static PrayClockBinding bind(@NonNull View rootView) {
        int id;
        View target;
        // Each missing view breaks out with its id left in id
        missingId: {
        // android.widget.ImageButton btnAfter
        id = R.id.btnAfter;
        // target is reused for every lookup and cast only after its null check, so each typed
        // local is non-null once assigned.
        target = ViewBindings.findChildViewById(rootView, id);
        if (target == null) {
            break missingId;
        }
        ImageButton btnAfter = (ImageButton) target;
        // android.widget.ImageButton btnBefore
        id = R.id.btnBefore;
        target = ViewBindings.findChildViewById(rootView, id);
        if (target == null) {
            break missingId;
        }
        ImageButton btnBefore = (ImageButton) target;
        // android.widget.ImageButton btnCurrent
        id = R.id.btnCurrent;
        target = ViewBindings.findChildViewById(rootView, id);
        if (target == null) {
            break missingId;
        }
        ImageButton btnCurrent = (ImageButton) target;
        // androidx.constraintlayout.widget.ConstraintLayout clockContainer
        id = R.id.clockContainer;
        target = ViewBindings.findChildViewById(rootView, id);
        if (target == null) {
            break missingId;
        }
        // clockContainer is a child found by id and is distinct from container, which is the root
        // itself.
        androidx.constraintlayout.widget.ConstraintLayout clockContainer = (androidx.constraintlayout.widget.ConstraintLayout) target;
        // com.zenberio.kalender.ui.custom.AnalogClock clockPray
        id = R.id.clockPray;
        target = ViewBindings.findChildViewById(rootView, id);
        if (target == null) {
            break missingId;
        }
        com.zenberio.kalender.ui.custom.AnalogClock clockPray = (com.zenberio.kalender.ui.custom.AnalogClock) target;
        // android.widget.TextView tvwPraytime
        id = R.id.tvwPraytime;
        target = ViewBindings.findChildViewById(rootView, id);
        if (target == null) {
            break missingId;
        }
        TextView tvwPraytime = (TextView) target;
        // android.widget.TextView tvwTime
        id = R.id.tvwTime;
        target = ViewBindings.findChildViewById(rootView, id);
        if (target == null) {
            break missingId;
        }
        TextView tvwTime = (TextView) target;
        // The cast runs after all lookups, so a missing child is reported before a wrong root
        // type.
        androidx.constraintlayout.widget.ConstraintLayout root = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
        return new PrayClockBinding(root, btnAfter, btnBefore, btnCurrent, clockContainer, clockPray, tvwPraytime, tvwTime, root);
        }
        // Reached only through a break. id holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
    }
}
