/*
 * Lets Android carry a Layout through a Parcel by writing its fields one after another in a fixed
 * order and reading them back in that same order. Fields are read and set by name through
 * InjectionUtil, which also reaches the two private Layout flags. writeToParcel hands off to
 * write, and CREATOR.createFromParcel hands off to read. Each of them makes a new
 * IdentityCollection that maps integer ids to instances, so an object met again in the same pass
 * travels as its id alone. The parcel holds no field names, so read and write must list the same
 * fields in the same order with the same types, or every later value shifts.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Holds the Layout to be written, which may be null. getParcel hands back this same reference.
 */
class `Layout$$Parcelable`(private val layout: Layout?): Parcelable, ParcelWrapper<Layout> {
    override fun getParcel(): Layout? {
        return layout
    }

    /**
     * Returns 0 because no special content, such as a file descriptor, is reported for this
     * parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A new IdentityCollection is built for every call, and createFromParcel builds its own, so writer and reader
     * never share one.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        write(layout, out, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Layout$$Parcelable`> = object: Parcelable.Creator<`Layout$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel?): `Layout$$Parcelable` {
                // Every call starts a new IdentityCollection, so ids from one parcel never resolve
                // against instances built for another.
                return `Layout$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Layout$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the id first. If the context already holds that id, it returns the stored Layout,
         * so repeated references become one object. If the id is known but still only reserved, it
         * throws instead of returning a half-built instance. Otherwise it builds a new Layout and
         * fills its fields in write's order. Input and context must be non-null, because the !!
         * operators throw on null.
         */
        @JvmStatic
        fun read(input: Parcel?, _context: IdentityCollection?): Layout? {
            val _id = input!!.readInt()
            if (_context!!.containsKey(_id)) {
                if (_context.isReserved(_id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return _context.get(_id) as Layout?
                }
            } else {
                // The empty Layout is registered under a reserved entity id before any field is
                // read, so the context already holds the instance while it is being filled.
                val _entityId = _context.reserve()
                val layout = Layout()
                _context.put(_entityId, layout)
                val imageResizeType: String? = input.readString()
                InjectionUtil.setField(Layout::class.java, layout, "imageResizeType", imageResizeType)
                // Booleans travel as ints. Only 1 becomes true and any other value becomes false,
                // which matches the 1 or 0 that write emits.
                var intValue: Int = input.readInt()
                var booleanValue = false
                if (intValue == 1) {
                    booleanValue = true
                } else {
                    booleanValue = false
                }

                InjectionUtil.setField(Layout::class.java, layout, "verticalDimensionsForHorizontalGrid", booleanValue)
                // columns is read with readFloat because write used writeFloat in this slot.
                // Reading a float slot as an int would give a wrong value and misplace nothing
                // else, but reading a string there would shift every later field.
                val columns: Float = input.readFloat()
                InjectionUtil.setField(Layout::class.java, layout, "columns", columns)
                val metadataPosition: String? = input.readString()
                InjectionUtil.setField(Layout::class.java, layout, "metadataPosition", metadataPosition)
                val showElementsViewBookmark: String? = input.readString()
                InjectionUtil.setField(Layout::class.java, layout, "showElementsViewBookmark", showElementsViewBookmark)
                val type: String? = input.readString()
                InjectionUtil.setField(Layout::class.java, layout, "type", type)
                val moveAfterBehaviour: String? = input.readString()
                InjectionUtil.setField(Layout::class.java, layout, "moveAfterBehaviour", moveAfterBehaviour)
                val showElementsRating: String? = input.readString()
                InjectionUtil.setField(Layout::class.java, layout, "showElementsRating", showElementsRating)
                // This is the second boolean slot and it follows the same rule: 1 means true and
                // anything else means false.
                intValue = input.readInt()
                if (intValue == 1) {
                    booleanValue = true
                } else {
                    booleanValue = false
                }

                InjectionUtil.setField(Layout::class.java, layout, "horizontalDimensionsForVerticalGrid", booleanValue)
                val paginationIndicator: String? = input.readString()
                InjectionUtil.setField(Layout::class.java, layout, "paginationIndicator", paginationIndicator)
                intValue = input.readInt()
                // showPlaylistTitle is an Int field, so the raw int is stored directly with no
                // boolean conversion.
                InjectionUtil.setField(Layout::class.java, layout, "showPlaylistTitle", intValue)
                val showElementsTitle: String? = input.readString()
                InjectionUtil.setField(Layout::class.java, layout, "showElementsTitle", showElementsTitle)
                val layoutType: String? = input.readString()
                InjectionUtil.setField(Layout::class.java, layout, "layoutType", layoutType)
                intValue = input.readInt()
                InjectionUtil.setField(Layout::class.java, layout, "animationTransitionSpeed", intValue)
                val assetDescriptionSize: Float = input.readFloat()
                InjectionUtil.setField(Layout::class.java, layout, "assetDescriptionSize", assetDescriptionSize)
                intValue = input.readInt()
                InjectionUtil.setField(Layout::class.java, layout, "id", intValue)
                val navigationType: String? = input.readString()
                InjectionUtil.setField(Layout::class.java, layout, "navigationType", navigationType)
                intValue = input.readInt()
                InjectionUtil.setField(Layout::class.java, layout, "elementVerticalSpacing", intValue)
                val slug: String? = input.readString()
                InjectionUtil.setField(Layout::class.java, layout, "slug", slug)
                intValue = input.readInt()
                InjectionUtil.setField(Layout::class.java, layout, "moveAfterIndexHorizontal", intValue)
                val orientation: String? = input.readString()
                InjectionUtil.setField(Layout::class.java, layout, "orientation", orientation)
                // This group of int reads, showAssetDescription through autoscrollTimeout, must
                // stay in the same order as the matching writeInt calls.
                val showAssetDescription: Int = input.readInt()
                InjectionUtil.setField(Layout::class.java, layout, "showAssetDescription", showAssetDescription)
                val numberMaxElements: Int = input.readInt()
                InjectionUtil.setField(Layout::class.java, layout, "numberMaxElements", numberMaxElements)
                val elementHorizontalSpacing: Int = input.readInt()
                InjectionUtil.setField(Layout::class.java, layout, "elementHorizontalSpacing", elementHorizontalSpacing)
                val autoscrollTimeout: Int = input.readInt()
                InjectionUtil.setField(Layout::class.java, layout, "autoscrollTimeout", autoscrollTimeout)
                val assetsFormatRatio: Float = input.readFloat()
                InjectionUtil.setField(Layout::class.java, layout, "assetsFormatRatio", assetsFormatRatio)
                val rows: Float = input.readFloat()
                InjectionUtil.setField(Layout::class.java, layout, "rows", rows)
                val showElementLoader: Int = input.readInt()
                InjectionUtil.setField(Layout::class.java, layout, "showElementLoader", showElementLoader)
                val style: String? = input.readString()
                InjectionUtil.setField(Layout::class.java, layout, "style", style)
                val showElementsFavorite: String? = input.readString()
                InjectionUtil.setField(Layout::class.java, layout, "showElementsFavorite", showElementsFavorite)
                intValue = input.readInt()
                InjectionUtil.setField(Layout::class.java, layout, "moveAfterIndexVertical", intValue)
                val viewAllPosition: String? = input.readString()
                InjectionUtil.setField(Layout::class.java, layout, "viewAllPosition", viewAllPosition)
                val presentationOrder: String? = input.readString()
                InjectionUtil.setField(Layout::class.java, layout, "presentationOrder", presentationOrder)
                val elementPlaceholderImage: String? = input.readString()
                InjectionUtil.setField(Layout::class.java, layout, "elementPlaceholderImage", elementPlaceholderImage)
                // The finished Layout is also stored under the id taken from the parcel, so a
                // later occurrence of that id in the same read returns this instance through the
                // first branch.
                _context.put(_id, layout)
                return layout
            }
        }

        /**
         * Writes the target's id and then its fields. When the context already knows the target,
         * it writes only the id, and read later returns the instance it built earlier. Output and
         * context must be non-null.
         */
        @JvmStatic
        fun write(target: Layout?, output: Parcel?, _flags: Int, _context: IdentityCollection?) {
            val _id: Int = _context!!.getKey(target)
            // The code treats -1 from getKey as "not yet written in this pass". Any other value is
            // an id the reader has already seen.
            if (_id != -1) {
                output!!.writeInt(_id)
            } else {
                // put registers the target and returns the id it is given. That id is written
                // first so that read can register the instance under it.
                val _entityId: Int = _context.put(target)
                output!!.writeInt(_entityId)
                // imageResizeType is the first field after the id, matching the first readString
                // in read.
                var stringValue: String? = InjectionUtil.getField(String::class.java, Layout::class.java, target, "imageResizeType")
                output.writeString(stringValue)
                // A boolean is written as 1 for true and 0 for false, which read turns back into
                // true and false.
                var intValue: Int = if (InjectionUtil.getField(java.lang.Boolean.TYPE, Layout::class.java, target, "verticalDimensionsForHorizontalGrid")) 1 else 0
                output.writeInt(intValue)
                // Floats use writeFloat, so read must call readFloat at this same position.
                var floatValue: Float = InjectionUtil.getField(java.lang.Float.TYPE, Layout::class.java, target, "columns")
                output.writeFloat(floatValue)
                stringValue = InjectionUtil.getField(String::class.java, Layout::class.java, target, "metadataPosition")
                output.writeString(stringValue)
                stringValue = InjectionUtil.getField(String::class.java, Layout::class.java, target, "showElementsViewBookmark")
                output.writeString(stringValue)
                stringValue = InjectionUtil.getField(String::class.java, Layout::class.java, target, "type")
                output.writeString(stringValue)
                stringValue = InjectionUtil.getField(String::class.java, Layout::class.java, target, "moveAfterBehaviour")
                output.writeString(stringValue)
                stringValue = InjectionUtil.getField(String::class.java, Layout::class.java, target, "showElementsRating")
                output.writeString(stringValue)
                intValue = if (InjectionUtil.getField(java.lang.Boolean.TYPE, Layout::class.java, target, "horizontalDimensionsForVerticalGrid")) 1 else 0
                output.writeInt(intValue)
                stringValue = InjectionUtil.getField(String::class.java, Layout::class.java, target, "paginationIndicator")
                output.writeString(stringValue)
                // showPlaylistTitle goes out as a plain int, which mirrors the direct setField of
                // the int in read.
                intValue = InjectionUtil.getField(java.lang.Integer.TYPE, Layout::class.java, target, "showPlaylistTitle")
                output.writeInt(intValue)
                stringValue = InjectionUtil.getField(String::class.java, Layout::class.java, target, "showElementsTitle")
                output.writeString(stringValue)
                stringValue = InjectionUtil.getField(String::class.java, Layout::class.java, target, "layoutType")
                output.writeString(stringValue)
                intValue = InjectionUtil.getField(java.lang.Integer.TYPE, Layout::class.java, target, "animationTransitionSpeed")
                output.writeInt(intValue)
                floatValue = InjectionUtil.getField(java.lang.Float.TYPE, Layout::class.java, target, "assetDescriptionSize")
                output.writeFloat(floatValue)
                intValue = InjectionUtil.getField(java.lang.Integer.TYPE, Layout::class.java, target, "id")
                output.writeInt(intValue)
                stringValue = InjectionUtil.getField(String::class.java, Layout::class.java, target, "navigationType")
                output.writeString(stringValue)
                intValue = InjectionUtil.getField(java.lang.Integer.TYPE, Layout::class.java, target, "elementVerticalSpacing")
                output.writeInt(intValue)
                stringValue = InjectionUtil.getField(String::class.java, Layout::class.java, target, "slug")
                output.writeString(stringValue)
                intValue = InjectionUtil.getField(java.lang.Integer.TYPE, Layout::class.java, target, "moveAfterIndexHorizontal")
                output.writeInt(intValue)
                stringValue = InjectionUtil.getField(String::class.java, Layout::class.java, target, "orientation")
                output.writeString(stringValue)
                intValue = InjectionUtil.getField(java.lang.Integer.TYPE, Layout::class.java, target, "showAssetDescription")
                output.writeInt(intValue)
                intValue = InjectionUtil.getField(java.lang.Integer.TYPE, Layout::class.java, target, "numberMaxElements")
                output.writeInt(intValue)
                intValue = InjectionUtil.getField(java.lang.Integer.TYPE, Layout::class.java, target, "elementHorizontalSpacing")
                output.writeInt(intValue)
                intValue = InjectionUtil.getField(java.lang.Integer.TYPE, Layout::class.java, target, "autoscrollTimeout")
                output.writeInt(intValue)
                floatValue = InjectionUtil.getField(java.lang.Float.TYPE, Layout::class.java, target, "assetsFormatRatio")
                output.writeFloat(floatValue)
                floatValue = InjectionUtil.getField(java.lang.Float.TYPE, Layout::class.java, target, "rows")
                output.writeFloat(floatValue)
                intValue = InjectionUtil.getField(java.lang.Integer.TYPE, Layout::class.java, target, "showElementLoader")
                output.writeInt(intValue)
                stringValue = InjectionUtil.getField(String::class.java, Layout::class.java, target, "style")
                output.writeString(stringValue)
                stringValue = InjectionUtil.getField(String::class.java, Layout::class.java, target, "showElementsFavorite")
                output.writeString(stringValue)
                intValue = InjectionUtil.getField(java.lang.Integer.TYPE, Layout::class.java, target, "moveAfterIndexVertical")
                output.writeInt(intValue)
                stringValue = InjectionUtil.getField(String::class.java, Layout::class.java, target, "viewAllPosition")
                output.writeString(stringValue)
                stringValue = InjectionUtil.getField(String::class.java, Layout::class.java, target, "presentationOrder")
                output.writeString(stringValue)
                // This is the last field written, and read ends on the same field. A new field
                // must be appended at the same point in both methods.
                stringValue = InjectionUtil.getField(String::class.java, Layout::class.java, target, "elementPlaceholderImage")
                output.writeString(stringValue)
            }
        }
    }
}
