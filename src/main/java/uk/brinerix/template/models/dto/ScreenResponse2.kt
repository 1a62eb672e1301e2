/*
 * Maps a screen reply whose data holds the screen's identity, design, blocks and layout, and
 * copies them into an AssetScreen. Lookups of a block by type go through getBlockByType, which
 * channelsBlock calls with the "channels" type.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import app.utils.ListUtils

class ScreenResponse2 {
    @SerializedName("data")
    var data: ScreenData? = null
        protected set

    class ScreenData {

        @SerializedName("type")
        var type: String? = null

        @SerializedName("id")
        var id: Int = 0

        @SerializedName("slug")
        var slug: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("design")
        var design: String? = null

        /**
         * Starts as an empty list, so a reply without a blocks key searches nothing and finds no
         * block.
         */
        @SerializedName("blocks")
        var blocks: List<Blocks> = ArrayList()

        @SerializedName("layout")
        var layout: AssetLayout = AssetLayout()

        /**
         * Copies each field one to one, and no field is transformed.
         */
        fun convertIntoAssetScreen(): AssetScreen {
            val assetScreen = AssetScreen()

            assetScreen.id = this.id
            assetScreen.slug = this.slug
            assetScreen.name = this.name
            assetScreen.type = this.type
            assetScreen.design = this.design
            assetScreen.blocks = this.blocks
            assetScreen.layout = this.layout

            return assetScreen
        }

        private fun getBlockByType(type: String): Blocks? {
            var blocks: Blocks? = null
            try {
                // A NullPointerException raised during the search is swallowed, so the lookup
                // returns null just as it does when no block matches.
                blocks = ListUtils.find(this.blocks) { assetBlock -> assetBlock.isBlockType(type) }
            } catch (ignore: NullPointerException) {
            }

            return blocks
        }

        val channelsBlock: Blocks?
            get() = getBlockByType("channels")
    }
}
