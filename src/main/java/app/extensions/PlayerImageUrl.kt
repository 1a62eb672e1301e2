package app.extensions

import app.media2.AudioOnlyData
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.dto.Contents

/**
 * Resolves the image URL for the player.
 *
 * Priority: asset image of this data → content image URL → empty string
 */
fun AudioOnlyData?.resolvePlayerImageUrl(playerContent: PlayerContent?): String {
    // Null player content skips straight to the empty-string fallback.
    return resolveImageUrl(playerContent?.content)
}

/**
 * Resolves the image URL for the player using raw [Contents].
 *
 * Priority: asset image of this data → content image URL → empty string
 */
fun AudioOnlyData?.resolveImageUrl(contents: Contents?): String {
    // The asset URL is used only when hasAssetImageUrl reports it. A null receiver goes straight
    // to the content image.
    return this?.takeIf { it.hasAssetImageUrl() }?.assetImageUrl ?: contents?.image?.imageUrl ?: ""
}
