/*
 * Wraps an Api for display. Entries with null or empty items get VIEW_TYPE_API (0), the rest get
 * VIEW_TYPE_API_GROUP (1), and each child is wrapped in turn at depth plus one.
 */
package uk.brinerix.template.models.dto

data class ApiData(
    val api: Api,
    val type : Int = if (api.items.isNullOrEmpty()) VIEW_TYPE_API else VIEW_TYPE_API_GROUP,
    var isExpanded: Boolean = false,
    val depth: Int = 0,
    val subApis: List<ApiData>? = api.items?.map { ApiData(it, depth = depth + 1) }?.toList()
) {
    companion object{
        const val VIEW_TYPE_API = 0
        const val VIEW_TYPE_API_GROUP = 1
    }
}
