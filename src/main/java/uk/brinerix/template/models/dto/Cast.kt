package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel

/**
 *  Cast model
 */
@Parcel
data class Cast(
        @field:c_2("directors") val directors: List<Person>? = null,
        @field:c_2("actors") val actors: List<Person>? = null,
        @field:c_2("music_composers") val musicComposers: List<Person>? = null,
        @field:c_2("singers") val singers: List<Person>? = null,
        @field:c_2("writers") val writers: List<Person>? = null,
        @field:c_2("song_writers") val songWriters: List<Person>? = null
)
