/*
 * Checks three media helpers under Robolectric. getFileType maps the part of a path after its last
 * dot to a MediaType, regardless of case, and falls back to DOCUMENT. getStatusPath picks a legacy
 * status folder when it exists on the emulated storage and otherwise the folder under
 * Android/media. formatDuration turns a millisecond string into padded minute and second text,
 * adding hours from one hour up.
 */
package app.media

import android.os.Environment
import app.types.MediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The rules the status and recovery lists rest on: the kind of a file, the status folder, the duration text. */
@RunWith(RobolectricTestRunner::class)
class StatusHelpersTest {
    @After
    fun tearDown() {
        // Koin's context is global to the JVM while Robolectric builds a new application per test,
        // so it is stopped after each test to leave none behind.
        stopKoin()
    }

    @Test
    fun fileTypeComesFromTheExtension() {
        assertEquals(MediaType.IMAGE, getFileType("/x/IMG-1.JPG"))
        // Only the text after the last dot counts, so a.b.mp4 is a video.
        assertEquals(MediaType.VIDEO, getFileType("a.b.mp4"))
        assertEquals(MediaType.AUDIO, getFileType("PTT-2.opus"))
        assertEquals(MediaType.DOCUMENT, getFileType("report.pdf"))
        // A name with no dot gets DOCUMENT, the same as an unknown extension.
        assertEquals(MediaType.DOCUMENT, getFileType("no_extension"))
    }

    @Test
    fun statusFolderIsTheOldOneOnlyWhereItExists() {
        val root = Environment.getExternalStorageDirectory().path
        // The storage is fresh, so no legacy folder exists yet and account 1 gets its path under
        // Android/media.
        assertEquals("$root/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses", getStatusPath(1))
        // Creating the legacy folder makes the same call answer with that folder instead.
        File(root, "WhatsApp Business/Media/.Statuses").mkdirs()
        assertEquals("$root/WhatsApp Business/Media/.Statuses", getStatusPath(1))
        // A null account gets the other app folder under Android/media, because no legacy folder
        // was created for it.
        assertEquals("$root/Android/media/com.whatsapp/WhatsApp/Media/.Statuses", getStatusPath(null))
    }

    @Test
    fun durationTextShowsHoursOnlyFromAnHourOn() {
        val context = RuntimeEnvironment.getApplication()
        // 65999 ms is 65.999 s, which is cut to 65 s (1 min 5 s), not rounded up; below an hour
        // both fields are two digits.
        assertEquals("01:05", formatDuration(context, "65999"))
        // 3601000 ms is 1 h 0 min 1 s: hours are unpadded, while minutes and seconds stay padded.
        assertEquals("1:00:01", formatDuration(context, "3601000"))
        // An empty string reads as zero instead of throwing.
        assertEquals("00:00", formatDuration(context, ""))
    }
}
