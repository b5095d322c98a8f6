/*
 * Binds a body row: bind finds the label text, the table row and the body text under a
 * ConstraintLayout root and wraps them in a holder with final fields. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenberio.kalender.R;

import androidx.viewbinding.ViewBindings;

public final class BodyRowBinding {
  /**
   * Holds the same object as container; bind passes the cast root for both.
   */
  public final ConstraintLayout rootView;

  public final TextView labelBody;

  public final TableRow rowBody;

  public final TextView textBody;

  public final ConstraintLayout container;

  public BodyRowBinding(ConstraintLayout rootView, TextView labelBody, TableRow rowBody,
      TextView textBody, ConstraintLayout container) {
    this.rootView = rootView;
    this.labelBody = labelBody;
    this.rowBody = rowBody;
    this.textBody = textBody;
    this.container = container;
  }

  public static BodyRowBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.labelBody;
      TextView labelBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelBody == null) {
        break missingId;
      }

      id = R.id.rowBody;
      TableRow rowBody = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (rowBody == null) {
        break missingId;
      }

      id = R.id.textBody;
      TextView textBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      // Cast only after the three lookups succeed, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new BodyRowBinding(container, labelBody, rowBody, textBody, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
