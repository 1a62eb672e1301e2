package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel

/**
 *  CustomData model
 */
@Parcel
data class CustomData(
        @field:c_2("redirect_url") val redirectUrl: String?
)
