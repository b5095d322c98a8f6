/*
 * Maps the fragment_calendar_page layout, whose root is a ScrollView, to typed view fields.
 * inflate builds the tree, bind resolves ten required children and one optional child, and the
 * constructor stores them. The required views are the ad views (adFrame, three ImageButtons,
 * cardAd, fraAdWidgetBody, tvwAdTitle and viewAdTitle) plus two RecyclerViews. A missing required
 * child makes bind throw, so a returned binding has every @NonNull field set, and only tvwList may
 * be null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenberio.kalender.R;

/**
 * Struct class of the fragment_calendar_page.xml XML-Layout Resource file for synchronously access
 * of view objects
 */
public final class CalendarPageBinding {
  @NonNull public final ScrollView scrollView;

  @NonNull public final FrameLayout adFrame;

  @NonNull public final ImageButton btnAdCollapse;

  @NonNull public final ImageButton btnAdExpand;

  @NonNull public final ImageButton btnAdRemove;

  @NonNull public final ConstraintLayout cardAd;

  @NonNull public final ConstraintLayout fraAdWidgetBody;

  @NonNull public final RecyclerView recyclerViewInfo;

  @NonNull public final RecyclerView recyclerViewMain;

  @NonNull public final TextView tvwAdTitle;

  /**
   * Null when the inflated layout has no view with id tvwList, so read it behind a null check.
   */
  @Nullable public final TextView tvwList;

  @NonNull public final ConstraintLayout viewAdTitle;

  /**
   * Arguments are positional and several share a type, such as the three ImageButtons and the two
   * RecyclerViews. A swapped order still compiles, so bind must pass them in exactly this
   * declaration order.
   */
  public CalendarPageBinding(@NonNull ScrollView scrollView,
      @NonNull FrameLayout adFrame,
      @NonNull ImageButton btnAdCollapse,
      @NonNull ImageButton btnAdExpand,
      @NonNull ImageButton btnAdRemove,
      @NonNull ConstraintLayout cardAd,
      @NonNull ConstraintLayout fraAdWidgetBody,
      @NonNull RecyclerView recyclerViewInfo,
      @NonNull RecyclerView recyclerViewMain,
      @NonNull TextView tvwAdTitle,
      @Nullable TextView tvwList,
      @NonNull ConstraintLayout viewAdTitle) {
    this.scrollView = scrollView;
    this.adFrame = adFrame;
    this.btnAdCollapse = btnAdCollapse;
    this.btnAdExpand = btnAdExpand;
    this.btnAdRemove = btnAdRemove;
    this.cardAd = cardAd;
    this.fraAdWidgetBody = fraAdWidgetBody;
    this.recyclerViewInfo = recyclerViewInfo;
    this.recyclerViewMain = recyclerViewMain;
    this.tvwAdTitle = tvwAdTitle;
    this.tvwList = tvwList;
    this.viewAdTitle = viewAdTitle;
  }

  /**
   * The ScrollView is the layout's top view itself, so it serves as the root here instead of a
   * separate root field.
   */
  @NonNull
  public ScrollView getRoot() {
    return scrollView;
  }

  @NonNull
  public static CalendarPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent, and bind would then search and cast
    // the wrong view. Passing false keeps the new root, and addView attaches it afterwards.
    View root = inflater.inflate(R.layout.fragment_calendar_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup so that break leaves id naming the view that was not
    // found. Lookups stop at the first miss, so at most one id is ever reported.
    missingId: {
      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.btnAdCollapse;
      ImageButton btnAdCollapse = ViewBindings.findChildViewById(rootView, id);
      if (btnAdCollapse == null) {
        break missingId;
      }

      id = R.id.btnAdExpand;
      ImageButton btnAdExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnAdExpand == null) {
        break missingId;
      }

      id = R.id.btnAdRemove;
      ImageButton btnAdRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnAdRemove == null) {
        break missingId;
      }

      id = R.id.cardAd;
      ConstraintLayout cardAd = ViewBindings.findChildViewById(rootView, id);
      if (cardAd == null) {
        break missingId;
      }

      id = R.id.fraAdWidgetBody;
      ConstraintLayout fraAdWidgetBody = ViewBindings.findChildViewById(rootView, id);
      if (fraAdWidgetBody == null) {
        break missingId;
      }

      id = R.id.recyclerViewInfo;
      RecyclerView recyclerViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInfo == null) {
        break missingId;
      }

      id = R.id.recyclerViewMain;
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      id = R.id.tvwAdTitle;
      TextView tvwAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvwAdTitle == null) {
        break missingId;
      }

      // tvwList is optional and may be absent from some layout variants
      TextView tvwList = ViewBindings.findChildViewById(rootView, R.id.tvwList);

      // The tvwList lookup above never touches id, so a failure here still reports viewAdTitle and
      // never tvwList.
      id = R.id.viewAdTitle;
      ConstraintLayout viewAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewAdTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root that is not a ScrollView throws
      // ClassCastException rather than the missing-view error.
      return new CalendarPageBinding((ScrollView) rootView, adFrame, btnAdCollapse, btnAdExpand,
          btnAdRemove, cardAd, fraAdWidgetBody, recyclerViewInfo, recyclerViewMain, tvwAdTitle,
          tvwList, viewAdTitle);
    }
    // getResourceName yields the package:type/entry form. For example, a missing btnAdRemove
    // produces "Missing required view with ID: <package>:id/btnAdRemove".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
