package app.calendar3;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Unlike UserData, every field may be null, since nothing here rejects null values.
 */
public final class WidgetContentData implements Serializable {

    public String label;

    public String text;

    public Integer type;

    public WidgetContentData() {
        // Mask 7 sets all three bits, so label and text become "" and type becomes 0.
        this(null, null, null, 7, null);
    }

    public WidgetContentData(String label, String text, Integer type) {
        this.label = label;
        this.text = text;
        this.type = type;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public WidgetContentData(String str, String str2, Integer num, int i, DefaultConstructorMarker defaultArgsMarker) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? Integer.valueOf(0) : num);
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

    public final void setLabel(String str) {
        this.label = str;
    }

    public final void setText(String str) {
        this.text = str;
    }

    public final void setType(Integer num) {
        this.type = num;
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
        return Intrinsics.areEqual(this.label, widgetContentData.label) && Intrinsics.areEqual(this.text, widgetContentData.text) && Intrinsics.areEqual(this.type, widgetContentData.type);
    }

    @Override
    public int hashCode() {
        String str = this.label;
        // A null field counts as 0, so an instance with all three fields null hashes to 0.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.text;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        Integer num = this.type;
        return iHashCode2 + (num != null ? num.hashCode() : 0);
    }

    @Override
    public String toString() {
        String str = this.label;
        String str2 = this.text;
        Integer num = this.type;
        return "WidgetContentData(label=" + str + ", text=" + str2 + ", type=" + num + ")";
    }
}
