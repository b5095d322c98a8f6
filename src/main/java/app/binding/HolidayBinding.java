/*
 * Collects the thirty views of the fragment_holiday layout into final fields under a
 * ConstraintLayout root. Besides a ScrollView, the root's descendants include the ad views
 * (adFrame, collapse, expand and remove buttons, cardAd, body and title row). They also include
 * four sets named Harpitnas, Holiday, Leave and LongWeekEnd, each a CardView, header FrameLayout,
 * body LinearLayout, RecyclerView and title TextView. inflate builds the tree and passes the root
 * to bind, which resolves 29 children in alphabetical order and constructs the binding only when
 * all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenberio.kalender.R;

/**
 * Struct class of the fragment_holiday.xml XML-Layout Resource file for synchronously access of view
 * objects
 */
public final class HolidayBinding {
  /**
   * The root is the inflated tree's top view itself and is not looked up by id.
   */
  @NonNull public final ConstraintLayout root;

  @NonNull public final FrameLayout adFrame;

  @NonNull public final ImageButton btnAdCollapse;

  @NonNull public final ImageButton btnAdExpand;

  @NonNull public final ImageButton btnAdRemove;

  @NonNull public final ConstraintLayout cardAd;

  /**
   * The four CardView fields share a type, as do the four body LinearLayouts, the four header
   * FrameLayouts and the four RecyclerViews, so only the name tells them apart. An id mix-up in
   * bind would not be caught by the compiler.
   */
  @NonNull public final CardView cardHarpitnas;

  @NonNull public final CardView cardHoliday;

  @NonNull public final CardView cardLeave;

  @NonNull public final CardView cardLongWeekEnd;

  @NonNull public final ConstraintLayout fraAdWidgetBody;

  @NonNull public final LinearLayout fraHarpitnasWidgetBody;

  @NonNull public final FrameLayout fraHarpitnasWidgetHeader;

  @NonNull public final LinearLayout fraHolidayWidgetBody;

  @NonNull public final FrameLayout fraHolidayWidgetHeader;

  @NonNull public final LinearLayout fraLeaveWidgetBody;

  @NonNull public final FrameLayout fraLeaveWidgetHeader;

  @NonNull public final LinearLayout fraLongWeekEndWidgetBody;

  @NonNull public final FrameLayout fraLongWeekEndWidgetHeader;

  @NonNull public final RecyclerView recyclerViewHarpitnas;

  @NonNull public final RecyclerView recyclerViewHoliday;

  @NonNull public final RecyclerView recyclerViewLeave;

  @NonNull public final RecyclerView recyclerViewLongWeekEnd;

  /**
   * Unlike CalendarPageBinding, where the ScrollView is the root, here the ScrollView is an
   * ordinary required child found by id below the root.
   */
  @NonNull public final ScrollView scrollHoliday;

  @NonNull public final TextView tvwAdTitle;

  @NonNull public final TextView tvwHarpitnasTitle;

  @NonNull public final TextView tvwHolidayTitle;

  @NonNull public final TextView tvwLeaveTitle;

  @NonNull public final TextView tvwLongWeekEndTitle;

  @NonNull public final ConstraintLayout viewAdTitle;

