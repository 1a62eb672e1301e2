/*
 * Flattens a Data object into an Android Parcel and rebuilds it, passing each nested object to the
 * matching wrapper's static read or write with the same IdentityCollection. The parcel holds, in
 * order, Data's id, the entitlements count and items, bookmark, recentEpisode, downloads, rating
 * and favorite. read and write must keep that exact order. Properties are reached through
 * InjectionUtil by name rather than through accessors. Because the context is shared down the
 * tree, an object that appears twice in one parcel is written once in full and afterwards only as
 * its id.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable

/**
 *  Parcelable Data model wrapper
 */
class `Data$$Parcelable`(private val data: uk.brinerix.template.models.dto.Data?) : Parcelable,
    org.parceler.ParcelWrapper<uk.brinerix.template.models.dto.Data> {
  override fun getParcel(): uk.brinerix.template.models.dto.Data? {
    return data
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Each call starts a new IdentityCollection, so ids are shared only by the objects nested under
   * this one Data.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    uk.brinerix.template.models.dto.`Data$$Parcelable`.Companion.write(data, dest, flags, org.parceler.IdentityCollection())
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<uk.brinerix.template.models.dto.`Data$$Parcelable`> =
        object : Parcelable.Creator<uk.brinerix.template.models.dto.`Data$$Parcelable`> {
          override fun createFromParcel(source: Parcel): uk.brinerix.template.models.dto.`Data$$Parcelable` {
            return uk.brinerix.template.models.dto.`Data$$Parcelable`(
                uk.brinerix.template.models.dto.`Data$$Parcelable`.Companion.read(
                    source,
                    org.parceler.IdentityCollection()
                )
            )
          }

          override fun newArray(size: Int): Array<uk.brinerix.template.models.dto.`Data$$Parcelable`?> {
            return arrayOfNulls(size)
          }
        }

    @JvmStatic
    fun read(
        source: Parcel,
        context: org.parceler.IdentityCollection
    ): uk.brinerix.template.models.dto.Data? {
      val PARCELABLE_ID_1 = source.readInt()
      val reused: Boolean = context.containsKey(PARCELABLE_ID_1)
      if (reused) {
        if (context.isReserved(PARCELABLE_ID_1)) {
          throw org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return context.get(PARCELABLE_ID_1) as uk.brinerix.template.models.dto.Data?
      }
      val PARCELABLE_ID_2 = context.reserve()
      // Data() starts with null references and downloads at -1; every one of the six properties is
      // then overwritten from the parcel.
      val instance: uk.brinerix.template.models.dto.Data = uk.brinerix.template.models.dto.Data()
      // The new instance is registered under the reserved id before its children are read. The id
      // taken from the parcel is only added at the end, after every nested read has finished.
      context.put(PARCELABLE_ID_2, instance)
      var COLLECTION_SIZE_2: Int = source.readInt()
      var VALUE_1: MutableList<Any?>? = null
      // A negative size marks a null list, so VALUE_1 stays null, while 0 gives an empty
      // ArrayList. For example, if two entries are the same Entitlements object, they arrive as
      // one full record and then just its id, and both slots end up holding one instance.
      if (COLLECTION_SIZE_2 >= 0) {
        VALUE_1 = java.util.ArrayList(COLLECTION_SIZE_2)
        for (COLLECTION_VAR_4 in 0 until COLLECTION_SIZE_2) {
          VALUE_1.add(
              uk.brinerix.template.models.dto.`Entitlements$$Parcelable`.read(
                  source,
                  context
              )
          )
        }
      }
      // The names given to org.parceler.InjectionUtil.c are the Kotlin property names, not the JSON keys from c_2.
      org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Data::class.java, instance,
          "entitlements", VALUE_1
      )
      org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Data::class.java, instance,
          "bookmark",
          uk.brinerix.template.models.dto.`AssetBookmark$$Parcelable`.read(source, context)
      )
      org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Data::class.java, instance,
          "recentEpisode",
          uk.brinerix.template.models.dto.`RecentEpisode$$Parcelable`.read(source, context)
      )
      // downloads is a bare int with no id, read in the same slot that write gave it, between
      // recentEpisode and rating.
      org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Data::class.java, instance, "downloads",
          source.readInt()
      )
      org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Data::class.java, instance, "rating",
          uk.brinerix.template.models.dto.`Rating$$Parcelable`.read(source, context)
      )
      org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Data::class.java, instance, "favorite",
          uk.brinerix.template.models.dto.`Favorite$$Parcelable`.read(source, context)
      )
      context.put(PARCELABLE_ID_1, instance)
      return instance
    }

    @JvmStatic
    fun write(
        instance: uk.brinerix.template.models.dto.Data?,
        dest: Parcel,
        flags: Int,
        context: org.parceler.IdentityCollection
    ) {
      val PARCELABLE_WRITE_RETURN_VALUE = context.getKey(instance)
      if (PARCELABLE_WRITE_RETURN_VALUE != -1) {
        dest.writeInt(PARCELABLE_WRITE_RETURN_VALUE)
      } else {
        dest.writeInt(context.put(instance))
        // The list is fetched with InjectionUtil.getField three times: once for the null test,
        // once for the size and once to loop over the items.
        if (org.parceler.InjectionUtil.getField(
                org.parceler.InjectionUtil.GenericType<MutableList<Entitlements?>?>(),
                uk.brinerix.template.models.dto.Data::class.java, instance, "entitlements"
            ) == null
        ) {
          // -1 is the null marker that read tests with COLLECTION_SIZE_2 >= 0.
          dest.writeInt(-1)
        } else {
          dest.writeInt(
              org.parceler.InjectionUtil.getField(
                  org.parceler.InjectionUtil.GenericType<MutableList<Entitlements?>?>(),
                  uk.brinerix.template.models.dto.Data::class.java, instance, "entitlements"
              )!!.size
          )
          for (item in org.parceler.InjectionUtil.getField(
              org.parceler.InjectionUtil.GenericType<MutableList<Entitlements?>?>(),
              uk.brinerix.template.models.dto.Data::class.java, instance, "entitlements"
          )!!) {
            uk.brinerix.template.models.dto.`Entitlements$$Parcelable`.write(item, dest, flags,
                context
            )
          }
        }
        uk.brinerix.template.models.dto.`AssetBookmark$$Parcelable`.write(
            org.parceler.InjectionUtil.getField(
                uk.brinerix.template.models.dto.AssetBookmark::class.java,
                uk.brinerix.template.models.dto.Data::class.java, instance, "bookmark"
            ), dest, flags, context
        )
        uk.brinerix.template.models.dto.`RecentEpisode$$Parcelable`.write(
            org.parceler.InjectionUtil.getField(
                uk.brinerix.template.models.dto.RecentEpisode::class.java,
                uk.brinerix.template.models.dto.Data::class.java, instance, "recentEpisode"
            ), dest, flags, context
        )
        // downloads is a primitive Int field; !! and toInt() turn the boxed value from getField
        // into the int written here.
        dest.writeInt(
            org.parceler.InjectionUtil.getField(
                Int::class.javaPrimitiveType, uk.brinerix.template.models.dto.Data::class.java,
                instance, "downloads"
            )!!.toInt()
        )
        // rating is written before favorite, even though Data's constructor lists favorite first;
        // only the read and write order matters for the parcel.
        uk.brinerix.template.models.dto.`Rating$$Parcelable`.write(
            org.parceler.InjectionUtil.getField(
                uk.brinerix.template.models.dto.Rating::class.java,
                uk.brinerix.template.models.dto.Data::class.java, instance, "rating"
            ), dest, flags, context
        )
        uk.brinerix.template.models.dto.`Favorite$$Parcelable`.write(
            org.parceler.InjectionUtil.getField(
                uk.brinerix.template.models.dto.Favorite::class.java,
                uk.brinerix.template.models.dto.Data::class.java, instance, "favorite"
            ), dest, flags, context
        )
      }
    }
  }
}
