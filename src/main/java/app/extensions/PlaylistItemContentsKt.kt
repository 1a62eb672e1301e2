package app.extensions

import app.media2.PlaylistData
import app.media2.PlaylistItemData
import extensions.playlistContents
import uk.brinerix.template.models.dto.Contents

/** The item as Contents, or null when it is another kind of item. */
fun PlaylistItemData?.asContents(): Contents? = this as? Contents

/** The contents a collection item stands for: a group's series; null when the item is no group. */
fun PlaylistItemData?.getCollectionContents(): Contents? = (this as? PlaylistData<*>)?.playlistContents()
