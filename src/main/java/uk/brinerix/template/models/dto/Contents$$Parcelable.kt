/*
 * Copies a Contents object into an Android Parcel and back, field by field, for Parceler's
 * ParcelWrapper and the Parcelable contract. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read. Those methods share it with each
 * nested type's helper and with their own recursive call for the series field. An instance gets an
 * integer key when first written; a later occurrence in the same parcel is written as that key
 * alone, and read returns the object already built for it. Read and write must visit the same
 * field names in the same order.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Holds the wrapped instance, which may be null; getParcel hands back the very reference given to
 * the constructor.
 */
class `Contents$$Parcelable`(contents: Contents?) : Parcelable, ParcelWrapper<Contents?> {
    private val contents: Contents?

    init {
        this.contents = contents
    }

    override fun getParcel(): Contents? {
        return contents
    }

    /**
     * Reports no special object kinds, such as file descriptors, in the flattened data.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each top-level write gets its own IdentityCollection, so identity keys start over for every
     * parcel and shared references are only detected inside one write. The flags argument is
     * forwarded unchanged to every nested helper.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        write(contents, parcel, i, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Contents$$Parcelable`?> = object : Parcelable.Creator<`Contents$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel): `Contents$$Parcelable` {
                // A fresh IdentityCollection mirrors writeToParcel, so the keys read back line up
                // with the ones assigned during that single write.
                return `Contents$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(i: Int): Array<`Contents$$Parcelable`?> {
                // Returns an array of the requested size filled with nulls, as the
                // Parcelable.Creator contract expects.
                return arrayOfNulls(i)
            }
        }

        /**
         * Rebuilds a Contents from the parcel's current position. It consumes exactly what write
         * produced: an identity key, and then every field in write's order, but only for a first
         * occurrence. Reading a field out of turn shifts every later value onto the wrong field.
         */
        @JvmStatic
        fun read(parcel: Parcel, parcelContext: IdentityCollection): Contents? {
            // The identity key written by write. A key already present in parcelContext means this
            // instance was written earlier in the same parcel, and only the key is there.
            val readInt = parcel.readInt()
            if (!parcelContext.containsKey(readInt)) {
                // A slot is reserved and the empty object is stored in it before any field is
                // read. A nested reference back to this instance, met while its fields are still
                // being filled, then resolves to the same object.
                val reservation = parcelContext.reserve()
                val contents = Contents()
                parcelContext.put(reservation, contents)
                // InjectionUtil sets fields by name through reflection, so these strings must
                // match the property names in Contents; a rename there is not caught by the
                // compiler.
                InjectionUtil.setField(Contents::class.java, contents, "longDescription", parcel.readString())
                InjectionUtil.setField(
                    Contents::class.java, contents, "liveEventStatusResponse",
                    `LiveEventStatusResponse$$Parcelable`.read(parcel, parcelContext)
                )
                // Lists are written as a count followed by that many elements, and a negative
                // count stands for a null list. A count of -1 reads back as null, 0 as an empty
                // list, and 3 as three AgeRating entries read one after another through the
                // AgeRating helper.
                val readInt2 = parcel.readInt()
                val arrayList: ArrayList<AgeRating?>?
                arrayList = if (readInt2 < 0) {
                    null
                } else {
                    val arrayList = ArrayList<AgeRating?>(readInt2)
                    for (i in 0 until readInt2) {
                        arrayList.add(`AgeRating$$Parcelable`.read(parcel, parcelContext))
                    }
                    arrayList
                }
                InjectionUtil.setField(Contents::class.java, contents, "selectedEpisodeAgeRating", arrayList)
                InjectionUtil.setField(Contents::class.java, contents, "productionCountry", parcel.readString())
                InjectionUtil.setField(Contents::class.java, contents, "channelNumber", parcel.readString())
                InjectionUtil.setField(Contents::class.java, contents, "seriesOriginalName", parcel.readString())
                InjectionUtil.setField(Contents::class.java, contents, "rating", parcel.readInt())
                InjectionUtil.setField(Contents::class.java, contents, "productionYear", parcel.readInt())
                InjectionUtil.setField(Contents::class.java, contents, "type", parcel.readString())
                InjectionUtil.setField(Contents::class.java, contents, "episodeNumber", parcel.readInt())
                InjectionUtil.setField(Contents::class.java, contents, "seriesId", parcel.readString())
                val readInt3 = parcel.readInt()
                val arrayList2: ArrayList<StoreProductIds?>?
                arrayList2 = if (readInt3 < 0) {
                    null
                } else {
                    val arrayList = ArrayList<StoreProductIds?>(readInt3)
                    for (i2 in 0 until readInt3) {
                        arrayList.add(`StoreProductIds$$Parcelable`.read(parcel, parcelContext))
                    }
                    arrayList
                }
                InjectionUtil.setField(Contents::class.java, contents, "storeProductIds", arrayList2)
                InjectionUtil.setField(
                    Contents::class.java, contents, "accountEpisodesInfoResponse",
                    `AccountEpisodesInfoResponse$$Parcelable`.read(parcel, parcelContext)
                )
                InjectionUtil.setField(Contents::class.java, contents, "originalName", parcel.readString())
                InjectionUtil.setField(Contents::class.java, contents, "cast", `Cast$$Parcelable`.read(parcel, parcelContext))
                InjectionUtil.setField(Contents::class.java, contents, "seasonId", parcel.readString())
                val readInt4 = parcel.readInt()
                val arrayList3: ArrayList<Genres?>?
                arrayList3 = if (readInt4 < 0) {
                    null
                } else {
                    val arrayList = ArrayList<Genres?>(readInt4)
                    for (i3 in 0 until readInt4) {
                        arrayList.add(`Genres$$Parcelable`.read(parcel, parcelContext))
                    }
                    arrayList
                }
                InjectionUtil.setField(Contents::class.java, contents, "genres", arrayList3)
                InjectionUtil.setField(Contents::class.java, contents, "countryCode", parcel.readString())
                InjectionUtil.setField(Contents::class.java, contents, "seasonName", parcel.readString())
                InjectionUtil.setField(Contents::class.java, contents, "id", parcel.readInt())
                InjectionUtil.setField(Contents::class.java, contents, "seo", `Seo$$Parcelable`.read(parcel, parcelContext))
                InjectionUtil.setField(Contents::class.java, contents, "socialUrl", parcel.readString())
                InjectionUtil.setField(Contents::class.java, contents, "slug", parcel.readString())
                val readInt5 = parcel.readInt()
                val arrayList4: ArrayList<Scheduling?>?
                arrayList4 = if (readInt5 < 0) {
                    null
                } else {
                    val arrayList = ArrayList<Scheduling?>(readInt5)
                    for (i4 in 0 until readInt5) {
                        arrayList.add(`Scheduling$$Parcelable`.read(parcel, parcelContext))
                    }
                    arrayList
                }
                InjectionUtil.setField(Contents::class.java, contents, "mScheduling", arrayList4)
                InjectionUtil.setField(Contents::class.java, contents, "playlistId", parcel.readString())
                InjectionUtil.setField(Contents::class.java, contents, "image", `Image$$Parcelable`.read(parcel, parcelContext))
                InjectionUtil.setField(Contents::class.java, contents, "images", `Images$$Parcelable`.read(parcel, parcelContext))
                val readInt6 = parcel.readInt()
                val arrayList5: ArrayList<Season?>?
                arrayList5 = if (readInt6 < 0) {
                    null
                } else {
                    val arrayList = ArrayList<Season?>(readInt6)
                    for (i5 in 0 until readInt6) {
                        arrayList.add(`Season$$Parcelable`.read(parcel, parcelContext))
                    }
                    arrayList
                }
                InjectionUtil.setField(Contents::class.java, contents, "seasons", arrayList5)
                InjectionUtil.setField(Contents::class.java, contents, "numberUsersRated", parcel.readInt())
                InjectionUtil.setField(Contents::class.java, contents, "seriesName", parcel.readString())
                val readInt7 = parcel.readInt()
                val arrayList6: ArrayList<VideoInfo?>?
                arrayList6 = if (readInt7 < 0) {
                    null
                } else {
                    val arrayList = ArrayList<VideoInfo?>(readInt7)
                    for (i6 in 0 until readInt7) {
                        arrayList.add(`VideoInfo$$Parcelable`.read(parcel, parcelContext))
                    }
                    arrayList
                }
                InjectionUtil.setField(Contents::class.java, contents, "streams", arrayList6)
                InjectionUtil.setField(Contents::class.java, contents, "length", parcel.readInt())
                InjectionUtil.setField(Contents::class.java, contents, "eventStart", parcel.readLong())
                InjectionUtil.setField(Contents::class.java, contents, "shortDescription", parcel.readString())
                val readInt8 = parcel.readInt()
                val arrayList7: ArrayList<AgeRating?>?
                arrayList7 = if (readInt8 < 0) {
                    null
                } else {
                    val arrayList = ArrayList<AgeRating?>(readInt8)
                    for (i7 in 0 until readInt8) {
                        arrayList.add(`AgeRating$$Parcelable`.read(parcel, parcelContext))
                    }
                    arrayList
                }
                InjectionUtil.setField(Contents::class.java, contents, "ageRating", arrayList7)
                InjectionUtil.setField(Contents::class.java, contents, "seasonNumber", parcel.readInt())
                InjectionUtil.setField(Contents::class.java, contents, "seasonOriginalName", parcel.readString())
                InjectionUtil.setField(
                    Contents::class.java, contents, "accountAssetInfoResponse",
                    `AccountAssetInfoResponse$$Parcelable`.read(parcel, parcelContext)
                )
                // The series field is itself a Contents, so read calls itself with the same
                // parcelContext; a series object that also appears elsewhere in the parcel comes
                // back as the same instance.
                InjectionUtil.setField(Contents::class.java, contents, "series", read(parcel, parcelContext))
                InjectionUtil.setField(Contents::class.java, contents, "subtitle", parcel.readString())
                InjectionUtil.setField(
                    Contents::class.java, contents, "videoProvider",
                    `VideoProvider$$Parcelable`.read(parcel, parcelContext)
                )
                InjectionUtil.setField(Contents::class.java, contents, "name", parcel.readString())
                InjectionUtil.setField(Contents::class.java, contents, "position", parcel.readInt())
                // Stores the finished object under the key read from the parcel, where later
                // occurrences of that key look it up.
                parcelContext.put(readInt, contents)
                return contents
            }
            // The key is known and holds a completed object: the instance was fully read earlier,
            // so it is returned as is, and no field data follows for it in the parcel.
            if (!parcelContext.isReserved(readInt)) {
                return parcelContext.get(readInt) as Contents?
            }
            // The key is known but only reserved, meaning an instance was needed before it could
            // be stored; reading cannot go on, so it stops with ParcelerRuntimeException.
            throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }

