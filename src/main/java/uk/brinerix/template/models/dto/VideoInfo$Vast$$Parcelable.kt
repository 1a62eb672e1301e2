/*
 * Copies a VideoInfo.Vast through a Parcel as an identity key followed by timeoffset and url, in
 * that order on both sides. The Ads wrapper calls these static methods for each element of its
 * vast list with a shared IdentityCollection. A Vast object repeated in that list is therefore
 * written once and restored as one instance.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable

open class `VideoInfo$Vast$$Parcelable`(private val vast: VideoInfo.Vast?) : Parcelable, org.parceler.ParcelWrapper<VideoInfo.Vast?> {

    override fun getParcel(): VideoInfo.Vast? {
        return vast
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(vast, dest, flags, org.parceler.IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoInfo$Vast$$Parcelable`?> = object : Parcelable.Creator<`VideoInfo$Vast$$Parcelable`?> {
            override fun createFromParcel(`in`: Parcel): `VideoInfo$Vast$$Parcelable`? {
                return `VideoInfo$Vast$$Parcelable`(read(`in`, org.parceler.IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VideoInfo$Vast$$Parcelable`?>? {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: org.parceler.IdentityCollection): VideoInfo.Vast? {
            // A key already seen returns the stored Vast, and a reserved key throws. Otherwise a
            // new Vast is filled from the next two strings.
            val id = parcel.readInt()
            if (context.containsKey(id)) {
                if (context.isReserved(id)) {
                    throw org.parceler.ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get(id) as VideoInfo.Vast?
            }
            val instanceId = context.reserve()
            val instance = VideoInfo.Vast()
            context.put(instanceId, instance)
            org.parceler.InjectionUtil.setField(VideoInfo.Vast::class.java, instance, "timeoffset", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo.Vast::class.java, instance, "url", parcel.readString())
            context.put(id, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: VideoInfo.Vast?, parcel: Parcel, flags: Int, context: org.parceler.IdentityCollection) {
            // -1 means this is the first occurrence in this pass, so a new key is written followed
            // by both strings. Any other key is written alone.
            val id = context.getKey(instance)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                val newId = context.put(instance)
                parcel.writeInt(newId)
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Vast::class.java, instance, "timeoffset"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Vast::class.java, instance, "url"))
            }
        }
    }
}
