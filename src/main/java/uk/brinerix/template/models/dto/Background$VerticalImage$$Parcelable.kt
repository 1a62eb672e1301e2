/*
 * Reads and writes a Background.VerticalImage as an identity int followed by its urlVertical
 * string, with field access going through InjectionUtil by name. It is used on its own via
 * writeToParcel and CREATOR, or nested under Background, whose read and write pass their
 * IdentityCollection in so identities span the whole Background.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Background$VerticalImage$$Parcelable` (private val verticalImage: Background.VerticalImage?) : Parcelable, ParcelWrapper<Background.VerticalImage> {

  override fun getParcel(): Background.VerticalImage? {
    return verticalImage
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, i: Int) {
    write(verticalImage, parcel, i, IdentityCollection())
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<uk.brinerix.template.models.dto.`Background$VerticalImage$$Parcelable`> = object : Parcelable.Creator<uk.brinerix.template.models.dto.`Background$VerticalImage$$Parcelable`> {

      override fun createFromParcel(parcel: Parcel): uk.brinerix.template.models.dto.`Background$VerticalImage$$Parcelable` {
        // A new IdentityCollection per createFromParcel means identities written by a different top-level parcel
        // are never looked up here.
        return uk.brinerix.template.models.dto.`Background$VerticalImage$$Parcelable`(read(parcel, IdentityCollection()))
      }

      override fun newArray(i: Int): Array<uk.brinerix.template.models.dto.`Background$VerticalImage$$Parcelable`?> {
        return arrayOfNulls(i)
      }
    }

    @JvmStatic
    fun read(parcel: Parcel, identityMap: IdentityCollection): Background.VerticalImage? {
      val identity = parcel.readInt()
      if (identityMap.containsKey(identity)) {
        // Meeting a reserved id here means the object is still under construction, so reading
        // stops with an exception rather than returning a half-built image.
        if (identityMap.isReserved(identity)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return identityMap.get(identity) as Background.VerticalImage?
      }
      val reservation = identityMap.reserve()
      val verticalImage = Background.VerticalImage()
      identityMap.put(reservation, verticalImage)
      // The string is read at this point because write put it right after the new id; reading
      // anything else first would misalign the parcel.
      InjectionUtil.setField(Background.VerticalImage::class.java, verticalImage, "urlVertical", parcel.readString())
      identityMap.put(identity, verticalImage)
      return verticalImage
    }

    @JvmStatic
    fun write(verticalImage: Background.VerticalImage?, parcel: Parcel, i: Int, identityMap: IdentityCollection) {
      val identity = identityMap.getKey(verticalImage)
      // Any id other than -1 is a repeat, and only the id is written.
      if (identity != -1) {
        parcel.writeInt(identity)
      } else {
        // put assigns the new id, which is used both in the parcel and for later repeats in this
        // call.
        val newIdentity = identityMap.put(verticalImage)
        parcel.writeInt(newIdentity)
        parcel.writeString(InjectionUtil.getField(String::class.java, Background.VerticalImage::class.java, verticalImage, "urlVertical"))
      }
    }
  }
}
