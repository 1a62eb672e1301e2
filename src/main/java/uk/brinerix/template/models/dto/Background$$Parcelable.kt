package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

/**
 * Wraps a possibly null Background so it can travel in a Parcel. getParcel returns the wrapped
 * instance unchanged.
 */
class `Background$$Parcelable` (private val background: Background?) : Parcelable, e_2<Background> {

  override fun getParcel(): Background? {
    return background
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, i: Int) {
    // Each top-level write builds a new a_2, so identities are shared only within this one call.
    write(background, parcel, i, a_2())
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<uk.brinerix.template.models.dto.`Background$$Parcelable`> = object : Parcelable.Creator<uk.brinerix.template.models.dto.`Background$$Parcelable`> {

      override fun createFromParcel(parcel: Parcel): uk.brinerix.template.models.dto.`Background$$Parcelable` {
        return uk.brinerix.template.models.dto.`Background$$Parcelable`(read(parcel, a_2()))
      }

      override fun newArray(i: Int): Array<uk.brinerix.template.models.dto.`Background$$Parcelable`?> {
        return arrayOfNulls(i)
      }
    }

    // Instances are tracked by id so shared references are read back as the same object.
    @JvmStatic
    fun read(parcel: Parcel, identityMap: a_2): Background? {
      val identity = parcel.readInt()
      if (identityMap.a(identity)) {
        if (identityMap.d(identity)) {
          throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return identityMap.b(identity) as Background?
      }
      val reservation = identityMap.g()
      val background = Background()
      identityMap.f(reservation, background)
      // Fields are read in exactly the order write emits them: verticalImage, backgroundType,
      // horizontalImage. Reordering either side alone misreads every later value.
      b_2.c(Background::class.java, background, "verticalImage", `Background$VerticalImage$$Parcelable`.read(parcel, identityMap))
      b_2.c(Background::class.java, background, "backgroundType", parcel.readString())
      b_2.c(Background::class.java, background, "horizontalImage", `Background$HorizontalImage$$Parcelable`.read(parcel, identityMap))
      identityMap.f(identity, background)
      return background
    }

    @JvmStatic
    fun write(background: Background?, parcel: Parcel, i: Int, identityMap: a_2) {
      // The identity int always precedes any fields, matching the readInt at the start of read.
      val identity = identityMap.c(background)
      if (identity != -1) {
        parcel.writeInt(identity)
      } else {
        val newIdentity = identityMap.e(background)
        parcel.writeInt(newIdentity)
        // Nested images go through their own write with the same identityMap, so one instance
        // referenced twice shares an identity.
        `Background$VerticalImage$$Parcelable`.write(b_2.b(Background.VerticalImage::class.java, Background::class.java, background, "verticalImage"), parcel, i, identityMap)
        parcel.writeString(b_2.b(String::class.java, Background::class.java, background, "backgroundType"))
        `Background$HorizontalImage$$Parcelable`.write(b_2.b(Background.HorizontalImage::class.java, Background::class.java, background, "horizontalImage"), parcel, i, identityMap)
      }
    }
  }
}
