/*
 * Holds the centered and left text views of a ConstraintLayout row. bind resolves both by id and
 * fails with a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenberio.kalender.R;

import androidx.viewbinding.ViewBindings;

public final class CenterLeftBinding {
  public final ConstraintLayout rootView;

  public final TextView tvwCenter;

  public final TextView tvwLeft;

  public final ConstraintLayout container;

  public CenterLeftBinding(ConstraintLayout rootView, TextView tvwCenter, TextView tvwLeft,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.tvwCenter = tvwCenter;
    this.tvwLeft = tvwLeft;
    this.container = container;
  }

  /**
   * tvwCenter is checked before tvwLeft, so if neither exists the message names tvwCenter. A view
   * under either id that is not a TextView throws ClassCastException instead.
   */
  public static CenterLeftBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.tvwCenter;
      TextView tvwCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvwCenter == null) {
        break missingId;
      }

      id = R.id.tvwLeft;
      TextView tvwLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvwLeft == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      // container serves as both rootView and container.
      return new CenterLeftBinding(container, tvwCenter, tvwLeft, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
