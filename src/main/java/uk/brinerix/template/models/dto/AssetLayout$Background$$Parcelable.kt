/*
 * Converts AssetLayout.Background to and from a Parcel for Parceler. The record is an identity
 * number followed by four nullable strings. The wrapper's writeToParcel and CREATOR each start a
 * fresh IdentityCollection, while the companion's read and write can also be called from a parent
 * wrapper that passes its own collection.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AssetLayout$Background$$Parcelable` constructor(private val parcel: uk.brinerix.template.models.dto.AssetLayout.Background?) : Parcelable, ParcelWrapper<uk.brinerix.template.models.dto.AssetLayout.Background> {

    /**
     * Returns the wrapped Background, which may be null.
     */
    override fun getParcel(): uk.brinerix.template.models.dto.AssetLayout.Background? {
        return parcel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        uk.brinerix.template.models.dto.`AssetLayout$Background$$Parcelable`.Companion.write(parcel, out, flags, IdentityCollection())
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<uk.brinerix.template.models.dto.`AssetLayout$Background$$Parcelable`> = object : Parcelable.Creator<uk.brinerix.template.models.dto.`AssetLayout$Background$$Parcelable`> {
            override fun createFromParcel(source: Parcel): uk.brinerix.template.models.dto.`AssetLayout$Background$$Parcelable` {
                return uk.brinerix.template.models.dto.`AssetLayout$Background$$Parcelable`(uk.brinerix.template.models.dto.`AssetLayout$Background$$Parcelable`.Companion.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<uk.brinerix.template.models.dto.`AssetLayout$Background$$Parcelable`?> {
                return arrayOfNulls<uk.brinerix.template.models.dto.`AssetLayout$Background$$Parcelable`>(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, cont: IdentityCollection): uk.brinerix.template.models.dto.AssetLayout.Background? {
            // Starts with the id from write. A known id returns the stored instance, or throws
            // ParcelerRuntimeException, without reading any strings.
            val existingId = parcel.readInt()
            if (cont.containsKey(existingId)) {
                if (cont.isReserved(existingId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return cont.get(existingId) as uk.brinerix.template.models.dto.AssetLayout.Background?
            }
            // The empty Background is reserved and stored before any string is read, which matches
            // the pattern used by the other wrappers.
            val newId = cont.reserve()
            val instance = uk.brinerix.template.models.dto.AssetLayout.Background()
            cont.put(newId, instance)
            // The order here is size, color, type, imageTemplate. This differs from the order the
            // constructor declares them in, and it must match write's order, not the declaration
            // order.
            instance.size = parcel.readString()
            instance.color = parcel.readString()
            instance.type = parcel.readString()
            instance.imageTemplate = parcel.readString()
            // The instance is stored again under the number taken from the parcel, so later
            // back-references in the same read resolve to it.
            cont.put(existingId, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: uk.brinerix.template.models.dto.AssetLayout.Background?, parcel: Parcel, flags: Int, cont: IdentityCollection) {
            // An instance that cont already knows is written as its number only. Otherwise a new
            // number from put is written first and then the four strings.
            val existingId = cont.getKey(instance)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                val newId = cont.put(instance)
                parcel.writeInt(newId)
                // The order is size, color, type, imageTemplate, and read follows the same
                // sequence.
                parcel.writeString(instance!!.size)
                parcel.writeString(instance!!.color)
                parcel.writeString(instance!!.type)
                parcel.writeString(instance!!.imageTemplate)
            }
        }
    }

}
