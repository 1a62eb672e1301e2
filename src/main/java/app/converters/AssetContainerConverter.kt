package app.converters

import app.media2.AssetContainer
import com.google.gson.Gson

private val gson: Gson by lazy { Gson() }

/**
 * Rebuilds the stored object from its class name and JSON text. An unknown class gives null.
 */
@Suppress("UNCHECKED_CAST")
fun <T> convertAssetContainerToObject(container: AssetContainer): T? {
    return try {
        gson.fromJson(container.assetString, Class.forName(container.className)) as T?
    } catch (e: ClassNotFoundException) {
        null
    }
}
