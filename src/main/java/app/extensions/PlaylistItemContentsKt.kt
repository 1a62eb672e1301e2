package app.extensions

import app.media2.PlaylistItemData
import uk.brinerix.template.models.dto.Contents

/** The item as Contents, or null when it is another kind of item. */
fun PlaylistItemData?.asContents(): Contents? = this as? Contents

/** The contents a collection item stands for; null when the item is not Contents. */
fun PlaylistItemData?.getCollectionContents(): Contents? = asContents()
