/*
 * Copies a VideoInfo.AdTargetingParameter to and from a Parcel through its name and raw mValue
 * fields. It uses the same identity-key scheme as the other VideoInfo wrappers: an int key first,
 * then the fields only the first time an object is seen. Because mValue is stored rather than the
 * computed value, a braced placeholder survives the round trip and is resolved again after
 * unparceling. The cached adTargetingData is not written, so a rebuilt instance starts without it
 * and fetches it on demand.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable

open class `VideoInfo$AdTargetingParameter$$Parcelable`(private val adTargetingParameter: VideoInfo.AdTargetingParameter?) : Parcelable, org.parceler.ParcelWrapper<VideoInfo.AdTargetingParameter?> {

    override fun getParcel(): VideoInfo.AdTargetingParameter? {
        return adTargetingParameter
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(adTargetingParameter, dest, flags, org.parceler.IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoInfo$AdTargetingParameter$$Parcelable`?> = object : Parcelable.Creator<`VideoInfo$AdTargetingParameter$$Parcelable`?> {
            override fun createFromParcel(`in`: Parcel): `VideoInfo$AdTargetingParameter$$Parcelable`? {
                return `VideoInfo$AdTargetingParameter$$Parcelable`(read(`in`, org.parceler.IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VideoInfo$AdTargetingParameter$$Parcelable`?>? {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: org.parceler.IdentityCollection): VideoInfo.AdTargetingParameter? {
            // A key that was already read returns the existing instance, and a key that is still
            // reserved means a reference loop, which aborts the read with an exception.
            val id = parcel.readInt()
            if (context.containsKey(id)) {
                if (context.isReserved(id)) {
                    throw org.parceler.ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get(id) as VideoInfo.AdTargetingParameter?
            }
            val instanceId = context.reserve()
            val instance = VideoInfo.AdTargetingParameter()
            context.put(instanceId, instance)
            org.parceler.InjectionUtil.setField(VideoInfo.AdTargetingParameter::class.java, instance, "name", parcel.readString())
            // mValue is the private field behind the value property. Setting it reflectively
            // bypasses the value setter and stores the raw text exactly as it was written.
            org.parceler.InjectionUtil.setField(VideoInfo.AdTargetingParameter::class.java, instance, "mValue", parcel.readString())
            context.put(id, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: VideoInfo.AdTargetingParameter?, parcel: Parcel, flags: Int, context: org.parceler.IdentityCollection) {
            val id = context.getKey(instance)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                val newId = context.put(instance)
                parcel.writeInt(newId)
                // name is written before mValue, and read expects exactly this order.
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.AdTargetingParameter::class.java, instance, "name"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.AdTargetingParameter::class.java, instance, "mValue"))
            }
        }
    }
}
