/*
 * Binds a footer row: bind locates the label, the TableRow and the footer text beneath a
 * ConstraintLayout root and stores them in final fields. It throws a NullPointerException that
 * names the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenberio.kalender.R;

import androidx.viewbinding.ViewBindings;

public final class FooterRowBinding {
  public final ConstraintLayout rootView;

  public final TextView labelFooter;

  public final TableRow rowFooter;

  public final TextView textFooter;

  public final ConstraintLayout container;

  public FooterRowBinding(ConstraintLayout rootView, TextView labelFooter, TableRow rowFooter,
      TextView textFooter, ConstraintLayout container) {
    this.rootView = rootView;
    this.labelFooter = labelFooter;
    this.rowFooter = rowFooter;
    this.textFooter = textFooter;
    this.container = container;
  }

  /**
   * Checks labelFooter, then rowFooter, then textFooter. If the row is missing, the message
   * reports rowFooter even when textFooter is also absent.
   */
  public static FooterRowBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.labelFooter;
      TextView labelFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFooter == null) {
        break missingId;
      }

      id = R.id.rowFooter;
      TableRow rowFooter = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (rowFooter == null) {
        break missingId;
      }

      id = R.id.textFooter;
      TextView textFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      // The cast root is passed for both rootView and container, so after bind the two fields
      // refer to one view.
      return new FooterRowBinding(container, labelFooter, rowFooter, textFooter, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
