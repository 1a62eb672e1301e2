/*
 * Converts AssetLayout.ButtonsPositioning to and from a Parcel for Parceler, but only its two
 * button lists, unfilteredIconButtons and unfilteredFullButtons. Both lists are accessed by field
 * name through InjectionUtil. Each list is written as a count followed by one IconButton or
 * FullButton record per element, and a count of -1 stands for a null list. The transient context
 * fields are not written at all. The record begins with the identity number shared with the other
 * wrappers through one IdentityCollection.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AssetLayout$ButtonsPositioning$$Parcelable` constructor(private val parcel: uk.brinerix.template.models.dto.AssetLayout.ButtonsPositioning?) : Parcelable, ParcelWrapper<uk.brinerix.template.models.dto.AssetLayout.ButtonsPositioning> {

    /**
     * Returns the wrapped ButtonsPositioning, which may be null.
     */
    override fun getParcel(): uk.brinerix.template.models.dto.AssetLayout.ButtonsPositioning? {
        return parcel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        uk.brinerix.template.models.dto.`AssetLayout$ButtonsPositioning$$Parcelable`.Companion.write(parcel, out, flags, IdentityCollection())
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<uk.brinerix.template.models.dto.`AssetLayout$ButtonsPositioning$$Parcelable`> = object : Parcelable.Creator<uk.brinerix.template.models.dto.`AssetLayout$ButtonsPositioning$$Parcelable`> {
            override fun createFromParcel(source: Parcel): uk.brinerix.template.models.dto.`AssetLayout$ButtonsPositioning$$Parcelable` {
                return uk.brinerix.template.models.dto.`AssetLayout$ButtonsPositioning$$Parcelable`(uk.brinerix.template.models.dto.`AssetLayout$ButtonsPositioning$$Parcelable`.Companion.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<uk.brinerix.template.models.dto.`AssetLayout$ButtonsPositioning$$Parcelable`?> {
                return arrayOfNulls<uk.brinerix.template.models.dto.`AssetLayout$ButtonsPositioning$$Parcelable`>(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, cont: IdentityCollection): uk.brinerix.template.models.dto.AssetLayout.ButtonsPositioning? {
            val existingId = parcel.readInt()
            if (cont.containsKey(existingId)) {
                if (cont.isReserved(existingId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return cont.get(existingId) as uk.brinerix.template.models.dto.AssetLayout.ButtonsPositioning?
            }
            // The instance is created through the no-argument constructor and stored before the
            // lists are read, so nested button reads that share cont can already resolve it.
            val newId = cont.reserve()
            // Only the two lists are restored. assetResponse, assetEntitlementResponse,
            // currentEpisode and eventStatusResponse keep their default of null. With those null,
            // BaseButton.shouldShowButton returns false for every non-null button, so
            // getIconButton and getFullButton filter out all non-null entries until
            // setupFilteredConditionalButtons is called again.
            val instance = uk.brinerix.template.models.dto.AssetLayout.ButtonsPositioning()
            cont.put(newId, instance)
            // A negative count gives a null list, and the loop then runs zero times. For example,
            // a count of 2 gives an ArrayList with capacity 2 filled by two IconButton reads,
            // while -1 gives null.
            var size = parcel.readInt()
            var iconButtons = if (size < 0) null else ArrayList<uk.brinerix.template.models.dto.AssetLayout.IconButton?>(size)
            for (i in 0 until size) {
                iconButtons!!.add(uk.brinerix.template.models.dto.`AssetLayout$IconButton$$Parcelable`.Companion.read(parcel, cont))
            }
            // The field is set by its name as a string, so this text must match the backing field
            // of unfilteredIconButtons in ButtonsPositioning.
            InjectionUtil.setField(uk.brinerix.template.models.dto.AssetLayout.ButtonsPositioning::class.java, instance, "unfilteredIconButtons", iconButtons)
            // The same count-then-elements encoding is used for the full button list, which comes
            // second in the record.
            size = parcel.readInt()
            var fullButtons = if (size < 0) null else ArrayList<uk.brinerix.template.models.dto.AssetLayout.FullButton?>(size)
            for (i in 0 until size) {
                fullButtons!!.add(uk.brinerix.template.models.dto.`AssetLayout$FullButton$$Parcelable`.Companion.read(parcel, cont))
            }
            InjectionUtil.setField(uk.brinerix.template.models.dto.AssetLayout.ButtonsPositioning::class.java, instance, "unfilteredFullButtons", fullButtons)
            cont.put(existingId, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: uk.brinerix.template.models.dto.AssetLayout.ButtonsPositioning?, parcel: Parcel, flags: Int, cont: IdentityCollection) {
            val existingId = cont.getKey(instance)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                val newId = cont.put(instance)
                parcel.writeInt(newId)
                // size is reused for both lists: -1 is written when a list is null, and its
                // element count when it is not.
                var size: Int = 0
                // The list is read by name through InjectionUtil, which mirrors the setField call
                // in read.
                var iconButtons: java.util.ArrayList<uk.brinerix.template.models.dto.AssetLayout.IconButton>? = InjectionUtil.getField<java.util.ArrayList<uk.brinerix.template.models.dto.AssetLayout.IconButton>>(InjectionUtil.GenericType<java.util.ArrayList<uk.brinerix.template.models.dto.AssetLayout.IconButton>>(), uk.brinerix.template.models.dto.AssetLayout.ButtonsPositioning::class.java, instance, "unfilteredIconButtons")
                if (iconButtons == null) {
                    size = -1
                    parcel.writeInt(size)
                } else {
                    size = iconButtons!!.size
                    parcel.writeInt(size)
                    for (item in iconButtons!!) {
                        // Each element is written with the shared cont, so a button that appears
                        // in both lists, or that already appeared, is written as just its number.
                        uk.brinerix.template.models.dto.`AssetLayout$IconButton$$Parcelable`.Companion.write(item, parcel, flags, cont)
                    }
                }
                // The full button list is written second, matching the order in read.
                var fullButtons: java.util.ArrayList<uk.brinerix.template.models.dto.AssetLayout.FullButton>? = InjectionUtil.getField<java.util.ArrayList<uk.brinerix.template.models.dto.AssetLayout.FullButton>>(InjectionUtil.GenericType<java.util.ArrayList<uk.brinerix.template.models.dto.AssetLayout.FullButton>>(), uk.brinerix.template.models.dto.AssetLayout.ButtonsPositioning::class.java, instance, "unfilteredFullButtons")
                if (fullButtons == null) {
                    size = -1
                    parcel.writeInt(size)
                } else {
                    size = fullButtons!!.size
                    parcel.writeInt(size)
                    for (item in fullButtons!!) {
                        uk.brinerix.template.models.dto.`AssetLayout$FullButton$$Parcelable`.Companion.write(item, parcel, flags, cont)
                    }
                }
            }
        }
    }

}
