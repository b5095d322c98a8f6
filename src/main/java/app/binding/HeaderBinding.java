/*
 * Binds a header whose ConstraintLayout root holds one required title TextView; bind fails with a
 * NullPointerException naming that id if it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenberio.kalender.R;

import androidx.viewbinding.ViewBindings;

public final class HeaderBinding {
  public final ConstraintLayout rootView;

  public final TextView tvwHeaderTitle;

  public final ConstraintLayout container;

  public HeaderBinding(ConstraintLayout rootView, TextView tvwHeaderTitle,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.tvwHeaderTitle = tvwHeaderTitle;
    this.container = container;
  }

  /**
   * Returns a new holder with the root in both rootView and container. A root that is not a
   * ConstraintLayout throws ClassCastException, but only after the title lookup succeeds.
   */
  public static HeaderBinding bind(View rootView) {
    // The title is the only required child; without it the error below is thrown.
    int id;
    missingId: {
      id = R.id.tvwHeaderTitle;
      TextView tvwHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvwHeaderTitle == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      return new HeaderBinding(container, tvwHeaderTitle, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
