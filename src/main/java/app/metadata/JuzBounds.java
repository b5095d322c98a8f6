/*
 * Immutable pair of verse positions, each given as sura and verse. The values are boxed Integers,
 * so a null would throw when getJuzTitle unboxes them in arithmetic.
 */
package app.metadata;

/**
 * First and last verse of one juz (assets/quran/juz.json), both ends included.
 */
public final class JuzBounds {
    private final Integer startSurat;
    private final Integer startAyah;
    private final Integer endSurat;
    private final Integer endAyah;

    public JuzBounds(Integer startSurat, Integer startAyah, Integer endSurat, Integer endAyah) {
        this.startSurat = startSurat;
        this.startAyah = startAyah;
        this.endSurat = endSurat;
        this.endAyah = endAyah;
    }

    /**
     * Returns a boxed value. Comparing two of these with == tests identity, not value.
     */
    public Integer getStartSurat() { return startSurat; }
    public Integer getStartAyah() { return startAyah; }
    public Integer getEndSurat() { return endSurat; }
    public Integer getEndAyah() { return endAyah; }
}
