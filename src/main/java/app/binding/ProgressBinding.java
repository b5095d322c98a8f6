/*
 * Wraps a ConstraintLayout holding one ProgressBar. bind finds the ProgressBar by id and throws a
 * NullPointerException naming progressBar if it is absent; otherwise it casts the given view to
 * ConstraintLayout as root. There is no inflate, so callers inflate the layout themselves and pass
 * its root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenberio.kalender.R;

/** Struct class of a layout holding a ProgressBar */
public final class ProgressBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final ProgressBar progressBar;

  public ProgressBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProgressBinding((ConstraintLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