  /**
   * Takes its thirty arguments in field declaration order, which is also the order bind passes
   * them. Because groups of four arguments share a type, reordering parameters without updating
   * the call in bind still compiles but wires views to the wrong fields.
   */
  public HolidayBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout adFrame,
      @NonNull ImageButton btnAdCollapse,
      @NonNull ImageButton btnAdExpand,
      @NonNull ImageButton btnAdRemove,
      @NonNull ConstraintLayout cardAd,
      @NonNull CardView cardHarpitnas,
      @NonNull CardView cardHoliday,
      @NonNull CardView cardLeave,
      @NonNull CardView cardLongWeekEnd,
      @NonNull ConstraintLayout fraAdWidgetBody,
      @NonNull LinearLayout fraHarpitnasWidgetBody,
      @NonNull FrameLayout fraHarpitnasWidgetHeader,
      @NonNull LinearLayout fraHolidayWidgetBody,
      @NonNull FrameLayout fraHolidayWidgetHeader,
      @NonNull LinearLayout fraLeaveWidgetBody,
      @NonNull FrameLayout fraLeaveWidgetHeader,
      @NonNull LinearLayout fraLongWeekEndWidgetBody,
      @NonNull FrameLayout fraLongWeekEndWidgetHeader,
      @NonNull RecyclerView recyclerViewHarpitnas,
      @NonNull RecyclerView recyclerViewHoliday,
      @NonNull RecyclerView recyclerViewLeave,
      @NonNull RecyclerView recyclerViewLongWeekEnd,
      @NonNull ScrollView scrollHoliday,
      @NonNull TextView tvwAdTitle,
      @NonNull TextView tvwHarpitnasTitle,
      @NonNull TextView tvwHolidayTitle,
      @NonNull TextView tvwLeaveTitle,
      @NonNull TextView tvwLongWeekEndTitle,
      @NonNull ConstraintLayout viewAdTitle) {
    this.root = root;
    this.adFrame = adFrame;
    this.btnAdCollapse = btnAdCollapse;
    this.btnAdExpand = btnAdExpand;
    this.btnAdRemove = btnAdRemove;
    this.cardAd = cardAd;
    this.cardHarpitnas = cardHarpitnas;
    this.cardHoliday = cardHoliday;
    this.cardLeave = cardLeave;
    this.cardLongWeekEnd = cardLongWeekEnd;
    this.fraAdWidgetBody = fraAdWidgetBody;
    this.fraHarpitnasWidgetBody = fraHarpitnasWidgetBody;
    this.fraHarpitnasWidgetHeader = fraHarpitnasWidgetHeader;
    this.fraHolidayWidgetBody = fraHolidayWidgetBody;
    this.fraHolidayWidgetHeader = fraHolidayWidgetHeader;
    this.fraLeaveWidgetBody = fraLeaveWidgetBody;
    this.fraLeaveWidgetHeader = fraLeaveWidgetHeader;
    this.fraLongWeekEndWidgetBody = fraLongWeekEndWidgetBody;
    this.fraLongWeekEndWidgetHeader = fraLongWeekEndWidgetHeader;
    this.recyclerViewHarpitnas = recyclerViewHarpitnas;
    this.recyclerViewHoliday = recyclerViewHoliday;
    this.recyclerViewLeave = recyclerViewLeave;
    this.recyclerViewLongWeekEnd = recyclerViewLongWeekEnd;
    this.scrollHoliday = scrollHoliday;
    this.tvwAdTitle = tvwAdTitle;
    this.tvwHarpitnasTitle = tvwHarpitnasTitle;
    this.tvwHolidayTitle = tvwHolidayTitle;
    this.tvwLeaveTitle = tvwLeaveTitle;
    this.tvwLongWeekEndTitle = tvwLongWeekEndTitle;
    this.viewAdTitle = viewAdTitle;
  }

  /**
   * Returns the root field, the same view that inflate attaches to parent when asked.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HolidayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater can give the root parent's layout
    // parameters while still returning the new root. With true it would return parent, and bind
    // would search and cast the wrong view. attachToParent true therefore requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_holiday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the new root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static HolidayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in the shared variable before searching, and a null result breaks
    // out of this block with that id intact. Reaching the end of the block means no lookup failed,
    // so the code after it runs only on a miss.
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

      // Lookups follow alphabetical id order, not layout order. A missing cardLeave, for instance,
      // is reported only after seven lookups, adFrame through cardHoliday, have all succeeded.
      id = R.id.cardHarpitnas;
      CardView cardHarpitnas = ViewBindings.findChildViewById(rootView, id);
      if (cardHarpitnas == null) {
        break missingId;
      }

      id = R.id.cardHoliday;
      CardView cardHoliday = ViewBindings.findChildViewById(rootView, id);
      if (cardHoliday == null) {
        break missingId;
      }

      id = R.id.cardLeave;
      CardView cardLeave = ViewBindings.findChildViewById(rootView, id);
      if (cardLeave == null) {
        break missingId;
      }

      id = R.id.cardLongWeekEnd;
      CardView cardLongWeekEnd = ViewBindings.findChildViewById(rootView, id);
      if (cardLongWeekEnd == null) {
        break missingId;
      }

      id = R.id.fraAdWidgetBody;
      ConstraintLayout fraAdWidgetBody = ViewBindings.findChildViewById(rootView, id);
      if (fraAdWidgetBody == null) {
        break missingId;
      }

      // If a whole set such as LongWeekEnd is absent, cardLongWeekEnd fails first, because card
      // ids sort before fra ids, and the later body, header, RecyclerView and title of that set
      // are never searched.
      id = R.id.fraHarpitnasWidgetBody;
      LinearLayout fraHarpitnasWidgetBody = ViewBindings.findChildViewById(rootView, id);
      if (fraHarpitnasWidgetBody == null) {
        break missingId;
      }

      id = R.id.fraHarpitnasWidgetHeader;
      FrameLayout fraHarpitnasWidgetHeader = ViewBindings.findChildViewById(rootView, id);
      if (fraHarpitnasWidgetHeader == null) {
        break missingId;
      }

      id = R.id.fraHolidayWidgetBody;
      LinearLayout fraHolidayWidgetBody = ViewBindings.findChildViewById(rootView, id);
      if (fraHolidayWidgetBody == null) {
        break missingId;
      }

      id = R.id.fraHolidayWidgetHeader;
      FrameLayout fraHolidayWidgetHeader = ViewBindings.findChildViewById(rootView, id);
      if (fraHolidayWidgetHeader == null) {
        break missingId;
      }

      id = R.id.fraLeaveWidgetBody;
      LinearLayout fraLeaveWidgetBody = ViewBindings.findChildViewById(rootView, id);
      if (fraLeaveWidgetBody == null) {
        break missingId;
      }

      id = R.id.fraLeaveWidgetHeader;
      FrameLayout fraLeaveWidgetHeader = ViewBindings.findChildViewById(rootView, id);
      if (fraLeaveWidgetHeader == null) {
        break missingId;
      }

      id = R.id.fraLongWeekEndWidgetBody;
      LinearLayout fraLongWeekEndWidgetBody = ViewBindings.findChildViewById(rootView, id);
      if (fraLongWeekEndWidgetBody == null) {
        break missingId;
      }

      id = R.id.fraLongWeekEndWidgetHeader;
      FrameLayout fraLongWeekEndWidgetHeader = ViewBindings.findChildViewById(rootView, id);
      if (fraLongWeekEndWidgetHeader == null) {
        break missingId;
      }

      id = R.id.recyclerViewHarpitnas;
      RecyclerView recyclerViewHarpitnas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHarpitnas == null) {
        break missingId;
      }

      id = R.id.recyclerViewHoliday;
      RecyclerView recyclerViewHoliday = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHoliday == null) {
        break missingId;
      }

      id = R.id.recyclerViewLeave;
      RecyclerView recyclerViewLeave = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLeave == null) {
        break missingId;
      }

      id = R.id.recyclerViewLongWeekEnd;
      RecyclerView recyclerViewLongWeekEnd = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLongWeekEnd == null) {
        break missingId;
      }

      // scrollHoliday is required like the rest, so its absence is reported only after all four
      // RecyclerViews were found.
      id = R.id.scrollHoliday;
      ScrollView scrollHoliday = ViewBindings.findChildViewById(rootView, id);
      if (scrollHoliday == null) {
        break missingId;
      }

      id = R.id.tvwAdTitle;
      TextView tvwAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvwAdTitle == null) {
        break missingId;
      }

      id = R.id.tvwHarpitnasTitle;
      TextView tvwHarpitnasTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvwHarpitnasTitle == null) {
        break missingId;
      }

      id = R.id.tvwHolidayTitle;
      TextView tvwHolidayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvwHolidayTitle == null) {
        break missingId;
      }

      id = R.id.tvwLeaveTitle;
      TextView tvwLeaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvwLeaveTitle == null) {
        break missingId;
      }

      id = R.id.tvwLongWeekEndTitle;
      TextView tvwLongWeekEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvwLongWeekEndTitle == null) {
        break missingId;
      }

      // viewAdTitle sorts last, so this is the final check, and reaching the return below means
      // all 29 lookups succeeded.
      id = R.id.viewAdTitle;
      ConstraintLayout viewAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewAdTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every lookup passed, so a root of another
      // type throws ClassCastException rather than the missing-view error. The argument list
      // mirrors the constructor's parameter order exactly.
      return new HolidayBinding((ConstraintLayout) rootView, adFrame, btnAdCollapse, btnAdExpand,
          btnAdRemove, cardAd, cardHarpitnas, cardHoliday, cardLeave, cardLongWeekEnd,
          fraAdWidgetBody, fraHarpitnasWidgetBody, fraHarpitnasWidgetHeader, fraHolidayWidgetBody,
          fraHolidayWidgetHeader, fraLeaveWidgetBody, fraLeaveWidgetHeader, fraLongWeekEndWidgetBody,
          fraLongWeekEndWidgetHeader, recyclerViewHarpitnas, recyclerViewHoliday, recyclerViewLeave,
          recyclerViewLongWeekEnd, scrollHoliday, tvwAdTitle, tvwHarpitnasTitle, tvwHolidayTitle,
          tvwLeaveTitle, tvwLongWeekEndTitle, viewAdTitle);
    }
    // getResourceName turns the failed id into the package:type/entry form. For example, a missing
    // tvwLeaveTitle gives "Missing required view with ID: <package>:id/tvwLeaveTitle". Only this
    // one id is reported, even when several views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
