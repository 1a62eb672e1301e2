/*
 * Moves a VideoInfo.Drm through a Parcel as an identity key, then its nested Data, then type and
 * url. Data is handed to its own wrapper with the same IdentityCollection, so the whole DRM
 * subtree shares one key space with the VideoInfo that contains it.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable

open class `VideoInfo$Drm$$Parcelable`(private val drm: VideoInfo.Drm?) : Parcelable, org.parceler.ParcelWrapper<VideoInfo.Drm?> {

    override fun getParcel(): VideoInfo.Drm? {
        return drm
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(drm, dest, flags, org.parceler.IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoInfo$Drm$$Parcelable`?> = object : Parcelable.Creator<`VideoInfo$Drm$$Parcelable`?> {
            override fun createFromParcel(`in`: Parcel): `VideoInfo$Drm$$Parcelable`? {
                return `VideoInfo$Drm$$Parcelable`(read(`in`, org.parceler.IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VideoInfo$Drm$$Parcelable`?>? {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: org.parceler.IdentityCollection): VideoInfo.Drm? {
            // A known key returns the existing Drm, and a reserved key aborts with an exception.
            // Any other key is followed by the fields.
            val id = parcel.readInt()
            if (context.containsKey(id)) {
                if (context.isReserved(id)) {
                    throw org.parceler.ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get(id) as VideoInfo.Drm?
            }
            // The Drm is registered before its nested Data is read. This matches write, which
            // records the Drm before writing its Data.
            val instanceId = context.reserve()
            val instance = VideoInfo.Drm()
            context.put(instanceId, instance)
            // Data is read before type and url, matching the order in write.
            org.parceler.InjectionUtil.setField(VideoInfo.Drm::class.java, instance, "data", `VideoInfo$Data$$Parcelable`.read(parcel, context))
            org.parceler.InjectionUtil.setField(VideoInfo.Drm::class.java, instance, "type", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo.Drm::class.java, instance, "url", parcel.readString())
            context.put(id, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: VideoInfo.Drm?, parcel: Parcel, flags: Int, context: org.parceler.IdentityCollection) {
            val id = context.getKey(instance)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // The Drm's key is written ahead of its Data so that read can register the Drm
                // before descending into the Data.
                val newId = context.put(instance)
                parcel.writeInt(newId)
                `VideoInfo$Data$$Parcelable`.write(org.parceler.InjectionUtil.getField<VideoInfo.Data>(VideoInfo.Data::class.java, VideoInfo.Drm::class.java, instance, "data"),
                        parcel, flags, context)
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Drm::class.java, instance, "type"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Drm::class.java, instance, "url"))
            }
        }
    }
}
