/*
 * Converts an AssetScreen to and from an Android Parcel using Parceler, so it can be passed in
 * Bundles and Intents. writeToParcel and CREATOR each hand a new IdentityCollection to the static
 * write or read, and these recurse into the AssetLayout and Blocks wrappers with that same
 * collection. Each object is written once under a numeric identifier. A later appearance of the
 * same instance writes only that identifier, and read returns the instance it already rebuilt.
 * read must take fields in exactly the order write emits them: layout, blocks, design, name, id,
 * type, slug.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AssetScreen$$Parcelable` : Parcelable, ParcelWrapper<AssetScreen> {
    /**
     * The wrapped screen, which may be null; write serialises it and getParcel returns it.
     */
    private var assetScreen: AssetScreen?

    constructor(assetScreen: AssetScreen?) {
        this.assetScreen = assetScreen
    }

    override fun getParcel(): AssetScreen? {
        return this.assetScreen
    }

    /**
     * Returns 0 because nothing written here is a file descriptor that needs special handling.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `AssetScreen$$Parcelable`.write(this.assetScreen, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`AssetScreen$$Parcelable`> =
            object : Parcelable.Creator<`AssetScreen$$Parcelable`> {
                // Each top-level read and write starts from its own new IdentityCollection instance.
                override fun createFromParcel(source: Parcel): `AssetScreen$$Parcelable` {
                    return `AssetScreen$$Parcelable`(
                        read(
                            source,
                            IdentityCollection()
                        )
                    )
                }

                // Parcel uses this when reading typed arrays; every slot starts as null.
                override fun newArray(size: Int): Array<`AssetScreen$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): AssetScreen? {
            // The first int is either the identifier that write assigned to a new instance or a
            // back-reference to one already read.
            val identifier = parcel.readInt()
            if (context.containsKey(identifier)) {
                // A reserved key means that instance is still being built further up this same
                // read, so it would be returned half-filled; the read stops with an exception
                // instead.
                if (context.isReserved(identifier)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                // The instance was already rebuilt, so it is returned as is and shared references
                // stay shared instead of being duplicated.
                return context.get(identifier) as AssetScreen?
            }
            val `object`: AssetScreen = AssetScreen()
            // The new object is registered under a reserved key before its nested fields are read.
            // It moves under its stream identifier only at the end, once every field is set.
            context.put(context.reserve(), `object`)
            val list_: MutableList<Blocks?>?
            val itemCount: Int
            InjectionUtil.setField(
                AssetScreen::class.java,
                `object`,
                "layout",
                `AssetLayout$$Parcelable`.read(parcel, context)
            )
            // A count below zero stands for a null list, because write emits -1 when blocks is
            // null. So -1 rebuilds null, 0 gives an empty list, and 3 reads three Blocks records
            // one after another.
            itemCount = parcel.readInt()
            if (itemCount < 0) {
                list_ = null
            } else {
                list_ = ArrayList(itemCount)
                for (i in 0 until itemCount) {
                    list_.add(`Blocks$$Parcelable`.read(parcel, context))
                }
            }
            InjectionUtil.setField(AssetScreen::class.java, `object`, "blocks", list_)
            // The strings and the int id follow in write's order; swapping any two of these reads
            // would shift every later value.
            InjectionUtil.setField(AssetScreen::class.java, `object`, "design", parcel.readString())
            InjectionUtil.setField(AssetScreen::class.java, `object`, "name", parcel.readString())
            InjectionUtil.setField(AssetScreen::class.java, `object`, "id", parcel.readInt())
            InjectionUtil.setField(AssetScreen::class.java, `object`, "type", parcel.readString())
            InjectionUtil.setField(AssetScreen::class.java, `object`, "slug", parcel.readString())
            context.put(identifier, `object`)
            return `object`
        }

        /**
         * Writes the identity int and, only the first time this instance is seen, all its fields
         * through reflective field access, recursing into nested objects with the same context.
         */
        @JvmStatic
        fun write(`object`: AssetScreen?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            val identifier: Int = context.getKey(`object`)
            // A known instance sends only its identifier, which read resolves to the object it
            // already rebuilt.
            if (identifier != -1) {
                parcel.writeInt(identifier)
            } else {
                // put records the instance and returns its new identifier, which becomes the first
                // int of this record.
                parcel.writeInt(context.put(`object`))
                `AssetLayout$$Parcelable`.write(
                    InjectionUtil.getField(
                        AssetLayout::class.java,
                        AssetScreen::class.java,
                        `object`,
                        "layout"
                    ),
                    parcel,
                    flags,
                    context
                )
                // The blocks field is fetched three times: for the null check, for the count and
                // for the loop. The count written must equal the number of records that follow,
                // because read trusts it.
                if (InjectionUtil.getField(
                        InjectionUtil.GenericType<List<Blocks?>>(),
                        AssetScreen::class.java,
                        `object`,
                        "blocks"
                    ) == null
                ) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(
                        InjectionUtil.getField(
                            InjectionUtil.GenericType<List<Blocks?>>(),
                            AssetScreen::class.java,
                            `object`,
                            "blocks"
                        )!!.size
                    )
                    for (listItem: Blocks? in InjectionUtil.getField(
                        InjectionUtil.GenericType<List<Blocks?>>(),
                        AssetScreen::class.java,
                        `object`,
                        "blocks"
                    )!!) {
                        `Blocks$$Parcelable`.write(listItem, parcel, flags, context)
                    }
                }
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        AssetScreen::class.java,
                        `object`,
                        "design"
                    )
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        AssetScreen::class.java,
                        `object`,
                        "name"
                    )
                )
                // id is stored as a plain int, and read restores it with readInt at the same
                // position.
                parcel.writeInt(
                    InjectionUtil.getField(
                        Int::class.java,
                        AssetScreen::class.java,
                        `object`,
                        "id"
                    )!!.toInt()
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        AssetScreen::class.java,
                        `object`,
                        "type"
                    )
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        AssetScreen::class.java,
                        `object`,
                        "slug"
                    )
                )
            }
        }
    }
}
