/*
 * Wraps a Cast so it can travel in an Android Parcel, using an IdentityCollection to give each
 * instance an integer id. write records only that id and none of the six lists. When read meets an
 * id it has not seen, it builds a fresh Cast() whose lists keep their null defaults. Within one
 * parcel, an object that appears again is written as just its existing id, and read maps that id
 * back to the instance it already built.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable

/**
 *  Parcelable Cast model wrapper
 */
class `Cast$$Parcelable`(private val cast: uk.brinerix.template.models.dto.Cast?) : Parcelable,
    org.parceler.ParcelWrapper<uk.brinerix.template.models.dto.Cast> {
  override fun getParcel(): uk.brinerix.template.models.dto.Cast? {
    return cast
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A fresh org.parceler.IdentityCollection is passed on every write, and createFromParcel makes its own for reading, so
    // ids written here only need to pair within this one parcel.
    uk.brinerix.template.models.dto.`Cast$$Parcelable`.Companion.write(cast, dest, flags, org.parceler.IdentityCollection())
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<uk.brinerix.template.models.dto.`Cast$$Parcelable`> =
        object : Parcelable.Creator<uk.brinerix.template.models.dto.`Cast$$Parcelable`> {
          override fun createFromParcel(source: Parcel): uk.brinerix.template.models.dto.`Cast$$Parcelable` {
            return uk.brinerix.template.models.dto.`Cast$$Parcelable`(
                uk.brinerix.template.models.dto.`Cast$$Parcelable`.Companion.read(
                    source,
                    org.parceler.IdentityCollection()
                )
            )
          }

          override fun newArray(size: Int): Array<uk.brinerix.template.models.dto.`Cast$$Parcelable`?> {
            return arrayOfNulls(size)
          }
        }

    @JvmStatic
    fun read(
        source: Parcel,
        context: org.parceler.IdentityCollection
    ): uk.brinerix.template.models.dto.Cast? {
      // The first int is the id that write put down; for Cast it is also the only value, since
      // nothing else is written.
      val PARCELABLE_ID_1 = source.readInt()
      val reused: Boolean = context.containsKey(PARCELABLE_ID_1)
      if (reused) {
        if (context.isReserved(PARCELABLE_ID_1)) {
          throw org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return context.get(PARCELABLE_ID_1) as uk.brinerix.template.models.dto.Cast?
      }
      val PARCELABLE_ID_2 = context.reserve()
      val instance: uk.brinerix.template.models.dto.Cast =
          uk.brinerix.template.models.dto.Cast()
      context.put(PARCELABLE_ID_2, instance)
      context.put(PARCELABLE_ID_1, instance)
      return instance
    }

    @JvmStatic
    fun write(
        instance: uk.brinerix.template.models.dto.Cast?,
        dest: Parcel,
        flags: Int,
        context: org.parceler.IdentityCollection
    ) {
      // The check treats -1 as an instance not yet in this context. Any other key is written
      // alone, so the reader can reuse its earlier instance.
      val PARCELABLE_WRITE_RETURN_VALUE = context.getKey(instance)
      if (PARCELABLE_WRITE_RETURN_VALUE != -1) {
        dest.writeInt(PARCELABLE_WRITE_RETURN_VALUE)
      } else {
        dest.writeInt(context.put(instance))
      }
    }
  }
}
