/*
 * Wraps the list of Api entries found under the JSON data key.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class ApisResponse(@SerializedName("data") var data: List<Api>? = null) {}
