/*
 * Holds the left and right text views of a ConstraintLayout row. bind resolves both by id and
 * throws a NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenberio.kalender.R;

import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding {
  public final ConstraintLayout rootView;

  public final TextView tvwLeft;

  public final TextView tvwRight;

  public final ConstraintLayout container;

  public TwoTextBinding(ConstraintLayout rootView, TextView tvwLeft, TextView tvwRight,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.tvwLeft = tvwLeft;
    this.tvwRight = tvwRight;
    this.container = container;
  }

  /**
   * tvwLeft is searched first, so when both texts are missing the message names tvwLeft. A
   * non-TextView under either id throws ClassCastException.
   */
  public static TwoTextBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.tvwLeft;
      TextView tvwLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvwLeft == null) {
        break missingId;
      }

      id = R.id.tvwRight;
      TextView tvwRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvwRight == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      // The cast root fills both rootView and container.
      return new TwoTextBinding(container, tvwLeft, tvwRight, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
