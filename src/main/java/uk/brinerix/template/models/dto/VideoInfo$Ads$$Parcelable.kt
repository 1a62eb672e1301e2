/*
 * Serializes VideoInfo.Ads to and from a Parcel. Both sides use the same order: a leading identity
 * key, then vmap, the adTargetingParameters list, the vast list, type, and the parameters list.
 * Each list is written as its size, or -1 for null, followed by its elements. Each element goes
 * through its own wrapper's static read or write with the shared IdentityCollection, so an element
 * that appears in several lists, or elsewhere in the VideoInfo graph, is written once and restored
 * as one object.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

open class `VideoInfo$Ads$$Parcelable`(private val ads: VideoInfo.Ads?) : Parcelable, org.parceler.ParcelWrapper<VideoInfo.Ads?> {

    override fun getParcel(): VideoInfo.Ads? {
        return ads
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A fresh IdentityCollection here means an Ads parcelled on its own gets keys that are
        // independent of any enclosing VideoInfo.
        write(ads, dest, flags, org.parceler.IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoInfo$Ads$$Parcelable`?> = object : Parcelable.Creator<`VideoInfo$Ads$$Parcelable`?> {
            override fun createFromParcel(`in`: Parcel): `VideoInfo$Ads$$Parcelable`? {
                return `VideoInfo$Ads$$Parcelable`(read(`in`, org.parceler.IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VideoInfo$Ads$$Parcelable`?>? {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: org.parceler.IdentityCollection): VideoInfo.Ads? {
            // The key read first decides the path. A known, finished key returns the stored
            // instance with no further reads, a reserved key throws, and any other key is followed
            // by the fields.
            val id = parcel.readInt()
            if (context.containsKey(id)) {
                if (context.isReserved(id)) {
                    throw org.parceler.ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get(id) as VideoInfo.Ads?
            }
            // The empty instance is registered under the reserved key before the nested lists are
            // read, so nested elements that refer back to this Ads get this same object.
            val instanceId = context.reserve()
            val instance = VideoInfo.Ads()
            context.put(instanceId, instance)
            org.parceler.InjectionUtil.setField(VideoInfo.Ads::class.java, instance, "vmap", parcel.readString())
            // Example: a size of 3 reads three AdTargetingParameter records back to back, a size
            // of -1 leaves the field null and reads nothing more for it, and a size of 0 stores an
            // empty list.
            val size_adTargetingParameters = parcel.readInt()
            val _adTargetingParameters: ArrayList<VideoInfo.AdTargetingParameter?>?
            if (size_adTargetingParameters < 0) {
                _adTargetingParameters = null
            } else {
                _adTargetingParameters = ArrayList(size_adTargetingParameters)
                for (i in 0 until size_adTargetingParameters) {
                    _adTargetingParameters.add(`VideoInfo$AdTargetingParameter$$Parcelable`.read(parcel, context))
                }
            }
            org.parceler.InjectionUtil.setField(VideoInfo.Ads::class.java, instance, "adTargetingParameters", _adTargetingParameters)
            val size_vast = parcel.readInt()
            val _vast: ArrayList<VideoInfo.Vast?>?
            if (size_vast < 0) {
                _vast = null
            } else {
                _vast = ArrayList(size_vast)
                for (i in 0 until size_vast) {
                    _vast.add(`VideoInfo$Vast$$Parcelable`.read(parcel, context))
                }
            }
            org.parceler.InjectionUtil.setField(VideoInfo.Ads::class.java, instance, "vast", _vast)
            org.parceler.InjectionUtil.setField(VideoInfo.Ads::class.java, instance, "type", parcel.readString())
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
            org.parceler.InjectionUtil.setField(VideoInfo.Ads::class.java, instance, "parameters", _parameters)
            // Maps the key read from the parcel to this instance so that later back-references
            // resolve to it.
            context.put(id, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: VideoInfo.Ads?, parcel: Parcel, flags: Int, context: org.parceler.IdentityCollection) {
            // -1 means this Ads has not been written in this pass. Any other key is written alone,
            // and read resolves it to the object it restored earlier.
            val id = context.getKey(instance)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                val newId = context.put(instance)
                parcel.writeInt(newId)
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Ads::class.java, instance, "vmap"))
                val _adTargetingParameters = org.parceler.InjectionUtil.getField<List<VideoInfo.AdTargetingParameter?>?>(org.parceler.InjectionUtil.GenericType(),
                        VideoInfo.Ads::class.java, instance, "adTargetingParameters")
                // The -1 sentinel is what read checks to tell a null list from an empty one.
                if (_adTargetingParameters == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(_adTargetingParameters.size)
                    // Each element goes through the AdTargetingParameter wrapper with the shared
                    // context, so a repeated element reference costs only its key.
                    for (parameter in _adTargetingParameters) {
                        `VideoInfo$AdTargetingParameter$$Parcelable`.write(parameter, parcel, flags, context)
                    }
                }
                val _vast = org.parceler.InjectionUtil.getField<List<VideoInfo.Vast?>?>(org.parceler.InjectionUtil.GenericType(),
                        VideoInfo.Ads::class.java, instance, "vast")
                if (_vast == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(_vast.size)
                    for (vast in _vast) {
                        `VideoInfo$Vast$$Parcelable`.write(vast, parcel, flags, context)
                    }
                }
                // type sits between the vast list and the parameters list. Moving it on only one
                // side would make read take the wrong int as the following list size.
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Ads::class.java, instance, "type"))
                val _parameters = org.parceler.InjectionUtil.getField<List<VideoInfo.Ads.AdDynamicPropertiesItem?>?>(org.parceler.InjectionUtil.GenericType(),
                        VideoInfo.Ads::class.java, instance, "parameters")
                if (_parameters == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(_parameters.size)
                    for (item in _parameters) {
                        `VideoInfo$Ads$AdDynamicPropertiesItem$$Parcelable`.write(item, parcel, flags, context)
                    }
                }
            }
        }
    }
}
