package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class MenuOptionResponse(
    @SerializedName("data")
    var data: MenuOptionData? = null
) {
    // Block used for the single playlist config: the second screen block (or the first if missing)
    // when the menu option auto-plays video, otherwise none
    private fun getSingleBlockConfig(): Blocks? {
        // A missing menu option or data counts as not auto-play, which yields no config block.
        return if (data?.menuOption?.isAutoPlayVideoOption() ?: false) {
            // Prefers the second block. With one block it uses blocks[0], and with none it returns
            // null.
            data?.screen?.blocks?.getOrNull(1)
                ?: data?.screen?.blocks?.firstOrNull()
        } else {
            null
        }
    }

    // Layout of the single playlist config block, for list or single block types
    private fun getSingleBlockConfigLayout(): Layout? {
        // The list type is tried before single, and any other block type gives null. Each check
        // recomputes the block from data; nothing is cached.
        return getListSingleBlockConfigLayout() ?: getSingleSingleBlockConfigLayout()
    }

    // Layout of the first widget of the single playlist config block, if the condition holds
    private fun getSingleBlockConfigLayout(block: () -> Boolean): Layout? {
        // The condition is evaluated first, so the widget lookup runs only for a matching block
        // type.
        return if (block()) {
            return getSingleBlockConfig()
                ?.content
                ?.firstOrNull()
                ?.layout
        } else null
    }

    // Checks the single playlist config block type against the given type, ignoring case
    private fun checkSinglePlaylistConfigType(configType: String): Boolean {
        // A missing block or block type counts as no match.
        return getSingleBlockConfig()?.blockType?.equals(configType, ignoreCase = true) ?: false
    }

    // Layout of the single playlist config block when its type is list
    private fun getListSingleBlockConfigLayout(): Layout? {
        return getSingleBlockConfigLayout { isListBlockConfig }
    }

    // Layout of the single playlist config block when its type is single
    private fun getSingleSingleBlockConfigLayout(): Layout? {
        return getSingleBlockConfigLayout { isSingleBlockConfig }
    }

    // Single playlist config block type is list
    private val isListBlockConfig: Boolean
        get() = checkSinglePlaylistConfigType("list")

    // Single playlist config block type is single
    private val isSingleBlockConfig: Boolean
        get() = checkSinglePlaylistConfigType("single")

    // Whether the single playlist config block layout has vertical orientation
    val isVerticalSingleBlockConfigLayout: Boolean
        get() = getSingleBlockConfigLayout()?.isVerticalOrientation() ?: false

    /**
     * toString prints the label Data rather than the class name.
     */
    data class MenuOptionData(
        @SerializedName("menu_option")
        var menuOption: Options? = null,
        @SerializedName("screen")
        var screen: Screen? = null
    ) {
        override fun toString(): String = "Data(" +
                "menuOption=$menuOption, " +
                "screen=$screen)"
    }
}
