/*
 * Fills the Quran database from JSON supplied by TypefaceLoader and reads verses back as QuranData
 * for either a sura view or a juz view. populateDatabase first runs any cleanup queries in one
 * transaction, then saves each sura row and its ayah translations in a second transaction.
 * loadVerses runs it first when refresh is 1. Both methods open the shared QuranRepository, work
 * on its database and close it at the end.
 */
package app.quran.data;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.base.LiveDataLoader;

import app.calendar3.QuranData;

import app.fonts.TypefaceLoader;

import app.metadata.JuzBounds;
import app.metadata.SuratInfo;

import app.quran.QuranRepository;

import model.Aya;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuranDatabaseLoader extends LiveDataLoader<QuranData> {
    public final void populateDatabase(Context context) {
        TypefaceLoader fontsLoader = new TypefaceLoader(context);
        ArrayList<String> listCleanupQueries = fontsLoader.getCleanupQueries();
        // With no cleanup queries, the database is not opened for this step.
        if (!listCleanupQueries.isEmpty()) {
            QuranRepository repository = QuranRepository.Companion.getInstance(context);
            repository.openDatabase();
            // The cleanup queries run in a single transaction that is marked successful only after
            // the last one.
            repository.getDatabase().beginTransaction();
            for (String query : listCleanupQueries) {
                repository.execute(query);
            }
            repository.getDatabase().setTransactionSuccessful();
            repository.getDatabase().endTransaction();
            repository.close();
        }
        String jsonDataQuran = fontsLoader.getVersesJson();
        try {
            // The verses array holds one entry per sura, in order, so entry s describes sura s +
            // 1.
            JSONArray jsonQurans = new JSONArray(jsonDataQuran);
            int sumQurans = jsonQurans.length();
            QuranRepository repository = QuranRepository.Companion.getInstance(context);
            repository.openDatabase();
            repository.getDatabase().beginTransaction();
            for (int s = 0; s < sumQurans; s++) {
                JSONObject dataQuran = jsonQurans.getJSONObject(s);
                String surat = dataQuran.getString("surat");
                String arabic = dataQuran.getString("arabic");
                String ayat = dataQuran.getString("ayat");
                String arti = dataQuran.getString("arti");

                // suras are numbered from 1
                String jsonDataSura = fontsLoader.getSuraJson(s + 1);
                // A sura whose per-sura JSON is empty is skipped entirely, so neither its row nor
                // its translations are saved.
                if (jsonDataSura.length() > 0) {
                    JSONObject dataSura = new JSONObject(jsonDataSura);
                    int count = dataSura.getInt("count");
                    JSONObject dataAyat = dataSura.getJSONObject("ayat");
                    // The ayat field is parsed as the verse count. Opening and closing are stored
                    // as fixed strings.
                    repository.saveSurat(s + 1, surat, arabic, arti, Integer.parseInt(ayat), "opening", "closing");

                    // Translations are looked up under the keys "1" to count, and each is stored
                    // as the JSON text of its translate array. A missing key throws JSONException.
                    for (int a = 1; a <= count; a++) {
                        JSONObject dataAya = dataAyat.getJSONObject(String.valueOf(a));
                        String suraTranslate = dataAya.getJSONArray("translate").toString();
                        repository.updateTranslation(s + 1, a, suraTranslate);
                    }
                }
            }

            repository.getDatabase().setTransactionSuccessful();
            repository.getDatabase().endTransaction();
            repository.close();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 0 lists one sura, chosen by index, between two marker rows. Any other type lists the
     * juz at the 1-based index, sura by sura.
     */
    public final LiveData<QuranData> loadVerses(Context context, int type, int index, int refresh) {
        QuranData quranData = new QuranData(0, 0, null, 7, null);
        if (refresh == 1) {
            populateDatabase(context);
        }
        TypefaceLoader fontsLoader = new TypefaceLoader(context);
        QuranRepository repository = QuranRepository.Companion.getInstance(context);

        quranData.setType(type);
        quranData.setIndex(index);

        if (type == 0) {
            String juz = fontsLoader.getJuzTitle(index);
            String judul = fontsLoader.getJuzSubtitle(index);
            // leading marker row (sura and ayah -1)
            Aya ayaResult = new Aya(null, null, null, null, null, null, null, null, null, 511, null);
            ayaResult.setSuraId(-1);
            ayaResult.setVerseId(-1);
            ayaResult.setVerseSpell("");
            ayaResult.setVerseLatin("");
            ayaResult.setVerseArb("");
            ayaResult.setVerseLatin(juz);
            quranData.getAyas().add(ayaResult);

            repository.openDatabase();

            // The first verse is reused as a heading row, with its sura and verse set to 0.
            Aya ayaPage = repository.getFirstVerse();
            ArrayList<Aya> ayaList = repository.getVersesBySura(index);

            // the first verse is shown before every sura except 1 and 9
            if (index != 1 && index != 9) {
                if (ayaPage != null) {
                    ayaPage.setSuraId(0);
                    ayaPage.setVerseId(0);
                    quranData.getAyas().add(ayaPage);
                }
            }
            quranData.getAyas().addAll(ayaList);
            repository.close();

            // trailing marker row (sura and ayah -2)
            ayaResult = new Aya(null, null, null, null, null, null, null, null, null, 511, null);
            ayaResult.setSuraId(-2);
            ayaResult.setVerseId(-2);
            ayaResult.setVerseSpell("");
            ayaResult.setVerseLatin("");
            ayaResult.setVerseArb("");
            ayaResult.setVerseLatin(judul);
            quranData.getAyas().add(ayaResult);
        } else {
            // Verse counts come from the sura list as strings and are parsed.
            ArrayList<SuratInfo> listSurat = fontsLoader.getSuratList();
            ArrayList<JuzBounds> listJuz = fontsLoader.getJuzList();
            // The index is 1-based, so juz 1 is element 0.
            JuzBounds juz = listJuz.get(index - 1);

            repository.openDatabase();
            repository.getDatabase().beginTransaction();

            Aya ayaPage = repository.getFirstVerse();
            int s = juz.getStartSurat();

            int l = juz.getEndSurat();

            // A juz whose start sura is after its end sura adds no verses.
            if (s <= l) {
                while (true) {
                    int ayaEnd = Integer.parseInt(listSurat.get(s - 1).getVerseCount());
                    int ayahStart = 1;
                    // Only the first sura starts at the juz's start ayah, and only the last ends
                    // at its end ayah; suras in between run from 1 to their full verse count.
                    // Example: a juz from 1:1 to 2:141 takes all of sura 1 with no heading, then
                    // the heading and 2:1 to 2:141.
                    if (s == juz.getStartSurat()) {
                        ayahStart = juz.getStartAyah();
                    }
                    Integer suratEnd = juz.getEndSurat();
                    if (suratEnd != null && s == suratEnd) {
                        ayaEnd = juz.getEndAyah();
                    }

                    // The heading goes only before a sura read from ayah 1, excluding suras 1 and
                    // 9. The same Aya instance is added each time.
                    if (s != 1 && s != 9 && ayahStart == 1) {
                        if (ayaPage != null) {
                            ayaPage.setSuraId(0);
                            ayaPage.setVerseId(0);
                            quranData.getAyas().add(ayaPage);
                        }
                    }

                    ArrayList<Aya> ayas = repository.getVersesInRange(s, ayahStart, ayaEnd);
                    quranData.getAyas().addAll(ayas);

                    if (s == l) {
                        break;
                    } else {
                        s++;
                    }
                }
            }

            repository.getDatabase().setTransactionSuccessful();
            repository.getDatabase().endTransaction();
            repository.close();
        }
        setData(quranData);

        return getData();
    }
}
