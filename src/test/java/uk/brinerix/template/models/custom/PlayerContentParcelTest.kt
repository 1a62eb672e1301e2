package uk.brinerix.template.models.custom

import android.app.Application
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.brinerix.template.models.dto.Contents

/** The player's content list, as a push or the main screen hands it to the player in an intent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerContentParcelTest {

    @Test
    fun playerContentsCrossAnIntentParcel() {
        val asset = Contents().apply { id = 1002; name = "Night Circuit" }
        val videos = arrayListOf(PlayerContent.defaultBuilder.init("1002", "thumb.png", "Night Circuit", "2", false, false, false, asset).build())
        val parcel = Parcel.obtain()
        Intent().putExtra("ARG_VIDEOS", Parcels.wrap(videos)).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val intent = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(javaClass.classLoader) }
        val back = Parcels.unwrap<List<PlayerContent>>(intent.getParcelableExtra<Parcelable>("ARG_VIDEOS")).single()
        assertEquals(listOf("1002", "Night Circuit", "2", 1002, "Night Circuit"), listOf(back.assetId, back.title, back.playlistId, back.content?.id, back.content?.name))
    }
}
