package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

/**
 * Wraps a possibly null VerticalImage for a Parcel. The stream holds an identity int followed by
 * urlVertical.
 */
class `Background$VerticalImage$$Parcelable` (private val verticalImage: Background.VerticalImage?) : Parcelable, e_2<Background.VerticalImage> {

  override fun getParcel(): Background.VerticalImage? {
    return verticalImage
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, i: Int) {
    write(verticalImage, parcel, i, a_2())
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<uk.brinerix.template.models.dto.`Background$VerticalImage$$Parcelable`> = object : Parcelable.Creator<uk.brinerix.template.models.dto.`Background$VerticalImage$$Parcelable`> {

      override fun createFromParcel(parcel: Parcel): uk.brinerix.template.models.dto.`Background$VerticalImage$$Parcelable` {
        // A new a_2 per createFromParcel means identities written by a different top-level parcel
        // are never looked up here.
        return uk.brinerix.template.models.dto.`Background$VerticalImage$$Parcelable`(read(parcel, a_2()))
      }

      override fun newArray(i: Int): Array<uk.brinerix.template.models.dto.`Background$VerticalImage$$Parcelable`?> {
        return arrayOfNulls(i)
      }
    }

    @JvmStatic
    fun read(parcel: Parcel, identityMap: a_2): Background.VerticalImage? {
      val identity = parcel.readInt()
      if (identityMap.a(identity)) {
        if (identityMap.d(identity)) {
          throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return identityMap.b(identity) as Background.VerticalImage?
      }
      val reservation = identityMap.g()
      val verticalImage = Background.VerticalImage()
      identityMap.f(reservation, verticalImage)
      // urlVertical is the only field. If fields are added, read and write must list them in the
      // same order.
      b_2.c(Background.VerticalImage::class.java, verticalImage, "urlVertical", parcel.readString())
      identityMap.f(identity, verticalImage)
      return verticalImage
    }

    @JvmStatic
    fun write(verticalImage: Background.VerticalImage?, parcel: Parcel, i: Int, identityMap: a_2) {
      // The identity int is always written first, mirroring the first readInt in read.
      val identity = identityMap.c(verticalImage)
      if (identity != -1) {
        parcel.writeInt(identity)
      } else {
        val newIdentity = identityMap.e(verticalImage)
        parcel.writeInt(newIdentity)
        parcel.writeString(b_2.b(String::class.java, Background.VerticalImage::class.java, verticalImage, "urlVertical"))
      }
    }
  }
}
