/*
 * Wraps a VideoInfo so it can travel in an Android Parcel, and holds the static read and write
 * routines that copy its fields in a fixed order. write walks the object graph depth-first and
 * hands nested Ads, VideoProviderDetails, AdDynamicPropertiesItem and Drm values to their own
 * wrapper classes. One IdentityCollection is shared across the whole walk, so each distinct object
 * is written once and any later reference to it becomes its integer key. read consumes the same
 * sequence in the same order, rebuilding instances and turning keys back into objects already
 * built. Fields are read and set reflectively by name, so renaming a VideoInfo property breaks the
 * round trip at runtime.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Holds a possibly null VideoInfo, and getParcel hands it back as given.
 */
open class `VideoInfo$$Parcelable`(private val videoInfo: VideoInfo?) : Parcelable, org.parceler.ParcelWrapper<VideoInfo?> {

    override fun getParcel(): VideoInfo? {
        return videoInfo
    }

    /**
     * Returns 0 because none of the parcelled fields carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write starts with a new org.parceler.IdentityCollection, and createFromParcel does the same for
        // reading.
        write(videoInfo, dest, flags, org.parceler.IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoInfo$$Parcelable`?> = object : Parcelable.Creator<`VideoInfo$$Parcelable`?> {
            override fun createFromParcel(`in`: Parcel): `VideoInfo$$Parcelable`? {
                return `VideoInfo$$Parcelable`(read(`in`, org.parceler.IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VideoInfo$$Parcelable`?>? {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: org.parceler.IdentityCollection): VideoInfo? {
            // The first int is the identity key that write emitted. If the key is already known,
            // this object was read earlier in the same parcel, and the existing instance is
            // returned without reading any fields.
            val id = parcel.readInt()
            if (context.containsKey(id)) {
                // A key that is still only reserved means the object is referenced while it is
                // being built, so reading stops here instead of returning an unfinished object.
                if (context.isReserved(id)) {
                    throw org.parceler.ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get(id) as VideoInfo?
            }
            // The empty instance is stored under a reserved key before any field is read, so
            // nested reads that refer back to this same VideoInfo receive this partly filled
            // instance.
            val instanceId = context.reserve()
            val instance = VideoInfo()
            context.put(instanceId, instance)
            // Field order here must match write exactly: ads, provider, five strings, parameters,
            // slug, url, drm, live. Changing the order on only one side misaligns every later
            // value.
            org.parceler.InjectionUtil.setField(VideoInfo::class.java, instance, "ads", `VideoInfo$Ads$$Parcelable`.read(parcel, context))
            org.parceler.InjectionUtil.setField(VideoInfo::class.java, instance, "provider",
                    `VideoInfo$VideoProviderDetails$$Parcelable`.read(parcel, context))
            org.parceler.InjectionUtil.setField(VideoInfo::class.java, instance, "name", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo::class.java, instance, "format", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo::class.java, instance, "mimetype", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo::class.java, instance, "id", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo::class.java, instance, "type", parcel.readString())
            // A size of -1 stands for a null list, and 0 gives an empty list. Example: a size of 2
            // reads two AdDynamicPropertiesItem records, each starting with its own identity key.
            val size_parameters = parcel.readInt()
            val _parameters: ArrayList<VideoInfo.Ads.AdDynamicPropertiesItem?>?
            if (size_parameters < 0) {
                _parameters = null
            } else {
                _parameters = ArrayList(size_parameters)
                for (i in 0 until size_parameters) {
                    _parameters.add(`VideoInfo$Ads$AdDynamicPropertiesItem$$Parcelable`.read(parcel, context))
                }
            }
            org.parceler.InjectionUtil.setField(VideoInfo::class.java, instance, "parameters", _parameters)
            org.parceler.InjectionUtil.setField(VideoInfo::class.java, instance, "slug", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo::class.java, instance, "url", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo::class.java, instance, "drm", `VideoInfo$Drm$$Parcelable`.read(parcel, context))
            org.parceler.InjectionUtil.setField(VideoInfo::class.java, instance, "live", parcel.readInt())
            // Also maps the key read from the parcel to this instance, so later references to that
            // key within the same parcel resolve to it.
            context.put(id, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: VideoInfo?, parcel: Parcel, flags: Int, context: org.parceler.IdentityCollection) {
            // getKey returns -1 for an object not yet written in this pass. A known object writes
            // only its key, so a VideoInfo referenced twice is serialized once and read back as
            // one shared instance.
            val id = context.getKey(instance)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // put assigns the next key and records the instance before its fields are written,
                // so references to it from nested objects are written as that key.
                val newId = context.put(instance)
                parcel.writeInt(newId)
                `VideoInfo$Ads$$Parcelable`.write(org.parceler.InjectionUtil.getField<VideoInfo.Ads>(VideoInfo.Ads::class.java, VideoInfo::class.java, instance, "ads"),
                        parcel, flags, context)
                `VideoInfo$VideoProviderDetails$$Parcelable`.write(org.parceler.InjectionUtil.getField<VideoInfo.VideoProviderDetails>(VideoInfo.VideoProviderDetails::class.java,
                        VideoInfo::class.java, instance, "provider"), parcel, flags, context)
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo::class.java, instance, "name"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo::class.java, instance, "format"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo::class.java, instance, "mimetype"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo::class.java, instance, "id"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo::class.java, instance, "type"))
                val _parameters = org.parceler.InjectionUtil.getField<List<VideoInfo.Ads.AdDynamicPropertiesItem?>?>(org.parceler.InjectionUtil.GenericType(),
                        VideoInfo::class.java, instance, "parameters")
                // Writing -1 for a null list lets read restore null rather than an empty list.
                if (_parameters == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(_parameters.size)
                    for (item in _parameters) {
                        `VideoInfo$Ads$AdDynamicPropertiesItem$$Parcelable`.write(item, parcel, flags, context)
                    }
                }
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo::class.java, instance, "slug"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo::class.java, instance, "url"))
                `VideoInfo$Drm$$Parcelable`.write(org.parceler.InjectionUtil.getField<VideoInfo.Drm>(VideoInfo.Drm::class.java, VideoInfo::class.java, instance, "drm"), parcel,
                        flags, context)
                // live is fetched through javaPrimitiveType because its backing field is a
                // primitive int.
                parcel.writeInt(org.parceler.InjectionUtil.getField<Int>(Int::class.javaPrimitiveType, VideoInfo::class.java, instance, "live"))
            }
        }
    }
}
