/*
 * Parcels a Blocks object as an identity int, then blockType, style, id, position, type and slug,
 * then the widget list as a size followed by one Widgets entry per element. The static read and
 * write pass one IdentityCollection to every Widgets$$Parcelable call, so a widget repeated across
 * the list is written once and read back as one instance. Every field goes through InjectionUtil
 * by name, and read must take values in the exact order write gives them.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import java.util.ArrayList

class `Blocks$$Parcelable` (private val blocks: Blocks?) : Parcelable, ParcelWrapper<Blocks> {

  override fun getParcel(): Blocks? {
    return blocks
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, i: Int) {
    write(blocks, parcel, i, IdentityCollection())
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<uk.brinerix.template.models.dto.`Blocks$$Parcelable`> = object : Parcelable.Creator<uk.brinerix.template.models.dto.`Blocks$$Parcelable`> {

      override fun createFromParcel(parcel: Parcel): uk.brinerix.template.models.dto.`Blocks$$Parcelable` {
        return uk.brinerix.template.models.dto.`Blocks$$Parcelable`(read(parcel, IdentityCollection()))
      }

      override fun newArray(i: Int): Array<uk.brinerix.template.models.dto.`Blocks$$Parcelable`?> {
        return arrayOfNulls(i)
      }
    }

    @JvmStatic
    fun read(parcel: Parcel, identityMap: IdentityCollection): Blocks? {
      // An id seen before in this read returns the stored Blocks at once; a reserved one marks an
      // unfinished object and raises an exception.
      val identity = parcel.readInt()
      if (identityMap.containsKey(identity)) {
        if (identityMap.isReserved(identity)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return identityMap.get(identity) as Blocks?
      }
      val reservation = identityMap.reserve()
      val blocks = Blocks()
      identityMap.put(reservation, blocks)
      InjectionUtil.setField(Blocks::class.java, blocks, "blockType", parcel.readString())
      InjectionUtil.setField(Blocks::class.java, blocks, "style", parcel.readString())
      // id and position are plain ints, so they are read with readInt to match the writeInt calls
      // in write.
      InjectionUtil.setField(Blocks::class.java, blocks, "id", parcel.readInt())
      InjectionUtil.setField(Blocks::class.java, blocks, "position", parcel.readInt())
      InjectionUtil.setField(Blocks::class.java, blocks, "type", parcel.readString())
      InjectionUtil.setField(Blocks::class.java, blocks, "slug", parcel.readString())
      // A negative size marks a null list.
      val content_ = parcel.readInt()
      var content: ArrayList<Widgets?>? = null
      // Example: a size of 0 gives an empty list, and the loop over 0..-1 reads nothing; a size of
      // 3 reads three widgets in order.
      if (content_ >= 0) {
        content = ArrayList(content_)
        for (i in 0..content_ - 1) {
          content.add(`Widgets$$Parcelable`.read(parcel, identityMap)) }
      }
      // content is set even when null, so the field can end up null even though Blocks gives it an
      // empty list by default.
      InjectionUtil.setField(Blocks::class.java, blocks, "content", content)
      identityMap.put(identity, blocks)
      return blocks
    }

    @JvmStatic
    fun write(blocks: Blocks?, parcel: Parcel, i: Int, identityMap: IdentityCollection) {
      // A Blocks already written in this call, meaning getKey returned something other than -1, is
      // written as its id with no fields.
      val identity = identityMap.getKey(blocks)
      if (identity != -1) {
        parcel.writeInt(identity)
      } else {
        val newIdentity = identityMap.put(blocks)
        parcel.writeInt(newIdentity)
        parcel.writeString(InjectionUtil.getField(String::class.java, Blocks::class.java, blocks, "blockType"))
        parcel.writeString(InjectionUtil.getField(String::class.java, Blocks::class.java, blocks, "style"))
        parcel.writeInt(InjectionUtil.getField(Int::class.java , Blocks::class.java, blocks, "id"))
        parcel.writeInt(InjectionUtil.getField(Int::class.java , Blocks::class.java, blocks, "position"))
        parcel.writeString(InjectionUtil.getField(String::class.java, Blocks::class.java, blocks, "type"))
        parcel.writeString(InjectionUtil.getField(String::class.java, Blocks::class.java, blocks, "slug"))
        if (InjectionUtil.getField(InjectionUtil.GenericType<List<Widgets>>(), Blocks::class.java, blocks, "content") == null) {
          parcel.writeInt(-1)
        } else {
          // The size written before the elements is what read uses to count how many Widgets reads
          // to make.
          parcel.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<List<Widgets>>(), Blocks::class.java, blocks, "content").size)
          for (widgets in InjectionUtil.getField(InjectionUtil.GenericType<List<Widgets>>(), Blocks::class.java, blocks, "content")) {
                    `Widgets$$Parcelable`.write(widgets, parcel, i, identityMap) }
        }
      }
    }
  }
}
