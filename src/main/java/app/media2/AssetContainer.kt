/*
 * Wraps a value as its runtime class name plus a Gson JSON string, and turns it back into an
 * object through convertAssetContainerToObject. Instances are made by a builder that records both
 * strings and hands them to a factory. The companion lazily creates one shared builder and one
 * default factory. The shared builder keeps its fields between calls, so each build uses whatever
 * setContent or setStrings stored last.
 */
package app.media2

import app.catalog.TimeProvider
import app.converters.convertAssetContainerToObject
import com.google.gson.Gson

data class AssetContainer(
    val className: String,
    val assetString: String
) {
    /**
     * The caller chooses T, and the result is whatever convertAssetContainerToObject returns for
     * this container, which may be null.
     */
    fun <T> resolve(): T? {
        return convertAssetContainerToObject(this)
    }

    interface AssetContainerFactory {
        fun create(
            className: String
            , assetString: String
        ): AssetContainer
    }

    class AssetContainerBuilder(
        private val factory: AssetContainerFactory,
        private val gsonInstance: Gson
    ) {
        private var className: String = ""
        private var assetString: String = ""

        fun <T> setContent(content: T): AssetContainerBuilder {
            // A null content gives an empty class name; otherwise the runtime class is recorded,
            // e.g. a String value gives "java.lang.String".
            className = content?.javaClass?.name ?: ""
            // Gson writes a null value as the JSON text null, so the asset string is never empty
            // after this call.
            assetString = gsonInstance.toJson(content)

            return this
        }

        /**
         * A null argument is stored as an empty string, so build never receives null.
         */
        fun setStrings(className: String?, assetString: String?): AssetContainerBuilder {
            this.className = className ?: ""
            this.assetString = assetString ?: ""
            return this
        }

        fun build(): AssetContainer {
            return factory.create(className, assetString)
        }
    }

    companion object {
        /**
         * Reading the factory getter here means the first builder access also creates the default
         * factory.
         */
        private val builderProvider: Lazy<AssetContainerBuilder> = lazy { AssetContainerBuilder(factory, Gson()) }
        private val factoryProvider: Lazy<AssetContainerFactory> = lazy { DefaultFactory() }
        private val instanceProvider: Lazy<AssetContainer> = lazy { builder.setStrings("", "").build() }

        val builder get() = builderProvider.value
        val factory get() = factoryProvider.value

        class DefaultFactory: AssetContainerFactory {
            override fun create(className: String, assetString: String): AssetContainer {
                return AssetContainer(className, assetString)
            }
        }
    }
}
