/*
 * Wraps a LiveEventStatusResponse so it can travel through an Android Parcel, writing and reading
 * its data field and the nested Data object's six fields through InjectionUtil. Every object goes
 * on the wire as an identity int first. The IdentityCollection passed along one write or read maps
 * identities to instances, so an object met twice in the same pass is written only as its identity
 * and read back as the same instance. Both writeToParcel and CREATOR.createFromParcel start a
 * fresh IdentityCollection. read must consume values in exactly the order write produced them.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Holds one response, which may be null; getParcel hands back that same instance.
 */
class `LiveEventStatusResponse$$Parcelable`(private val liveEventStatusResponse: LiveEventStatusResponse?) :
    Parcelable, ParcelWrapper<LiveEventStatusResponse> {

    override fun getParcel(): LiveEventStatusResponse? {
        return liveEventStatusResponse
    }

    override fun describeContents(): Int {
        // A value of 0 tells Android that the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Every top-level write starts a new IdentityCollection, so identities are shared only
        // within one writeToParcel call.
        write(liveEventStatusResponse, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`LiveEventStatusResponse$$Parcelable`> =
            object : Parcelable.Creator<`LiveEventStatusResponse$$Parcelable`> {

                override fun createFromParcel(parcel: Parcel): `LiveEventStatusResponse$$Parcelable` {
                    // Reading also starts a fresh IdentityCollection, which rebuilds the same
                    // identity numbering the writer used for this parcel.
                    return `LiveEventStatusResponse$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`LiveEventStatusResponse$$Parcelable`?> {
                    // Parcelable.Creator expects newArray to return an array of the requested size
                    // filled with nulls.
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun write(liveEventStatusResponse: LiveEventStatusResponse?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            // getKey gives -1 for an instance not yet written in this pass. Any other key means
            // the instance was already written, so only that key goes out and the reader resolves
            // it from its map.
            val existingCacheItemId: Int = context.getKey(liveEventStatusResponse)
            if (existingCacheItemId != -1) {
                parcel.writeInt(existingCacheItemId)
            } else {
                // put registers the instance and returns its new key. The key is written before
                // the fields so the reader meets the identity first, and the data field is then
                // fetched by name and written inline.
                parcel.writeInt(context.put(liveEventStatusResponse))
                writeData(
                    InjectionUtil.getField(LiveEventStatusResponse.Data::class.java, LiveEventStatusResponse::class.java, liveEventStatusResponse, "data"),
                    parcel,
                    context
                )
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): LiveEventStatusResponse? {
            val identity = parcel.readInt()
            // A known identity stands for an instance that was already read in this pass.
            if (context.containsKey(identity)) {
                // A slot that is still reserved means the instance is still being built further up
                // the same read, so returning it would hand back an unfinished object. Reading
                // stops with an exception instead.
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                                "This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.get(identity) as LiveEventStatusResponse?
            }
            // The empty instance is created and stored under a reserved index before its fields
            // are read, so nested reads can find it while it is being filled.
            val cacheIndex = context.reserve()
            val liveEventStatusResponse = LiveEventStatusResponse()
            context.put(cacheIndex, liveEventStatusResponse)
            InjectionUtil.setField(LiveEventStatusResponse::class.java, liveEventStatusResponse, "data", readData(parcel, context))
            // The instance is then also registered under the writer's identity, so later
            // references that carry that int return this same object.
            context.put(identity, liveEventStatusResponse)
            return liveEventStatusResponse
        }

        // The nested Data goes on the wire in place, with its own identity, in the order id, name,
        // slug, type, eventStart, eventStatus.
        private fun writeData(data: LiveEventStatusResponse.Data?, parcel: Parcel, context: IdentityCollection) {
            val existingCacheItemId: Int = context.getKey(data)
            if (existingCacheItemId != -1) {
                parcel.writeInt(existingCacheItemId)
            } else {
                parcel.writeInt(context.put(data))
                // Each write here pairs with the setField at the same position in readData.
                // Because a Parcel stores no field names, reordering one side shifts every later
                // value.
                parcel.writeInt(InjectionUtil.getField(Int::class.java, LiveEventStatusResponse.Data::class.java, data, "id"))
                parcel.writeString(InjectionUtil.getField(String::class.java, LiveEventStatusResponse.Data::class.java, data, "name"))
                parcel.writeString(InjectionUtil.getField(String::class.java, LiveEventStatusResponse.Data::class.java, data, "slug"))
                parcel.writeString(InjectionUtil.getField(String::class.java, LiveEventStatusResponse.Data::class.java, data, "type"))
                parcel.writeInt(InjectionUtil.getField(Int::class.java, LiveEventStatusResponse.Data::class.java, data, "eventStart"))
                parcel.writeString(InjectionUtil.getField(String::class.java, LiveEventStatusResponse.Data::class.java, data, "eventStatus"))
            }
        }

        private fun readData(parcel: Parcel, context: IdentityCollection): LiveEventStatusResponse.Data? {
            val identity = parcel.readInt()
            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                                "This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.get(identity) as LiveEventStatusResponse.Data?
            }
            val cacheIndex = context.reserve()
            val data = LiveEventStatusResponse.Data()
            context.put(cacheIndex, data)
            // Values are read back in write order and set by field name through InjectionUtil.
            InjectionUtil.setField(LiveEventStatusResponse.Data::class.java, data, "id", parcel.readInt())
            InjectionUtil.setField(LiveEventStatusResponse.Data::class.java, data, "name", parcel.readString())
            InjectionUtil.setField(LiveEventStatusResponse.Data::class.java, data, "slug", parcel.readString())
            InjectionUtil.setField(LiveEventStatusResponse.Data::class.java, data, "type", parcel.readString())
            InjectionUtil.setField(LiveEventStatusResponse.Data::class.java, data, "eventStart", parcel.readInt())
            InjectionUtil.setField(LiveEventStatusResponse.Data::class.java, data, "eventStatus", parcel.readString())
            context.put(identity, data)
            return data
        }
    }
}
