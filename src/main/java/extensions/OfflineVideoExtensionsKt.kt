package extensions

import app.offlinevideo.OfflineVideo
import uk.brinerix.template.models.dto.Contents

/**
 * The content behind a downloads item, or null when the item is not a content.
 */
fun OfflineVideo?.toContents(): Contents? = this as? Contents
