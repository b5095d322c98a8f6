/*
 * Loads primbon text bundled as app assets and returns it as one string. Each public method builds
 * an asset path from its arguments, reads the file line by line and joins the non-empty lines with
 * no separator. A missing asset or read error gives an empty or partial string instead of
 * throwing. The only shared state is the Context that is used to reach the AssetManager.
 */
package app.prayer;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public final class PrimbonReader {
    public final Context context;


    public PrimbonReader(Context context){
        this.context = context;
    }

    /**
     * Reads primbon/alam/<name>.phtml; for example, a file with lines "a", "", "b" yields "ab",
     * because line breaks are dropped and empty lines are skipped.
     */
    public final String readAlam(String alam){
        AssetManager am = context.getAssets();
        StringBuilder result = new StringBuilder();
        try {
            // Lower-casing with Locale.ROOT keeps the device language from changing letters in the
            // asset name, so "Alam" always maps to "alam".
            InputStream ins = am.open("primbon/alam/" +
                    alam.toLowerCase(Locale.ROOT) + ".phtml");
            BufferedReader rdr = new BufferedReader(new InputStreamReader(ins));
            String line = rdr.readLine();
            if(line != null && line.length() > 0) {
                result.append(line);
            }
            // The first line is read before the loop; each pass reads the next line, and the pass
            // that reads null appends nothing and ends the loop.
            while(line != null){
                line = rdr.readLine();
                if(line != null && line.length() > 0){
                    result.append(line);
                }
            }
            ins.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    public final String readMangsa(String mangsa){
        AssetManager am = context.getAssets();
        StringBuilder result = new StringBuilder();
        try {
            InputStream ins = am.open("primbon/mangsa/" +
                    mangsa.toLowerCase(Locale.ROOT) + ".phtml");
            BufferedReader rdr = new BufferedReader(new InputStreamReader(ins));
            String line = rdr.readLine();
            if(line != null && line.length() > 0) {
                result.append(line);
            }
            while(line != null){
                line = rdr.readLine();
                if(line != null && line.length() > 0){
                    result.append(line);
                }
            }
            ins.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    /**
     * The path nests the day file inside a folder named after the pasaran, and neither argument is
     * lower-cased, so callers must pass the exact case of the asset names.
     */
    public final String readPasaran(String hari, String pasaran){
        AssetManager am = context.getAssets();
        StringBuilder result = new StringBuilder();
        try {
            InputStream ins = am.open("primbon/pasaran/" + pasaran + "/" + hari + ".phtml");
            BufferedReader rdr = new BufferedReader(new InputStreamReader(ins));
            String line = rdr.readLine();
            if(line != null && line.length() > 0) {
                result.append(line);
            }
            while(line != null){
                line = rdr.readLine();
                if(line != null && line.length() > 0){
                    result.append(line);
                }
            }
            ins.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result.toString();
    }
}
