/*
 * Moves a VideoInfo.Ads.AdDynamicPropertiesItem through a Parcel as an identity key followed, the
 * first time the item is seen, by its name and value strings. The VideoInfo and Ads wrappers call
 * the same static read and write for their parameters lists and pass in their IdentityCollection.
 * An item object held by both lists is therefore written once and restored as a single shared
 * instance.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable

open class `VideoInfo$Ads$AdDynamicPropertiesItem$$Parcelable`(private val adDynamicPropertiesItem: VideoInfo.Ads.AdDynamicPropertiesItem?) : Parcelable, org.parceler.ParcelWrapper<VideoInfo.Ads.AdDynamicPropertiesItem?> {

    override fun getParcel(): VideoInfo.Ads.AdDynamicPropertiesItem? {
        return adDynamicPropertiesItem
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(adDynamicPropertiesItem, dest, flags, org.parceler.IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoInfo$Ads$AdDynamicPropertiesItem$$Parcelable`?> = object : Parcelable.Creator<`VideoInfo$Ads$AdDynamicPropertiesItem$$Parcelable`?> {
            override fun createFromParcel(`in`: Parcel): `VideoInfo$Ads$AdDynamicPropertiesItem$$Parcelable`? {
                return `VideoInfo$Ads$AdDynamicPropertiesItem$$Parcelable`(read(`in`, org.parceler.IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VideoInfo$Ads$AdDynamicPropertiesItem$$Parcelable`?>? {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: org.parceler.IdentityCollection): VideoInfo.Ads.AdDynamicPropertiesItem? {
            // A known key returns the item already built. A reserved key means the item is
            // referenced while it is being built, so reading stops with an exception.
            val id = parcel.readInt()
            if (context.containsKey(id)) {
                if (context.isReserved(id)) {
                    throw org.parceler.ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get(id) as VideoInfo.Ads.AdDynamicPropertiesItem?
            }
            // reserve and the two puts register this item, so any later occurrence of its key in
            // the same parcel returns this object instead of reading new strings.
            val instanceId = context.reserve()
            val instance = VideoInfo.Ads.AdDynamicPropertiesItem()
            context.put(instanceId, instance)
            org.parceler.InjectionUtil.setField(VideoInfo.Ads.AdDynamicPropertiesItem::class.java, instance, "name", parcel.readString())
            org.parceler.InjectionUtil.setField(VideoInfo.Ads.AdDynamicPropertiesItem::class.java, instance, "value", parcel.readString())
            context.put(id, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: VideoInfo.Ads.AdDynamicPropertiesItem?, parcel: Parcel, flags: Int, context: org.parceler.IdentityCollection) {
            // getKey gives -1 for an item not yet written in this pass. A repeated item writes
            // only its key and no strings.
            val id = context.getKey(instance)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                val newId = context.put(instance)
                parcel.writeInt(newId)
                // name is written before value, and read expects this order.
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Ads.AdDynamicPropertiesItem::class.java, instance, "name"))
                parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, VideoInfo.Ads.AdDynamicPropertiesItem::class.java, instance, "value"))
            }
        }
    }
}