        /**
         * Flattens contents into the parcel, sharing parcelContext with every nested helper so
         * that one instance reached twice is written once. The field order here defines the layout
         * read expects.
         */
        @JvmStatic
        fun write(contents: Contents?, parcel: Parcel, i: Int, parcelContext: IdentityCollection) {
            // getKey returns -1 for an instance not yet written in this parcel; any other value is
            // the key it was given earlier.
            val identity = parcelContext.getKey(contents)
            if (identity != -1) {
                // A repeat occurrence is written as its key only, with no fields; read recognises
                // it by finding the key already in its own collection.
                parcel.writeInt(identity)
                return
            }
            // put registers the instance and returns its new key, which is written ahead of the
            // fields so read can pair them.
            parcel.writeInt(parcelContext.put(contents))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "longDescription"))
            `LiveEventStatusResponse$$Parcelable`.write(
                InjectionUtil.getField(
                    LiveEventStatusResponse::class.java, Contents::class.java, contents, "liveEventStatusResponse"), parcel, i, parcelContext)
            // The generic type token keeps the list's element type for the reflective read of the
            // field.
            val list = InjectionUtil.getField(
                InjectionUtil.GenericType<List<AgeRating?>>(),
                Contents::class.java, contents, "selectedEpisodeAgeRating")
            // -1 marks a null list, while an empty list writes 0 and no elements, so read can tell
            // the two apart.
            if (list == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(list.size)
                for (ageRating in list) {
                    `AgeRating$$Parcelable`.write(ageRating, parcel, i, parcelContext)
                }
            }
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "productionCountry"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "channelNumber"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "seriesOriginalName"))
            // Int fields go through writeInt and must be read back with readInt; a mismatch in
            // width desynchronises every later field.
            parcel.writeInt(InjectionUtil.getField(Int::class.java, Contents::class.java, contents, "rating"))
            parcel.writeInt(InjectionUtil.getField(Int::class.java, Contents::class.java, contents, "productionYear"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "type"))
            parcel.writeInt(InjectionUtil.getField(Int::class.java, Contents::class.java, contents, "episodeNumber"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "seriesId"))
            val list2 = InjectionUtil.getField(
                InjectionUtil.GenericType<List<StoreProductIds?>>(),
                Contents::class.java, contents, "storeProductIds")
            if (list2 == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(list2.size)
                for (storeProductIds in list2) {
                    `StoreProductIds$$Parcelable`.write(storeProductIds, parcel, i, parcelContext)
                }
            }
            `AccountEpisodesInfoResponse$$Parcelable`.write(
                InjectionUtil.getField(
                    AccountEpisodesInfoResponse::class.java, Contents::class.java, contents,
                    "accountEpisodesInfoResponse"), parcel, i, parcelContext)
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "originalName"))
            `Cast$$Parcelable`.write(InjectionUtil.getField(Cast::class.java, Contents::class.java, contents, "cast"), parcel, i, parcelContext)
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "seasonId"))
            val list3 = InjectionUtil.getField(
                InjectionUtil.GenericType<List<Genres?>>(),
                Contents::class.java, contents, "genres")
            if (list3 == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(list3.size)
                for (genres in list3) {
                    `Genres$$Parcelable`.write(genres, parcel, i, parcelContext)
                }
            }
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "countryCode"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "seasonName"))
            parcel.writeInt(InjectionUtil.getField(Int::class.java, Contents::class.java, contents, "id"))
            `Seo$$Parcelable`.write(InjectionUtil.getField(Seo::class.java, Contents::class.java, contents, "seo"), parcel, i, parcelContext)
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "socialUrl"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "slug"))
            val list4 = InjectionUtil.getField(
                InjectionUtil.GenericType<List<Scheduling?>>(),
                Contents::class.java, contents, "mScheduling")
            if (list4 == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(list4.size)
                for (scheduling in list4) {
                    `Scheduling$$Parcelable`.write(scheduling, parcel, i, parcelContext)
                }
            }
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "playlistId"))
            `Image$$Parcelable`.write(InjectionUtil.getField(Image::class.java, Contents::class.java, contents, "image"), parcel, i, parcelContext)
            `Images$$Parcelable`.write(InjectionUtil.getField(Images::class.java, Contents::class.java, contents, "images"), parcel, i, parcelContext)
            val list5 = InjectionUtil.getField(
                InjectionUtil.GenericType<List<Season?>>(),
                Contents::class.java, contents, "seasons")
            if (list5 == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(list5.size)
                for (season in list5) {
                    `Season$$Parcelable`.write(season, parcel, i, parcelContext)
                }
            }
            parcel.writeInt(InjectionUtil.getField(Int::class.java, Contents::class.java, contents, "numberUsersRated"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "seriesName"))
            val list6 = InjectionUtil.getField(
                InjectionUtil.GenericType<List<VideoInfo?>>(),
                Contents::class.java, contents, "streams")
            if (list6 == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(list6.size)
                for (videoInfo in list6) {
                    `VideoInfo$$Parcelable`.write(videoInfo, parcel, i, parcelContext)
                }
            }
            parcel.writeInt(InjectionUtil.getField(Int::class.java, Contents::class.java, contents, "length"))
            // eventStart is the only field written as a long, matched by readLong in read.
            parcel.writeLong(InjectionUtil.getField(Long::class.java, Contents::class.java, contents, "eventStart"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "shortDescription"))
            val list7 = InjectionUtil.getField(
                InjectionUtil.GenericType<List<AgeRating?>>(),
                Contents::class.java, contents, "ageRating")
            if (list7 == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(list7.size)
                for (ageRating2 in list7) {
                    `AgeRating$$Parcelable`.write(ageRating2, parcel, i, parcelContext)
                }
            }
            parcel.writeInt(InjectionUtil.getField(Int::class.java, Contents::class.java, contents, "seasonNumber"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "seasonOriginalName"))
            `AccountAssetInfoResponse$$Parcelable`.write(
                InjectionUtil.getField(
                    AccountAssetInfoResponse::class.java, Contents::class.java, contents,
                    "accountAssetInfoResponse"), parcel, i, parcelContext)
            // series is a nested Contents written through this same method; if that instance was
            // already written in this parcel, only its key goes out.
            write(InjectionUtil.getField(Contents::class.java, Contents::class.java, contents, "series"), parcel, i, parcelContext)
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "subtitle"))
            `VideoProvider$$Parcelable`.write(
                InjectionUtil.getField(
                    VideoProvider::class.java, Contents::class.java, contents,
                    "videoProvider"), parcel, i, parcelContext)
            parcel.writeString(InjectionUtil.getField(String::class.java, Contents::class.java, contents, "name"))
            // position is the last field and read stops after it, so a new field must be added at
            // the same place in both methods.
            parcel.writeInt(InjectionUtil.getField(Int::class.java, Contents::class.java, contents, "position"))
        }
    }
}
