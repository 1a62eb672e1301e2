/*
 * Carries a VideoInfo.Data through a Parcel as an identity key followed by thirteen strings and
 * one int. read and write both follow the same fixed order for these values. Data has no nested
 * objects, so each call is a flat run of reflective field reads or writes keyed by property name.
 * It is reached through the Drm wrapper, which passes its IdentityCollection along, so a Data
 * shared by two Drm objects in one graph is written once.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable

open class `VideoInfo$Data$$Parcelable`(private val data: VideoInfo.Data?) : Parcelable, org.parceler.ParcelWrapper<VideoInfo.Data?> {

    override fun getParcel(): VideoInfo.Data? {
        return data
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(data, dest, flags, org.parceler.IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoInfo$Data$$Parcelable`?> = object : Parcelable.Creator<`VideoInfo$Data$$Parcelable`?> {
            override fun createFromParcel(`in`: Parcel): `VideoInfo$Data$$Parcelable`? {
                return `VideoInfo$Data$$Parcelable`(read(`in`, org.parceler.IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VideoInfo$Data$$Parcelable`?>? {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: org.parceler.IdentityCollection): VideoInfo.Data? {
            // The leading key tells whether this Data was already rebuilt from this parcel. If it
            // was, the stored instance is returned and none of the fourteen fields are read.
            val id = parcel.readInt()
            if (context.containsKey(id)) {
                // A reserved key means the object is still being built, so the read aborts rather
                // than return it.
                if (context.isReserved(id)) {
                    throw org.parceler.ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get(id) as VideoInfo.Data?
            }
            val instanceId = context.reserve()
            // The object is created with its no-argument constructor, and every field is then
            // overwritten from the parcel, null strings included.
            val instance = VideoInfo.Data()
            context.put(instanceId, instance)
            // The order must match write: licenseUrl first, asset last, and the int
            // heartbeatperiod as the eleventh value. Parcel values carry no field tag, so a
            // mismatch can put a value into the wrong property instead of failing.
            org.parceler.InjectionUtil.setField(VideoInfo.Data::class.java, instance, "licenseUrl", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo.Data::class.java, instance, "contentKey", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo.Data::class.java, instance, "streamid", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo.Data::class.java, instance, "vcas", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo.Data::class.java, instance, "certificate", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo.Data::class.java, instance, "customData", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo.Data::class.java, instance, "drmserverurl", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo.Data::class.java, instance, "userdata", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo.Data::class.java, instance, "drmackserverurl", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo.Data::class.java, instance, "cpname", parcel.readString())
            // heartbeatperiod is the only int and is read with readInt, so moving it on one side
            // also shifts how the following strings are decoded.
            org.parceler.InjectionUtil.setField(VideoInfo.Data::class.java, instance, "heartbeatperiod", parcel.readInt())
            org.parceler.InjectionUtil.setField(VideoInfo.Data::class.java, instance, "heartbeaturl", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo.Data::class.java, instance, "portalid", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo.Data::class.java, instance, "asset", parcel.readString())
            context.put(id, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: VideoInfo.Data?, parcel: Parcel, flags: Int, context: org.parceler.IdentityCollection) {
            // -1 means this Data has not been written in this pass. Otherwise only the key is
            // emitted, and read resolves it to the earlier instance.
            val id = context.getKey(instance)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // The key is recorded and written before the fields, because read looks for it
                // there.
                val newId = context.put(instance)
                parcel.writeInt(newId)
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Data::class.java, instance, "licenseUrl"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Data::class.java, instance, "contentKey"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Data::class.java, instance, "streamid"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Data::class.java, instance, "vcas"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Data::class.java, instance, "certificate"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Data::class.java, instance, "customData"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Data::class.java, instance, "drmserverurl"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Data::class.java, instance, "userdata"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Data::class.java, instance, "drmackserverurl"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Data::class.java, instance, "cpname"))
                // Passing Int::class.javaPrimitiveType reads the primitive int backing field of
                // heartbeatperiod.
                parcel.writeInt(org.parceler.InjectionUtil.getField<Int>(Int::class.javaPrimitiveType, VideoInfo.Data::class.java, instance, "heartbeatperiod"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Data::class.java, instance, "heartbeaturl"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Data::class.java, instance, "portalid"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Data::class.java, instance, "asset"))
            }
        }
    }
}
