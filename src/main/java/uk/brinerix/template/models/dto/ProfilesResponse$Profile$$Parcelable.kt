package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

@SuppressWarnings("all")
class `ProfilesResponse$Profile$$Parcelable` : Parcelable, e_2<ProfilesResponse.Profile> {
    private val profile: ProfilesResponse.Profile?

    constructor(profile: ProfilesResponse.Profile?) {
        this.profile = profile
    }

    override fun getParcel(): ProfilesResponse.Profile? {
        return profile
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in this order: image, name, nameContentDescription, id, avatar, email,
     * isDummy, master, token. read consumes them in the same order, so changing either side alone
     * misaligns every later field.
     */
    public override fun writeToParcel(parcel: Parcel, i: Int) {
        write(profile, parcel, i, a_2())
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<`ProfilesResponse$Profile$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ProfilesResponse$Profile$$Parcelable` {
                // Each call gets a fresh a_2(), just as writeToParcel does, so neither side
                // carries state from an earlier parcel.
                return `ProfilesResponse$Profile$$Parcelable`(read(parcel, a_2()))
            }

            override fun newArray(size: Int): Array<`ProfilesResponse$Profile$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, parcelContext: a_2): ProfilesResponse.Profile? {
            // The leading int key comes before any field, matching the first writeInt in write.
            val nextParcelKey = parcel.readInt()
            if (parcelContext.a(nextParcelKey)) {
                if (parcelContext.d(nextParcelKey)) {
                    throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return parcelContext.b(nextParcelKey) as ProfilesResponse.Profile?
            }
            // The empty profile goes to parcelContext before the nested Image and Avatar reads. It
            // goes again under nextParcelKey only after every field is set.
            val nextAvailableId = parcelContext.g()
            val profile = ProfilesResponse.Profile()
            parcelContext.f(nextAvailableId, profile)

            b_2.c(ProfilesResponse.Profile::class.java,
                    profile,
                    "image",
                    `Image$$Parcelable`.read(parcel, parcelContext))

            b_2.c(ProfilesResponse.Profile::class.java,
                    profile,
                    "name",
                    parcel.readString())

            b_2.c(ProfilesResponse.Profile::class.java,
                    profile,
                    "nameContentDescription",
                    parcel.readString())

            b_2.c(ProfilesResponse.Profile::class.java,
                    profile,
                    "id",
                    parcel.readInt())

            b_2.c(ProfilesResponse.Profile::class.java,
                    profile,
                    "avatar",
                    `Avatar$$Parcelable`.read(parcel, parcelContext))

            b_2.c(ProfilesResponse.Profile::class.java,
                    profile,
                    "email",
                    parcel.readString())

            // isDummy travels as an int. write emits 1 or 0, and only 1 reads back as true.
            b_2.c(ProfilesResponse.Profile::class.java,
                    profile,
                    "isDummy",
                    java.lang.Boolean.valueOf(parcel.readInt() == 1))

            b_2.c(ProfilesResponse.Profile::class.java,
                    profile,
                    "master",
                    parcel.readInt())

            b_2.c(ProfilesResponse.Profile::class.java,
                    profile,
                    "token",
                    parcel.readString())

            parcelContext.f(nextParcelKey, profile)
            return profile
        }

        @JvmStatic
        fun write(profile: ProfilesResponse.Profile?, parcel: Parcel, i: Int, parcelContext: a_2) {
            val existingParcelId = parcelContext.c(profile)
            // Any result other than -1 is written on its own with no fields after it. This matches
            // the early return in read, which reads no fields for such a key.
            if (existingParcelId != -1) {
                parcel.writeInt(existingParcelId)
                return
            }

            // This int is the key that read takes first.
            parcel.writeInt(parcelContext.e(profile))

            `Image$$Parcelable`.write(b_2.b(Image::class.java,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "image"),
                    parcel,
                    i,
                    parcelContext)

            // name, nameContentDescription, email and token may be null. Parcel.writeString
            // accepts null, and readString gives it back.
            parcel.writeString(b_2.b(String::class.java,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "name"))

            parcel.writeString(b_2.b(String::class.java,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "nameContentDescription"))

            // id and master are non-null Int fields, so the cast holds. They are read back with
            // readInt.
            parcel.writeInt(b_2.b(Int::class.javaPrimitiveType,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "id") as Int)

            `Avatar$$Parcelable`.write(b_2.b(Avatar::class.java,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "avatar"),
                    parcel,
                    i,
                    parcelContext)

            parcel.writeString(b_2.b(String::class.java,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "email"))

            parcel.writeInt((if (b_2.b(Boolean::class.javaPrimitiveType,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "isDummy") as Boolean) 1 else 0))

            parcel.writeInt(b_2.b(Int::class.javaPrimitiveType,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "master") as Int)

            parcel.writeString(b_2.b(String::class.java,
                    ProfilesResponse.Profile::class.java,
                    profile,
                    "token"))
        }
    }
}
