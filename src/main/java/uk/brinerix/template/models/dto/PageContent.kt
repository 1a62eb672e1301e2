/*
 * Gson model of a content page whose title is required, while its other fields can be read but not
 * set from outside.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

/**
 * The title is read from "title", or from "name" when that key is used instead.
 */
class PageContent(
    @field:SerializedName(
        alternate = arrayOf("name"),
        value = "title"
    )
    var title: String,
) {
    @SerializedName("html_content")
    var htmlContent: String? = null
        protected set

    @SerializedName("id")
    var id: Int = 0
        protected set

    @SerializedName("slug")
    var slug: String? = null
        protected set

    @SerializedName("text_content")
    var textContent: String? = null
        protected set

    @SerializedName("type")
    var type: String? = null
        protected set

    interface PageContentFactory {
        fun create(title: String): PageContent
    }
}
