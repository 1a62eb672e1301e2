/*
 * Copies a Background into an Android Parcel and rebuilds it, reaching each field by name through
 * InjectionUtil. writeToParcel and CREATOR each start an IdentityCollection and pass it to the
 * static write and read. Those methods hand the two image fields to the VerticalImage and
 * HorizontalImage wrappers with that same collection. The parcel holds an identity int, then the
 * vertical image, the type string and the horizontal image, and read must take them in that order.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Background$$Parcelable` (private val background: Background?) : Parcelable, ParcelWrapper<Background> {

  override fun getParcel(): Background? {
    return background
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, i: Int) {
    // Each top-level write builds a new IdentityCollection, so identities are shared only within this one call.
    write(background, parcel, i, IdentityCollection())
  }

  companion object {
    /**
     * Android looks up this static field to rebuild the wrapper, and getParcel then returns the
     * rebuilt Background.
     */
    @JvmField val CREATOR: Parcelable.Creator<uk.brinerix.template.models.dto.`Background$$Parcelable`> = object : Parcelable.Creator<uk.brinerix.template.models.dto.`Background$$Parcelable`> {

      override fun createFromParcel(parcel: Parcel): uk.brinerix.template.models.dto.`Background$$Parcelable` {
        return uk.brinerix.template.models.dto.`Background$$Parcelable`(read(parcel, IdentityCollection()))
      }

      override fun newArray(i: Int): Array<uk.brinerix.template.models.dto.`Background$$Parcelable`?> {
        return arrayOfNulls(i)
      }
    }

    // Instances are tracked by id so shared references are read back as the same object.
    @JvmStatic
    fun read(parcel: Parcel, identityMap: IdentityCollection): Background? {
      // The first int is the identity that write assigned; an id already in the map means this
      // object was written earlier in the same parcel.
      val identity = parcel.readInt()
      if (identityMap.containsKey(identity)) {
        // A reserved id belongs to an object that is still being read, which the code treats as an
        // instance loop.
        if (identityMap.isReserved(identity)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return identityMap.get(identity) as Background?
      }
      val reservation = identityMap.reserve()
      val background = Background()
      identityMap.put(reservation, background)
      InjectionUtil.setField(Background::class.java, background, "verticalImage", `Background$VerticalImage$$Parcelable`.read(parcel, identityMap))
      InjectionUtil.setField(Background::class.java, background, "backgroundType", parcel.readString())
      InjectionUtil.setField(Background::class.java, background, "horizontalImage", `Background$HorizontalImage$$Parcelable`.read(parcel, identityMap))
      // The object is stored under the parcel's id only after all its fields are set, so later
      // references to that id return it.
      identityMap.put(identity, background)
      return background
    }

    @JvmStatic
    fun write(background: Background?, parcel: Parcel, i: Int, identityMap: IdentityCollection) {
      // getKey gives -1 for an object not yet written in this call; a known object is written as
      // its id alone.
      val identity = identityMap.getKey(background)
      if (identity != -1) {
        parcel.writeInt(identity)
      } else {
        val newIdentity = identityMap.put(background)
        parcel.writeInt(newIdentity)
        `Background$VerticalImage$$Parcelable`.write(InjectionUtil.getField(Background.VerticalImage::class.java, Background::class.java, background, "verticalImage"), parcel, i, identityMap)
        parcel.writeString(InjectionUtil.getField(String::class.java, Background::class.java, background, "backgroundType"))
        `Background$HorizontalImage$$Parcelable`.write(InjectionUtil.getField(Background.HorizontalImage::class.java, Background::class.java, background, "horizontalImage"), parcel, i, identityMap)
      }
    }
  }
}
