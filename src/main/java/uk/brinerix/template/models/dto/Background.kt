/*
 * Holds Background JSON data under Gson key names, with two nested image types, all marked @Parcel
 * for the wrapper classes.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Defaults on every parameter give the no-argument constructor that the parcel readers call.
 */
@Parcel
data class Background constructor(

    @SerializedName("background_type") var backgroundType: String? = null,
    @SerializedName("horizontal_image") var horizontalImage: HorizontalImage? = null,
    @SerializedName("vertical_image") var verticalImage: VerticalImage? = null) {


  @Parcel
  data class HorizontalImage constructor(
      @SerializedName("url") var urlHorizontal: String? = null)


  @Parcel
  data class VerticalImage constructor(
      @SerializedName("url") var urlVertical: String? = null)
}
