/*
 * Wraps the activity layout whose root is a FragmentContainerView. There are no child lookups, so
 * inflate only casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.zenberio.kalender.R;

/** Struct class of the activity_prepare XML Resource */
public final class PrepareBinding {
  @NonNull public final FragmentContainerView root;

  public PrepareBinding(@NonNull FragmentContainerView root) {
    this.root = root;
  }

  @NonNull
  public FragmentContainerView getRoot() {
    return root;
  }

  @NonNull
  public static PrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent. A root of any other type
    // throws ClassCastException at the cast.
    View root = inflater.inflate(R.layout.activity_prepare, null, false);
    return new PrepareBinding((FragmentContainerView) root);
  }
}
