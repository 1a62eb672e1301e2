/*
 * Pairs a class name with an asset string, converting to and from objects through Converters.
 */
package uk.brinerix.template.models.custom

import uk.brinerix.template.models.converters.Converters

data class AssetContainer(
    var className: String,
    var assetString: String
) {

    companion object {

        fun <T : Any> createAssetContainer(assetObject: T): AssetContainer {
            // Throws if the converter returns null.
            return Converters.assetObjectToAssetContainer(assetObject)!!
        }

        fun createAssetContainer(
            className: String,
            assetString: String
        ): AssetContainer {
            return AssetContainer(className, assetString)
        }

    }

    fun <T> getAssetObject(): T {
        // The cast is unchecked, so a mismatched T fails only where the result is used.
        return Converters.assetContainerToAssetObject<T>(this) as T
    }
}
