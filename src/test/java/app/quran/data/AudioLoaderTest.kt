/*
 * Checks that AudioLoader builds its download URLs with ASCII digits while the default locale is
 * Arabic, both for a single verse and for a whole sura. A local audio host runs for the test. The
 * finally block restores the default locale and stops the host, so later tests are unaffected.
 */
package app.quran.data

import audiohost.LocalAudioHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AudioLoaderTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun urlsKeepAsciiDigitsInAnArabicLocale() {
        val host = LocalAudioHost.start(context)
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale("ar"))
            val url = { sura: Int, ayah: Int -> AudioLoader().loadAudio(context, sura, ayah)!!.value!!.fileUrl!! }
            // Sura 2 and verse 255 are each padded to three digits, giving 002255. Ayah 0 selects
            // the whole-sura file 036.
            assertEquals("https://download.quranicaudio.com/verses/Alafasy/mp3/002255.mp3", url(2, 255))
            assertEquals("https://download.quranicaudio.com/quran/mishaari_raashid_al_3afaasee/036.mp3", url(36, 0))
        } finally {
            Locale.setDefault(locale)
            host.stop()
        }
    }
}
