/*
 * Immutable record of four strings built from one surat.json entry. The verse count stays text,
 * and getAyatNames parses it when it needs a number.
 */
package app.metadata;

/**
 * One sura of assets/quran/surat.json: its name, Arabic name, meaning and verse count (a string,
 * as stored).
 */
public final class SuratInfo {
    private final String name;
    private final String arabic;
    private final String meaning;
    private final String verseCount;

    public SuratInfo(String name, String arabic, String meaning, String verseCount) {
        this.name = name;
        this.arabic = arabic;
        this.meaning = meaning;
        this.verseCount = verseCount;
    }

    public String getName() { return name; }
    public String getArabic() { return arabic; }
    public String getMeaning() { return meaning; }
    public String getVerseCount() { return verseCount; }
}
