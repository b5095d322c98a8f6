/*
 * Works out the local path and download URL of a recitation MP3 for a sura and ayah, asks
 * FileDataSource for that file's info, and publishes the result through the loader's LiveData.
 * Three cases pick the names: ayah 0 of a positive sura means a whole-sura file, sura and ayah
 * both 0 mean a fixed first-verse file, and any other pair means a single-verse file named by sura
 * and ayah.
 */
package app.quran.data;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.base.LiveDataLoader;

import app.calendar3.FileData;

import app.prayer.StorageHelper;

import app.source.FileDataSource;

import java.util.Locale;

public final class AudioLoader extends LiveDataLoader<FileData> {
    public final LiveData<FileData> loadAudio(Context context, int sura, int ayah) {
        StorageHelper storage = new StorageHelper();
        FileData file = new FileData(null, null, 0L, 7, null);
        String pageDir = storage.getPageDir(context, sura);
        String filePath;
        String fileUrl;

        // Example: sura 2, ayah 5 falls to the last branch and gives pageDir/005.mp3 locally and
        // 002005.mp3 remotely.
        if (ayah == 0 && sura > 0) {
            filePath = pageDir + "/000.mp3";
            // Pads to three ASCII digits, whatever the default locale, so sura 2 becomes "002".
            String suraFormatted = String.format(Locale.US, "%03d", sura);
            fileUrl = "https://download.quranicaudio.com/quran/mishaari_raashid_al_3afaasee/" + suraFormatted + ".mp3";
        } else if (ayah == 0 && sura == 0) {
            String ayahFormatted = String.format("%03d", ayah);
            filePath = pageDir + "/" + ayahFormatted + ".mp3";
            fileUrl = "https://download.quranicaudio.com/verses/Alafasy/mp3/001001.mp3";
        } else {
            String ayahFormatted = String.format("%03d", ayah);
            filePath = pageDir + "/" + ayahFormatted + ".mp3";
            String suraFormatted = String.format(Locale.US, "%03d", sura);
            String ayahFormatted2 = String.format(Locale.US, "%03d", ayah);
            fileUrl = "https://download.quranicaudio.com/verses/Alafasy/mp3/" + suraFormatted + ayahFormatted2 + ".mp3";
        }
        file.setFileUrl(fileUrl);
        file.setFilePath(filePath);
        FileData file2 = FileDataSource.instance.fetchFileInfo(file);
        // A reported size of zero or less returns null without calling setData.
        if (file2.getFileSize() > 0) {
            setData(file2);
            return getData();
        }
        return null;
    }
}
