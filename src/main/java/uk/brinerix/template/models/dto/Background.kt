package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel

/**
 * Every property defaults to null, so the no-argument Background() used when reading a parcel
 * works.
 */
@Parcel
data class Background constructor(

    @c_2("background_type") var backgroundType: String? = null,
    @c_2("horizontal_image") var horizontalImage: HorizontalImage? = null,
    @c_2("vertical_image") var verticalImage: VerticalImage? = null) {


  @Parcel
  data class HorizontalImage constructor(
      @c_2("url") var urlHorizontal: String? = null)


  @Parcel
  data class VerticalImage constructor(
      @c_2("url") var urlVertical: String? = null)
}
