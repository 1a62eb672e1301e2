package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 *  Cast model
 */
@Parcel
data class Cast(
        @field:SerializedName("directors") val directors: List<Person>? = null,
        @field:SerializedName("actors") val actors: List<Person>? = null,
        @field:SerializedName("music_composers") val musicComposers: List<Person>? = null,
        @field:SerializedName("singers") val singers: List<Person>? = null,
        @field:SerializedName("writers") val writers: List<Person>? = null,
        @field:SerializedName("song_writers") val songWriters: List<Person>? = null
)
