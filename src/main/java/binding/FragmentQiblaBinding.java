/*
 * Gives typed access to the qibla screen's arrow, background image, and distance, latitude and
 * longitude texts. inflate creates the layout and optionally attaches it. bind then looks up the
 * five views by id, failing with the name of the first one absent, and wraps them together with
 * the root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zenberio.kalender.R;

/** Struct class of the fragment_qibla XML Resource */
public final class FragmentQiblaBinding {
  @NonNull public final LinearLayout root;

  @NonNull public final ImageView imgArrow;

  @NonNull public final ImageView imgBackground;

  @NonNull public final TextView tvDistance;

  @NonNull public final TextView tvLatitude;

  @NonNull public final TextView tvLongitude;

  public FragmentQiblaBinding(
      @NonNull LinearLayout root,
      @NonNull ImageView imgArrow,
      @NonNull ImageView imgBackground,
      @NonNull TextView tvDistance,
      @NonNull TextView tvLatitude,
      @NonNull TextView tvLongitude) {
    this.root = root;
    this.imgArrow = imgArrow;
    this.imgBackground = imgBackground;
    this.tvDistance = tvDistance;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentQiblaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params on the view, and adding
    // it afterwards lets the caller choose attachment. A true attachToParent needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_qibla, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQiblaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out with id still naming that view.
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvLatitude;
      TextView tvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      TextView tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      // The root itself is the LinearLayout and is not looked up.
      return new FragmentQiblaBinding(
          (LinearLayout) rootView, imgArrow, imgBackground, tvDistance, tvLatitude, tvLongitude);
    }
    // Reached only through a break, that is, when a required view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
