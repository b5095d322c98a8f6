/*
 * Gathers device-side helpers: app-specific folders for audio and Quran pages, a network check, an
 * ad unit id and lists of year labels. The folder methods build on each other, from music to quran
 * to a numbered page folder, and create each level on demand. Any exception while building a
 * folder is logged and turns into an empty path. The class holds no state, so its methods can be
 * called in any order.
 */
package app.prayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class StorageHelper {
    public final String getMusicDir(Context context) {
        try {
            // The folder sits under the app-specific external Music directory, so it needs no
            // storage permission and is removed with the app.
            File dir = new File(context.getExternalFilesDir(
                    Environment.DIRECTORY_MUSIC) + "/com.example.kalender/");
            // The result of mkdirs is ignored, so the returned path may name a folder that does
            // not exist yet.
            if(!dir.exists()){
                dir.mkdirs();
            }
            return dir.getPath();
        } catch(Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public final String getAdUnitId(){
        return "YOUR_AD_UNIT_ID";
    }

    public final String getQuranDir(Context context) {
        try {
            File dir = new File(getMusicDir(context) + "/quran/");
            if(!dir.exists()){
                dir.mkdirs();
            }
            return dir.getPath();
        } catch(Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public final String getPageDir(Context context, int page) {
        try {
            // Page numbers are zero-padded to three digits, so page 7 gives the folder "007" and
            // page 123 gives "123".
            String pageStr = String.format("%03d", page);
            File dir = new File(getQuranDir(context) + "/" + pageStr + "/");
            if(!dir.exists()){
                dir.mkdirs();
            }
            return dir.getPath();
        } catch(Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public final boolean isOnline(Context context) {
        return hasNetwork(context);
    }

    /**
     * Returns false only when the API level is M or above and the active network reports
     * capabilities with none of Wi-Fi, cellular or Ethernet transport. Below M, with no
     * ConnectivityManager, or with null capabilities (for example when there is no active
     * network), it returns true.
     */
    public final boolean hasNetwork(Context context) {
        // Assume a connection unless the capabilities say otherwise
        boolean isConnected = true;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If marshmallow
            if(connectivityManager != null) {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities =
                        connectivityManager.getNetworkCapabilities(network);
                if(capabilities != null){
                    if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        isConnected = false;
                    }
                }
            }
        }

        if(isConnected){
           return true;
        }
        return false;
    }

    /**
     * Returns every year from start to end inclusive as a string; for example, id 0 gives 197
     * entries from "1904" to "2100".
     */
    public final String [] getYearRange(int id){
        List<String> years = new ArrayList<>();
        int start = 0;
        int end = 0;
        // An id outside 0 to 4 leaves both bounds at 0, so the result is the single entry "0" and
        // not an empty array.
        switch (id){
            case 0:
                start = 1904;
                end = 2100;
                break;
            case 1:
                start = 1322;
                end = 1524;
                break;
            case 2:
                start = 1834;
                end = 2036;
                break;
            case 3:
                start = 1837;
                end = 2039;
                break;
            case 4:
                start = 1826;
                end = 2029;
                break;
        }
        for(int i = start; i <= end; i++){
            years.add(String.valueOf(i));
        }
        String[] arr = new String[years.size()];
        int index = 0;
        for (String year : years) {
            arr[index] = year;
            index = index + 1;
        }
        return arr;
    }
}
