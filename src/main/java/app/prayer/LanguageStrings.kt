/*
 * Reads one JSON asset, named by fileName plus ".json", into a string when the object is built,
 * then answers key lookups from that text. Each lookup parses the stored text again. A missing
 * file, missing key or wrong value type yields "" or an empty array, and the stack trace is
 * printed. The OrEmpty variants wrap the plain lookups in a broader catch.
 */
package app.prayer

import android.content.Context
import android.content.res.AssetManager
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class LanguageStrings(
    private val context: Context,
    private val fileName: String
){

    /**
     * Filled once at construction; an empty fileName or a read failure leaves it "", so every
     * lookup then returns an empty result.
     */
    private val json = loadJson()

    fun loadJson():String{
        val assetManager: AssetManager = context.assets
        var strResult = ""

        if (fileName.isNotEmpty()) {
            try{
                val inputStream: InputStream = assetManager.open("$fileName.json")
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                // Lines are joined with no separator and blank lines are dropped, so the file must
                // still be valid JSON once its lines are joined.
                var line = bufferedReader.readLine()
                if(line!=null && line.isNotEmpty()) strResult += line
                while (line != null) {
                    line = bufferedReader.readLine()
                    if(line!=null && line.isNotEmpty()) strResult += line
                }
                inputStream.close()

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return strResult
    }

    fun getStringArray(key:String): Array<String> {
        var arr = arrayOf<String>()
        try{
            if (json.isNotEmpty()) {
                // A missing key, or a value that is not an array, throws JSONException and leaves
                // the empty default.
                val jsonArray = JSONObject(json).getJSONArray(key)
                // A zero-length array also keeps the empty default array.
                if (jsonArray.length() > 0) {
                    val list: ArrayList<String> = ArrayList()
                    for (i in 0 until jsonArray.length()) {
                        list.add(jsonArray.getString(i))
                    }
                    arr = list.toTypedArray()
                }
            }
        }
        catch (e: JSONException){
            e.printStackTrace()
        }
        return arr
    }

    fun getString(key:String): String {
        var text = ""
        try{
            if (json.isNotEmpty()) {
                // A missing key throws JSONException here, which is caught below and leaves text
                // as "".
                text = JSONObject(json).getString(key)
            }
        }
        catch (e: JSONException){
            e.printStackTrace()
        }
        return text
    }

    fun getStringOrEmpty(key:String): String {
        var result = ""
        try{
            if (json.isNotEmpty()) {
                // getString already catches JSONException, so this catch covers only other
                // exceptions.
                result = getString(key)
            }
        }
        catch (e: Exception){
            e.printStackTrace()
        }
        return result
    }

    fun getStringArrayOrEmpty(key:String): Array<String> {
        var result = arrayOf<String>()
        try{
            if (json.isNotEmpty()) {
                result = getStringArray(key)
            }
        }
        catch (e: Exception){
            e.printStackTrace()
        }
        return result
    }

}
