/*
 * Gson model whose only field is the screen layout, null when absent.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class MyStuffLayoutResponse(@SerializedName("screen")
                        var screen: Screen? = null)
