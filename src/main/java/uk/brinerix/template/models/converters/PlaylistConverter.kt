/*
 * Converts a single Playlist to and from JSON text with Gson.
 */
package uk.brinerix.template.models.converters

import uk.brinerix.template.models.dto.Playlist

class PlaylistConverter: GsonObjectConverter<Playlist>() {
    override fun getConvertObjectClass(): Class<Playlist> = Playlist::class.java
}
