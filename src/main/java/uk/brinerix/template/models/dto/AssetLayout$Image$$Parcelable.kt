/*
 * Converts AssetLayout.Image to and from a Parcel for Parceler. After the identity number, the
 * record is one float and one nullable string. The companion's read and write share an
 * IdentityCollection with a parent wrapper, or with a fresh one that the wrapper's own entry
 * points create.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AssetLayout$Image$$Parcelable` constructor(private val parcel: uk.brinerix.template.models.dto.AssetLayout.Image?) : Parcelable, ParcelWrapper<uk.brinerix.template.models.dto.AssetLayout.Image> {

    /**
     * Returns the wrapped Image, which may be null.
     */
    override fun getParcel(): uk.brinerix.template.models.dto.AssetLayout.Image? {
        return parcel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        uk.brinerix.template.models.dto.`AssetLayout$Image$$Parcelable`.Companion.write(parcel, out, flags, IdentityCollection())
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<uk.brinerix.template.models.dto.`AssetLayout$Image$$Parcelable`> = object : Parcelable.Creator<uk.brinerix.template.models.dto.`AssetLayout$Image$$Parcelable`> {
            override fun createFromParcel(source: Parcel): uk.brinerix.template.models.dto.`AssetLayout$Image$$Parcelable` {
                return uk.brinerix.template.models.dto.`AssetLayout$Image$$Parcelable`(uk.brinerix.template.models.dto.`AssetLayout$Image$$Parcelable`.Companion.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<uk.brinerix.template.models.dto.`AssetLayout$Image$$Parcelable`?> {
                return arrayOfNulls<uk.brinerix.template.models.dto.`AssetLayout$Image$$Parcelable`>(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, cont: IdentityCollection): uk.brinerix.template.models.dto.AssetLayout.Image? {
            // A number that cont already holds returns the stored Image, or throws when that slot
            // is only reserved, and no fields are read in either case.
            val existingId = parcel.readInt()
            if (cont.containsKey(existingId)) {
                if (cont.isReserved(existingId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return cont.get(existingId) as uk.brinerix.template.models.dto.AssetLayout.Image?
            }
            // The Image is reserved and stored before its fields are read, in the same way as the
            // other wrappers.
            val newId = cont.reserve()
            val instance = uk.brinerix.template.models.dto.AssetLayout.Image()
            cont.put(newId, instance)
            // aspectRatio is read with readFloat to match writeFloat in write, and it comes before
            // imageTemplate.
            instance.aspectRatio = parcel.readFloat()
            instance.imageTemplate = parcel.readString()
            // The Image is also stored under the number from the parcel so that later
            // back-references in this read resolve to it.
            cont.put(existingId, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: uk.brinerix.template.models.dto.AssetLayout.Image?, parcel: Parcel, flags: Int, cont: IdentityCollection) {
            // An already written Image costs only its number. A new one gets a number from put,
            // followed by its float and its string.
            val existingId = cont.getKey(instance)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                val newId = cont.put(instance)
                parcel.writeInt(newId)
                parcel.writeFloat(instance!!.aspectRatio)
                parcel.writeString(instance!!.imageTemplate)
            }
        }
    }

}
