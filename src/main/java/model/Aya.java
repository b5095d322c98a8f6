/*
 * Holds one verse and is filled through setters or constructors. The no-argument constructor
 * passes mask 511 to the masked constructor. 511 sets all nine bits from 1 to 256, so the scalar
 * fields start null and both lists start as new, empty ArrayLists. The lists have getters only,
 * and callers add entries to the returned field itself.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One row of quran_id: sura and verse number, Arabic text, Indonesian translation (verseLatin),
 * reading (verseSpell), the raw translations JSON (verseKids) and what readVerse parses from it.
 */
public final class Aya implements Serializable {
    private Integer rowId;
    private Integer suraId;
    private Integer verseId;
    private String verseArb;
    private String verseLatin;
    private String verseSpell;
    private String verseKids;
    /**
     * Never null after the no-argument constructor, but the nine-argument constructor stores
     * whatever it is given, null included.
     */
    private ArrayList<AnzLink> anzLinks;
    private ArrayList<String> verseSpells;

    public Aya() {
        // 511 = 1+2+4+8+16+32+64+128+256, so every argument takes its default. The marker is
        // passed as null and never read.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    public Aya(Integer rowId, Integer suraId, Integer verseId, String verseArb, String verseLatin,
               String verseSpell, String verseKids, ArrayList<AnzLink> anzLinks, ArrayList<String> verseSpells) {
        this.rowId = rowId;
        this.suraId = suraId;
        this.verseId = verseId;
        this.verseArb = verseArb;
        this.verseLatin = verseLatin;
        this.verseSpell = verseSpell;
        this.verseKids = verseKids;
        this.anzLinks = anzLinks;
        this.verseSpells = verseSpells;
    }

    // Uses the default value for every argument whose bit is set in mask: null, or an empty list.
    public Aya(Integer rowId, Integer suraId, Integer verseId, String verseArb, String verseLatin,
               String verseSpell, String verseKids, ArrayList<AnzLink> anzLinks, ArrayList<String> verseSpells,
               int mask, DefaultConstructorMarker marker) {
        // A set bit replaces its argument with the default, and a clear bit keeps the argument,
        // null included. Example: mask 128 keeps every given value except anzLinks, which becomes
        // a fresh empty list.
        this((mask & 1) != 0 ? null : rowId, (mask & 2) != 0 ? null : suraId, (mask & 4) != 0 ? null : verseId,
                (mask & 8) != 0 ? null : verseArb, (mask & 16) != 0 ? null : verseLatin,
                (mask & 32) != 0 ? null : verseSpell, (mask & 64) != 0 ? null : verseKids,
                (mask & 128) != 0 ? new ArrayList<>() : anzLinks, (mask & 256) != 0 ? new ArrayList<>() : verseSpells);
    }

    public Integer getRowId() { return rowId; }
    public void setRowId(Integer rowId) { this.rowId = rowId; }
    public Integer getSuraId() { return suraId; }
    public void setSuraId(Integer suraId) { this.suraId = suraId; }
    public Integer getVerseId() { return verseId; }
    public void setVerseId(Integer verseId) { this.verseId = verseId; }
    public String getVerseArb() { return verseArb; }
    public void setVerseArb(String verseArb) { this.verseArb = verseArb; }
    public String getVerseLatin() { return verseLatin; }
    public void setVerseLatin(String verseLatin) { this.verseLatin = verseLatin; }
    public String getVerseSpell() { return verseSpell; }
    public void setVerseSpell(String verseSpell) { this.verseSpell = verseSpell; }
    public String getVerseKids() { return verseKids; }
    public void setVerseKids(String verseKids) { this.verseKids = verseKids; }
    /**
     * Returns the stored lists themselves, so changes made through them show in this Aya.
     */
    public ArrayList<AnzLink> getAnzLinks() { return anzLinks; }
    public ArrayList<String> getVerseSpells() { return verseSpells; }
}
