package extensions

import app.offlinevideo.OfflineVideo
import uk.brinerix.template.models.dto.Contents

/**
 * The content behind a downloads item: the item itself, or the content stored with its video data;
 * null when there is none.
 */
fun OfflineVideo?.toContents(): Contents? =
    this as? Contents ?: this?.videoData?.assetContainerList?.firstNotNullOfOrNull { it.resolve<Any>() as? Contents }
