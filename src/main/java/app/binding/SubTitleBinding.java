/*
 * Finds the tvwSubTitle label under a root view and pairs it with that root, which is stored as
 * both root and container.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.zenberio.kalender.R;

/**
 * Binds the views of the layout that holds the {@code tvwSubTitle} label.
 */
@SuppressWarnings("unused")
public final class SubTitleBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    @NonNull
    public final TextView tvwSubTitle;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public SubTitleBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout root,
            @NonNull TextView tvwSubTitle,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout container
    ) {
        this.root = root;
        this.tvwSubTitle = tvwSubTitle;
        this.container = container;
    }

    @NonNull
    public static SubTitleBinding bind(@NonNull View p) {
        int i;
        View target;
        // android.widget.TextView tvwSubTitle
        i = R.id.tvwSubTitle;
        // With a single view to look up, the missing case throws right here instead of breaking
        // out of a labelled block; the message ends with the id's resource name.
        target = ViewBindings.findChildViewById(p, i);
        if (target == null) {
            String missingId = p.getResources().getResourceName(i);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(missingId));
        }
        // Cast after the lookup, so a missing label is reported before a wrong root type would
        // raise ClassCastException.
        androidx.constraintlayout.widget.ConstraintLayout root = (androidx.constraintlayout.widget.ConstraintLayout) p;
        return new SubTitleBinding((androidx.constraintlayout.widget.ConstraintLayout) root, (TextView) target, root);
    }
}
