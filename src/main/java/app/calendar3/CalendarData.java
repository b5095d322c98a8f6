/*
 * Holds a type number, a year number, two strings and a list of MonthlyData entries as a mutable
 * value object whose equality, hash and text form cover all five fields. The full constructor and
 * the setters reject a null string or list, and the no-argument constructor fills in zeros, empty
 * strings and a fresh empty list through the mask constructor. The list is stored by reference,
 * not copied, so later changes made through the caller's list also show up here.
 */
package app.calendar3;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarData implements Serializable {
    public int type;
    public int year;

    public String name = "";
    public String initial = "";
    public ArrayList<MonthlyData> monthly;

    /**
     * Throws as soon as name, initial or monthly is null, before any field is assigned, so a
     * finished instance never holds null in them; type and year accept any int.
     */
    public CalendarData(int type, int year, String name, String initial, ArrayList<MonthlyData> monthly) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(initial, "initial");
        Intrinsics.checkNotNullParameter(monthly, "monthly");
        this.name = name;
        this.initial = initial;
        this.type = type;
        this.year = year;
        this.monthly = monthly;
    }

    /**
     * Setters for the three reference fields enforce the same non-null rule as the constructor,
     * which hashCode relies on because it calls hashCode on each of them without a null check.
     */
    public final void setInitial(String initial) {
        Intrinsics.checkNotNullParameter(initial, "<set-?>");
        this.initial = initial;
    }

    public final void setMonthly(ArrayList<MonthlyData> monthly) {
        Intrinsics.checkNotNullParameter(monthly, "<set-?>");
        this.monthly = monthly;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setYear(int year) {
        this.year = year;
    }


    /**
     * Fields are compared in declaration order and the first mismatch returns false; the monthly
     * lists match only when they have the same size and equal MonthlyData elements in the same
     * order.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalendarData)) {
            return false;
        }
        CalendarData calendarData = (CalendarData) other;
        if (this.type != calendarData.type) {
            return false;
        }
        if (this.year != calendarData.year) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, calendarData.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initial, calendarData.initial)) {
            return false;
        }
        return Intrinsics.areEqual(this.monthly, calendarData.monthly);
    }


    public int hashCode() {
        // Folds the fields with a multiplier of 31, matching the fields equals compares. For
        // example, with type 1 and year 5 the running value starts at (1 * 31 + 5) * 31 = 1116;
        // the name hash is then added and multiplied by 31, the initial likewise, and the list
        // hash is added last, with int overflow wrapping silently.
        return this.monthly.hashCode() + ((this.initial.hashCode() + ((this.name.hashCode() + (((this.type * 31) + this.year) * 31)) * 31)) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("CalendarData(type=");
        builder.append(this.type);
        builder.append(", year=");
        builder.append(this.year);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", initial=");
        builder.append(this.initial);
        builder.append(", monthly=");
        builder.append(this.monthly);
        builder.append(')');
        return builder.toString();
    }

    public CalendarData() {
        // Mask 31 is 1 + 2 + 4 + 8 + 16, so all five bits are set and every passed argument is
        // replaced by its default.
        this(0, 0, (String) null, (String) null, (ArrayList) null, 31, (DefaultConstructorMarker) null);
    }

    // Uses default values for the arguments whose bit is set in mask.
    public CalendarData(int type, int year, String name, String initial, ArrayList monthly, int mask, DefaultConstructorMarker marker) {
        // Each bit picks one argument in order: 1 type, 2 year, 4 name, 8 initial, 16 monthly; for
        // example mask 16 alone keeps the given numbers and strings but supplies a new empty list.
        this((mask & 1) != 0 ? 0 : type, (mask & 2) != 0 ? 0 : year, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? "" : initial, (mask & 16) != 0 ? new ArrayList() : monthly);
    }
}
