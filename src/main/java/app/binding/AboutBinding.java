/*
 * Holds typed references to the views of the fragment_about layout. inflate creates the view tree
 * and hands its root to bind, which looks up the single RecyclerView child by id and wraps it with
 * the root in a new instance. When the child is missing, bind throws instead of returning a
 * partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenberio.kalender.R;

/** Struct class of the fragment_about XML Resource */
public final class AboutBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final RecyclerView recyclerViewAbout;

  public AboutBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerViewAbout) {
    this.root = root;
    this.recyclerViewAbout = recyclerViewAbout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent's layout parameters
    // while still returning the new root. The addView below does the attaching, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewAbout;
      RecyclerView recyclerViewAbout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAbout == null) {
        break missingId;
      }

      return new AboutBinding((ConstraintLayout) rootView, recyclerViewAbout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
