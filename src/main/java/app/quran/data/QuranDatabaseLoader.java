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
    /**
     * Runs all cleanup queries in one transaction, then inserts suras and translations in a second
     * one.
     */
    public final void populateDatabase(Context context) {
        TypefaceLoader f5FontsLoader = new TypefaceLoader(context);
        ArrayList<String> listCleanupQueries = f5FontsLoader.getCleanupQueries();
        if (!listCleanupQueries.isEmpty()) {
            QuranRepository db1 = QuranRepository.Companion.getInstance(context);
            db1.openDatabase();
            db1.getDatabase().beginTransaction();
            for (String query : listCleanupQueries) {
                db1.execute(query);
            }
            // Marking success before endTransaction is what commits the queries. Without it they
            // would roll back.
            db1.getDatabase().setTransactionSuccessful();
            db1.getDatabase().endTransaction();
            db1.close();
        }
        String jsonDataQuran = f5FontsLoader.getVersesJson();
        try {
            JSONArray jsonQurans = new JSONArray(jsonDataQuran);
            int sumQurans = jsonQurans.length();
            QuranRepository db2 = QuranRepository.Companion.getInstance(context);
            db2.openDatabase();
            db2.getDatabase().beginTransaction();
            // s is a zero-based array index; the sura number is always s + 1.
            for (int s = 0; s < sumQurans; s++) {
                JSONObject dataQuran = jsonQurans.getJSONObject(s);
                String surat = dataQuran.getString("surat");
                String arabic = dataQuran.getString("arabic");
                String ayat = dataQuran.getString("ayat");
                String arti = dataQuran.getString("arti");

                // suras are numbered from 1
                String jsonDataSura = f5FontsLoader.getSuraJson(s + 1);
                // An empty sura JSON skips both the sura row and its translations.
                if (jsonDataSura.length() > 0) {
                    JSONObject dataSura = new JSONObject(jsonDataSura);
                    int count = dataSura.getInt("count");
                    JSONObject dataAyat = dataSura.getJSONObject("ayat");
                    // "ayat" is stored as a string and parsed here. A non-numeric value throws
                    // NumberFormatException.
                    db2.saveSurat(s + 1, surat, arabic, arti, Integer.parseInt(ayat), "opening", "closing");

                    // Translation keys are "1" through "count". A missing key throws JSONException
                    // and ends the import.
                    for (int a = 1; a <= count; a++) {
                        JSONObject dataAya = dataAyat.getJSONObject(String.valueOf(a));
                        String suraTranlate = dataAya.getJSONArray("translate").toString();
                        db2.updateTranslation(s + 1, a, suraTranlate);
                    }
                }
            }

            db2.getDatabase().setTransactionSuccessful();
            db2.getDatabase().endTransaction();
            db2.close();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Type 0 loads one sura by number. Any other type loads a juz by 1-based index. refresh == 1
     * rebuilds the database first.
     */
    public final LiveData<QuranData> loadVerses(Context context, int type, int index, int refresh) {
        QuranData quranData = new QuranData(0, 0, null, 7, null);
        if (refresh == 1) {
            populateDatabase(context);
        }
        TypefaceLoader f5FontsLoader = new TypefaceLoader(context);
        QuranRepository db1 = QuranRepository.Companion.getInstance(context);

        quranData.setType(type);
        quranData.setIndex(index);

        if (type == 0) {
            String juz = f5FontsLoader.getJuzTitle(index);
            String judul = f5FontsLoader.getJuzSubtitle(index);
            // leading marker row (sura and ayah -1)
            Aya ayaResult = new Aya(null, null, null, null, null, null, null, null, null, 511, null);
            // Sura and ayah -1 mark the header row. Its translation text is then set to the juz
            // title.
            ayaResult.setSuraId(-1);
            ayaResult.setVerseId(-1);
            ayaResult.setVerseSpell("");
            ayaResult.setVerseLatin("");
            ayaResult.setVerseArb("");
            ayaResult.setVerseLatin(juz);
            quranData.getAyas().add(ayaResult);

            db1.openDatabase();

            Aya ayaPage = db1.getFirstVerse();
            ArrayList<Aya> ayaList = db1.getVersesBySura(index);

            // the first verse is shown before every sura except 1 and 9
            if (index != 1 && index != 9) {
                if (ayaPage != null) {
                    // The first verse is relabelled 0:0 so it stays distinct from real verses.
                    ayaPage.setSuraId(0);
                    ayaPage.setVerseId(0);
                    quranData.getAyas().add(ayaPage);
                }
            }
            quranData.getAyas().addAll(ayaList);
            db1.close();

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
            ArrayList<SuratInfo> listSurat = f5FontsLoader.getSuratList();
            ArrayList<JuzBounds> listJuz = f5FontsLoader.getJuzList();
            // index is 1-based, so juz 1 is list element 0.
            JuzBounds juz = listJuz.get(index - 1);

            db1.openDatabase();
            // The transaction wraps only reads in this branch.
            db1.getDatabase().beginTransaction();

            Aya ayaPage = db1.getFirstVerse();
            Integer surStart = juz.getStartSurat();
            // The loop walks suras from start to end inclusive. It runs nothing when start > end.
            int s = surStart;

            Integer surEnd = juz.getEndSurat();
            int l = surEnd;

            if (s <= l) {
                while (true) {
                    // This parsed value is used as the last ayah of a sura the juz covers fully.
                    String ayahEnd = listSurat.get(s - 1).getSuratNumber();
                    int ayaEnd = Integer.parseInt(ayahEnd);
                    int ayahStart = 1;
                    Integer suratStart = juz.getStartSurat();
                    // The first sura starts at the juz start ayah and the last ends at the juz end
                    // ayah. A juz inside one sura gets both, so 2:142–2:252 becomes a single
                    // range.
                    if (s == suratStart.intValue()) {
                        Integer ayahAwal = juz.getStartAyah();
                        ayahStart = ayahAwal.intValue();
                    }
                    Integer suratEnd = juz.getEndSurat();
                    if (suratEnd != null && s == suratEnd.intValue()) {
                        Integer ayahAkhir = juz.getEndAyah();
                        ayaEnd = ayahAkhir.intValue();
                    }

                    // The same ayaPage object is added before each qualifying sura, so those rows
                    // share one instance.
                    if (s != 1 && s != 9 && ayahStart == 1) {
                        if (ayaPage != null) {
                            ayaPage.setSuraId(0);
                            ayaPage.setVerseId(0);
                            quranData.getAyas().add(ayaPage);
                        }
                    }

                    ArrayList<Aya> ayas = db1.getVersesInRange(s, ayahStart, ayaEnd);
                    quranData.getAyas().addAll(ayas);

                    // Breaking here keeps s from ever passing l.
                    if (s == l) {
                        break;
                    } else {
                        s++;
                    }
                }
            }

            db1.getDatabase().setTransactionSuccessful();
            db1.getDatabase().endTransaction();
            db1.close();
        }
        setData(quranData);

        return getData();
    }
}
