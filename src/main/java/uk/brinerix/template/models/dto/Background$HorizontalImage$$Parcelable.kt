/*
 * Parcels a Background.HorizontalImage by writing an identity int and then its single
 * urlHorizontal string. The Background wrapper calls the static write and read directly with its
 * own IdentityCollection, while writeToParcel and CREATOR serve an image parcelled on its own.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Background$HorizontalImage$$Parcelable` (private val horizontalImage: Background.HorizontalImage?) : Parcelable, ParcelWrapper<Background.HorizontalImage> {

  override fun getParcel(): Background.HorizontalImage? {
    return horizontalImage
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, i: Int) {
    write(horizontalImage, parcel, i, IdentityCollection())
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<uk.brinerix.template.models.dto.`Background$HorizontalImage$$Parcelable`> = object : Parcelable.Creator<uk.brinerix.template.models.dto.`Background$HorizontalImage$$Parcelable`> {

      override fun createFromParcel(parcel: Parcel): uk.brinerix.template.models.dto.`Background$HorizontalImage$$Parcelable` {
        // A new IdentityCollection per createFromParcel means identities written by a different top-level parcel
        // are never looked up here.
        return uk.brinerix.template.models.dto.`Background$HorizontalImage$$Parcelable`(read(parcel, IdentityCollection()))
      }

      override fun newArray(i: Int): Array<uk.brinerix.template.models.dto.`Background$HorizontalImage$$Parcelable`?> {
        return arrayOfNulls(i)
      }
    }

    @JvmStatic
    fun read(parcel: Parcel, identityMap: IdentityCollection): Background.HorizontalImage? {
      // If this id was met before in the same read, the stored instance is returned and no string
      // is read; this matches write, which emits only the id for a repeat.
      val identity = parcel.readInt()
      if (identityMap.containsKey(identity)) {
        if (identityMap.isReserved(identity)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return identityMap.get(identity) as Background.HorizontalImage?
      }
      // A fresh instance is made with the no-argument constructor and entered under a reservation
      // before its field is filled.
      val reservation = identityMap.reserve()
      val horizontalImage = Background.HorizontalImage()
      identityMap.put(reservation, horizontalImage)
      InjectionUtil.setField(Background.HorizontalImage::class.java, horizontalImage, "urlHorizontal", parcel.readString())
      // The instance becomes reachable under the parcel's id only once urlHorizontal is set.
      identityMap.put(identity, horizontalImage)
      return horizontalImage
    }

    @JvmStatic
    fun write(horizontalImage: Background.HorizontalImage?, parcel: Parcel, i: Int, identityMap: IdentityCollection) {
      // Example: writing the same image twice in one call puts a new id and then the URL the first
      // time, and just that id the second time.
      val identity = identityMap.getKey(horizontalImage)
      if (identity != -1) {
        parcel.writeInt(identity)
      } else {
        val newIdentity = identityMap.put(horizontalImage)
        parcel.writeInt(newIdentity)
        parcel.writeString(InjectionUtil.getField(String::class.java, Background.HorizontalImage::class.java, horizontalImage, "urlHorizontal"))
      }
    }
  }
}
