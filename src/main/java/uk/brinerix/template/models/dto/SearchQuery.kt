/*
 * Search request body holding a type string and filter and asset lists. Equality and hashing
 * compare all three by value, so two queries with the same contents are interchangeable as keys.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import java.util.Objects

class SearchQuery() {

    @SerializedName("search_type")
    var type: String = ""

    @SerializedName("search_filters")
    var filters: MutableList<String> = mutableListOf()

    @SerializedName("search_assets")
    var assets: MutableList<String> = mutableListOf()

    /**
     * Null arguments become an empty type or empty lists, so no field holds null when a query is
     * built this way.
     */
    constructor(
        type: String?,
        filters: MutableList<String>?,
        assets: MutableList<String>?,
    ) : this() {
        this.type = type ?: ""
        this.filters = filters ?: mutableListOf()
        this.assets = assets ?: mutableListOf()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // SearchQuery.
        if (other == null || javaClass != other.javaClass) return false
        other as SearchQuery
        return type == other.type && filters == other.filters && assets == other.assets
    }

    override fun hashCode(): Int {
        return Objects.hash(type, filters, assets)
    }

    /**
     * Case-insensitive, so "ADVANCED" maps to ADVANCED, while an empty or unrecognised type falls
     * back to NORMAL.
     */
    val searchType: SearchType
        get() {
            return if (type.equals(SearchType.ADVANCED.value, ignoreCase = true))
                SearchType.ADVANCED
            else
                SearchType.NORMAL
        }


    enum class SearchType(val value: String) {
        NORMAL("normal"),
        ADVANCED("advanced"),
    }

}
