/*
 * Carries a CustomData through an Android Parcel as an identity id followed by its one nullable
 * redirectUrl string. writeToParcel and createFromParcel each open a new IdentityCollection. The
 * companion read and write share that collection with any caller that nests them. An instance
 * already written in that context is recorded only by its id, and read hands back the same object
 * for it.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable

/**
 *  Parcelable CustomData model wrapper
 */
class `CustomData$$Parcelable`(private val customData: uk.brinerix.template.models.dto.CustomData?) : Parcelable,
    org.parceler.ParcelWrapper<uk.brinerix.template.models.dto.CustomData> {
  override fun getParcel(): uk.brinerix.template.models.dto.CustomData? {
    return customData
  }

  /**
   * 0 tells Android the parcel holds no special objects such as file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    uk.brinerix.template.models.dto.`CustomData$$Parcelable`.Companion.write(customData, dest, flags,
        org.parceler.IdentityCollection()
    )
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<uk.brinerix.template.models.dto.`CustomData$$Parcelable`> =
        object : Parcelable.Creator<uk.brinerix.template.models.dto.`CustomData$$Parcelable`> {
          override fun createFromParcel(source: Parcel): uk.brinerix.template.models.dto.`CustomData$$Parcelable` {
            return uk.brinerix.template.models.dto.`CustomData$$Parcelable`(
                uk.brinerix.template.models.dto.`CustomData$$Parcelable`.Companion.read(
                    source,
                    org.parceler.IdentityCollection()
                )
            )
          }

          override fun newArray(size: Int): Array<uk.brinerix.template.models.dto.`CustomData$$Parcelable`?> {
            return arrayOfNulls(size)
          }
        }

    @JvmStatic
    fun read(
        source: Parcel,
        context: org.parceler.IdentityCollection
    ): uk.brinerix.template.models.dto.CustomData? {
      // read must take values in write's order: the id, then redirectUrl. An extra or missing read
      // here would shift every value that follows in the parcel.
      val PARCELABLE_ID_1 = source.readInt()
      val reused: Boolean = context.containsKey(PARCELABLE_ID_1)
      if (reused) {
        if (context.isReserved(PARCELABLE_ID_1)) {
          throw org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return context.get(PARCELABLE_ID_1) as uk.brinerix.template.models.dto.CustomData?
      }
      val PARCELABLE_ID_2 = context.reserve()
      val instance: uk.brinerix.template.models.dto.CustomData = uk.brinerix.template.models.dto.CustomData(
          source.readString()
      )
      context.put(PARCELABLE_ID_2, instance)
      context.put(PARCELABLE_ID_1, instance)
      return instance
    }

    @JvmStatic
    fun write(
        instance: uk.brinerix.template.models.dto.CustomData?,
        dest: Parcel,
        flags: Int,
        context: org.parceler.IdentityCollection
    ) {
      val PARCELABLE_WRITE_RETURN_VALUE = context.getKey(instance)
      if (PARCELABLE_WRITE_RETURN_VALUE != -1) {
        dest.writeInt(PARCELABLE_WRITE_RETURN_VALUE)
      } else {
        dest.writeInt(context.put(instance))
        // This branch is only reached for an instance new to the context; a null instance here
        // throws NullPointerException at !!. The string itself may be null, and readString then
        // returns null.
        dest.writeString(instance!!.redirectUrl)
      }
    }
  }
}
