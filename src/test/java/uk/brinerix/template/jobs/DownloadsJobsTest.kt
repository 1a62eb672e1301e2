package uk.brinerix.template.jobs

import android.app.Activity
import android.os.Environment
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.utils.AppUtils
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs
import stubserver.StubServer
import tv.telequebec.R
import uk.brinerix.template.AppStart
import uk.brinerix.template.MainActivity
import uk.brinerix.template.TestApp
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.mvp.details.DetailsActivity
import uk.brinerix.template.ralbeVan.downloads.DownloadsFragment

/** Jobs 42 and 36: downloads from the details page, the downloads list, and the offline player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DownloadsJobsTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppStart.server()
            System.setProperty("playback.api.url", server.baseUrl() + "playback/v1")
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Signs in, taps Download on The Long Harbour's details and waits for the offline catalog to finish the file. */
    private fun download(): Pair<MainActivity, File> {
        // The device has free space for the download.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 20, 1 shl 19, 1 shl 19)
        val main = AppStart.signIn("viewer@example.com", "Viewer#2024", "Vera")
        val details = AppStart.openDetails(main, 1001, "movies", "A lighthouse keeper's last winter on a quiet coast.")
        AppStart.drainStarts(details)
        AppStart.scrollAndClick(details, "Download")
        // The offline catalog writes the stream the playback API names for the asset's video 10011.
        val folder = File(details.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "10011")
        AppStart.waitFor(60000) { File(folder, "video.json").isFile } // the offline catalog fetches the stream before it writes the video's file
        return main to folder
    }

    /** My stuff's Downloads tab, once it lists The Long Harbour (it loads a second after it is shown). */
    private fun downloadsList(main: MainActivity): DownloadsFragment {
        AppStart.more(main, "My stuff")
        AppStart.click(main, "Downloads")
        AppStart.waitFor { AppStart.advance(); AppStart.texts(main.window.decorView).contains("The Long Harbour") }
        return main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DownloadsFragment>().single()
    }

    /** Job 42: Download on a details page stores the asset's file; My stuff's Downloads lists it; Delete removes it. */
    @Test
    fun downloadFromDetailsListAndDelete() {
        val (main, folder) = download()
        assertTrue(server.requests().any { it.startsWith("GET /playback/v1/accounts/6000000001/videos/10011") })
        assertTrue(server.requests().any { it.startsWith("GET /media/1001/10011/index.m3u8?") })

        val downloads = downloadsList(main)
        // The row's options button (the row's download status view) opens its options menu.
        val list = main.findViewById<RecyclerView>(R.id.downloads_rv)
        downloads.showOptionsMenu(list, downloads.getItems().single(), list.getChildAt(0))
        AppStart.waitFor { true }
        val menu = AppStart.find(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView) { it is ListView } as ListView
        val delete = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == "Download options delete" }
        menu.performItemClick(menu.adapter.getView(delete, null, menu), delete, delete.toLong())
        AppStart.waitFor { true }
        val confirm = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertTrue(AppStart.texts(confirm).contains("Download options delete: The Long Harbour"))
        AppStart.click(confirm, "Yes")
        AppStart.waitFor { !folder.exists() }
        AppStart.waitFor { AppStart.advance(); !AppStart.texts(main.window.decorView).contains("The Long Harbour") }
    }
}
