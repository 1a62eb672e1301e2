/*
 * Lets a SettingsItem travel through an Android Parcel. writeToParcel and the CREATOR each start a
 * fresh IdentityCollection and pass the work to the companion write and read, which must handle
 * the fields in the same order and with the same types. Each instance is written once with an
 * identity number. A later occurrence writes only that number, and read returns the instance it
 * already built for it.
 */
package uk.brinerix.template.models.custom

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SettingsItem$$Parcelable`(private val parcel: SettingsItem) : ParcelWrapper<SettingsItem>, Parcelable {
    override fun getParcel(): SettingsItem = parcel
    /**
     * No special content such as file descriptors is written, so 0 is reported.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(parcel, dest, flags, IdentityCollection())
    }
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<`SettingsItem$$Parcelable`> {
            // Returns a null-filled array of the requested size.
            override fun newArray(size: Int): Array<`SettingsItem$$Parcelable`?> {
                return arrayOfNulls(size)
            }
            override fun createFromParcel(source: Parcel): `SettingsItem$$Parcelable` {
                return `SettingsItem$$Parcelable`(read(source, IdentityCollection()))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): SettingsItem {
            // The first int is either a new identity or a reference to an instance read earlier in
            // this parcel.
            val identity = parcel.readInt()
            // An identity already seen in this parcel refers to an instance built before
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity)
            }
            // Registers the new, still empty item under a reserved slot before any of its fields
            // are read.
            val reservation = identityMap.reserve()
            val item = SettingsItem()
            identityMap.put(reservation, item)
            // Fields are read in exactly the order that write stores them, from buttonText to
            // type, with id as the only int. Reordering either side would shift every later value
            // into the wrong field.
            InjectionUtil.setField(SettingsItem::class.java, item, "buttonText", parcel.readString())
            InjectionUtil.setField(SettingsItem::class.java, item, "subtitle", parcel.readString())
            InjectionUtil.setField(SettingsItem::class.java, item, "icon", parcel.readString())
            InjectionUtil.setField(SettingsItem::class.java, item, "stringKey", parcel.readString())
            InjectionUtil.setField(SettingsItem::class.java, item, "accessibilityID", parcel.readString())
            InjectionUtil.setField(SettingsItem::class.java, item, "id", parcel.readInt())
            InjectionUtil.setField(SettingsItem::class.java, item, "text", parcel.readString())
            InjectionUtil.setField(SettingsItem::class.java, item, "title", parcel.readString())
            InjectionUtil.setField(SettingsItem::class.java, item, "friendlyUrl", parcel.readString())
            InjectionUtil.setField(SettingsItem::class.java, item, "type", parcel.readString())
            // Mapping the identity lets later references in the same parcel return this same
            // instance.
            identityMap.put(identity, item)
            return item
        }

        @JvmStatic
        fun write(item: SettingsItem, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // A key of -1 means this item has not yet been written with the current
            // IdentityCollection.
            val key = identityMap.getKey(item)
            // An already written instance is stored only as a reference to its identity
            if (key != -1) {
                parcel.writeInt(key)
            } else {
                // put assigns the new identity number, and read later uses that number to register
                // the rebuilt item.
                parcel.writeInt(identityMap.put(item))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsItem::class.java, item, "buttonText"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsItem::class.java, item, "subtitle"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsItem::class.java, item, "icon"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsItem::class.java, item, "stringKey"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsItem::class.java, item, "accessibilityID"))
                // id is a primitive Int, so it is fetched with the primitive class and written
                // with writeInt, which matches readInt in read.
                parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, SettingsItem::class.java, item, "id"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsItem::class.java, item, "text"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsItem::class.java, item, "title"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsItem::class.java, item, "friendlyUrl"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsItem::class.java, item, "type"))
            }
        }
    }
}
