/*
 * Flattens a PlayerContent into a Parcel and back, along with its nested video, content, thumbnail
 * resize settings, age ratings and schedules, each handled by its own wrapper's static write and
 * read. One IdentityCollection is passed down to every nested call, so an object reached twice
 * within one parcel is written once and is referred to by key after that. The stream holds a key,
 * seven strings, seven 0/1 flags, three nested records, and then each list as a count followed by
 * its items. read mirrors write step by step, so the name lists in both methods must match in
 * content and order.
 */
package uk.brinerix.template.models.custom

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import uk.brinerix.template.models.dto.AgeRating
import uk.brinerix.template.models.dto.`AgeRating$$Parcelable`
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.`Contents$$Parcelable`
import uk.brinerix.template.models.dto.Scheduling
import uk.brinerix.template.models.dto.`Scheduling$$Parcelable`
import uk.brinerix.template.models.dto.VideoInfo
import uk.brinerix.template.models.dto.`VideoInfo$$Parcelable`
import uk.brinerix.template.widgets.utils.ImageUtils
import uk.brinerix.template.widgets.utils.`ImageUtils$ImageResizeProperties$$Parcelable`

/**
 * Wraps a PlayerContent for Android parceling, as the player's content list travels in intents.
 */
class `PlayerContent$$Parcelable`(private val content: PlayerContent?) : Parcelable, ParcelWrapper<PlayerContent> {

    override fun getParcel(): PlayerContent? = content

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(content, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`PlayerContent$$Parcelable`> =
            object : Parcelable.Creator<`PlayerContent$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `PlayerContent$$Parcelable` =
                    `PlayerContent$$Parcelable`(read(parcel, IdentityCollection()))

                override fun newArray(size: Int): Array<`PlayerContent$$Parcelable`?> = arrayOfNulls(size)
            }

        /**
         * This class token is shared by the helpers below and by every InjectionUtil call that
         * reads or sets a field by name.
         */
        private val type = PlayerContent::class.java

        /**
         * Only exactly 1 counts as true; any other int, such as 0 or 2, reads as false.
         */
        private fun Parcel.readFlag() = readInt() == 1

        /**
         * Booleans go on the wire as ints, with true as 1 and false as 0, which matches readFlag.
         */
        private fun flag(content: PlayerContent?, name: String) =
            if (InjectionUtil.getField(Boolean::class.java, type, content, name)) 1 else 0

        private fun string(content: PlayerContent?, name: String): String? =
            InjectionUtil.getField(String::class.java, type, content, name)

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): PlayerContent? {
            val identity = parcel.readInt()
            // A known key means this content appeared earlier in the same parcel, so none of its
            // fields follow and the cached instance is returned.
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as PlayerContent?
            }
            // The content is registered before the nested records are read, so a nested object
            // that points back to this key gets this same instance.
            val reservation = identityMap.reserve()
            val content = PlayerContent()
            identityMap.put(reservation, content)
            // Same field order as write.
            for (name in listOf("assetId", "title", "thumbnail", "subtitle", "playlistId", "assetType", "description")) {
                InjectionUtil.setField(type, content, name, parcel.readString())
            }
            for (name in listOf("isTrailer", "isFavourite", "isLive", "isOfflineMode", "isSelected", "isPlaying", "isLoading")) {
                InjectionUtil.setField(type, content, name, parcel.readFlag())
            }
            // Nested reads consume the parcel in place and share identityMap, so they must run in
            // the same order as the write calls.
            InjectionUtil.setField(type, content, "video", `VideoInfo$$Parcelable`.read(parcel, identityMap))
            InjectionUtil.setField(type, content, "content", `Contents$$Parcelable`.read(parcel, identityMap))
            InjectionUtil.setField(type, content, "thumbnailResizeProperties",
                `ImageUtils$ImageResizeProperties$$Parcelable`.read(parcel, identityMap))
            // A negative count restores a null list.
            val ratings = parcel.readInt()
            // For example, a count of 2 reads two AgeRating records into a mutable list, 0 gives
            // an empty list, and -1 gives null.
            InjectionUtil.setField(type, content, "ageRating",
                if (ratings < 0) null else MutableList(ratings) { `AgeRating$$Parcelable`.read(parcel, identityMap) })
            val schedules = parcel.readInt()
            InjectionUtil.setField(type, content, "scheduling",
                if (schedules < 0) null else MutableList(schedules) { `Scheduling$$Parcelable`.read(parcel, identityMap) })
            // The content is stored again under the key taken from the stream, for later lookups
            // of that key.
            identityMap.put(identity, content)
            return content
        }

        @JvmStatic
        fun write(content: PlayerContent?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // A result of -1 means the content has not been written in this pass; any other value
            // is an earlier key and is written alone.
            val identity = identityMap.getKey(content)
            if (identity != -1) {
                parcel.writeInt(identity)
                return
            }
            parcel.writeInt(identityMap.put(content))
            for (name in listOf("assetId", "title", "thumbnail", "subtitle", "playlistId", "assetType", "description")) {
                parcel.writeString(string(content, name))
            }
            for (name in listOf("isTrailer", "isFavourite", "isLive", "isOfflineMode", "isSelected", "isPlaying", "isLoading")) {
                parcel.writeInt(flag(content, name))
            }
            `VideoInfo$$Parcelable`.write(InjectionUtil.getField(VideoInfo::class.java, type, content, "video"), parcel, flags, identityMap)
            `Contents$$Parcelable`.write(InjectionUtil.getField(Contents::class.java, type, content, "content"), parcel, flags, identityMap)
            `ImageUtils$ImageResizeProperties$$Parcelable`.write(
                InjectionUtil.getField(ImageUtils.ImageResizeProperties::class.java, type, content, "thumbnailResizeProperties"),
                parcel, flags, identityMap)
            // A GenericType takes the place of a class argument here because the field is a
            // parameterized List.
            val ratings = InjectionUtil.getField(InjectionUtil.GenericType<List<AgeRating?>?>(), type, content, "ageRating")
            // A null list is written as -1 with no items, so read can tell it apart from an empty
            // list, which is written as 0.
            parcel.writeInt(ratings?.size ?: -1)
            ratings?.forEach { `AgeRating$$Parcelable`.write(it, parcel, flags, identityMap) }
            val schedules = InjectionUtil.getField(InjectionUtil.GenericType<List<Scheduling?>?>(), type, content, "scheduling")
            parcel.writeInt(schedules?.size ?: -1)
            schedules?.forEach { `Scheduling$$Parcelable`.write(it, parcel, flags, identityMap) }
        }
    }
}
