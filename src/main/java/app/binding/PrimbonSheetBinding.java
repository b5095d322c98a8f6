/*
 * Looks up the buttons, list, inner sheet and web view of a sheet layout under a root view and
 * keeps them in public final fields. bind checks each id in order, casts each view it finds to its
 * widget type, and builds the holder only when all six are found. The first missing id is reported
 * by name in a NullPointerException. container is not looked up by id; it is the root itself, cast
 * from the view passed to bind.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenberio.kalender.R;

/**
 * Binds the buttons, list, tab sheet and web view of the primbon sheet layout.
 */
@SuppressWarnings("unused")
public final class PrimbonSheetBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    @NonNull
    public final Button buttonA;

    @NonNull
    public final Button buttonB;

    @NonNull
    public final ImageButton buttonClose;

    /**
     * When built by bind, the same object as root, assigned from root rather than found by an id.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    public final RecyclerView recyclerViewBottom;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tabSheet;

    @NonNull
    public final WebView webViewPrimbon;

    public PrimbonSheetBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout root,
            @NonNull Button buttonA,
            @NonNull Button buttonB,
            @NonNull ImageButton buttonClose,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout container,
            @NonNull RecyclerView recyclerViewBottom,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout tabSheet,
            @NonNull WebView webViewPrimbon
    ) {
        this.root = root;
        this.buttonA = buttonA;
        this.buttonB = buttonB;
        this.buttonClose = buttonClose;
        this.container = container;
        this.recyclerViewBottom = recyclerViewBottom;
        this.tabSheet = tabSheet;
        this.webViewPrimbon = webViewPrimbon;
    }

    @NonNull
    public static PrimbonSheetBinding bind(@NonNull View p) {
        // Carries the id being looked up, so the error path can name the missing view.
        int i;
        View target;
        // Each missing view breaks out with its id in i
        callsite: {
        // android.widget.Button buttonA
        i = R.id.buttonA;
        target = ViewBindings.findChildViewById(p, i);
        if (target == null) {
            break callsite;
        }
        Button buttonA = (Button) target;
        // android.widget.Button buttonB
        i = R.id.buttonB;
        target = ViewBindings.findChildViewById(p, i);
        if (target == null) {
            break callsite;
        }
        Button buttonB = (Button) target;
        // android.widget.ImageButton buttonClose
        i = R.id.buttonClose;
        target = ViewBindings.findChildViewById(p, i);
        if (target == null) {
            break callsite;
        }
        ImageButton buttonClose = (ImageButton) target;
        // The root cast sits between the lookups. If p is not a ConstraintLayout, this throws
        // ClassCastException before recyclerViewBottom, tabSheet or webViewPrimbon are checked, so
        // a missing one of those is then never reported.
        androidx.constraintlayout.widget.ConstraintLayout root = (androidx.constraintlayout.widget.ConstraintLayout) p;
        androidx.constraintlayout.widget.ConstraintLayout container = root;
        // androidx.recyclerview.widget.RecyclerView recyclerViewBottom
        i = R.id.recyclerViewBottom;
        target = ViewBindings.findChildViewById(p, i);
        if (target == null) {
            break callsite;
        }
        RecyclerView recyclerViewBottom = (RecyclerView) target;
        // androidx.constraintlayout.widget.ConstraintLayout tabSheet
        i = R.id.tabSheet;
        target = ViewBindings.findChildViewById(p, i);
        if (target == null) {
            break callsite;
        }
        // Throws ClassCastException if the view found under tabSheet's id is of some other type.
        androidx.constraintlayout.widget.ConstraintLayout tabSheet = (androidx.constraintlayout.widget.ConstraintLayout) target;
        // android.webkit.WebView webViewPrimbon
        i = R.id.webViewPrimbon;
        target = ViewBindings.findChildViewById(p, i);
        if (target == null) {
            break callsite;
        }
        WebView webViewPrimbon = (WebView) target;
        // The argument order must follow the constructor's parameter list, where container comes
        // fifth, after buttonClose.
        return new PrimbonSheetBinding(root, buttonA, buttonB, buttonClose, container, recyclerViewBottom, tabSheet, webViewPrimbon);
        }
        // Reached only through a break. For example, a missing webViewPrimbon leaves i at
        // R.id.webViewPrimbon, and its resource name ends the message.
        String missingId = p.getResources().getResourceName(i);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
    }
}
