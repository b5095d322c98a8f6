/*
 * Callbacks to stop or play audio by index, and to report a surah–verse pair.
 */
package app.prayer;

public interface IntActionListener {
    void onStopAudio(int index);
    void onPlayAudio(int index);
    void onPair(int surah, int verse);
}
