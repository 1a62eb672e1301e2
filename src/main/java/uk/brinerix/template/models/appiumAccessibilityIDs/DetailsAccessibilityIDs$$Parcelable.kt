/*
 * Lets a DetailsAccessibilityIDs travel inside a Parcel. The wrapper holds one instance:
 * writeToParcel passes it to write with a new IdentityCollection, and CREATOR rebuilds it through
 * read. write tags each instance with an id from the collection and, only the first time it meets
 * that instance, writes its fifteen string fields, read by reflection. read uses the id either to
 * return an instance it has already built or to create one with the no-argument constructor and
 * set the same fields. The parcel carries no field names, only strings in sequence, so both
 * methods must list the fields identically.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * The wrapped value is nullable, and getParcel hands it back unchanged. After a round trip, that
 * value is the object read built.
 */
class `DetailsAccessibilityIDs$$Parcelable`(private val detailsAccessibilityIDs: DetailsAccessibilityIDs?) :
    Parcelable, ParcelWrapper<DetailsAccessibilityIDs> {

    override fun getParcel(): DetailsAccessibilityIDs? {
        return detailsAccessibilityIDs
    }

    /**
     * 0 declares that the contents hold no file descriptors; every field written is a string.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A fresh IdentityCollection per call scopes the ids to this one write, so ids never carry
        // over between parcels.
        write(detailsAccessibilityIDs, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`DetailsAccessibilityIDs$$Parcelable`> =
            object : Parcelable.Creator<`DetailsAccessibilityIDs$$Parcelable`> {

                override fun createFromParcel(parcel: Parcel): `DetailsAccessibilityIDs$$Parcelable` {
                    // Starts its own IdentityCollection, as writeToParcel does, so the ids it
                    // reads resolve only against objects built during this same read.
                    return `DetailsAccessibilityIDs$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`DetailsAccessibilityIDs$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun write(detailsAccessibilityIDs: DetailsAccessibilityIDs?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            // getKey gives -1 for an instance not yet in this collection. Any other value means
            // the instance was already written earlier with the same collection.
            val existingCacheItemId: Int = context.getKey(detailsAccessibilityIDs)
            if (existingCacheItemId != -1) {
                // Only the id goes out. For example, writing the same instance twice with one
                // collection puts its fields in once; the second time it writes a single int,
                // which read maps back to the first object.
                parcel.writeInt(existingCacheItemId)
            } else {
                // put returns the new id, which is written ahead of the fields so that read can
                // register the object under it.
                parcel.writeInt(context.put(detailsAccessibilityIDs))
                // Order on the wire: the constructor order. read follows it.
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "titlePage"))
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "assetTitle"))
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "poster"))
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "relatedTitle"))
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "selectedEpisodeNumber"))
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "selectedEpisodeTitle"))
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "seasonTitle"))
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "episodeTitle"))
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "episodeNumber"))
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "description"))
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "viewAllButton"))
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "ratingStars"))
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "metadataInfo"))
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "dropdownArrow"))
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "seasonsListContainer"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): DetailsAccessibilityIDs? {
            // The leading int is the id that write recorded for this instance.
            val identity = parcel.readInt()
            if (context.containsKey(identity)) {
                // A reserved id belongs to an object whose read has begun but not finished.
                // Meeting it again means the data refers back into itself, so reading stops with
                // an exception.
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                                "This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                // Already built in this read: the same object is returned, so shared references
                // survive the round trip.
                return context.get(identity) as DetailsAccessibilityIDs?
            }
            // Reserving first marks the slot as in progress, which is what the loop check above
            // detects.
            val cacheIndex = context.reserve()
            val detailsAccessibilityIDs = DetailsAccessibilityIDs()
            // Registered before its fields are read, so the object is already in the collection
            // while they are set.
            context.put(cacheIndex, detailsAccessibilityIDs)
            // Fields are set in exactly the order write emits them. Moving or dropping one line
            // shifts every later string into the wrong field.
            InjectionUtil.setField(DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "titlePage", parcel.readString())
            InjectionUtil.setField(DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "assetTitle", parcel.readString())
            InjectionUtil.setField(DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "poster", parcel.readString())
            InjectionUtil.setField(DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "relatedTitle", parcel.readString())
            InjectionUtil.setField(DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "selectedEpisodeNumber", parcel.readString())
            InjectionUtil.setField(DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "selectedEpisodeTitle", parcel.readString())
            InjectionUtil.setField(DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "seasonTitle", parcel.readString())
            InjectionUtil.setField(DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "episodeTitle", parcel.readString())
            InjectionUtil.setField(DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "episodeNumber", parcel.readString())
            InjectionUtil.setField(DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "description", parcel.readString())
            InjectionUtil.setField(DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "viewAllButton", parcel.readString())
            InjectionUtil.setField(DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "ratingStars", parcel.readString())
            InjectionUtil.setField(DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "metadataInfo", parcel.readString())
            InjectionUtil.setField(DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "dropdownArrow", parcel.readString())
            InjectionUtil.setField(DetailsAccessibilityIDs::class.java, detailsAccessibilityIDs, "seasonsListContainer", parcel.readString())
            // Also stored under the id taken from the parcel, so later occurrences of that id
            // return this object.
            context.put(identity, detailsAccessibilityIDs)
            return detailsAccessibilityIDs
        }
    }
}
