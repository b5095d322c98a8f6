package app.prayer;

/**
 * Select, change and confirm callbacks, each carrying a single int.
 */
public interface IntValueListener {
    void onSelect(int i);
    void onChange(int i);
    void onConfirm(int i);
}
