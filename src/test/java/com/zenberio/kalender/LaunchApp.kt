/*
 * Walks through the app's activities inside Robolectric. The launcher activity is resolved from
 * the package's intent filters, and each pass feeds the intent the previous activity started into
 * the next pass. The loop ends when no activity is started or five screens are done. Screens are
 * drawn with native graphics at a fixed 360 by 640 dp xhdpi size, so the saved images have a known
 * size.
 */
package com.zenberio.kalender

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start: Robolectric is the app's host. Starts the launcher activity the way the launcher's intent does,
 * follows each activity it opens, lets the main looper run, saves a PNG of each screen reached under
 * target/screens/ and prints its visible texts. Run with the README's start command; not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The first activity that matches the launcher intent is used. setClassName makes the
        // intent explicit, so its component can be loaded by class name below.
        var intent: Intent? = main.setClassName(app, app.packageManager.queryIntentActivities(main, 0)[0].activityInfo.name)
        var screen = 1
        // The five-screen cap ends the walk even if activities keep starting one another.
        while (intent != null && screen <= 5) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            // Runs the work posted to the main looper before the window is drawn and read.
            shadowOf(Looper.getMainLooper()).idle()
            val name = "$screen-${cls.simpleName}"
            println("== screen $name")
            val root = activity.window.decorView
            // A window of zero width or height is skipped, since a bitmap cannot be created with a
            // zero size.
            if (root.width > 0 && root.height > 0) save(root, "$name.png")
            printTexts(root)
            // Returns the next intent this activity started, or null, which ends the loop.
            intent = shadowOf(activity).nextStartedActivity
            screen++
        }
    }

    private fun save(view: View, name: String) {
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        // The path is relative to the working directory; mkdirs creates target/screens on first
        // use.
        val out = File(File("target/screens").apply { mkdirs() }, name)
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved $out")
    }

    private fun printTexts(view: View) {
        // A view that is not visible skips its whole subtree, so texts inside hidden containers
        // are not printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
