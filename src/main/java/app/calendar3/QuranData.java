/*
 * Holds a type, an index and a list of Aya objects as a plain Serializable value whose equality
 * and hash cover all three fields; it has no JSON conversion.
 */
package app.calendar3;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import model.Aya;

public final class QuranData implements Serializable {
    public int type;
    public int index;
    public ArrayList<Aya> ayas;

    public QuranData() {
        this(0, 0,
                new ArrayList<>());
    }

    /**
     * ayas must be non-null, since hashCode calls its hashCode directly.
     */
    public QuranData(int type, int index, ArrayList<Aya> ayas) {
        Intrinsics.checkNotNullParameter(ayas, "ayas");
        this.type = type;
        this.index = index;
        this.ayas = ayas;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public QuranData(int type, int index, ArrayList ayas, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 reset type, index and ayas to 0, 0 and a new list; mask 7 matches the
        // no-argument constructor.
        this((mask & 1) != 0 ? 0 : type, (mask & 2) != 0 ? 0 : index, (mask & 4) != 0 ? new ArrayList() : ayas);
    }

    public final ArrayList<Aya> getAyas() {
        return ayas;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other)
            return true;

        if(!(other instanceof QuranData))
            return false;

        QuranData _other = (QuranData) other;
        if(this.type != _other.type)
            return false;

        if(this.index != _other.index)
            return false;

        // List equality compares the ayas element by element, in order.
        if(!Intrinsics.areEqual(this.ayas, _other.ayas))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // With type 1, index 2 and an empty list (hash 1), the steps give 1, then 1*31+2 = 33,
        // then 33*31+1 = 1024.
        result = (31 * result) + this.type;
        result = (31 * result) + this.index;
        result = (31 * result) + this.ayas.hashCode();

        return result;
    }

    @Override
    public String toString() {
        return "QuranData(type=" + this.type +
                ", index=" + this.index +
                ", ayas=" + this.ayas +
                ")";
    }
}
