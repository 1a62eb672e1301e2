package uk.brinerix.template.jobs

import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.utils.PreferencesStore
import com.brightcove.player.view.BaseVideoView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ActivityReflector
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.reflector.Reflector.reflector
import tv.telequebec.R
import uk.brinerix.template.AppStart
import uk.brinerix.template.ServerTest
import uk.brinerix.template.MainActivity
import uk.brinerix.template.TestApp
import uk.brinerix.template.asked
import uk.brinerix.template.mvp.player.offline.OfflinePlayerActivity
import uk.brinerix.template.ralbeVan.downloads.DownloadsFragment

/** Jobs 42 and 36: downloads from the details page, the downloads list, and the offline player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// By name: the Wi-Fi-only test runs before any download; the app's first-load pass over stored downloads is once per JVM.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class DownloadsJobsTest : ServerTest() {

    /** Taps Download on an asset's details; returns the folder the offline catalog writes its video to. */
    private fun tapDownload(main: MainActivity, id: Int = 1001, type: String = "movies", shows: String = "A lighthouse keeper's last winter on a quiet coast."): File {
        // The device has free space for the download.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 20, 1 shl 19, 1 shl 19)
        val details = AppStart.openDetails(main, id, type, shows)
        AppStart.drainStarts(details)
        AppStart.scrollAndClick(details, "Download")
        // The offline catalog writes the stream the playback API names for the asset's video.
        return File(details.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "${id}1")
    }

    /** My stuff's Downloads tab, once it lists [shows] (it loads a second after it is shown). */
    private fun downloadsList(main: MainActivity, shows: String = "The Long Harbour"): DownloadsFragment {
        AppStart.more(main, "My stuff")
        AppStart.click(main, "Downloads")
        AppStart.waitFor { AppStart.advance(); shows in AppStart.texts(main) }
        return main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DownloadsFragment>().single()
    }

    /** Jobs 42 and 36: Download stores the file; Downloads lists it; Play plays it offline (its play/pause pauses and plays, its seek bar shows the share played); Delete removes it. */
    @Test
    fun downloadFromDetailsListPlayOfflineAndDelete() {
        val main = AppStart.signIn()
        val folder = tapDownload(main)
        AppStart.waitFor(60000) { File(folder, "video.json").isFile } // the offline catalog's finished file
        assertTrue(server.asked("GET /playback/v1/accounts/6000000001/videos/10011"))
        assertTrue(server.asked("GET /media/1001/10011/index.m3u8?"))

        val downloads = downloadsList(main)
        val list = main.findViewById<RecyclerView>(R.id.downloads_rv)
        // The row shows its Play (its badge) once the app has the download as finished.
        var play: View? = null
        AppStart.waitFor(60000) { AppStart.advance(); play = AppStart.find(list) { it is ImageView && it.hasOnClickListeners() }; play != null }
        val asked = server.requests().size
        play!!.performClick()
        val player = AppStart.launch(AppStart.started(main, OfflinePlayerActivity::class.java)!!)
        val video = (AppStart.find(AppStart.playing(player)) { it is BaseVideoView } as BaseVideoView).currentVideo
        assertEquals(listOf(Uri.fromFile(File(folder, "media.m3u8")).toString()), video.sourceCollections.values.flatMap { it.sources }.map { it.url })
        assertEquals(emptyList<String>(), server.requests().drop(asked).filter { it.contains("/playback/") || it.contains("/media/") })
        // Its play/pause button pauses the player, then plays it again.
        val view = AppStart.playing(player)
        player.findViewById<View>(R.id.play_pause_bt).performClick()
        AppStart.waitFor { !view.isPlaying() }
        player.findViewById<View>(R.id.play_pause_bt).performClick()
        AppStart.waitFor { view.isPlaying() }
        // Its seek bar shows the share played: half the film (6120 s) reads 50.
        view.seekTo(view.getVideoDuration() / 2)
        repeat(4) { AppStart.advance() }
        assertEquals(50, player.findViewById<SeekBar>(R.id.seek_bar).progress)

        // Renew leaves the row valid.
        val item = downloads.getItems().single().also { downloads.renewDownload(list, it) }
        AppStart.waitFor { !item.isWaitingToRenewLicense }
        assertFalse(item.isDownloadExpired(downloads))
        // The row's options button (the row's download status view) opens its options menu.
        downloads.showOptionsMenu(list, item, list.getChildAt(0))
        AppStart.waitFor { true }
        val menu = AppStart.find(AppStart.popup().contentView) { it is ListView } as ListView
        val delete = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == "Download options delete" }
        menu.performItemClick(menu.adapter.getView(delete, null, menu), delete, delete.toLong())
        AppStart.waitFor { true }
        assertTrue("Download options delete: The Long Harbour" in AppStart.texts(AppStart.popup().contentView))
        AppStart.clickPopup("Yes")
        AppStart.waitFor(60000) { !folder.exists() }
        AppStart.waitFor(60000) { AppStart.advance(); "The Long Harbour" !in AppStart.texts(main) }
        // The list's next resume leaves the deleted download deleted.
        val deleted = server.requests().size
        reflector(ActivityReflector::class.java, main).run { performPause(); performResume(false, "") }
        AppStart.settle()
        assertEquals(emptyList<String>(), server.requests().drop(deleted).filter { it.contains("/media/") })

        // An episode's download: its series' group row opens the series' downloads, where it is selected and deleted.
        val file = tapDownload(main, 2201, "episodes", "Arrival")
        AppStart.waitFor(60000) { File(file, "video.json").isFile }
        downloadsList(main, "Harbour Lights")
        val series = AppStart.open(main, "Harbour Lights")
        AppStart.waitFor { AppStart.advance(); "Arrival" in AppStart.texts(series) }
        assertTrue("Season 1" in AppStart.texts(series)) // the season group is headed with its season's name
        series.onOptionsItemSelected(RoboMenuItem(R.id.selectable_items))
        AppStart.waitFor { true }
        AppStart.find(series.window.decorView) { it is CheckBox }!!.performClick()
        series.onOptionsItemSelected(RoboMenuItem(R.id.delete_items))
        AppStart.clickPopup("Yes")
        AppStart.waitFor(60000) { !file.exists() }
    }

    /** Job 42: with "Wifi only" on and no Wi-Fi, Download fetches no stream and writes nothing. */
    @Test
    fun downloadBlockedOffWifiWhenWifiOnly() {
        val main = AppStart.signIn()
        PreferencesStore.setWifiOnly(true) // as Settings -> Downloads' switch stores it
        val folder = tapDownload(main)
        AppStart.settle()
        // Opening the details looks the video up (GET /playback/...); a download would then fetch its stream.
        assertEquals(emptyList<String>(), server.requests().filter { it.contains("/media/") })
        assertFalse(folder.exists())
    }
}
