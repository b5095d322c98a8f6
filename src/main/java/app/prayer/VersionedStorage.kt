/*
 * Stores string settings and text files in app-private storage, separated by app version.
 * Preferences go to a SharedPreferences file chosen once at construction from the version name.
 * File names are prefixed with the full version name.
 */
package app.prayer

import android.content.Context
import android.content.SharedPreferences
import java.io.BufferedReader
import java.io.InputStreamReader

class VersionedStorage(val context: Context) {
    val appId = "com.zenberio.kalender"
    val versionName: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    val preferences: SharedPreferences

    init {
        // Preferences are shared per "major.minor" version when the version name has at least two parts
        val versionTokens = versionName.split(".")
        if (versionTokens.size > 1) {
            // For example, "2.3.5" gives "2.31", so the preferences file is named
            // "com.zenberio.kalender-2.31".
            val subVersionName = versionTokens[0] + "." + versionTokens[1] + "1"
            preferences = context.getSharedPreferences("$appId-$subVersionName", Context.MODE_PRIVATE)
        } else {
            preferences = context.getSharedPreferences("$appId-$versionName", Context.MODE_PRIVATE)
        }
    }

    fun readPreference(key: String, def: String): String? {
        return preferences.getString(key, def)
    }

    fun writePreference(key: String?, value: String?) {
        preferences.edit().apply() {
            putString(key, value)
            apply()
        }
    }

    fun writeFile(fileName: String?, content: String?) {
        // Slashes become dashes so the name stays a single file in the private directory; a null
        // name yields "<version>-null".
        val path = versionName + "-" + fileName?.replace("/", "-")
        context.openFileOutput(path, Context.MODE_PRIVATE).use {
            // Null content still leaves an empty file, since MODE_PRIVATE truncates the file on
            // open.
            if (content != null) it.write(content.toByteArray(charset("UTF-8")))
        }
    }

    fun readFile(fileName: String?): String? {
        val path = versionName + "-" + fileName?.replace("/", "-")
        var fileContent: String? = ""
        if (context.getFileStreamPath(path).exists()) {
            val inputStream = context.openFileInput(path)
            val inputStreamReader = InputStreamReader(inputStream, charset("UTF-8"))
            val bufferedReader = BufferedReader(inputStreamReader, 8192 /* 8k */)
            // Only the first line is returned; an empty file gives null, and a missing one gives
            // "".
            fileContent = bufferedReader.use { it.readLine() }
        }

        return fileContent
    }
}
