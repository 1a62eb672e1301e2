/*
 * Lets a SearchAccessibilityIDs instance travel as an Android Parcelable by flattening its six
 * String fields into a Parcel and rebuilding them. writeToParcel and the CREATOR both hand off to
 * the static write and read, and each starts a fresh IdentityCollection, so repeated references
 * are tracked only within one top-level parcel. Every record starts with an int key. The first
 * time an instance is seen, its fields follow the key; after that, only the key is written. Fields
 * are reached by their name strings through InjectionUtil, so renaming a model field breaks
 * parceling at run time, not at compile time.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SearchAccessibilityIDs$$Parcelable`(private val searchAccessibilityIDs: SearchAccessibilityIDs?) :
    Parcelable, ParcelWrapper<SearchAccessibilityIDs> {

    /**
     * Returns the wrapped instance, either as passed to the constructor or as rebuilt by CREATOR,
     * and it may be null.
     */
    override fun getParcel(): SearchAccessibilityIDs? {
        return searchAccessibilityIDs
    }

    /**
     * Zero tells Android that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(searchAccessibilityIDs, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`SearchAccessibilityIDs$$Parcelable`> =
            object : Parcelable.Creator<`SearchAccessibilityIDs$$Parcelable`> {

                override fun createFromParcel(parcel: Parcel): `SearchAccessibilityIDs$$Parcelable` {
                    return `SearchAccessibilityIDs$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`SearchAccessibilityIDs$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun write(searchAccessibilityIDs: SearchAccessibilityIDs?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            // A key other than -1 means this exact instance was already written in the same pass,
            // so only its key is repeated.
            val existingCacheItemId: Int = context.getKey(searchAccessibilityIDs)
            if (existingCacheItemId != -1) {
                parcel.writeInt(existingCacheItemId)
            } else {
                // put registers the instance and returns its new key, which goes first so that
                // read can spot later repeats.
                parcel.writeInt(context.put(searchAccessibilityIDs))
                // Order on the wire: the fields as declared. read follows it.
                parcel.writeString(InjectionUtil.getField(String::class.java, SearchAccessibilityIDs::class.java, searchAccessibilityIDs, "pageTitle"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SearchAccessibilityIDs::class.java, searchAccessibilityIDs, "inputBox"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SearchAccessibilityIDs::class.java, searchAccessibilityIDs, "movies"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SearchAccessibilityIDs::class.java, searchAccessibilityIDs, "series"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SearchAccessibilityIDs::class.java, searchAccessibilityIDs, "channels"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SearchAccessibilityIDs::class.java, searchAccessibilityIDs, "assetTitle"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): SearchAccessibilityIDs? {
            val identity = parcel.readInt()
            // A known key means the object appeared earlier in this parcel and no field data
            // follows it, so nothing more is read here.
            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                                "This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.get(identity) as SearchAccessibilityIDs?
            }
            // The new instance is registered before any field is read, so a later reference to it
            // in the stream resolves to this same object.
            val cacheIndex = context.reserve()
            val searchAccessibilityIDs = SearchAccessibilityIDs()
            context.put(cacheIndex, searchAccessibilityIDs)
            // readString can return null, which restores a null that write stored; these six reads
            // must keep write's order or values land in the wrong fields.
            InjectionUtil.setField(SearchAccessibilityIDs::class.java, searchAccessibilityIDs, "pageTitle", parcel.readString())
            InjectionUtil.setField(SearchAccessibilityIDs::class.java, searchAccessibilityIDs, "inputBox", parcel.readString())
            InjectionUtil.setField(SearchAccessibilityIDs::class.java, searchAccessibilityIDs, "movies", parcel.readString())
            InjectionUtil.setField(SearchAccessibilityIDs::class.java, searchAccessibilityIDs, "series", parcel.readString())
            InjectionUtil.setField(SearchAccessibilityIDs::class.java, searchAccessibilityIDs, "channels", parcel.readString())
            InjectionUtil.setField(SearchAccessibilityIDs::class.java, searchAccessibilityIDs, "assetTitle", parcel.readString())
            // The instance is also stored under the key taken from the stream, which is where
            // later repeats of that key look it up.
            context.put(identity, searchAccessibilityIDs)
            return searchAccessibilityIDs
        }
    }
}
