/*
 * Converts an AssetLayout to and from an Android Parcel, using the Parceler library. The wrapper
 * holds one AssetLayout, and its writeToParcel and CREATOR.createFromParcel pass the work to the
 * companion's write and read. Other wrappers can call write and read directly to nest a layout
 * inside their own data. write puts an identity number first and then the fields, and read takes
 * the same values back in the same order. Image, ButtonsPositioning and Background are handled by
 * their own wrappers, which share the same IdentityCollection. An object already handled in the
 * same pass is written as its number alone, so shared references come back as a single instance.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AssetLayout$$Parcelable` constructor(private val parcel: uk.brinerix.template.models.dto.AssetLayout?) : Parcelable, ParcelWrapper<uk.brinerix.template.models.dto.AssetLayout> {

    /**
     * Returns the wrapped layout, which may be null, as ParcelWrapper requires.
     */
    override fun getParcel(): uk.brinerix.template.models.dto.AssetLayout? {
        return parcel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each top-level write starts with a new IdentityCollection, which is passed down to every nested write.
        uk.brinerix.template.models.dto.`AssetLayout$$Parcelable`.Companion.write(parcel, out, flags, IdentityCollection())
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<uk.brinerix.template.models.dto.`AssetLayout$$Parcelable`> = object : Parcelable.Creator<uk.brinerix.template.models.dto.`AssetLayout$$Parcelable`> {
            override fun createFromParcel(source: Parcel): uk.brinerix.template.models.dto.`AssetLayout$$Parcelable` {
                // Each top-level read also starts with a new IdentityCollection, shared by every nested read.
                return uk.brinerix.template.models.dto.`AssetLayout$$Parcelable`(uk.brinerix.template.models.dto.`AssetLayout$$Parcelable`.Companion.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<uk.brinerix.template.models.dto.`AssetLayout$$Parcelable`?> {
                return arrayOfNulls<uk.brinerix.template.models.dto.`AssetLayout$$Parcelable`>(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, cont: IdentityCollection): uk.brinerix.template.models.dto.AssetLayout? {
            val existingId = parcel.readInt()
            // An id seen before returns the stored instance without reading fields, or throws ParcelerRuntimeException
            // when cont.d reports it.
            if (cont.containsKey(existingId)) {
                if (cont.isReserved(existingId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return cont.get(existingId) as uk.brinerix.template.models.dto.AssetLayout?
            }
            // A slot is reserved and filled with the empty instance before any field is read, so
            // the nested reads that share cont can already see this object.
            val newId = cont.reserve()
            val instance = uk.brinerix.template.models.dto.AssetLayout()
            cont.put(newId, instance)
            instance.expandEpisodeCell = parcel.readInt()
            instance.hideSeasonsIfOne = parcel.readInt()
            instance.image = uk.brinerix.template.models.dto.`AssetLayout$Image$$Parcelable`.Companion.read(parcel, cont)
            instance.buttonsPositioning = uk.brinerix.template.models.dto.`AssetLayout$ButtonsPositioning$$Parcelable`.Companion.read(parcel, cont)
            instance.background = uk.brinerix.template.models.dto.`AssetLayout$Background$$Parcelable`.Companion.read(parcel, cont)
            instance.name = parcel.readString()
            instance.screenType = parcel.readString()
            instance.id = parcel.readInt()
            instance.type = parcel.readString()
            instance.seasonSelectionType = parcel.readString()
            instance.slug = parcel.readString()
            // The instance is also stored under the number read from the parcel, because that is
            // the number any later back-reference in this stream will carry.
            cont.put(existingId, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: uk.brinerix.template.models.dto.AssetLayout?, parcel: Parcel, flags: Int, cont: IdentityCollection) {
            val existingId = cont.getKey(instance)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                val newId = cont.put(instance)
                parcel.writeInt(newId)
                parcel.writeInt(instance!!.expandEpisodeCell)
                parcel.writeInt(instance!!.hideSeasonsIfOne)
                // The nested writes share cont, so a nested object that was already written
                // earlier in this pass is written as just its number.
                uk.brinerix.template.models.dto.`AssetLayout$Image$$Parcelable`.Companion.write(instance!!.image, parcel, flags, cont)
                uk.brinerix.template.models.dto.`AssetLayout$ButtonsPositioning$$Parcelable`.Companion.write(instance!!.buttonsPositioning, parcel, flags, cont)
                uk.brinerix.template.models.dto.`AssetLayout$Background$$Parcelable`.Companion.write(instance!!.background, parcel, flags, cont)
                parcel.writeString(instance!!.name)
                parcel.writeString(instance!!.screenType)
                parcel.writeInt(instance!!.id)
                parcel.writeString(instance!!.type)
                parcel.writeString(instance!!.seasonSelectionType)
                parcel.writeString(instance!!.slug)
            }
        }
    }

}
