/*
 * Finds the views of the main activity layout by id and holds them as typed fields. bind looks up
 * each required child in turn and fails with the resource name of the first one that is missing.
 * inflate builds the layout without a parent and then binds it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.zenberio.kalender.R;

/**
 * Binds activity_main: the drawer, its navigation view and the included content_main.
 */
public final class ActivityMainBinding {
  @NonNull public final DrawerLayout drawerLayout;
  @NonNull public final ContentMainBinding contentMain;
  @NonNull public final NavigationView navView;

  public ActivityMainBinding(@NonNull DrawerLayout drawerLayout,
      @NonNull ContentMainBinding contentMain, @NonNull NavigationView navView) {
    this.drawerLayout = drawerLayout;
    this.contentMain = contentMain;
    this.navView = navView;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return drawerLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no layout params from a container.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.contentMain;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }
      // The root must itself be the DrawerLayout. content_main's own children are checked by
      // ContentMainBinding.bind.
      return new ActivityMainBinding((DrawerLayout) rootView,
          ContentMainBinding.bind(contentMain), navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
