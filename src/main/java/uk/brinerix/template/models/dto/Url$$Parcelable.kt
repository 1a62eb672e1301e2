/*
 * Flattens a Url into an Android Parcel and rebuilds it. It writes next, previous and the urlList
 * history by reflection, in a fixed order that read must mirror exactly. An IdentityCollection
 * passed through write and read gives each instance an integer id. An object met again is written
 * as that id alone and restored as the same instance. writeToParcel and CREATOR each start a fresh
 * collection, so ids only have meaning within one parcel.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Url$$Parcelable`(private val url: Url?) : Parcelable, ParcelWrapper<Url> {

    override fun getParcel(): Url? {
        return url
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A new collection for each top-level write keeps ids local to this parcel, matching the
        // fresh one that createFromParcel uses.
        write(url, parcel, flags, IdentityCollection())
    }

    companion object {

        /**
         * Android finds the creator through a static field named CREATOR, and JvmField exposes it
         * as one.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<`Url$$Parcelable`> = object : Parcelable.Creator<`Url$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `Url$$Parcelable` {
                return `Url$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Url$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }

        @JvmStatic
        fun write(url: Url?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            // getKey gives -1 for an instance not yet in this collection, so any other value means
            // it was already written and only its id goes out.
            val existingCacheItemId: Int = context.getKey(url)
            if (existingCacheItemId != -1) {
                parcel.writeInt(existingCacheItemId)
            } else {
                val cacheItemId: Int = context.put(url)
                parcel.writeInt(cacheItemId)
                parcel.writeString(InjectionUtil.getField(String::class.java, Url::class.java, url, "next"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Url::class.java, url, "previous"))
                // The list is written as a count followed by each string, and a null list writes
                // -1 instead. For example, ["a", null] becomes 2, "a", null.
                if (InjectionUtil.getField(InjectionUtil.GenericType<MutableList<String?>>(), Url::class.java, url, "urlList") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<MutableList<String?>>(), Url::class.java, url, "urlList").size)
                    for (string in InjectionUtil.getField(InjectionUtil.GenericType<MutableList<String?>>(), Url::class.java, url, "urlList")) {
                        parcel.writeString(string)
                    }
                }
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun read(parcel: Parcel, context: IdentityCollection): Url? {
            val identity = parcel.readInt()
            // A known id names either an instance still being filled (reserved), which would mean
            // a cycle, or a finished one that is shared.
            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                                "This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.get(identity) as Url?
            }
            // A slot is reserved and given the still-empty Url before any field is read, and the
            // fields then follow in write's order.
            val cacheIndex = context.reserve()
            val url = Url()
            context.put(cacheIndex, url)
            InjectionUtil.setField(Url::class.java, url, "next", parcel.readString())
            InjectionUtil.setField(Url::class.java, url, "previous", parcel.readString())
            // A negative size marks a null list
            val urlListSize = parcel.readInt()
            val urlList: MutableList<String?>?
            if (urlListSize < 0) {
                urlList = null
            } else {
                urlList = ArrayList<String?>(urlListSize)
                for (i in 0 until urlListSize) {
                    urlList.add(i, parcel.readString())
                }
            }
            InjectionUtil.setField(Url::class.java, url, "urlList", urlList)
            context.put(identity, url)
            return url
        }
    }
}
