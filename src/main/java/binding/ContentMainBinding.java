/*
 * Holds typed references to the main content area's views, looked up by id from an inflated root.
 * bind checks the toolbar, loading and sheet children in that order, then hands each one to its
 * own binding class. A nested binding can therefore still fail on its own missing views after
 * these checks pass.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.binding.PrimbonSheetBinding;
import app.binding.ProgressBinding;
import app.binding.ToolbarBinding;
import com.zenberio.kalender.R;

/**
 * Binds content_main: the toolbar, the loading bar and the day-detail sheet it includes.
 */
public final class ContentMainBinding {
  @NonNull public final CoordinatorLayout root;
  @NonNull public final ToolbarBinding toolbar;
  @NonNull public final ProgressBinding loadingLayout;
  @NonNull public final PrimbonSheetBinding sheet;

  public ContentMainBinding(@NonNull CoordinatorLayout root, @NonNull ToolbarBinding toolbar,
      @NonNull ProgressBinding loadingLayout, @NonNull PrimbonSheetBinding sheet) {
    this.root = root;
    this.toolbar = toolbar;
    this.loadingLayout = loadingLayout;
    this.sheet = sheet;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the return, and id still holds the id that failed.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      id = R.id.sheet;
      View sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }
      // The root is cast to CoordinatorLayout, so the layout's root must be one.
      return new ContentMainBinding((CoordinatorLayout) rootView, ToolbarBinding.bind(toolbar),
          ProgressBinding.bind(loadingLayout), PrimbonSheetBinding.bind(sheet));
    }
    // getResourceName turns the id into its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
