/*
 * Binds a TableRow holding a caption TextView, two EditTexts and a Button to typed fields. The
 * only entry point is bind, which takes a row the caller has already inflated, looks up the four
 * children in order and throws on the first one missing. There is no inflate or getRoot here, so
 * the row itself is reached through the root field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.zenberio.kalender.R;

/** Struct class of a declination row with caption, two input fields and a plus button */
public final class DeclinationRowBinding {
  @NonNull public final TableRow root;

  @NonNull public final Button buttonPlus;

  @NonNull public final EditText editDeclination1;

  @NonNull public final EditText editDeclination2;

  @NonNull public final TextView tvwCaption;

  public DeclinationRowBinding(
      @NonNull TableRow root,
      @NonNull Button buttonPlus,
      @NonNull EditText editDeclination1,
      @NonNull EditText editDeclination2,
      @NonNull TextView tvwCaption) {
    this.root = root;
    this.buttonPlus = buttonPlus;
    this.editDeclination1 = editDeclination1;
    this.editDeclination2 = editDeclination2;
    this.tvwCaption = tvwCaption;
  }

  @NonNull
  public static DeclinationRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id first so that the break reports exactly the absent child. For
      // example, a row with only one EditText fails with editDeclination2 after buttonPlus and
      // editDeclination1 were found.
      id = R.id.buttonPlus;
      Button buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.editDeclination1;
      EditText editDeclination1 = ViewBindings.findChildViewById(rootView, id);
      if (editDeclination1 == null) {
        break missingId;
      }

      id = R.id.editDeclination2;
      EditText editDeclination2 = ViewBindings.findChildViewById(rootView, id);
      if (editDeclination2 == null) {
        break missingId;
      }

      id = R.id.tvwCaption;
      TextView tvwCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvwCaption == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a TableRow, or it throws
      // ClassCastException.
      return new DeclinationRowBinding(
          (TableRow) rootView, buttonPlus, editDeclination1, editDeclination2, tvwCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
