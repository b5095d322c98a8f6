package app.prayer;

/**
 * Callbacks carrying either one int or a pair of ints.
 */
public interface IntActionListener {
    void onFirst(int index);
    void onIndex(int index);
    void onPair(int surah, int verse);
}
