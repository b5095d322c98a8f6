/*
 * Finds the webBody web view under a root view and keeps it with that root, which is stored as
 * both root and container.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.zenberio.kalender.R;

/**
 * Binds the views of the layout that holds the {@code webBody} web view.
 */
@SuppressWarnings("unused")
public final class WebBodyBinding2 {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    public final android.webkit.WebView webBody;

    public WebBodyBinding2(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout root,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout container,
            @NonNull android.webkit.WebView webBody
    ) {
        this.root = root;
        this.container = container;
        this.webBody = webBody;
    }

    @NonNull
    public static WebBodyBinding2 bind(@NonNull View p) {
        int i;
        // The root is cast before the lookup, so a p that is not a ConstraintLayout throws
        // ClassCastException whether or not webBody exists, ahead of the missing-view check.
        androidx.constraintlayout.widget.ConstraintLayout root = (androidx.constraintlayout.widget.ConstraintLayout) p;
        View target;
        // android.webkit.WebView webBody
        i = R.id.webBody;
        target = ViewBindings.findChildViewById(p, i);
        if (target == null) {
            String missingId = p.getResources().getResourceName(i);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(missingId));
        }
        // The found view is cast to WebView only here, so a different view type under webBody's id
        // throws ClassCastException at this line.
        return new WebBodyBinding2((androidx.constraintlayout.widget.ConstraintLayout) root, root, (android.webkit.WebView) target);
    }
}
