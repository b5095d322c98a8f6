/*
 * Serializable holder for one piece of widget content: a label, a text and an integer type. No
 * field is null-checked; equality and hashing treat null as an ordinary value.
 */
package app.calendar3;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WidgetContentData implements Serializable {

    public String label;

    public String text;

    public Integer type;

    public WidgetContentData() {
        // Mask 7 sets all three bits, giving label "", text "" and type 0.
        this(null, null, null, 7, null);
    }

    public WidgetContentData(String label, String text, Integer type) {
        this.label = label;
        this.text = text;
        this.type = type;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public WidgetContentData(String label, String text, Integer type, int mask, DefaultConstructorMarker defaultArgsMarker) {
        // Bit 1 selects label, bit 2 text, and bit 4 type.
        this((mask & 1) != 0 ? "" : label, (mask & 2) != 0 ? "" : text, (mask & 4) != 0 ? Integer.valueOf(0) : type);
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getText() {
        return this.text;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WidgetContentData)) {
            return false;
        }
        WidgetContentData widgetContentData = (WidgetContentData) other;
        // Types are compared with equals, so two separately boxed zeros are equal.
        return Intrinsics.areEqual(this.label, widgetContentData.label) && Intrinsics.areEqual(this.text, widgetContentData.text) && Intrinsics.areEqual(this.type, widgetContentData.type);
    }

    @Override
    public int hashCode() {
        String label = this.label;
        // A null field contributes 0. For example, all three null gives ((0*31)+0)*31+0 = 0, and
        // label "", text "" with type 0 also hashes to 0.
        int labelHash = (label == null ? 0 : label.hashCode()) * 31;
        String text = this.text;
        int labelTextHash = (labelHash + (text == null ? 0 : text.hashCode())) * 31;
        Integer type = this.type;
        return labelTextHash + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        String str = this.label;
        String str2 = this.text;
        Integer num = this.type;
        return "WidgetContentData(label=" + str + ", text=" + str2 + ", type=" + num + ")";
    }
}
