/*
 * Converts AssetLayout.IconButton to and from a Parcel for Parceler, with the same record layout
 * as FullButton. After the identity number come an int flag, offImage, action, title and onImage,
 * then a nested Contents record, originalTitle, and the title field declared on BaseButton. Fields
 * that are not public are reached by name through InjectionUtil, so the name strings must match
 * the declared fields.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AssetLayout$IconButton$$Parcelable` constructor(private val parcel: uk.brinerix.template.models.dto.AssetLayout.IconButton?) : Parcelable, ParcelWrapper<uk.brinerix.template.models.dto.AssetLayout.IconButton> {

    /**
     * Returns the wrapped IconButton, which may be null.
     */
    override fun getParcel(): uk.brinerix.template.models.dto.AssetLayout.IconButton? {
        return parcel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        uk.brinerix.template.models.dto.`AssetLayout$IconButton$$Parcelable`.Companion.write(parcel, out, flags, IdentityCollection())
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<uk.brinerix.template.models.dto.`AssetLayout$IconButton$$Parcelable`> = object : Parcelable.Creator<uk.brinerix.template.models.dto.`AssetLayout$IconButton$$Parcelable`> {
            override fun createFromParcel(source: Parcel): uk.brinerix.template.models.dto.`AssetLayout$IconButton$$Parcelable` {
                return uk.brinerix.template.models.dto.`AssetLayout$IconButton$$Parcelable`(uk.brinerix.template.models.dto.`AssetLayout$IconButton$$Parcelable`.Companion.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<uk.brinerix.template.models.dto.`AssetLayout$IconButton$$Parcelable`?> {
                return arrayOfNulls<uk.brinerix.template.models.dto.`AssetLayout$IconButton$$Parcelable`>(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, cont: IdentityCollection): uk.brinerix.template.models.dto.AssetLayout.IconButton? {
            val existingId = parcel.readInt()
            if (cont.containsKey(existingId)) {
                if (cont.isReserved(existingId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return cont.get(existingId) as uk.brinerix.template.models.dto.AssetLayout.IconButton?
            }
            val newId = cont.reserve()
            // The button is created empty and registered in cont before any field, or the nested
            // Contents, is read.
            val instance = uk.brinerix.template.models.dto.AssetLayout.IconButton()
            cont.put(newId, instance)
            // Only an int equal to 1 sets isUseOnImage to true, and write only ever produces 1 or
            // 0.
            var boolean = parcel.readInt() == 1
            InjectionUtil.setField(uk.brinerix.template.models.dto.AssetLayout.IconButton::class.java, instance, "isUseOnImage", boolean)
            // The four strings are read in the order offImage, action, title, onImage, which
            // matches write's order.
            InjectionUtil.setField(uk.brinerix.template.models.dto.AssetLayout.IconButton::class.java, instance, "offImage", parcel.readString())
            InjectionUtil.setField(uk.brinerix.template.models.dto.AssetLayout.IconButton::class.java, instance, "action", parcel.readString())
            InjectionUtil.setField(uk.brinerix.template.models.dto.AssetLayout.IconButton::class.java, instance, "title", parcel.readString())
            InjectionUtil.setField(uk.brinerix.template.models.dto.AssetLayout.IconButton::class.java, instance, "onImage", parcel.readString())
            // The nested Contents read shares cont with this button's read.
            InjectionUtil.setField(uk.brinerix.template.models.dto.AssetLayout.BaseButton::class.java, instance, "contents", `Contents$$Parcelable`.read(parcel, cont))
            // originalTitle is public through @JvmField, so it is assigned directly.
            instance.originalTitle = parcel.readString()
            // This title goes to the field declared on BaseButton, which is separate from the
            // IconButton field filled a few steps earlier.
            InjectionUtil.setField(uk.brinerix.template.models.dto.AssetLayout.BaseButton::class.java, instance, "title", parcel.readString())
            cont.put(existingId, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: uk.brinerix.template.models.dto.AssetLayout.IconButton?, parcel: Parcel, flags: Int, cont: IdentityCollection) {
            // If cont already holds this IconButton, only its number is written. Otherwise put
            // assigns a number and the record follows.
            val existingId = cont.getKey(instance)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                val newId = cont.put(instance)
                parcel.writeInt(newId)
                // The flag is read reflectively as a primitive boolean and written as 1 or 0.
                parcel.writeInt(if (InjectionUtil.getField(java.lang.Boolean.TYPE, uk.brinerix.template.models.dto.AssetLayout.IconButton::class.java, instance, "isUseOnImage") as Boolean) 1 else 0)
                parcel.writeString(InjectionUtil.getField(String::class.java, uk.brinerix.template.models.dto.AssetLayout.IconButton::class.java, instance, "offImage"))
                parcel.writeString(InjectionUtil.getField(String::class.java, uk.brinerix.template.models.dto.AssetLayout.IconButton::class.java, instance, "action"))
                parcel.writeString(InjectionUtil.getField(String::class.java, uk.brinerix.template.models.dto.AssetLayout.IconButton::class.java, instance, "title"))
                parcel.writeString(InjectionUtil.getField(String::class.java, uk.brinerix.template.models.dto.AssetLayout.IconButton::class.java, instance, "onImage"))
                // The Contents stored on BaseButton goes through its own wrapper with the same
                // cont, so repeated Contents objects are written once.
                `Contents$$Parcelable`.write(InjectionUtil.getField(Contents::class.java, uk.brinerix.template.models.dto.AssetLayout.BaseButton::class.java, instance, "contents"), parcel, flags, cont)
                parcel.writeString(instance!!.originalTitle)
                // The BaseButton title closes the record, and read consumes it last.
                parcel.writeString(InjectionUtil.getField(String::class.java, uk.brinerix.template.models.dto.AssetLayout.BaseButton::class.java, instance, "title"))
            }
        }
    }

}
