/*
 * Gives typed access to the fragment_download layout: a ConstraintLayout root holding a Button, an
 * ImageView, a ProgressBar and two TextViews. inflate creates the tree and delegates to bind. bind
 * finds the five children in a fixed order and either builds the binding or throws, naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenberio.kalender.R;

/** Struct class of the fragment_download XML Resource */
public final class DownloadBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final Button btnNext;

  @NonNull public final ImageView imgLogo;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final TextView tvwBody;

  @NonNull public final TextView tvwHeader;

  public DownloadBinding(
      @NonNull ConstraintLayout root,
      @NonNull Button btnNext,
      @NonNull ImageView imgLogo,
      @NonNull ProgressBar progressBar,
      @NonNull TextView tvwBody,
      @NonNull TextView tvwHeader) {
    this.root = root;
    this.btnNext = btnNext;
    this.imgLogo = imgLogo;
    this.progressBar = progressBar;
    this.tvwBody = tvwBody;
    this.tvwHeader = tvwHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DownloadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching uses parent only for layout parameters. With
    // attachToRoot true the inflater would return parent, so attaching is left to addView and bind
    // always receives the new root.
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still naming the failed view.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvwBody;
      TextView tvwBody = ViewBindings.findChildViewById(rootView, id);
      if (tvwBody == null) {
        break missingId;
      }

      id = R.id.tvwHeader;
      TextView tvwHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvwHeader == null) {
        break missingId;
      }

      return new DownloadBinding(
          (ConstraintLayout) rootView, btnNext, imgLogo, progressBar, tvwBody, tvwHeader);
    }
    // For example, when progressBar is absent, btnNext and imgLogo are found, id holds
    // R.id.progressBar, and the message ends in ":id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
