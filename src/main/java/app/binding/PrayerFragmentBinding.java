/*
 * Binds the prayer layout to final fields. inflate builds the tree under an optional parent and
 * passes it to bind, which looks up seven required children by id and casts them by position. A
 * child that cannot be found aborts with a NullPointerException carrying its resource name, so a
 * built binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenberio.kalender.R;

/**
 * Binds fragment_prayer: the month's prayer table and the ad card that can take its place.
 */
public final class PrayerFragmentBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final LinearLayout adView;
  @NonNull public final FrameLayout adContainer;
  @NonNull public final RecyclerView prayerList;
  @NonNull public final Button openAppButton;
  @NonNull public final Button listButton;
  @NonNull public final Button adButton;
  @NonNull public final LinearLayout mainPanel;

  public PrayerFragmentBinding(@NonNull LinearLayout root, @NonNull LinearLayout adView,
      @NonNull FrameLayout adContainer, @NonNull RecyclerView prayerList,
      @NonNull Button openAppButton, @NonNull Button listButton, @NonNull Button adButton,
      @NonNull LinearLayout mainPanel) {
    this.root = root;
    this.adView = adView;
    this.adContainer = adContainer;
    this.prayerList = prayerList;
    this.openAppButton = openAppButton;
    this.listButton = listButton;
    this.adButton = adButton;
    this.mainPanel = mainPanel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point, and adding happens afterwards. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_prayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayerFragmentBinding bind(@NonNull View rootView) {
    // ids and the casts below are paired by index: 0 is the adView LinearLayout, 1 the
    // FrameLayout, 2 the RecyclerView, 3 to 5 the buttons and 6 mainPanel. Keep both lists in
    // step.
    int[] ids = {R.id.adView, R.id.adContainer, R.id.prayerList, R.id.openAppButton,
        R.id.listButton, R.id.adButton, R.id.mainPanel};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root itself is cast to LinearLayout and is not among the ids searched.
    return new PrayerFragmentBinding((LinearLayout) rootView, (LinearLayout) views[0],
        (FrameLayout) views[1], (RecyclerView) views[2], (Button) views[3], (Button) views[4],
        (Button) views[5], (LinearLayout) views[6]);
  }
}
