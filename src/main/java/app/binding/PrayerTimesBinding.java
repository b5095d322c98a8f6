/*
 * Looks up the cards, header and body frames, time labels and title labels of a prayer-times
 * layout under a root view and keeps them in public final fields. bind queries the ids one at a
 * time in a fixed order and casts each result to its declared type. Only when all of them are
 * present does it call the constructor with the root, every child view, and the root again as
 * container. The first id that finds nothing breaks out of the labelled block, and its resource
 * name becomes the message of a NullPointerException.
 */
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
     * Set from the view passed to bind; the same object is passed again as container, so when
     * built by bind the two fields refer to one layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * The card fields share one suffix scheme with the frame, label and title fields below, such
     * as Ashar in cardAshar, fraAsharWidgetBody, labelAsharTime and tvwAsharTitle. bind looks all
     * cards up first, in alphabetical order of that suffix.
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
     * Each suffix has a Body and a Header frame; bind fetches them in pairs, body before header,
     * once every card has been found.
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
     * The time labels are only located by bind, which sets no text on them and leaves their state
     * as the layout made it.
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
     * The title labels are the last group that bind fetches, after every time label.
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
     * Declared, passed and looked up in alphabetical position among the titles, between
     * tvwIsyaTitle and tvwMaghribTitle, though it has no card, frame or time label of its own.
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
     * When built through bind, holds the same reference as root.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    /**
     * Takes 48 arguments by position, many of the same type, so a swap between two LinearLayout or
     * TextView parameters still compiles and crosses the fields. The order here must match the
     * call at the end of bind.
     */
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
        // Plain assignments with no checks; the fields keep references to the views of the
        // inflated layout itself.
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
     * Needs p to be a ConstraintLayout that contains every listed id somewhere below it. Otherwise
     * it throws, and no partly filled binding is ever returned.
     */
    @NonNull
    public static PrayerTimesBinding bind(@NonNull View p) {
        // Updated before each lookup, so on a break it holds exactly the id that failed.
        int i;
        // Each missing view breaks out with its id in i
        callsite: {
        // androidx.cardview.widget.CardView cardAshar
        i = R.id.cardAshar;
        // The cast is applied straight to the lookup result. A null passes through the cast
        // unchanged and is caught by the check below, while a view of another class throws
        // ClassCastException on this line.
        androidx.cardview.widget.CardView cardAshar = (androidx.cardview.widget.CardView) ViewBindings.findChildViewById(p, i);
        // A null here means no view with R.id.cardAshar exists below p; the break skips every
        // later lookup.
        if (cardAshar == null) {
            break callsite;
        }
        // androidx.cardview.widget.CardView cardDhuha
        i = R.id.cardDhuha;
        // Example: with cardAshar present and cardDhuha absent, i is R.id.cardDhuha when the break
        // fires, and cardDuaPertiga onward are never queried.
        androidx.cardview.widget.CardView cardDhuha = (androidx.cardview.widget.CardView) ViewBindings.findChildViewById(p, i);
        if (cardDhuha == null) {
            break callsite;
        }
        // androidx.cardview.widget.CardView cardDuaPertiga
        i = R.id.cardDuaPertiga;
        androidx.cardview.widget.CardView cardDuaPertiga = (androidx.cardview.widget.CardView) ViewBindings.findChildViewById(p, i);
        if (cardDuaPertiga == null) {
            break callsite;
        }
        // androidx.cardview.widget.CardView cardDzuhur
        i = R.id.cardDzuhur;
        androidx.cardview.widget.CardView cardDzuhur = (androidx.cardview.widget.CardView) ViewBindings.findChildViewById(p, i);
        if (cardDzuhur == null) {
            break callsite;
        }
        // androidx.cardview.widget.CardView cardIsya
        i = R.id.cardIsya;
        androidx.cardview.widget.CardView cardIsya = (androidx.cardview.widget.CardView) ViewBindings.findChildViewById(p, i);
        if (cardIsya == null) {
            break callsite;
        }
        // androidx.cardview.widget.CardView cardMaghrib
        i = R.id.cardMaghrib;
        androidx.cardview.widget.CardView cardMaghrib = (androidx.cardview.widget.CardView) ViewBindings.findChildViewById(p, i);
        if (cardMaghrib == null) {
            break callsite;
        }
        // androidx.cardview.widget.CardView cardNisfu
        i = R.id.cardNisfu;
        androidx.cardview.widget.CardView cardNisfu = (androidx.cardview.widget.CardView) ViewBindings.findChildViewById(p, i);
        if (cardNisfu == null) {
            break callsite;
        }
        // androidx.cardview.widget.CardView cardShubuh
        i = R.id.cardShubuh;
        androidx.cardview.widget.CardView cardShubuh = (androidx.cardview.widget.CardView) ViewBindings.findChildViewById(p, i);
        if (cardShubuh == null) {
            break callsite;
        }
        // androidx.cardview.widget.CardView cardSyuruq
        i = R.id.cardSyuruq;
        // Last of the card lookups; getting past this check means all nine cards were found.
        androidx.cardview.widget.CardView cardSyuruq = (androidx.cardview.widget.CardView) ViewBindings.findChildViewById(p, i);
        if (cardSyuruq == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraAsharWidgetBody
        i = R.id.fraAsharWidgetBody;
        // Frame lookups start with the Ashar pair. A frame id that exists but names a view other
        // than a LinearLayout fails here with ClassCastException, not with the missing-view
        // message.
        LinearLayout fraAsharWidgetBody = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraAsharWidgetBody == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraAsharWidgetHeader
        i = R.id.fraAsharWidgetHeader;
        // The header is checked after its body; if only fraAsharWidgetHeader is absent, the
        // message names that header.
        LinearLayout fraAsharWidgetHeader = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraAsharWidgetHeader == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraDhuhaWidgetBody
        i = R.id.fraDhuhaWidgetBody;
        LinearLayout fraDhuhaWidgetBody = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraDhuhaWidgetBody == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraDhuhaWidgetHeader
        i = R.id.fraDhuhaWidgetHeader;
        // When both Dhuha frames are missing, only the body is named, because its break comes
        // first and this header is never queried.
        LinearLayout fraDhuhaWidgetHeader = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraDhuhaWidgetHeader == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraDuaPertigaWidgetBody
        i = R.id.fraDuaPertigaWidgetBody;
        LinearLayout fraDuaPertigaWidgetBody = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraDuaPertigaWidgetBody == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraDuaPertigaWidgetHeader
        i = R.id.fraDuaPertigaWidgetHeader;
        LinearLayout fraDuaPertigaWidgetHeader = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraDuaPertigaWidgetHeader == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraDzuhurWidgetBody
        i = R.id.fraDzuhurWidgetBody;
        LinearLayout fraDzuhurWidgetBody = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraDzuhurWidgetBody == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraDzuhurWidgetHeader
        i = R.id.fraDzuhurWidgetHeader;
        LinearLayout fraDzuhurWidgetHeader = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraDzuhurWidgetHeader == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraIsyaWidgetBody
        i = R.id.fraIsyaWidgetBody;
        LinearLayout fraIsyaWidgetBody = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraIsyaWidgetBody == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraIsyaWidgetHeader
        i = R.id.fraIsyaWidgetHeader;
        LinearLayout fraIsyaWidgetHeader = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraIsyaWidgetHeader == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraMaghribWidgetBody
        i = R.id.fraMaghribWidgetBody;
        LinearLayout fraMaghribWidgetBody = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraMaghribWidgetBody == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraMaghribWidgetHeader
        i = R.id.fraMaghribWidgetHeader;
        LinearLayout fraMaghribWidgetHeader = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraMaghribWidgetHeader == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraNisfuWidgetBody
        i = R.id.fraNisfuWidgetBody;
        LinearLayout fraNisfuWidgetBody = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraNisfuWidgetBody == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraNisfuWidgetHeader
        i = R.id.fraNisfuWidgetHeader;
        LinearLayout fraNisfuWidgetHeader = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraNisfuWidgetHeader == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraShubuhWidgetBody
        i = R.id.fraShubuhWidgetBody;
        LinearLayout fraShubuhWidgetBody = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraShubuhWidgetBody == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraShubuhWidgetHeader
        i = R.id.fraShubuhWidgetHeader;
        LinearLayout fraShubuhWidgetHeader = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraShubuhWidgetHeader == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraSyuruqWidgetBody
        i = R.id.fraSyuruqWidgetBody;
        LinearLayout fraSyuruqWidgetBody = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraSyuruqWidgetBody == null) {
            break callsite;
        }
        // android.widget.LinearLayout fraSyuruqWidgetHeader
        i = R.id.fraSyuruqWidgetHeader;
        // Final frame lookup; past this check all eighteen frames, nine bodies and nine headers,
        // are in hand.
        LinearLayout fraSyuruqWidgetHeader = (LinearLayout) ViewBindings.findChildViewById(p, i);
        if (fraSyuruqWidgetHeader == null) {
            break callsite;
        }
        // android.widget.TextView labelAsharTime
        i = R.id.labelAsharTime;
        // Time labels come after all frames, so a layout missing both a frame and a time label
        // reports the frame.
        TextView labelAsharTime = (TextView) ViewBindings.findChildViewById(p, i);
        if (labelAsharTime == null) {
            break callsite;
        }
        // android.widget.TextView labelDhuhaTime
        i = R.id.labelDhuhaTime;
        // With labelAsharTime found and labelDhuhaTime missing, the exception names
        // labelDhuhaTime, and the remaining seven time labels and all titles go unchecked.
        TextView labelDhuhaTime = (TextView) ViewBindings.findChildViewById(p, i);
        if (labelDhuhaTime == null) {
            break callsite;
        }
        // android.widget.TextView labelDuaPertigaTime
        i = R.id.labelDuaPertigaTime;
        TextView labelDuaPertigaTime = (TextView) ViewBindings.findChildViewById(p, i);
        if (labelDuaPertigaTime == null) {
            break callsite;
        }
        // android.widget.TextView labelDzuhurTime
        i = R.id.labelDzuhurTime;
        TextView labelDzuhurTime = (TextView) ViewBindings.findChildViewById(p, i);
        if (labelDzuhurTime == null) {
            break callsite;
        }
        // android.widget.TextView labelIsyaTime
        i = R.id.labelIsyaTime;
        TextView labelIsyaTime = (TextView) ViewBindings.findChildViewById(p, i);
        if (labelIsyaTime == null) {
            break callsite;
        }
        // android.widget.TextView labelMaghribTime
        i = R.id.labelMaghribTime;
        TextView labelMaghribTime = (TextView) ViewBindings.findChildViewById(p, i);
        if (labelMaghribTime == null) {
            break callsite;
        }
        // android.widget.TextView labelNisfuTime
        i = R.id.labelNisfuTime;
        TextView labelNisfuTime = (TextView) ViewBindings.findChildViewById(p, i);
        if (labelNisfuTime == null) {
            break callsite;
        }
        // android.widget.TextView labelShubuhTime
        i = R.id.labelShubuhTime;
        TextView labelShubuhTime = (TextView) ViewBindings.findChildViewById(p, i);
        if (labelShubuhTime == null) {
            break callsite;
        }
        // android.widget.TextView labelSyuruqTime
        i = R.id.labelSyuruqTime;
        // Last time label lookup; the title lookups follow.
        TextView labelSyuruqTime = (TextView) ViewBindings.findChildViewById(p, i);
        if (labelSyuruqTime == null) {
            break callsite;
        }
        // android.widget.TextView tvwAsharTitle
        i = R.id.tvwAsharTitle;
        // Title lookups begin here and run through tvwSyuruqTitle, with tvwLeft checked in its
        // alphabetical place among them.
        TextView tvwAsharTitle = (TextView) ViewBindings.findChildViewById(p, i);
        if (tvwAsharTitle == null) {
            break callsite;
        }
        // android.widget.TextView tvwDhuhaTitle
        i = R.id.tvwDhuhaTitle;
        // Titles, like time labels, are cast to plain TextView, so any TextView subclass under
        // these ids passes the cast.
        TextView tvwDhuhaTitle = (TextView) ViewBindings.findChildViewById(p, i);
        if (tvwDhuhaTitle == null) {
            break callsite;
        }
        // android.widget.TextView tvwDuaPertigaTitle
        i = R.id.tvwDuaPertigaTitle;
        TextView tvwDuaPertigaTitle = (TextView) ViewBindings.findChildViewById(p, i);
        if (tvwDuaPertigaTitle == null) {
            break callsite;
        }
        // android.widget.TextView tvwDzuhurTitle
        i = R.id.tvwDzuhurTitle;
        TextView tvwDzuhurTitle = (TextView) ViewBindings.findChildViewById(p, i);
        if (tvwDzuhurTitle == null) {
            break callsite;
        }
        // android.widget.TextView tvwIsyaTitle
        i = R.id.tvwIsyaTitle;
        TextView tvwIsyaTitle = (TextView) ViewBindings.findChildViewById(p, i);
        if (tvwIsyaTitle == null) {
            break callsite;
        }
        // android.widget.TextView tvwLeft
        i = R.id.tvwLeft;
        // If tvwLeft is missing, the lookup stops before the Maghrib, Nisfu, Shubuh and Syuruq
        // titles are checked.
        TextView tvwLeft = (TextView) ViewBindings.findChildViewById(p, i);
        if (tvwLeft == null) {
            break callsite;
        }
        // android.widget.TextView tvwMaghribTitle
        i = R.id.tvwMaghribTitle;
        TextView tvwMaghribTitle = (TextView) ViewBindings.findChildViewById(p, i);
        if (tvwMaghribTitle == null) {
            break callsite;
        }
        // android.widget.TextView tvwNisfuTitle
        i = R.id.tvwNisfuTitle;
        TextView tvwNisfuTitle = (TextView) ViewBindings.findChildViewById(p, i);
        if (tvwNisfuTitle == null) {
            break callsite;
        }
        // android.widget.TextView tvwShubuhTitle
        i = R.id.tvwShubuhTitle;
        TextView tvwShubuhTitle = (TextView) ViewBindings.findChildViewById(p, i);
        if (tvwShubuhTitle == null) {
            break callsite;
        }
        // android.widget.TextView tvwSyuruqTitle
        i = R.id.tvwSyuruqTitle;
        // The last lookup; passing this check means all 46 child views exist.
        TextView tvwSyuruqTitle = (TextView) ViewBindings.findChildViewById(p, i);
        if (tvwSyuruqTitle == null) {
            break callsite;
        }
        // The root cast waits until every child is found, so a missing child is reported as a
        // NullPointerException even when p is not a ConstraintLayout.
        androidx.constraintlayout.widget.ConstraintLayout root = (androidx.constraintlayout.widget.ConstraintLayout) p;
        // root appears first and last in this call, filling both the root and container
        // parameters. The child views follow in the constructor's order: cards, frame pairs, time
        // labels, then titles.
        return new PrayerTimesBinding(root, cardAshar, cardDhuha, cardDuaPertiga, cardDzuhur, cardIsya, cardMaghrib, cardNisfu, cardShubuh, cardSyuruq, fraAsharWidgetBody, fraAsharWidgetHeader, fraDhuhaWidgetBody, fraDhuhaWidgetHeader, fraDuaPertigaWidgetBody, fraDuaPertigaWidgetHeader, fraDzuhurWidgetBody, fraDzuhurWidgetHeader, fraIsyaWidgetBody, fraIsyaWidgetHeader, fraMaghribWidgetBody, fraMaghribWidgetHeader, fraNisfuWidgetBody, fraNisfuWidgetHeader, fraShubuhWidgetBody, fraShubuhWidgetHeader, fraSyuruqWidgetBody, fraSyuruqWidgetHeader, labelAsharTime, labelDhuhaTime, labelDuaPertigaTime, labelDzuhurTime, labelIsyaTime, labelMaghribTime, labelNisfuTime, labelShubuhTime, labelSyuruqTime, tvwAsharTitle, tvwDhuhaTitle, tvwDuaPertigaTitle, tvwDzuhurTitle, tvwIsyaTitle, tvwLeft, tvwMaghribTitle, tvwNisfuTitle, tvwShubuhTitle, tvwSyuruqTitle, root);
        }
        // Reached only through a break. getResourceName turns the stored id into its
        // package:type/entry name, for example one ending in id/labelIsyaTime when that label was
        // the first one missing.
        String missingId = p.getResources().getResourceName(i);
        // The exception carries only the first missing id. Adding that id to the layout can expose
        // the next missing one on the following call.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
    }
}
