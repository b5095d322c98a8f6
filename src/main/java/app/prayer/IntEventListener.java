package app.prayer;

/**
 * The Quran toolbar's choices: a surat, the reading mode (0 surat, 1 juz) or a juz.
 */
public interface IntEventListener {
    void onSuratSelected(int surah);
    void onModeSelected(int mode);
    void onJuzSelected(int juz);
}
