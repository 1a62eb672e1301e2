/*
 * Supplies the activity's Contents on each call by delegating to PlayerActivity.getContents.
 */
package uk.brinerix.template.mvp.player

import uk.brinerix.template.models.dto.Contents

internal class ContentsProvider(
    private val activity: PlayerActivity
) : () -> Contents {
    override fun invoke(): Contents = PlayerActivity.getContents(activity)
}
