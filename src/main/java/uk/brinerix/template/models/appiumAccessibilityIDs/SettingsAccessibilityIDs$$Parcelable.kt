/*
 * Serializes a SettingsAccessibilityIDs to an Android Parcel and rebuilds it, carrying ten String
 * fields that are read and written by name through InjectionUtil. writeToParcel and
 * CREATOR.createFromParcel are thin entry points. They pass work to the static write and read with
 * a new IdentityCollection each time. Code that already holds a collection can call the static
 * pair directly when this object sits inside a larger parcel. The stream holds an int key first,
 * and the fields follow it only the first time the instance appears in that pass. Field names are
 * plain strings, so the compiler does not catch a renamed model field.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SettingsAccessibilityIDs$$Parcelable`(private val settingsAccessibilityIDs: SettingsAccessibilityIDs?) :
    Parcelable, ParcelWrapper<SettingsAccessibilityIDs> {

    /**
     * Gives back the instance this wrapper holds, which may be null.
     */
    override fun getParcel(): SettingsAccessibilityIDs? {
        return settingsAccessibilityIDs
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A new IdentityCollection on each call means duplicates are detected only within this single
     * parcel write.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(settingsAccessibilityIDs, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`SettingsAccessibilityIDs$$Parcelable`> =
            object : Parcelable.Creator<`SettingsAccessibilityIDs$$Parcelable`> {

                // Each creation starts its own IdentityCollection, in the same way that
                // writeToParcel does.
                override fun createFromParcel(parcel: Parcel): `SettingsAccessibilityIDs$$Parcelable` {
                    return `SettingsAccessibilityIDs$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`SettingsAccessibilityIDs$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun write(settingsAccessibilityIDs: SettingsAccessibilityIDs?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            // Checks whether this instance already has a key in the current pass; -1 means it does
            // not.
            val existingCacheItemId: Int = context.getKey(settingsAccessibilityIDs)
            if (existingCacheItemId != -1) {
                parcel.writeInt(existingCacheItemId)
            } else {
                // The key from put comes before the fields so that read knows whether fields
                // follow.
                parcel.writeInt(context.put(settingsAccessibilityIDs))
                // Order on the wire: the fields as declared. read follows it.
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "pageTitle"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "buttonContainer"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "login"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "register"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "myAccount"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "changeLanguage"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "termsConditions"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "privacy"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "help"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "about"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): SettingsAccessibilityIDs? {
            val identity = parcel.readInt()
            // A key already in the collection means the stream holds no field data for it at this
            // point.
            if (context.containsKey(identity)) {
                // A slot that is reserved but not yet filled is treated as a construction loop,
                // and reading stops with an exception.
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                                "This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.get(identity) as SettingsAccessibilityIDs?
            }
            // The fresh object takes a reserved slot and is put there at once, before any of the
            // ten field reads.
            val cacheIndex = context.reserve()
            val settingsAccessibilityIDs = SettingsAccessibilityIDs()
            context.put(cacheIndex, settingsAccessibilityIDs)
            // Each readString takes the next string in write's order, and a null written for a
            // field comes back as null.
            InjectionUtil.setField(SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "pageTitle", parcel.readString())
            InjectionUtil.setField(SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "buttonContainer", parcel.readString())
            InjectionUtil.setField(SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "login", parcel.readString())
            InjectionUtil.setField(SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "register", parcel.readString())
            InjectionUtil.setField(SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "myAccount", parcel.readString())
            InjectionUtil.setField(SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "changeLanguage", parcel.readString())
            InjectionUtil.setField(SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "termsConditions", parcel.readString())
            InjectionUtil.setField(SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "privacy", parcel.readString())
            InjectionUtil.setField(SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "help", parcel.readString())
            InjectionUtil.setField(SettingsAccessibilityIDs::class.java, settingsAccessibilityIDs, "about", parcel.readString())
            // The object is also stored under the key from the stream, so a later repeat of that
            // key returns this same object.
            context.put(identity, settingsAccessibilityIDs)
            return settingsAccessibilityIDs
        }
    }
}
