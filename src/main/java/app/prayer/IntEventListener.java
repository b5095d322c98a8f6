package app.prayer;

/**
 * Start, tick and stop callbacks, each carrying a single int.
 */
public interface IntEventListener {
    void onStart(int i);
    void onTick(int i);
    void onStop(int i);
}
