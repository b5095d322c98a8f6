/*
 * Wraps one date cell: bind finds a card, a frame and four text views whose ids name positions in
 * the cell, and hands them with the ConstraintLayout root to the constructor. All six children are
 * required. The first one not found stops binding with a NullPointerException that carries its
 * resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenberio.kalender.R;

import androidx.viewbinding.ViewBindings;

public final class DateCellBinding {
  /**
   * Refers to the same layout as container.
   */
  public final ConstraintLayout rootView;

  public final CardView cvwDate;

  public final FrameLayout fraCircle;

  public final TextView tvwBottomCenter;

  public final TextView tvwCenter;

  public final TextView tvwTopLeft;

  public final TextView tvwTopRight;

  public final ConstraintLayout container;

  public DateCellBinding(ConstraintLayout rootView, CardView cvwDate,
      FrameLayout fraCircle, TextView tvwBottomCenter,
      TextView tvwCenter, TextView tvwTopLeft, TextView tvwTopRight,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.cvwDate = cvwDate;
    this.fraCircle = fraCircle;
    this.tvwBottomCenter = tvwBottomCenter;
    this.tvwCenter = tvwCenter;
    this.tvwTopLeft = tvwTopLeft;
    this.tvwTopRight = tvwTopRight;
    this.container = container;
  }

  /**
   * Lookups run in the order cvwDate, fraCircle, tvwBottomCenter, tvwCenter, tvwTopLeft,
   * tvwTopRight, and that order decides which id the error reports when several are missing. Each
   * lookup also casts, so a view of an unexpected type under a known id throws ClassCastException.
   */
  public static DateCellBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.cvwDate;
      CardView cvwDate = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvwDate == null) {
        break missingId;
      }

      id = R.id.fraCircle;
      FrameLayout fraCircle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fraCircle == null) {
        break missingId;
      }

      id = R.id.tvwBottomCenter;
      TextView tvwBottomCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvwBottomCenter == null) {
        break missingId;
      }

      id = R.id.tvwCenter;
      TextView tvwCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvwCenter == null) {
        break missingId;
      }

      id = R.id.tvwTopLeft;
      TextView tvwTopLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvwTopLeft == null) {
        break missingId;
      }

      id = R.id.tvwTopRight;
      TextView tvwTopRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvwTopRight == null) {
        break missingId;
      }

      // The root is cast last and passed twice, filling both rootView and container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new DateCellBinding(container, cvwDate, fraCircle, tvwBottomCenter,
          tvwCenter, tvwTopLeft, tvwTopRight, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
