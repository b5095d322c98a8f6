package app.prayer;

/**
 * Callbacks carrying either one int or a pair of ints.
 */
public interface IntActionListener {
    void onFirst(int i);
    void onIndex(int i);
    void onPair(int i1, int i2);
}
