/*
 * Request body with a bookmark position and an optional stream, sent as release_stream.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class BookmarkBodyRequest(val bookmark: Long,
                               @SerializedName("release_stream")
                               val releaseStream : Int?)
