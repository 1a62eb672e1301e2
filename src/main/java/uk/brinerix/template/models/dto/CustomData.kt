package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 *  CustomData model
 */
@Parcel
data class CustomData(
        @field:SerializedName("redirect_url") val redirectUrl: String?
)
