/*
 * Binds a toolbar layout whose root is itself a Toolbar holding four ActionMenuView slots, a title
 * TextView and a ConstraintLayout item. bind looks up each child by id and casts the root partway
 * through. It returns a holder in which rootView and toolbar are the same Toolbar. The first
 * absent id ends in a NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenberio.kalender.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
  /**
   * Same object as toolbar; bind passes the cast root for both.
   */
  public final Toolbar rootView;

  public final ActionMenuView actionJuz;

  public final ActionMenuView actionMonth;

  public final ActionMenuView actionSurat;

  public final ActionMenuView actionYear;

  public final Toolbar toolbar;

  public final TextView tvwActionTitle;

  public final ConstraintLayout viewItem;

  public ToolbarBinding(Toolbar rootView, ActionMenuView actionJuz,
      ActionMenuView actionMonth, ActionMenuView actionSurat,
      ActionMenuView actionYear, Toolbar toolbar, TextView tvwActionTitle,
      ConstraintLayout viewItem) {
    this.rootView = rootView;
    this.actionJuz = actionJuz;
    this.actionMonth = actionMonth;
    this.actionSurat = actionSurat;
    this.actionYear = actionYear;
    this.toolbar = toolbar;
    this.tvwActionTitle = tvwActionTitle;
    this.viewItem = viewItem;
  }

  /**
   * The search order is actionJuz, actionMonth, actionSurat, actionYear, tvwActionTitle, viewItem,
   * and that order fixes which id a failure names.
   */
  public static ToolbarBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.actionJuz;
      ActionMenuView actionJuz = (ActionMenuView) ViewBindings.findChildViewById(rootView, id);
      if (actionJuz == null) {
        break missingId;
      }

      id = R.id.actionMonth;
      ActionMenuView actionMonth = (ActionMenuView) ViewBindings.findChildViewById(rootView, id);
      if (actionMonth == null) {
        break missingId;
      }

      id = R.id.actionSurat;
      ActionMenuView actionSurat = (ActionMenuView) ViewBindings.findChildViewById(rootView, id);
      if (actionSurat == null) {
        break missingId;
      }

      id = R.id.actionYear;
      ActionMenuView actionYear = (ActionMenuView) ViewBindings.findChildViewById(rootView, id);
      if (actionYear == null) {
        break missingId;
      }

      // The root cast sits between lookups. A missing action id is reported before a non-Toolbar
      // root is noticed, but a wrong root type throws ClassCastException before tvwActionTitle and
      // viewItem are searched.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvwActionTitle;
      TextView tvwActionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvwActionTitle == null) {
        break missingId;
      }

      id = R.id.viewItem;
      ConstraintLayout viewItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewItem == null) {
        break missingId;
      }

      // toolbar appears twice, once as rootView and once as the toolbar field.
      return new ToolbarBinding(toolbar, actionJuz, actionMonth, actionSurat, actionYear,
          toolbar, tvwActionTitle, viewItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
