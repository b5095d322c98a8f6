/*
 * Callbacks carrying one int each: a selected year, a changed month and a confirmed calendar type.
 */
package app.prayer;

public interface IntValueListener {
    void onSelect(int year);
    void onChange(int month);
    void onConfirm(int calendarType);
}
