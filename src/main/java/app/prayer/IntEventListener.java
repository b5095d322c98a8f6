package app.prayer;

/**
 * Start, tick and stop callbacks, each carrying a single int.
 */
public interface IntEventListener {
    void onStart(int surah);
    void onTick(int mode);
    void onStop(int juz);
}
