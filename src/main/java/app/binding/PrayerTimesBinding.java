package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.zenberio.kalender.R;

/**
 * Binds the cards, frames and labels of the prayer-times layout.
 */
@SuppressWarnings("unused")
public final class PrayerTimesBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. It is the same object as container.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * One card per prayer time, nine in all, each looked up by its own id.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardAshar;

    @NonNull
    public final androidx.cardview.widget.CardView cardDhuha;

    @NonNull
    public final androidx.cardview.widget.CardView cardDuaPertiga;

    @NonNull
    public final androidx.cardview.widget.CardView cardDzuhur;

    @NonNull
    public final androidx.cardview.widget.CardView cardIsya;

    @NonNull
    public final androidx.cardview.widget.CardView cardMaghrib;

    @NonNull
    public final androidx.cardview.widget.CardView cardNisfu;

    @NonNull
    public final androidx.cardview.widget.CardView cardShubuh;

    @NonNull
    public final androidx.cardview.widget.CardView cardSyuruq;

    /**
     * Each card name has a header and a body LinearLayout, bound as a pair.
     */
    @NonNull
    public final LinearLayout fraAsharWidgetBody;

    @NonNull
    public final LinearLayout fraAsharWidgetHeader;

    @NonNull
    public final LinearLayout fraDhuhaWidgetBody;

    @NonNull
    public final LinearLayout fraDhuhaWidgetHeader;

    @NonNull
    public final LinearLayout fraDuaPertigaWidgetBody;

    @NonNull
    public final LinearLayout fraDuaPertigaWidgetHeader;

    @NonNull
    public final LinearLayout fraDzuhurWidgetBody;

    @NonNull
    public final LinearLayout fraDzuhurWidgetHeader;

    @NonNull
    public final LinearLayout fraIsyaWidgetBody;

    @NonNull
    public final LinearLayout fraIsyaWidgetHeader;

    @NonNull
    public final LinearLayout fraMaghribWidgetBody;

    @NonNull
    public final LinearLayout fraMaghribWidgetHeader;

    @NonNull
    public final LinearLayout fraNisfuWidgetBody;

    @NonNull
    public final LinearLayout fraNisfuWidgetHeader;

    @NonNull
    public final LinearLayout fraShubuhWidgetBody;

    @NonNull
    public final LinearLayout fraShubuhWidgetHeader;

    @NonNull
    public final LinearLayout fraSyuruqWidgetBody;

    @NonNull
    public final LinearLayout fraSyuruqWidgetHeader;

    /**
     * Time labels, one per card name.
     */
    @NonNull
    public final TextView labelAsharTime;

    @NonNull
    public final TextView labelDhuhaTime;

    @NonNull
    public final TextView labelDuaPertigaTime;

    @NonNull
    public final TextView labelDzuhurTime;

    @NonNull
    public final TextView labelIsyaTime;

    @NonNull
    public final TextView labelMaghribTime;

    @NonNull
    public final TextView labelNisfuTime;

    @NonNull
    public final TextView labelShubuhTime;

    @NonNull
    public final TextView labelSyuruqTime;

    /**
     * Title labels, one per card name. tvwLeft sits among them in the alphabetical order of the
     * fields.
     */
    @NonNull
    public final TextView tvwAsharTitle;

    @NonNull
    public final TextView tvwDhuhaTitle;

    @NonNull
    public final TextView tvwDuaPertigaTitle;

    @NonNull
    public final TextView tvwDzuhurTitle;

    @NonNull
    public final TextView tvwIsyaTitle;

    /**
     * Has no card counterpart, but bind requires it just as strictly as the others.
     */
    @NonNull
    public final TextView tvwLeft;

    @NonNull
    public final TextView tvwMaghribTitle;

    @NonNull
    public final TextView tvwNisfuTitle;

    @NonNull
    public final TextView tvwShubuhTitle;

    @NonNull
    public final TextView tvwSyuruqTitle;

    /**
     * Not looked up by id. bind passes root here, so both fields hold the same view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public PrayerTimesBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout root,
            @NonNull androidx.cardview.widget.CardView cardAshar,
            @NonNull androidx.cardview.widget.CardView cardDhuha,
            @NonNull androidx.cardview.widget.CardView cardDuaPertiga,
            @NonNull androidx.cardview.widget.CardView cardDzuhur,
            @NonNull androidx.cardview.widget.CardView cardIsya,
            @NonNull androidx.cardview.widget.CardView cardMaghrib,
            @NonNull androidx.cardview.widget.CardView cardNisfu,
            @NonNull androidx.cardview.widget.CardView cardShubuh,
            @NonNull androidx.cardview.widget.CardView cardSyuruq,
            @NonNull LinearLayout fraAsharWidgetBody,
            @NonNull LinearLayout fraAsharWidgetHeader,
            @NonNull LinearLayout fraDhuhaWidgetBody,
            @NonNull LinearLayout fraDhuhaWidgetHeader,
            @NonNull LinearLayout fraDuaPertigaWidgetBody,
            @NonNull LinearLayout fraDuaPertigaWidgetHeader,
            @NonNull LinearLayout fraDzuhurWidgetBody,
            @NonNull LinearLayout fraDzuhurWidgetHeader,
            @NonNull LinearLayout fraIsyaWidgetBody,
            @NonNull LinearLayout fraIsyaWidgetHeader,
            @NonNull LinearLayout fraMaghribWidgetBody,
            @NonNull LinearLayout fraMaghribWidgetHeader,
            @NonNull LinearLayout fraNisfuWidgetBody,
            @NonNull LinearLayout fraNisfuWidgetHeader,
            @NonNull LinearLayout fraShubuhWidgetBody,
            @NonNull LinearLayout fraShubuhWidgetHeader,
            @NonNull LinearLayout fraSyuruqWidgetBody,
            @NonNull LinearLayout fraSyuruqWidgetHeader,
            @NonNull TextView labelAsharTime,
            @NonNull TextView labelDhuhaTime,
            @NonNull TextView labelDuaPertigaTime,
            @NonNull TextView labelDzuhurTime,
            @NonNull TextView labelIsyaTime,
            @NonNull TextView labelMaghribTime,
            @NonNull TextView labelNisfuTime,
            @NonNull TextView labelShubuhTime,
            @NonNull TextView labelSyuruqTime,
            @NonNull TextView tvwAsharTitle,
            @NonNull TextView tvwDhuhaTitle,
            @NonNull TextView tvwDuaPertigaTitle,
            @NonNull TextView tvwDzuhurTitle,
            @NonNull TextView tvwIsyaTitle,
            @NonNull TextView tvwLeft,
            @NonNull TextView tvwMaghribTitle,
            @NonNull TextView tvwNisfuTitle,
            @NonNull TextView tvwShubuhTitle,
            @NonNull TextView tvwSyuruqTitle,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout container
    ) {
        this.root = root;
        this.cardAshar = cardAshar;
        this.cardDhuha = cardDhuha;
        this.cardDuaPertiga = cardDuaPertiga;
        this.cardDzuhur = cardDzuhur;
        this.cardIsya = cardIsya;
        this.cardMaghrib = cardMaghrib;
        this.cardNisfu = cardNisfu;
        this.cardShubuh = cardShubuh;
        this.cardSyuruq = cardSyuruq;
        this.fraAsharWidgetBody = fraAsharWidgetBody;
        this.fraAsharWidgetHeader = fraAsharWidgetHeader;
        this.fraDhuhaWidgetBody = fraDhuhaWidgetBody;
        this.fraDhuhaWidgetHeader = fraDhuhaWidgetHeader;
        this.fraDuaPertigaWidgetBody = fraDuaPertigaWidgetBody;
        this.fraDuaPertigaWidgetHeader = fraDuaPertigaWidgetHeader;
        this.fraDzuhurWidgetBody = fraDzuhurWidgetBody;
        this.fraDzuhurWidgetHeader = fraDzuhurWidgetHeader;
        this.fraIsyaWidgetBody = fraIsyaWidgetBody;
        this.fraIsyaWidgetHeader = fraIsyaWidgetHeader;
        this.fraMaghribWidgetBody = fraMaghribWidgetBody;
        this.fraMaghribWidgetHeader = fraMaghribWidgetHeader;
        this.fraNisfuWidgetBody = fraNisfuWidgetBody;
        this.fraNisfuWidgetHeader = fraNisfuWidgetHeader;
        this.fraShubuhWidgetBody = fraShubuhWidgetBody;
        this.fraShubuhWidgetHeader = fraShubuhWidgetHeader;
        this.fraSyuruqWidgetBody = fraSyuruqWidgetBody;
        this.fraSyuruqWidgetHeader = fraSyuruqWidgetHeader;
        this.labelAsharTime = labelAsharTime;
        this.labelDhuhaTime = labelDhuhaTime;
        this.labelDuaPertigaTime = labelDuaPertigaTime;
        this.labelDzuhurTime = labelDzuhurTime;
        this.labelIsyaTime = labelIsyaTime;
        this.labelMaghribTime = labelMaghribTime;
        this.labelNisfuTime = labelNisfuTime;
        this.labelShubuhTime = labelShubuhTime;
        this.labelSyuruqTime = labelSyuruqTime;
        this.tvwAsharTitle = tvwAsharTitle;
        this.tvwDhuhaTitle = tvwDhuhaTitle;
        this.tvwDuaPertigaTitle = tvwDuaPertigaTitle;
        this.tvwDzuhurTitle = tvwDzuhurTitle;
        this.tvwIsyaTitle = tvwIsyaTitle;
        this.tvwLeft = tvwLeft;
        this.tvwMaghribTitle = tvwMaghribTitle;
        this.tvwNisfuTitle = tvwNisfuTitle;
        this.tvwShubuhTitle = tvwShubuhTitle;
        this.tvwSyuruqTitle = tvwSyuruqTitle;
        this.container = container;
    }

    /**
     * Looks up all 46 child views below rootView in a fixed order and fails on the first one
     * absent. rootView must be the layout's root ConstraintLayout.
     */
    @NonNull
    public static PrayerTimesBinding bind(@NonNull View rootView) {
        int id;
        // Each missing view breaks out with its id left in id
        missingId: {
        // androidx.cardview.widget.CardView cardAshar
        id = R.id.cardAshar;
        // findChildViewById searches only among rootView's descendants, not rootView itself. The
        // result is cast at once, so a view of the wrong type under this id throws
        // ClassCastException rather than the missing-view error.
        androidx.cardview.widget.CardView cardAshar = ViewBindings.findChildViewById(rootView, id);
        // Casting null succeeds, so this check after the cast is what catches the missing view. id
        // still holds R.id.cardAshar for the message.
        if (cardAshar == null) {
            break missingId;
        }
        // androidx.cardview.widget.CardView cardDhuha
        id = R.id.cardDhuha;
        androidx.cardview.widget.CardView cardDhuha = ViewBindings.findChildViewById(rootView, id);
        if (cardDhuha == null) {
            break missingId;
        }
        // androidx.cardview.widget.CardView cardDuaPertiga
        id = R.id.cardDuaPertiga;
        androidx.cardview.widget.CardView cardDuaPertiga = ViewBindings.findChildViewById(rootView, id);
        if (cardDuaPertiga == null) {
            break missingId;
        }
        // androidx.cardview.widget.CardView cardDzuhur
        id = R.id.cardDzuhur;
        androidx.cardview.widget.CardView cardDzuhur = ViewBindings.findChildViewById(rootView, id);
        if (cardDzuhur == null) {
            break missingId;
        }
        // androidx.cardview.widget.CardView cardIsya
        id = R.id.cardIsya;
        androidx.cardview.widget.CardView cardIsya = ViewBindings.findChildViewById(rootView, id);
        if (cardIsya == null) {
            break missingId;
        }
        // androidx.cardview.widget.CardView cardMaghrib
        id = R.id.cardMaghrib;
        androidx.cardview.widget.CardView cardMaghrib = ViewBindings.findChildViewById(rootView, id);
        if (cardMaghrib == null) {
            break missingId;
        }
        // androidx.cardview.widget.CardView cardNisfu
        id = R.id.cardNisfu;
        androidx.cardview.widget.CardView cardNisfu = ViewBindings.findChildViewById(rootView, id);
        if (cardNisfu == null) {
            break missingId;
        }
        // androidx.cardview.widget.CardView cardShubuh
        id = R.id.cardShubuh;
        androidx.cardview.widget.CardView cardShubuh = ViewBindings.findChildViewById(rootView, id);
        if (cardShubuh == null) {
            break missingId;
        }
        // androidx.cardview.widget.CardView cardSyuruq
        id = R.id.cardSyuruq;
        androidx.cardview.widget.CardView cardSyuruq = ViewBindings.findChildViewById(rootView, id);
        if (cardSyuruq == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraAsharWidgetBody
        id = R.id.fraAsharWidgetBody;
        // For each name the body is checked before the header, so when both are absent the body's
        // id is the one reported.
        LinearLayout fraAsharWidgetBody = ViewBindings.findChildViewById(rootView, id);
        if (fraAsharWidgetBody == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraAsharWidgetHeader
        id = R.id.fraAsharWidgetHeader;
        LinearLayout fraAsharWidgetHeader = ViewBindings.findChildViewById(rootView, id);
        if (fraAsharWidgetHeader == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraDhuhaWidgetBody
        id = R.id.fraDhuhaWidgetBody;
        LinearLayout fraDhuhaWidgetBody = ViewBindings.findChildViewById(rootView, id);
        if (fraDhuhaWidgetBody == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraDhuhaWidgetHeader
        id = R.id.fraDhuhaWidgetHeader;
        LinearLayout fraDhuhaWidgetHeader = ViewBindings.findChildViewById(rootView, id);
        if (fraDhuhaWidgetHeader == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraDuaPertigaWidgetBody
        id = R.id.fraDuaPertigaWidgetBody;
        LinearLayout fraDuaPertigaWidgetBody = ViewBindings.findChildViewById(rootView, id);
        if (fraDuaPertigaWidgetBody == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraDuaPertigaWidgetHeader
        id = R.id.fraDuaPertigaWidgetHeader;
        LinearLayout fraDuaPertigaWidgetHeader = ViewBindings.findChildViewById(rootView, id);
        if (fraDuaPertigaWidgetHeader == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraDzuhurWidgetBody
        id = R.id.fraDzuhurWidgetBody;
        LinearLayout fraDzuhurWidgetBody = ViewBindings.findChildViewById(rootView, id);
        if (fraDzuhurWidgetBody == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraDzuhurWidgetHeader
        id = R.id.fraDzuhurWidgetHeader;
        LinearLayout fraDzuhurWidgetHeader = ViewBindings.findChildViewById(rootView, id);
        if (fraDzuhurWidgetHeader == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraIsyaWidgetBody
        id = R.id.fraIsyaWidgetBody;
        LinearLayout fraIsyaWidgetBody = ViewBindings.findChildViewById(rootView, id);
        if (fraIsyaWidgetBody == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraIsyaWidgetHeader
        id = R.id.fraIsyaWidgetHeader;
        LinearLayout fraIsyaWidgetHeader = ViewBindings.findChildViewById(rootView, id);
        if (fraIsyaWidgetHeader == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraMaghribWidgetBody
        id = R.id.fraMaghribWidgetBody;
        LinearLayout fraMaghribWidgetBody = ViewBindings.findChildViewById(rootView, id);
        if (fraMaghribWidgetBody == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraMaghribWidgetHeader
        id = R.id.fraMaghribWidgetHeader;
        LinearLayout fraMaghribWidgetHeader = ViewBindings.findChildViewById(rootView, id);
        if (fraMaghribWidgetHeader == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraNisfuWidgetBody
        id = R.id.fraNisfuWidgetBody;
        LinearLayout fraNisfuWidgetBody = ViewBindings.findChildViewById(rootView, id);
        if (fraNisfuWidgetBody == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraNisfuWidgetHeader
        id = R.id.fraNisfuWidgetHeader;
        LinearLayout fraNisfuWidgetHeader = ViewBindings.findChildViewById(rootView, id);
        if (fraNisfuWidgetHeader == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraShubuhWidgetBody
        id = R.id.fraShubuhWidgetBody;
        LinearLayout fraShubuhWidgetBody = ViewBindings.findChildViewById(rootView, id);
        if (fraShubuhWidgetBody == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraShubuhWidgetHeader
        id = R.id.fraShubuhWidgetHeader;
        LinearLayout fraShubuhWidgetHeader = ViewBindings.findChildViewById(rootView, id);
        if (fraShubuhWidgetHeader == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraSyuruqWidgetBody
        id = R.id.fraSyuruqWidgetBody;
        LinearLayout fraSyuruqWidgetBody = ViewBindings.findChildViewById(rootView, id);
        if (fraSyuruqWidgetBody == null) {
            break missingId;
        }
        // android.widget.LinearLayout fraSyuruqWidgetHeader
        id = R.id.fraSyuruqWidgetHeader;
        LinearLayout fraSyuruqWidgetHeader = ViewBindings.findChildViewById(rootView, id);
        if (fraSyuruqWidgetHeader == null) {
            break missingId;
        }
        // android.widget.TextView labelAsharTime
        id = R.id.labelAsharTime;
        // The time labels come next, then the title labels. Reordering these blocks changes which
        // id is reported for a layout missing several views.
        TextView labelAsharTime = ViewBindings.findChildViewById(rootView, id);
        if (labelAsharTime == null) {
            break missingId;
        }
        // android.widget.TextView labelDhuhaTime
        id = R.id.labelDhuhaTime;
        TextView labelDhuhaTime = ViewBindings.findChildViewById(rootView, id);
        if (labelDhuhaTime == null) {
            break missingId;
        }
        // android.widget.TextView labelDuaPertigaTime
        id = R.id.labelDuaPertigaTime;
        TextView labelDuaPertigaTime = ViewBindings.findChildViewById(rootView, id);
        if (labelDuaPertigaTime == null) {
            break missingId;
        }
        // android.widget.TextView labelDzuhurTime
        id = R.id.labelDzuhurTime;
        TextView labelDzuhurTime = ViewBindings.findChildViewById(rootView, id);
        if (labelDzuhurTime == null) {
            break missingId;
        }
        // android.widget.TextView labelIsyaTime
        id = R.id.labelIsyaTime;
        TextView labelIsyaTime = ViewBindings.findChildViewById(rootView, id);
        if (labelIsyaTime == null) {
            break missingId;
        }
        // android.widget.TextView labelMaghribTime
        id = R.id.labelMaghribTime;
        TextView labelMaghribTime = ViewBindings.findChildViewById(rootView, id);
        if (labelMaghribTime == null) {
            break missingId;
        }
        // android.widget.TextView labelNisfuTime
        id = R.id.labelNisfuTime;
        TextView labelNisfuTime = ViewBindings.findChildViewById(rootView, id);
        if (labelNisfuTime == null) {
            break missingId;
        }
        // android.widget.TextView labelShubuhTime
        id = R.id.labelShubuhTime;
        TextView labelShubuhTime = ViewBindings.findChildViewById(rootView, id);
        if (labelShubuhTime == null) {
            break missingId;
        }
        // android.widget.TextView labelSyuruqTime
        id = R.id.labelSyuruqTime;
        TextView labelSyuruqTime = ViewBindings.findChildViewById(rootView, id);
        if (labelSyuruqTime == null) {
            break missingId;
        }
        // android.widget.TextView tvwAsharTitle
        id = R.id.tvwAsharTitle;
        TextView tvwAsharTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvwAsharTitle == null) {
            break missingId;
        }
        // android.widget.TextView tvwDhuhaTitle
        id = R.id.tvwDhuhaTitle;
        TextView tvwDhuhaTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvwDhuhaTitle == null) {
            break missingId;
        }
        // android.widget.TextView tvwDuaPertigaTitle
        id = R.id.tvwDuaPertigaTitle;
        TextView tvwDuaPertigaTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvwDuaPertigaTitle == null) {
            break missingId;
        }
        // android.widget.TextView tvwDzuhurTitle
        id = R.id.tvwDzuhurTitle;
        TextView tvwDzuhurTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvwDzuhurTitle == null) {
            break missingId;
        }
        // android.widget.TextView tvwIsyaTitle
        id = R.id.tvwIsyaTitle;
        TextView tvwIsyaTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvwIsyaTitle == null) {
            break missingId;
        }
        // android.widget.TextView tvwLeft
        id = R.id.tvwLeft;
        // tvwLeft is checked between the Isya and Maghrib titles, following the alphabetical order
        // of the field names.
        TextView tvwLeft = ViewBindings.findChildViewById(rootView, id);
        if (tvwLeft == null) {
            break missingId;
        }
        // android.widget.TextView tvwMaghribTitle
        id = R.id.tvwMaghribTitle;
        TextView tvwMaghribTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvwMaghribTitle == null) {
            break missingId;
        }
        // android.widget.TextView tvwNisfuTitle
        id = R.id.tvwNisfuTitle;
        TextView tvwNisfuTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvwNisfuTitle == null) {
            break missingId;
        }
        // android.widget.TextView tvwShubuhTitle
        id = R.id.tvwShubuhTitle;
        TextView tvwShubuhTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvwShubuhTitle == null) {
            break missingId;
        }
        // android.widget.TextView tvwSyuruqTitle
        id = R.id.tvwSyuruqTitle;
        // This is the last lookup. Passing it means every required child exists, and only then is
        // rootView's type checked.
        TextView tvwSyuruqTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvwSyuruqTitle == null) {
            break missingId;
        }
        // The cast runs after all lookups, so a missing child is reported before a rootView that is
        // not a ConstraintLayout throws ClassCastException.
        androidx.constraintlayout.widget.ConstraintLayout root = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
        // root fills both the first and the last parameter, which is how container ends up as the
        // same view.
        return new PrayerTimesBinding(root, cardAshar, cardDhuha, cardDuaPertiga, cardDzuhur, cardIsya, cardMaghrib, cardNisfu, cardShubuh, cardSyuruq, fraAsharWidgetBody, fraAsharWidgetHeader, fraDhuhaWidgetBody, fraDhuhaWidgetHeader, fraDuaPertigaWidgetBody, fraDuaPertigaWidgetHeader, fraDzuhurWidgetBody, fraDzuhurWidgetHeader, fraIsyaWidgetBody, fraIsyaWidgetHeader, fraMaghribWidgetBody, fraMaghribWidgetHeader, fraNisfuWidgetBody, fraNisfuWidgetHeader, fraShubuhWidgetBody, fraShubuhWidgetHeader, fraSyuruqWidgetBody, fraSyuruqWidgetHeader, labelAsharTime, labelDhuhaTime, labelDuaPertigaTime, labelDzuhurTime, labelIsyaTime, labelMaghribTime, labelNisfuTime, labelShubuhTime, labelSyuruqTime, tvwAsharTitle, tvwDhuhaTitle, tvwDuaPertigaTitle, tvwDzuhurTitle, tvwIsyaTitle, tvwLeft, tvwMaghribTitle, tvwNisfuTitle, tvwShubuhTitle, tvwSyuruqTitle, root);
        }
        // Reached only through a break. id holds the id of the lookup that returned null, turned
        // into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
    }
}
