/*
 * Packs a WidgetAccessibilityIDs into a Parcel as an identity key followed by its three String
 * fields, and rebuilds it from one. It uses the same key-then-fields scheme as the other ID
 * wrappers in this package. The static write and read carry the IdentityCollection, while the
 * Parcelable methods only open a new one for each top-level call. An instance repeated within one
 * pass is written as its key alone and is read back as the object already restored.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `WidgetAccessibilityIDs$$Parcelable`(private val widgetAccessibilityIDs: WidgetAccessibilityIDs?) :
    Parcelable, ParcelWrapper<WidgetAccessibilityIDs> {

    /**
     * Returns the held instance for callers that unwrap the parcel; a null instance stays null.
     */
    override fun getParcel(): WidgetAccessibilityIDs? {
        return widgetAccessibilityIDs
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This is the entry point Android calls, and it passes work to write with a fresh identity
     * collection.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(widgetAccessibilityIDs, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`WidgetAccessibilityIDs$$Parcelable`> =
            object : Parcelable.Creator<`WidgetAccessibilityIDs$$Parcelable`> {

                // Rebuilds the object through read and wraps the result, which keeps the wrapper
                // type that Android expects.
                override fun createFromParcel(parcel: Parcel): `WidgetAccessibilityIDs$$Parcelable` {
                    return `WidgetAccessibilityIDs$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`WidgetAccessibilityIDs$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun write(widgetAccessibilityIDs: WidgetAccessibilityIDs?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            // A result of -1 marks an instance that has not yet been written in this pass, so its
            // fields must follow.
            val existingCacheItemId: Int = context.getKey(widgetAccessibilityIDs)
            if (existingCacheItemId != -1) {
                parcel.writeInt(existingCacheItemId)
            } else {
                parcel.writeInt(context.put(widgetAccessibilityIDs))
                // Order on the wire: playlistTitle, playlistViewAll, assetTitle. read follows it.
                parcel.writeString(InjectionUtil.getField(String::class.java, WidgetAccessibilityIDs::class.java, widgetAccessibilityIDs, "playlistTitle"))
                parcel.writeString(InjectionUtil.getField(String::class.java, WidgetAccessibilityIDs::class.java, widgetAccessibilityIDs, "playlistViewAll"))
                parcel.writeString(InjectionUtil.getField(String::class.java, WidgetAccessibilityIDs::class.java, widgetAccessibilityIDs, "assetTitle"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): WidgetAccessibilityIDs? {
            val identity = parcel.readInt()
            // This instance was seen earlier in this read, so the existing object is reused
            // instead of building a second copy.
            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                                "This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.get(identity) as WidgetAccessibilityIDs?
            }
            // The empty instance is registered before its strings are read, so a repeat of its key
            // finds it.
            val cacheIndex = context.reserve()
            val widgetAccessibilityIDs = WidgetAccessibilityIDs()
            context.put(cacheIndex, widgetAccessibilityIDs)
            // These three reads take exactly what write put out, in write's order.
            InjectionUtil.setField(WidgetAccessibilityIDs::class.java, widgetAccessibilityIDs, "playlistTitle", parcel.readString())
            InjectionUtil.setField(WidgetAccessibilityIDs::class.java, widgetAccessibilityIDs, "playlistViewAll", parcel.readString())
            InjectionUtil.setField(WidgetAccessibilityIDs::class.java, widgetAccessibilityIDs, "assetTitle", parcel.readString())
            // The object is registered under the stream's key, which is where later repeats of
            // that key look it up.
            context.put(identity, widgetAccessibilityIDs)
            return widgetAccessibilityIDs
        }
    }
}
