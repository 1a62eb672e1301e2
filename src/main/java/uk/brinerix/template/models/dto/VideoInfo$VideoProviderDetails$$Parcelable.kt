/*
 * Moves a VideoInfo.VideoProviderDetails through a Parcel as an identity key followed by
 * accountId, policyKey, clientId and name. read and write both use that order. The VideoInfo
 * wrapper calls these methods with its IdentityCollection for the provider field. Fields are
 * accessed reflectively by name, so each string literal must match the property's backing field.
 * accountId and policyKey come back exactly as written, nulls included, and later decide how
 * VideoInfo.createPlayVideoParams builds account data.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable

open class `VideoInfo$VideoProviderDetails$$Parcelable`(private val videoProviderDetails: VideoInfo.VideoProviderDetails?) : Parcelable, org.parceler.ParcelWrapper<VideoInfo.VideoProviderDetails?> {

    override fun getParcel(): VideoInfo.VideoProviderDetails? {
        return videoProviderDetails
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(videoProviderDetails, dest, flags, org.parceler.IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoInfo$VideoProviderDetails$$Parcelable`?> = object : Parcelable.Creator<`VideoInfo$VideoProviderDetails$$Parcelable`?> {
            override fun createFromParcel(`in`: Parcel): `VideoInfo$VideoProviderDetails$$Parcelable`? {
                return `VideoInfo$VideoProviderDetails$$Parcelable`(read(`in`, org.parceler.IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VideoInfo$VideoProviderDetails$$Parcelable`?>? {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: org.parceler.IdentityCollection): VideoInfo.VideoProviderDetails? {
            // A known key returns the existing object without reading any strings. A reserved key
            // means a reference loop and throws.
            val id = parcel.readInt()
            if (context.containsKey(id)) {
                if (context.isReserved(id)) {
                    throw org.parceler.ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get(id) as VideoInfo.VideoProviderDetails?
            }
            // reserve and put register the empty object first. The final put maps the parcel's
            // key, so later references in the same parcel resolve to this object.
            val instanceId = context.reserve()
            val instance = VideoInfo.VideoProviderDetails()
            context.put(instanceId, instance)
            org.parceler.InjectionUtil.setField(VideoInfo.VideoProviderDetails::class.java, instance, "accountId", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo.VideoProviderDetails::class.java, instance, "policyKey", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo.VideoProviderDetails::class.java, instance, "clientId", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo.VideoProviderDetails::class.java, instance, "name", parcel.readString())
            context.put(id, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: VideoInfo.VideoProviderDetails?, parcel: Parcel, flags: Int, context: org.parceler.IdentityCollection) {
            // -1 marks a first occurrence: a fresh key is recorded and written, then the four
            // strings follow. For a known object only the key is written.
            val id = context.getKey(instance)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                val newId = context.put(instance)
                parcel.writeInt(newId)
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.VideoProviderDetails::class.java, instance, "accountId"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.VideoProviderDetails::class.java, instance, "policyKey"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.VideoProviderDetails::class.java, instance, "clientId"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.VideoProviderDetails::class.java, instance, "name"))
            }
        }
    }
}
