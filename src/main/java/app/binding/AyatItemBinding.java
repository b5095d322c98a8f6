/*
 * Holds direct references to the views of one ayat list item, so callers can reach them without
 * repeated id lookups. The static bind method searches the given root for 22 required children by
 * resource id and casts each to its expected widget type. It then casts the root itself to
 * ConstraintLayout and passes everything to the constructor in one call. Every field is final and
 * assigned once, so a binding reflects the view tree as it was at bind time. A missing child stops
 * binding with a NullPointerException that names the absent id, rather than handing back a partly
 * filled object.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenberio.kalender.R;

import androidx.viewbinding.ViewBindings;

public final class AyatItemBinding {
  /**
   * Same object as container: bind passes the cast root for both, so either field can be used.
   */
  public final ConstraintLayout rootView;

  public final ImageButton btnAyatCollapse;

  public final ImageButton btnAyatExpand;

  public final ImageButton btnAyatPlay;

  public final ImageButton btnAyatStop;

  public final ConstraintLayout fraAyatWidgetBody;

  public final LinearLayout linTranslate;

  public final FrameLayout listArabic;

  public final FrameLayout listRead;

  /**
   * Bound to the id listTranslate0, not translateList0. translateList1 to translateList4 follow
   * the same naming offset, so an error for one of these slots shows the listTranslate name.
   */
  public final FrameLayout translateList0;

  public final FrameLayout translateList1;

  public final FrameLayout translateList2;

  public final FrameLayout translateList3;

  public final FrameLayout translateList4;

  public final TextView tvwArabic;

  public final TextView tvwAyatTitle;

  public final TextView tvwRead;

  /**
   * Bound to the id tvwTranslate0 even though it is a WebView. translateText1 to translateText4
   * match tvwTranslate1 to tvwTranslate4 in the same way.
   */
  public final WebView translateText0;

  public final WebView translateText1;

  public final WebView translateText2;

  public final WebView translateText3;

  public final WebView translateText4;

  public final ConstraintLayout viewAyatTitle;

  public final ConstraintLayout container;

  /**
   * Stores the views exactly as passed, without checking them; bind is the path that guarantees
   * none is null. The first and last parameters are expected to be the same root layout.
   */
  public AyatItemBinding(ConstraintLayout rootView,
      ImageButton btnAyatCollapse, ImageButton btnAyatExpand,
      ImageButton btnAyatPlay, ImageButton btnAyatStop,
      ConstraintLayout fraAyatWidgetBody, LinearLayout linTranslate,
      FrameLayout listArabic, FrameLayout listRead,
      FrameLayout translateList0, FrameLayout translateList1,
      FrameLayout translateList2, FrameLayout translateList3,
      FrameLayout translateList4, TextView tvwArabic,
      TextView tvwAyatTitle, TextView tvwRead, WebView translateText0,
      WebView translateText1, WebView translateText2,
      WebView translateText3, WebView translateText4,
      ConstraintLayout viewAyatTitle, ConstraintLayout container) {
    this.rootView = rootView;
    this.btnAyatCollapse = btnAyatCollapse;
    this.btnAyatExpand = btnAyatExpand;
    this.btnAyatPlay = btnAyatPlay;
    this.btnAyatStop = btnAyatStop;
    this.fraAyatWidgetBody = fraAyatWidgetBody;
    this.linTranslate = linTranslate;
    this.listArabic = listArabic;
    this.listRead = listRead;
    this.translateList0 = translateList0;
    this.translateList1 = translateList1;
    this.translateList2 = translateList2;
    this.translateList3 = translateList3;
    this.translateList4 = translateList4;
    this.tvwArabic = tvwArabic;
    this.tvwAyatTitle = tvwAyatTitle;
    this.tvwRead = tvwRead;
    this.translateText0 = translateText0;
    this.translateText1 = translateText1;
    this.translateText2 = translateText2;
    this.translateText3 = translateText3;
    this.translateText4 = translateText4;
    this.viewAyatTitle = viewAyatTitle;
    this.container = container;
  }

  /**
   * ViewBindings.findChildViewById returns null when no view under the root has the id. A view
   * that exists under the id but has another type fails its cast with ClassCastException instead
   * of the missing-view error. Each call builds a new binding object.
   */
  public static AyatItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error code. id
    // is written before each lookup, so after the jump it still holds the id that was not found.
    // Example: if btnAyatPlay is absent, id equals R.id.btnAyatPlay when the break runs.
    missingId: {
      id = R.id.btnAyatCollapse;
      ImageButton btnAyatCollapse = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAyatCollapse == null) {
        break missingId;
      }

      id = R.id.btnAyatExpand;
      ImageButton btnAyatExpand = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAyatExpand == null) {
        break missingId;
      }

      id = R.id.btnAyatPlay;
      ImageButton btnAyatPlay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAyatPlay == null) {
        break missingId;
      }

      id = R.id.btnAyatStop;
      ImageButton btnAyatStop = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAyatStop == null) {
        break missingId;
      }

      id = R.id.fraAyatWidgetBody;
      ConstraintLayout fraAyatWidgetBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fraAyatWidgetBody == null) {
        break missingId;
      }

      id = R.id.linTranslate;
      LinearLayout linTranslate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linTranslate == null) {
        break missingId;
      }

      id = R.id.listArabic;
      FrameLayout listArabic = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (listArabic == null) {
        break missingId;
      }

      id = R.id.listRead;
      FrameLayout listRead = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (listRead == null) {
        break missingId;
      }

      id = R.id.listTranslate0;
      FrameLayout translateList0 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (translateList0 == null) {
        break missingId;
      }

      id = R.id.listTranslate1;
      FrameLayout translateList1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (translateList1 == null) {
        break missingId;
      }

      id = R.id.listTranslate2;
      FrameLayout translateList2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (translateList2 == null) {
        break missingId;
      }

      id = R.id.listTranslate3;
      FrameLayout translateList3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (translateList3 == null) {
        break missingId;
      }

      id = R.id.listTranslate4;
      FrameLayout translateList4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (translateList4 == null) {
        break missingId;
      }

      id = R.id.tvwArabic;
      TextView tvwArabic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvwArabic == null) {
        break missingId;
      }

      id = R.id.tvwAyatTitle;
      TextView tvwAyatTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvwAyatTitle == null) {
        break missingId;
      }

      id = R.id.tvwRead;
      TextView tvwRead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvwRead == null) {
        break missingId;
      }

      // The tvwTranslate ids must name WebView instances; any other view type under them throws
      // ClassCastException here.
      id = R.id.tvwTranslate0;
      WebView translateText0 = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (translateText0 == null) {
        break missingId;
      }

      id = R.id.tvwTranslate1;
      WebView translateText1 = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (translateText1 == null) {
        break missingId;
      }

      id = R.id.tvwTranslate2;
      WebView translateText2 = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (translateText2 == null) {
        break missingId;
      }

      id = R.id.tvwTranslate3;
      WebView translateText3 = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (translateText3 == null) {
        break missingId;
      }

      id = R.id.tvwTranslate4;
      WebView translateText4 = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (translateText4 == null) {
        break missingId;
      }

      id = R.id.viewAyatTitle;
      ConstraintLayout viewAyatTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewAyatTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type is reported
      // as a ClassCastException, not as a missing id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // container is passed twice, filling both the rootView and container fields with the same
      // layout.
      return new AyatItemBinding(container, btnAyatCollapse,
          btnAyatExpand, btnAyatPlay, btnAyatStop, fraAyatWidgetBody, linTranslate, listArabic,
          listRead, translateList0, translateList1, translateList2, translateList3, translateList4,
          tvwArabic, tvwAyatTitle, tvwRead, translateText0, translateText1, translateText2,
          translateText3, translateText4, viewAyatTitle, container);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the absent view. An id with no resource entry would instead raise
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
