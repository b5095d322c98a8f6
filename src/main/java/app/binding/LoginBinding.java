/*
 * Binds the login layout: a button and a progress bar under a LinearLayout root, found by id.
 * inflate defers to bind, which throws and names the first view it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zenberio.kalender.R;

/** Struct class of the fragment_login XML Resource */
public final class LoginBinding {
  @NonNull public final LinearLayout root;

  @NonNull public final Button btnLogin;

  @NonNull public final ProgressBar progressBar;

  public LoginBinding(
      @NonNull LinearLayout root, @NonNull Button btnLogin, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.btnLogin = btnLogin;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each lookup jump to one shared throw. id always holds the last id
    // tried, so the message names exactly the view that was not found.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast throws if the layout's root is not a
      // LinearLayout.
      return new LoginBinding((LinearLayout) rootView, btnLogin, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
