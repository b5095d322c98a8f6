package app.metadata;

/**
 * One sura of assets/quran/surat.json: its name, Arabic name, meaning and verse count (a string,
 * as stored).
 */
public final class SuratInfo {
    private final String name;
    private final String arabic;
    private final String meaning;
    private final String suratNumber;

    public SuratInfo(String name, String arabic, String meaning, String suratNumber) {
        this.name = name;
        this.arabic = arabic;
        this.meaning = meaning;
        this.suratNumber = suratNumber;
    }

    public String getName() { return name; }
    public String getArabic() { return arabic; }
    public String getMeaning() { return meaning; }
    public String getSuratNumber() { return suratNumber; }
}
