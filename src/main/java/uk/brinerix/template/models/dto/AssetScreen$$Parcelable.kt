package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

/**
 * Reads and writes AssetScreen field by field. read must consume values in exactly the order write
 * emits them: identifier, layout, blocks count and items, design, name, id, type, slug. Any
 * reordering shifts every later value.
 */
class `AssetScreen$$Parcelable` : Parcelable, e_2<AssetScreen> {
    private var assetScreen: AssetScreen?

    constructor(assetScreen: AssetScreen?) {
        this.assetScreen = assetScreen
    }

    override fun getParcel(): AssetScreen? {
        return this.assetScreen
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `AssetScreen$$Parcelable`.write(this.assetScreen, dest, flags, a_2())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`AssetScreen$$Parcelable`> =
            object : Parcelable.Creator<`AssetScreen$$Parcelable`> {
                // Each top-level read and write starts from its own new a_2 instance.
                override fun createFromParcel(source: Parcel): `AssetScreen$$Parcelable` {
                    return `AssetScreen$$Parcelable`(
                        read(
                            source,
                            a_2()
                        )
                    )
                }

                override fun newArray(size: Int): Array<`AssetScreen$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, context: a_2): AssetScreen? {
            // Every record begins with one int. When this early branch returns, no field data is
            // read for the record, matching write, which emits only that int when context.c gives
            // anything but -1.
            val identifier = parcel.readInt()
            if (context.a(identifier)) {
                if (context.d(identifier)) {
                    throw f_2(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.b(identifier) as AssetScreen?
            }
            val `object`: AssetScreen = AssetScreen()
            context.f(context.g(), `object`)
            val list_: MutableList<Blocks?>?
            val itemCount: Int
            // layout comes first because write emits it right after the identifier.
            b_2.c(
                AssetScreen::class.java,
                `object`,
                "layout",
                `AssetLayout$$Parcelable`.read(parcel, context)
            )
            // A negative count rebuilds a null list, and write uses -1 for that. Zero gives an
            // empty list. Otherwise, for example, 2 is followed by two Blocks records.
            itemCount = parcel.readInt()
            if (itemCount < 0) {
                list_ = null
            } else {
                list_ = ArrayList(itemCount)
                for (i in 0 until itemCount) {
                    list_.add(`Blocks$$Parcelable`.read(parcel, context))
                }
            }
            // The list is stored even when null, so a null written list arrives as null, not as
            // the empty default.
            b_2.c(AssetScreen::class.java, `object`, "blocks", list_)
            b_2.c(AssetScreen::class.java, `object`, "design", parcel.readString())
            b_2.c(AssetScreen::class.java, `object`, "name", parcel.readString())
            // id travels as a plain int, read with readInt to match writeInt in write.
            b_2.c(AssetScreen::class.java, `object`, "id", parcel.readInt())
            b_2.c(AssetScreen::class.java, `object`, "type", parcel.readString())
            b_2.c(AssetScreen::class.java, `object`, "slug", parcel.readString())
            context.f(identifier, `object`)
            return `object`
        }

        @JvmStatic
        fun write(`object`: AssetScreen?, parcel: Parcel, flags: Int, context: a_2) {
            val identifier: Int = context.c(`object`)
            // A result other than -1 means only this int is written and no fields follow. read
            // relies on that.
            if (identifier != -1) {
                parcel.writeInt(identifier)
            } else {
                parcel.writeInt(context.e(`object`))
                `AssetLayout$$Parcelable`.write(
                    b_2.b(
                        AssetLayout::class.java,
                        AssetScreen::class.java,
                        `object`,
                        "layout"
                    ),
                    parcel,
                    flags,
                    context
                )
                // A null blocks list is written as count -1. Otherwise the size precedes one
                // Blocks record per element.
                if (b_2.a(
                        b_2.c_2<List<Blocks?>>(),
                        AssetScreen::class.java,
                        `object`,
                        "blocks"
                    ) == null
                ) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(
                        b_2.a(
                            b_2.c_2<List<Blocks?>>(),
                            AssetScreen::class.java,
                            `object`,
                            "blocks"
                        )!!.size
                    )
                    for (listItem: Blocks? in b_2.a(
                        b_2.c_2<List<Blocks?>>(),
                        AssetScreen::class.java,
                        `object`,
                        "blocks"
                    )!!) {
                        `Blocks$$Parcelable`.write(listItem, parcel, flags, context)
                    }
                }
                // These strings must stay in the order design, name, id, type, slug to match read.
                parcel.writeString(
                    b_2.b(
                        String::class.java,
                        AssetScreen::class.java,
                        `object`,
                        "design"
                    )
                )
                parcel.writeString(
                    b_2.b(
                        String::class.java,
                        AssetScreen::class.java,
                        `object`,
                        "name"
                    )
                )
                parcel.writeInt(
                    b_2.b(
                        Int::class.java,
                        AssetScreen::class.java,
                        `object`,
                        "id"
                    )!!.toInt()
                )
                parcel.writeString(
                    b_2.b(
                        String::class.java,
                        AssetScreen::class.java,
                        `object`,
                        "type"
                    )
                )
                parcel.writeString(
                    b_2.b(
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
