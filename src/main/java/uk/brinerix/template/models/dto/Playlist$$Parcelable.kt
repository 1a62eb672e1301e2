/*
 * Flattens a Playlist into an Android Parcel and rebuilds it, using the same identity scheme as
 * the Pagination wrapper. The static write emits each field in a fixed order. Nested objects go
 * through their own wrappers (Image, Pagination, Contents, Genres, Seo), and all of them share one
 * IdentityCollection, so an instance that appears twice is written once and read back as one
 * object. Lists are written as a size prefix followed by their elements.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Playlist$$Parcelable`(private val playlist: Playlist?) : Parcelable, ParcelWrapper<Playlist> {

    override fun getParcel(): Playlist? {
        return this.playlist
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts with a new IdentityCollection, just as createFromParcel does when reading.
        `Playlist$$Parcelable`.write(playlist, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Playlist$$Parcelable`> = object : Parcelable.Creator<`Playlist$$Parcelable`> {


            override fun createFromParcel(parcel: Parcel): `Playlist$$Parcelable` {
                return `Playlist$$Parcelable`(`Playlist$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Playlist$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): Playlist? {
            val id = parcel.readInt()
            // A known id is a reference to a Playlist already built from this parcel. A reserved
            // id with no finished object is treated as a loop and raises an exception.
            if (context.containsKey(id)) {
                if (context.isReserved(id)) {
                    throw ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return context.get<Any>(id) as Playlist?
                }
            } else {
                // The playlist is stored under the reserved key before its fields are read, so
                // nested Contents, Genres or other objects that point back to it get this same
                // instance.
                val newId = context.reserve()
                val _Playlist = Playlist()
                context.put(newId, _Playlist)
                // Fields are read exactly in the order that write emits them: image, pagination,
                // description, type, assetType, contents, genres, name, viewAllFilter, id,
                // shortName, seo, slug, playlistRef.
                InjectionUtil.setField(Playlist::class.java, _Playlist, "image", `Image$$Parcelable`.read(parcel, context))
                InjectionUtil.setField(Playlist::class.java, _Playlist, "pagination", `Pagination$$Parcelable`.read(parcel, context))
                InjectionUtil.setField(Playlist::class.java, _Playlist, "description", parcel.readString())
                InjectionUtil.setField(Playlist::class.java, _Playlist, "type", parcel.readString())
                // assetType; a negative size stands for a null list
                val assetTypeSize : Int = parcel.readInt()
                // A size of 0 gives an empty list rather than null, and a size of 2 reads exactly
                // the next two strings.
                InjectionUtil.setField(Playlist::class.java, _Playlist, "assetType", if (assetTypeSize < 0)
                    null
                else {
                    // The list is sized to the prefix up front, so filling it does not resize it.
                    val assetTypeList = ArrayList<String?>(assetTypeSize)

                    for (assetTypeIndex : Int in 0 until assetTypeSize) {
                        assetTypeList.add(parcel.readString())
                    }

                    assetTypeList
                })
                // contentsList
                val contentsListSize : Int = parcel.readInt()
                // Each element is read through the Contents wrapper with the shared context, so a
                // Contents listed twice comes back as one instance.
                InjectionUtil.setField(Playlist::class.java, _Playlist, "contents", if (contentsListSize < 0)
                    null
                else {
                    val contentsList = ArrayList<Contents?>(contentsListSize)

                    for (contentsListIndex : Int in 0 until contentsListSize) {
                        contentsList.add(`Contents$$Parcelable`.read(parcel, context))
                    }

                    contentsList
                })
                // genresList
                val genresListSize : Int = parcel.readInt()
                InjectionUtil.setField(Playlist::class.java, _Playlist, "genres", if (genresListSize < 0)
                    null
                else {
                    val genresList = ArrayList<Genres?>(genresListSize)

                    for (genresListIndex : Int in 0 until genresListSize) {
                        genresList.add(`Genres$$Parcelable`.read(parcel, context))
                    }

                    genresList
                })
                InjectionUtil.setField(Playlist::class.java, _Playlist, "name", parcel.readString())
                InjectionUtil.setField(Playlist::class.java, _Playlist, "viewAllFilter", parcel.readString())
                // id is a non-null Int, so it is read as a single int with no null marker, unlike
                // the nullable ints in Pagination.
                InjectionUtil.setField(Playlist::class.java, _Playlist, "id", parcel.readInt())
                InjectionUtil.setField(Playlist::class.java, _Playlist, "shortName", parcel.readString())
                InjectionUtil.setField(Playlist::class.java, _Playlist, "seo", `Seo$$Parcelable`.read(parcel, context))
                InjectionUtil.setField(Playlist::class.java, _Playlist, "slug", parcel.readString())
                InjectionUtil.setField(Playlist::class.java, _Playlist, "playlistRef", parcel.readString())
                // Registering under the id from the parcel lets later references to that id
                // resolve to this instance.
                context.put(id, _Playlist)
                return _Playlist
            }
        }

        @JvmStatic
        fun write(playlist: Playlist?, parcel: Parcel, parcelFlags: Int, context: IdentityCollection) {
            // An instance already in the collection is written as its id alone. A new one gets an
            // id from put, and its fields follow that id.
            val id = context.getKey(playlist)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(context.put(playlist))
                // Nested objects are written through their own wrappers with the same context and
                // flags, which keeps identity sharing across the whole object graph.
                `Image$$Parcelable`.write(InjectionUtil.getField(Image::class.java, Playlist::class.java, playlist, "image"), parcel, parcelFlags, context)
                `Pagination$$Parcelable`.write(InjectionUtil.getField(Pagination::class.java, Playlist::class.java, playlist, "pagination"), parcel, parcelFlags, context)
                parcel.writeString(InjectionUtil.getField(String::class.java, Playlist::class.java, playlist, "description"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Playlist::class.java, playlist, "type"))
                // A null list writes only -1. Otherwise the size comes first and then each
                // element, so a two-item list becomes 2 followed by the two strings.
                if (null == InjectionUtil.getField(InjectionUtil.GenericType<List<String>>(), Playlist::class.java, playlist, "assetType")) {
                    parcel.writeInt(-1)
                } else {
                    // assetType
                    val assetType = InjectionUtil.getField(InjectionUtil.GenericType<List<String>>(), Playlist::class.java, playlist, "assetType")

                    parcel.writeInt(assetType.size)
                    for (assetTypeItem : String in assetType) {
                        parcel.writeString(assetTypeItem)
                    }

                }
                if (null == InjectionUtil.getField(InjectionUtil.GenericType<List<Contents>>(), Playlist::class.java, playlist, "contents")) {
                    parcel.writeInt(-1)
                } else {
                    // contents
                    val contents = InjectionUtil.getField(InjectionUtil.GenericType<List<Contents>>(), Playlist::class.java, playlist, "contents")

                    // The count is written before the elements because read uses it to know how
                    // many Contents to rebuild.
                    parcel.writeInt(contents.size)
                    for (contentsItem : Contents in contents) {
                        `Contents$$Parcelable`.write(contentsItem, parcel, parcelFlags, context)
                    }

                }
                if (null == InjectionUtil.getField(InjectionUtil.GenericType<List<Genres>>(), Playlist::class.java, playlist, "genres")) {
                    parcel.writeInt(-1)
                } else {
                    // genres
                    val genres = InjectionUtil.getField(InjectionUtil.GenericType<List<Genres>>(), Playlist::class.java, playlist, "genres")

                    parcel.writeInt(genres.size)
                    for (genresItem : Genres in genres) {
                        `Genres$$Parcelable`.write(genresItem, parcel, parcelFlags, context)
                    }

                }
                parcel.writeString(InjectionUtil.getField(String::class.java, Playlist::class.java, playlist, "name"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Playlist::class.java, playlist, "viewAllFilter"))
                // Integer.TYPE requests the primitive int, which matches the non-null id field.
                parcel.writeInt(InjectionUtil.getField(Integer.TYPE, Playlist::class.java, playlist, "id"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Playlist::class.java, playlist, "shortName"))
                `Seo$$Parcelable`.write(InjectionUtil.getField(Seo::class.java, Playlist::class.java, playlist, "seo"), parcel, parcelFlags, context)
                parcel.writeString(InjectionUtil.getField(String::class.java, Playlist::class.java, playlist, "slug"))
                // This is the last field, and read likewise ends with playlistRef. Any new field
                // must be added at the same position on both sides.
                parcel.writeString(InjectionUtil.getField(String::class.java, Playlist::class.java, playlist, "playlistRef"))
            }
        }
    }


}
