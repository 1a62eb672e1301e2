package app.extensions2

import uk.brinerix.template.models.dto.AssetResponse

/**
 * Whether the asset has streams and a trailer
 */

fun AssetResponse?.hasTrailer(): Boolean {
    // A null asset response, missing streams or an empty stream list all count as no trailer.
    if ((this?.data?.asset?.streams?.size ?: 0) > 0 == false) {
        return false
    }
    return this?.data?.asset?.hasTrailer() == true
}
