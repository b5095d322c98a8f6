/*
 * Gives typed access to the views of the fragment_quran layout: a RecyclerView, a ScrollView and
 * the ad area's card, title bar, body, frame and three buttons. inflate builds the layout,
 * optionally adds it to a parent, then hands it to bind. bind resolves ten required children by id
 * and casts the root to ConstraintLayout. Unlike the row bindings, this class keeps no container
 * field and exposes the root through getRoot. A missing child ends in a NullPointerException that
 * names the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenberio.kalender.R;

import androidx.viewbinding.ViewBindings;

public final class QuranFragmentBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout adFrame;

  public final ImageButton btnAdCollapse;

  public final ImageButton btnAdExpand;

  public final ImageButton btnAdRemove;

  public final ConstraintLayout cardAd;

  public final ConstraintLayout fraAdWidgetBody;

  public final RecyclerView recyclerViewQuran;

  public final ScrollView scrollHoliday;

  public final TextView tvwAdTitle;

  public final ConstraintLayout viewAdTitle;

  public QuranFragmentBinding(ConstraintLayout rootView, FrameLayout adFrame,
      ImageButton btnAdCollapse, ImageButton btnAdExpand,
      ImageButton btnAdRemove, ConstraintLayout cardAd,
      ConstraintLayout fraAdWidgetBody, RecyclerView recyclerViewQuran,
      ScrollView scrollHoliday, TextView tvwAdTitle,
      ConstraintLayout viewAdTitle) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.btnAdCollapse = btnAdCollapse;
    this.btnAdExpand = btnAdExpand;
    this.btnAdRemove = btnAdRemove;
    this.cardAd = cardAd;
    this.fraAdWidgetBody = fraAdWidgetBody;
    this.recyclerViewQuran = recyclerViewQuran;
    this.scrollHoliday = scrollHoliday;
    this.tvwAdTitle = tvwAdTitle;
    this.viewAdTitle = viewAdTitle;
  }

  /**
   * Returns the root layout the binding was built from.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always asked not to attach, and the view is added by hand only when
   * attachToParent is true; in that case parent must not be null, or addView throws. Passing
   * parent even when not attaching lets the inflater build layout parameters from it.
   */
  public static QuranFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout resource that lacks any required id
    // fails here.
    return bind(root);
  }

  /**
   * The ten lookups follow the field order. The root is cast inline only after all of them
   * succeed, so a missing child is reported before a wrong root type.
   */
  public static QuranFragmentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.adFrame;
      FrameLayout adFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.btnAdCollapse;
      ImageButton btnAdCollapse = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAdCollapse == null) {
        break missingId;
      }

      id = R.id.btnAdExpand;
      ImageButton btnAdExpand = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAdExpand == null) {
        break missingId;
      }

      id = R.id.btnAdRemove;
      ImageButton btnAdRemove = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAdRemove == null) {
        break missingId;
      }

      id = R.id.cardAd;
      ConstraintLayout cardAd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardAd == null) {
        break missingId;
      }

      id = R.id.fraAdWidgetBody;
      ConstraintLayout fraAdWidgetBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fraAdWidgetBody == null) {
        break missingId;
      }

      id = R.id.recyclerViewQuran;
      RecyclerView recyclerViewQuran = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQuran == null) {
        break missingId;
      }

      id = R.id.scrollHoliday;
      ScrollView scrollHoliday = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollHoliday == null) {
        break missingId;
      }

      id = R.id.tvwAdTitle;
      TextView tvwAdTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvwAdTitle == null) {
        break missingId;
      }

      id = R.id.viewAdTitle;
      ConstraintLayout viewAdTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewAdTitle == null) {
        break missingId;
      }

      return new QuranFragmentBinding((ConstraintLayout) rootView, adFrame, btnAdCollapse,
          btnAdExpand, btnAdRemove, cardAd, fraAdWidgetBody, recyclerViewQuran, scrollHoliday,
          tvwAdTitle, viewAdTitle);
    }
    // id still holds the lookup that failed, and getResourceName converts it to the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
