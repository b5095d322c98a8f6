/*
 * Reads the Quran reader's assets afresh on every call, with no cache, so each list method parses
 * its JSON again. Failures stay quiet: an asset that cannot be read gives "", and bad JSON gives
 * the list built before the error. An empty list then makes the methods that index by sura throw
 * IndexOutOfBoundsException. Sura numbers are 1-based and become list indices as sura - 1.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;

import app.metadata.JuzBounds;
import app.metadata.SuratInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the Quran reader's shipped data from assets: the Arabic typeface, the 114 suras
 * (quran/surat.json), the 30 juz bounds (quran/juz.json), the verse rows (quran/quran.sql, one
 * statement a line) and the translations of the suras that have a quran/sura/NNN.json.
 */
public final class TypefaceLoader {
    private final Context context;

    public TypefaceLoader(Context context) {
        this.context = context;
    }

    public Typeface load() {
        return Typeface.createFromAsset(context.getAssets(), "fonts/AmiriQuran.ttf");
    }

    // An asset that is missing reads as an empty string.
    private String readAsset(String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop. With an 8 KB buffer
            // it never returns 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are collected first and decoded once, so a multi-byte UTF-8 character
            // split across two reads stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public ArrayList<String> getCleanupQueries() {
        ArrayList<String> queries = new ArrayList<>();
        // Lines keep their own spacing and any trailing carriage return. Only blank lines are
        // dropped.
        for (String line : readAsset("quran/quran.sql").split("\n")) {
            if (!line.trim().isEmpty()) {
                queries.add(line);
            }
        }
        return queries;
    }

    public String getVersesJson() {
        return readAsset("quran/surat.json");
    }

    public String getSuraJson(int sura) {
        return readAsset(String.format(Locale.US, "quran/sura/%03d.json", sura));
    }

    public ArrayList<SuratInfo> getSuratList() {
        ArrayList<SuratInfo> list = new ArrayList<>();
        try {
            // An empty asset string makes JSONArray throw at once, leaving the list empty. A bad
            // entry partway through keeps the entries before it.
            JSONArray suras = new JSONArray(getVersesJson());
            for (int i = 0; i < suras.length(); i++) {
                JSONObject sura = suras.getJSONObject(i);
                list.add(new SuratInfo(sura.getString("surat"), sura.getString("arabic"),
                        sura.getString("arti"), sura.getString("ayat")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public ArrayList<JuzBounds> getJuzList() {
        ArrayList<JuzBounds> list = new ArrayList<>();
        try {
            JSONArray juzs = new JSONArray(readAsset("quran/juz.json"));
            for (int i = 0; i < juzs.length(); i++) {
                JSONObject juz = juzs.getJSONObject(i);
                list.add(new JuzBounds(juz.getInt("startSurat"), juz.getInt("startAyah"),
                        juz.getInt("endSurat"), juz.getInt("endAyah")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    // Opening row of a sura: its names, meaning, verse count and the juz it starts in.
    public String getJuzTitle(int sura) {
        SuratInfo info = getSuratList().get(sura - 1);
        ArrayList<JuzBounds> juzs = getJuzList();
        int juz = juzs.size();
        // Positions compare as sura * 1000 + ayah, with the target being the sura's first verse.
        // Scanning from the last juz down, the first one starting at or before the target wins.
        // For sura 3 (3001), a juz starting at 2:253 (2253) qualifies. Juz 1 is the floor, and an
        // empty list gives 0.
        while (juz > 1 && juzs.get(juz - 1).getStartSurat() * 1000 + juzs.get(juz - 1).getStartAyah() > sura * 1000 + 1) {
            juz--;
        }
        return "<b>" + sura + ". " + info.getName() + " (" + info.getArabic() + ")</b><br />" + info.getMeaning()
                + ", " + info.getVerseCount() + " ayat, Juz " + juz;
    }

    // Closing row of a sura: a link to the next one (after 114 comes 1).
    public String getJuzSubtitle(int sura) {
        // 113 gives 114, and 114 wraps to 1.
        int next = sura % 114 + 1;
        // Returns HTML whose link target is "s" + next + "a1". The sura list is parsed twice here.
        return "Akhir Surat " + getSuratList().get(sura - 1).getName() + ". Selanjutnya: <a href=\"s" + next
                + "a1\">" + next + ". " + getSuratList().get(next - 1).getName() + "</a>";
    }

    public String[] getSuratNames() {
        ArrayList<SuratInfo> suras = getSuratList();
        String[] names = new String[suras.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = (i + 1) + ". " + suras.get(i).getName();
        }
        return names;
    }

    public String[] getJuzNames() {
        String[] names = new String[getJuzList().size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = "Juz " + (i + 1);
        }
        return names;
    }

    public String[] getAyatNames(int sura) {
        // The verse count is stored as text. parseInt throws NumberFormatException if it is not a
        // plain integer.
        String[] names = new String[Integer.parseInt(getSuratList().get(sura - 1).getVerseCount())];
        for (int i = 0; i < names.length; i++) {
            names[i] = "Ayat " + (i + 1);
        }
        return names;
    }
}
