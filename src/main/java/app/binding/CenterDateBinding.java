/*
 * Wraps a date layout whose ConstraintLayout root holds a card and a centered text. bind resolves
 * both by id and returns them with the root, or throws a NullPointerException naming the absent
 * id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenberio.kalender.R;

import androidx.viewbinding.ViewBindings;

public final class CenterDateBinding {
  public final ConstraintLayout rootView;

  public final CardView cvwDate;

  public final TextView tvwCenter;

  public final ConstraintLayout container;

  public CenterDateBinding(ConstraintLayout rootView, CardView cvwDate,
      TextView tvwCenter, ConstraintLayout container) {
    this.rootView = rootView;
    this.cvwDate = cvwDate;
    this.tvwCenter = tvwCenter;
    this.container = container;
  }

  /**
   * Looks up cvwDate before tvwCenter, so when both are missing the error names cvwDate. Repeated
   * calls build separate binding objects over the same views.
   */
  public static CenterDateBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.cvwDate;
      CardView cvwDate = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvwDate == null) {
        break missingId;
      }

      id = R.id.tvwCenter;
      TextView tvwCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvwCenter == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      // The cast root fills both the rootView and container fields.
      return new CenterDateBinding(container, cvwDate, tvwCenter, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
