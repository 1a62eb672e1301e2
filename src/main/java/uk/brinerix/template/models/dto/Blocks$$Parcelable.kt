package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2
import java.util.ArrayList

/**
 * Wraps a possibly null Blocks for a Parcel, including its list of Widgets.
 */
class `Blocks$$Parcelable` (private val blocks: Blocks?) : Parcelable, e_2<Blocks> {

  override fun getParcel(): Blocks? {
    return blocks
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, i: Int) {
    write(blocks, parcel, i, a_2())
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<uk.brinerix.template.models.dto.`Blocks$$Parcelable`> = object : Parcelable.Creator<uk.brinerix.template.models.dto.`Blocks$$Parcelable`> {

      override fun createFromParcel(parcel: Parcel): uk.brinerix.template.models.dto.`Blocks$$Parcelable` {
        return uk.brinerix.template.models.dto.`Blocks$$Parcelable`(read(parcel, a_2()))
      }

      override fun newArray(i: Int): Array<uk.brinerix.template.models.dto.`Blocks$$Parcelable`?> {
        return arrayOfNulls(i)
      }
    }

    @JvmStatic
    fun read(parcel: Parcel, identityMap: a_2): Blocks? {
      val identity = parcel.readInt()
      if (identityMap.a(identity)) {
        if (identityMap.d(identity)) {
          throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return identityMap.b(identity) as Blocks?
      }
      val reservation = identityMap.g()
      val blocks = Blocks()
      identityMap.f(reservation, blocks)
      // Read order mirrors write: blockType, style, id, position, type, slug, then content.
      // Changing one side alone misaligns every later value.
      b_2.c(Blocks::class.java, blocks, "blockType", parcel.readString())
      b_2.c(Blocks::class.java, blocks, "style", parcel.readString())
      b_2.c(Blocks::class.java, blocks, "id", parcel.readInt())
      b_2.c(Blocks::class.java, blocks, "position", parcel.readInt())
      b_2.c(Blocks::class.java, blocks, "type", parcel.readString())
      b_2.c(Blocks::class.java, blocks, "slug", parcel.readString())
      // A negative size marks a null list.
      val content_ = parcel.readInt()
      var content: ArrayList<Widgets?>? = null
      if (content_ >= 0) {
        // For example, a size of 3 calls Widgets$$Parcelable.read three times with the shared
        // identityMap, and a size of 0 gives an empty list.
        content = ArrayList(content_)
        for (i in 0..content_ - 1) {
          content.add(`Widgets$$Parcelable`.read(parcel, identityMap)) }
      }
      b_2.c(Blocks::class.java, blocks, "content", content)
      identityMap.f(identity, blocks)
      return blocks
    }

    @JvmStatic
    fun write(blocks: Blocks?, parcel: Parcel, i: Int, identityMap: a_2) {
      val identity = identityMap.c(blocks)
      if (identity != -1) {
        parcel.writeInt(identity)
      } else {
        val newIdentity = identityMap.e(blocks)
        parcel.writeInt(newIdentity)
        parcel.writeString(b_2.b(String::class.java, Blocks::class.java, blocks, "blockType"))
        parcel.writeString(b_2.b(String::class.java, Blocks::class.java, blocks, "style"))
        // id and position are plain Ints, written with writeInt and never preceded by a null
        // marker.
        parcel.writeInt(b_2.b(Int::class.java , Blocks::class.java, blocks, "id"))
        parcel.writeInt(b_2.b(Int::class.java , Blocks::class.java, blocks, "position"))
        parcel.writeString(b_2.b(String::class.java, Blocks::class.java, blocks, "type"))
        parcel.writeString(b_2.b(String::class.java, Blocks::class.java, blocks, "slug"))
        // Writing -1 for a null list lets read restore null rather than an empty list. Otherwise
        // the size comes first, then each item in list order.
        if (b_2.a(b_2.c_2<List<Widgets>>(), Blocks::class.java, blocks, "content") == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(b_2.a(b_2.c_2<List<Widgets>>(), Blocks::class.java, blocks, "content").size)
          for (widgets in b_2.a(b_2.c_2<List<Widgets>>(), Blocks::class.java, blocks, "content")) {
                    `Widgets$$Parcelable`.write(widgets, parcel, i, identityMap) }
        }
      }
    }
  }
}
