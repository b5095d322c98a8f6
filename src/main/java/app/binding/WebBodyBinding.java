/*
 * Binds a body row whose content is a WebView rather than a text view. bind finds the label, the
 * table row and the web view under a ConstraintLayout root, and throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenberio.kalender.R;

import androidx.viewbinding.ViewBindings;

public final class WebBodyBinding {
  public final ConstraintLayout rootView;

  public final TextView labelBody;

  public final TableRow rowBody;

  public final ConstraintLayout container;

  public final WebView webBody;

  /**
   * The parameter order puts container before webBody, so positional calls must follow it; bind
   * passes the root as both the first and fourth argument.
   */
  public WebBodyBinding(ConstraintLayout rootView, TextView labelBody,
      TableRow rowBody, ConstraintLayout container, WebView webBody) {
    this.rootView = rootView;
    this.labelBody = labelBody;
    this.rowBody = rowBody;
    this.container = container;
    this.webBody = webBody;
  }

  public static WebBodyBinding bind(View rootView) {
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

      // The root is cast before webBody is looked up, so a root of the wrong type throws
      // ClassCastException even when webBody is missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.webBody;
      WebView webBody = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webBody == null) {
        break missingId;
      }

      return new WebBodyBinding(container, labelBody, rowBody, container, webBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
