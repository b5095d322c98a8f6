/*
 * Inflates or wraps the home layout and looks up its eleven required child views once, so callers
 * reach them through final fields. inflate builds the view tree and hands it to bind. bind
 * resolves every id, stops at the first view it cannot find and reports that view's resource name,
 * then casts each result into the constructor. The root view is the scroll container itself and is
 * not one of the looked-up children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenberio.kalender.R;

/**
 * Binds fragment_home: today's calendar panel, the HPA list, the prayer times and the ad card.
 */
public final class HomeFragmentBinding {
  @NonNull public final NestedScrollView root;
  @NonNull public final LinearLayout adLayout;
  @NonNull public final Button locationButton;
  @NonNull public final Button purchaseButton;
  @NonNull public final Button hideButton;
  @NonNull public final Button showButton;
  @NonNull public final LinearLayout infoPanel;
  @NonNull public final LinearLayout prayerLayout;
  @NonNull public final RecyclerView prayerList;
  @NonNull public final RecyclerView calendarList;
  @NonNull public final RecyclerView hpaList;
  @NonNull public final FrameLayout adFrame;

  public HomeFragmentBinding(@NonNull NestedScrollView root, @NonNull LinearLayout adLayout,
      @NonNull Button locationButton, @NonNull Button purchaseButton, @NonNull Button hideButton,
      @NonNull Button showButton, @NonNull LinearLayout infoPanel,
      @NonNull LinearLayout prayerLayout, @NonNull RecyclerView prayerList,
      @NonNull RecyclerView calendarList, @NonNull RecyclerView hpaList,
      @NonNull FrameLayout adFrame) {
    this.root = root;
    this.adLayout = adLayout;
    this.locationButton = locationButton;
    this.purchaseButton = purchaseButton;
    this.hideButton = hideButton;
    this.showButton = showButton;
    this.infoPanel = infoPanel;
    this.prayerLayout = prayerLayout;
    this.prayerList = prayerList;
    this.calendarList = calendarList;
    this.hpaList = hpaList;
    this.adFrame = adFrame;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still takes layout params from the parent and leaves
    // adding to the next step. When attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // views[i] is cast by position in the constructor call below. Adding, removing or reordering
    // an id here needs the same change there, or a view lands in the wrong field or throws
    // ClassCastException.
    int[] ids = {R.id.adLayout, R.id.locationButton, R.id.purchaseButton, R.id.hideButton,
        R.id.showButton, R.id.infoPanel, R.id.prayerLayout, R.id.prayerList, R.id.calendarList,
        R.id.hpaList, R.id.adFrame};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // A layout variant that lacks any of these views fails here instead of leaving a null in a
      // NonNull field.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // rootView must itself be a NestedScrollView, or this cast throws ClassCastException.
    return new HomeFragmentBinding((NestedScrollView) rootView, (LinearLayout) views[0],
        (Button) views[1], (Button) views[2], (Button) views[3], (Button) views[4],
        (LinearLayout) views[5], (LinearLayout) views[6], (RecyclerView) views[7],
        (RecyclerView) views[8], (RecyclerView) views[9], (FrameLayout) views[10]);
  }
}
