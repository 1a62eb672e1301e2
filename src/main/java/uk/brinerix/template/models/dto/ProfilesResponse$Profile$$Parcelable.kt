/*
 * Moves a ProfilesResponse.Profile into an Android Parcel and rebuilds it from one, so a profile
 * can pass through Parcelable-based APIs. writeToParcel and CREATOR.createFromParcel each start a
 * new IdentityCollection and hand it to the static write and read. Those two pass the same
 * collection on to the Image and Avatar helpers, so one id table covers the whole nested graph.
 * Each object is sent as an int id followed by its fields, and read must consume those fields in
 * exactly the order write produced them.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps a possibly null profile, and getParcel returns the very instance the constructor was
 * given.
 */
@SuppressWarnings("all")
class `ProfilesResponse$Profile$$Parcelable` : Parcelable, ParcelWrapper<ProfilesResponse.Profile> {
    private val profile: ProfilesResponse.Profile?

    constructor(profile: ProfilesResponse.Profile?) {
        this.profile = profile
    }

    override fun getParcel(): ProfilesResponse.Profile? {
        return profile
    }

    /**
     * Returns 0, meaning the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(parcel: Parcel, i: Int) {
        write(profile, parcel, i, IdentityCollection())
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<`ProfilesResponse$Profile$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ProfilesResponse$Profile$$Parcelable` {
                // Each call gets a fresh IdentityCollection(), just as writeToParcel does, so neither side
                // carries state from an earlier parcel.
                return `ProfilesResponse$Profile$$Parcelable`(read(parcel, IdentityCollection()))
            }

            // Every slot of the new array starts as null, as the Parcelable.Creator contract
            // allows.
            override fun newArray(size: Int): Array<`ProfilesResponse$Profile$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, parcelContext: IdentityCollection): ProfilesResponse.Profile? {
            // The leading int is the id that write assigned, and an id already in the context
            // means this object was read earlier in the same parcel.
            val nextParcelKey = parcel.readInt()
            if (parcelContext.containsKey(nextParcelKey)) {
                // A reserved id means the object is still being filled higher up the call stack,
                // so a reference back to it cannot be resolved and reading stops with an
                // exception.
                if (parcelContext.isReserved(nextParcelKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                // Returning the instance from the earlier read keeps shared references shared
                // after reading.
                return parcelContext.get(nextParcelKey) as ProfilesResponse.Profile?
            }
            // The empty profile is registered under a reserved id before its fields are read, so
            // nested reads that share parcelContext can see it while it is still incomplete.
            val nextAvailableId = parcelContext.reserve()
            val profile = ProfilesResponse.Profile()
            parcelContext.put(nextAvailableId, profile)

            // Fields are read in write's exact order: image, name, nameContentDescription, id,
            // avatar, email, isDummy, master, token. Moving or adding a field on only one side
            // shifts every later read.
            InjectionUtil.setField(ProfilesResponse.Profile::class.java,
                    profile,
                    "image",
                    `Image$$Parcelable`.read(parcel, parcelContext))

            InjectionUtil.setField(ProfilesResponse.Profile::class.java,
                    profile,
                    "name",
                    parcel.readString())

            InjectionUtil.setField(ProfilesResponse.Profile::class.java,
                    profile,
                    "nameContentDescription",
                    parcel.readString())

            InjectionUtil.setField(ProfilesResponse.Profile::class.java,
                    profile,
                    "id",
                    parcel.readInt())

            InjectionUtil.setField(ProfilesResponse.Profile::class.java,
                    profile,
                    "avatar",
                    `Avatar$$Parcelable`.read(parcel, parcelContext))

            InjectionUtil.setField(ProfilesResponse.Profile::class.java,
                    profile,
                    "email",
                    parcel.readString())

            // isDummy travels as an int and only 1 reads back as true, so true goes to 1 and back
            // to true, and false goes to 0 and back to false.
            InjectionUtil.setField(ProfilesResponse.Profile::class.java,
                    profile,
                    "isDummy",
                    java.lang.Boolean.valueOf(parcel.readInt() == 1))

            InjectionUtil.setField(ProfilesResponse.Profile::class.java,
                    profile,
                    "master",
                    parcel.readInt())

            InjectionUtil.setField(ProfilesResponse.Profile::class.java,
                    profile,
                    "token",
                    parcel.readString())

            // Once complete, the profile is stored under the id taken from the parcel, so later
            // occurrences of that id resolve to this instance.
            parcelContext.put(nextParcelKey, profile)
            return profile
        }

        @JvmStatic
        fun write(profile: ProfilesResponse.Profile?, parcel: Parcel, i: Int, parcelContext: IdentityCollection) {
            // getKey gives -1 for an object not yet written in this context. Otherwise only its id
            // is written, so the same profile met a second time costs just one int.
            val existingParcelId = parcelContext.getKey(profile)
            if (existingParcelId != -1) {
                parcel.writeInt(existingParcelId)
                return
            }

            // put assigns and returns a new id, which leads the record so that read can match it.
            parcel.writeInt(parcelContext.put(profile))

            // Nested objects share parcelContext, so identity is tracked across the whole graph
            // and not per type.
            `Image$$Parcelable`.write(InjectionUtil.getField(Image::class.java,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "image"),
                    parcel,
                    i,
                    parcelContext)

            parcel.writeString(InjectionUtil.getField(String::class.java,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "name"))

            parcel.writeString(InjectionUtil.getField(String::class.java,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "nameContentDescription"))

            // Primitive fields are fetched with the primitive class and cast to Int or Boolean
            // before they are written.
            parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "id") as Int)

            `Avatar$$Parcelable`.write(InjectionUtil.getField(Avatar::class.java,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "avatar"),
                    parcel,
                    i,
                    parcelContext)

            parcel.writeString(InjectionUtil.getField(String::class.java,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "email"))

            parcel.writeInt((if (InjectionUtil.getField(Boolean::class.javaPrimitiveType,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "isDummy") as Boolean) 1 else 0))

            parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "master") as Int)

            parcel.writeString(InjectionUtil.getField(String::class.java,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "token"))
        }
    }
}
