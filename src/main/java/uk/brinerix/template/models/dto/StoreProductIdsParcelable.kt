/*
 * Carries a StoreProductIds through an Android Parcel as an identity number followed by its fields
 * in one fixed order, and rebuilds it from that order using InjectionUtil reflection by field
 * name. The payment gateways list is nested: its size, or -1 for null, then each gateway record.
 * These records go through AvailableSubscriptionsResponse$PaymentGateways$$Parcelable with the
 * same IdentityCollection, so one gateway object listed twice is written once and comes back as
 * one object. writeToParcel and CREATOR each start a new IdentityCollection for a top-level
 * object.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one non-null StoreProductIds, and getParcel hands back that same instance.
 */
class `StoreProductIds$$Parcelable`(private val storeProductIds: StoreProductIds) : Parcelable, ParcelWrapper<StoreProductIds> {
    override fun getParcel(): StoreProductIds {
        return storeProductIds
    }

    /**
     * 0 means nothing in the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(storeProductIds, parcel, flags, IdentityCollection())
    }

    companion object {
                 /**
                  * A known identity returns the instance already built in this context, or fails
                  * if that key is only reserved. Otherwise a new instance is registered before any
                  * field is read.
                  */
                 @JvmStatic fun read(parcel: Parcel, context: IdentityCollection): StoreProductIds {

            val identity = parcel.readInt()

            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return context.get(identity) as StoreProductIds
            }

            val realIdentity = context.reserve()
            val instance = StoreProductIds()

            context.put(realIdentity, instance)


            // The order originalName, expiryDate, productId, trialTime, price, paymentGateways,
            // then six Strings must mirror write line for line. expiryDate and trialTime are both
            // Longs, so swapping their reads would go unnoticed and exchange the values.
            InjectionUtil.setField( StoreProductIds::class.java, instance, "originalName", parcel.readString())
            InjectionUtil.setField( StoreProductIds::class.java, instance, "expiryDate", parcel.readLong())
            InjectionUtil.setField( StoreProductIds::class.java, instance, "productId", parcel.readString())
            InjectionUtil.setField( StoreProductIds::class.java, instance, "trialTime", parcel.readLong())
            InjectionUtil.setField( StoreProductIds::class.java, instance, "price", parcel.readFloat())
            val `paymentGatewaysSize` = parcel.readInt()
            // A size of 2 reads two gateway records into an ArrayList of capacity 2, 0 yields an
            // empty list and -1 yields null. Each element must come back non-null, or !! throws.
            val `paymentGatewaysTemp`:List<AvailableSubscriptionsResponse.PaymentGateways>? = if(`paymentGatewaysSize` < 0) null else {
                val __value = java.util.ArrayList<AvailableSubscriptionsResponse.PaymentGateways> (`paymentGatewaysSize` )
                for (i in 0 until `paymentGatewaysSize`) {
                    __value.add(`AvailableSubscriptionsResponse$PaymentGateways$$Parcelable`.read(parcel, context)!!)
                }

                __value
            }
            InjectionUtil.setField( StoreProductIds::class.java, instance, "paymentGateways", `paymentGatewaysTemp`)
            InjectionUtil.setField( StoreProductIds::class.java, instance, "currency", parcel.readString())
            InjectionUtil.setField( StoreProductIds::class.java, instance, "id", parcel.readString())
            InjectionUtil.setField( StoreProductIds::class.java, instance, "productInterval", parcel.readString())
            InjectionUtil.setField( StoreProductIds::class.java, instance, "headline", parcel.readString())
            InjectionUtil.setField( StoreProductIds::class.java, instance, "productType", parcel.readString())
            InjectionUtil.setField( StoreProductIds::class.java, instance, "productName", parcel.readString())

            // Also registers the instance under the number read from the parcel, for later
            // back-references that carry it.
            context.put(identity, instance)

            return instance
        }

                 @JvmStatic fun write(storeProductIds: StoreProductIds?, parcel: Parcel, flags: Int, context: IdentityCollection) {

            // getKey returns -1 when this object has not been written with this context. Otherwise
            // only its earlier key is written and the fields are skipped.
            val identity = context.getKey(storeProductIds)

            if (identity != -1) {
                parcel.writeInt(identity)
                return
            }

            // Registering before the fields means any nested record pointing back at this object
            // is written as a back-reference.
            parcel.writeInt(context.put(storeProductIds))

            parcel.writeString(InjectionUtil.getField(String::class.java, StoreProductIds::class.java, storeProductIds, "originalName")   as String?)
            // The Long, Long and Float fields are read back with readLong, readLong and readFloat
            // at the same positions.
            parcel.writeLong(InjectionUtil.getField(Long::class.javaPrimitiveType, StoreProductIds::class.java, storeProductIds, "expiryDate")   as Long)
            parcel.writeString(InjectionUtil.getField(String::class.java, StoreProductIds::class.java, storeProductIds, "productId")   as String?)
            parcel.writeLong(InjectionUtil.getField(Long::class.javaPrimitiveType, StoreProductIds::class.java, storeProductIds, "trialTime")   as Long)
            parcel.writeFloat(InjectionUtil.getField(Float::class.javaPrimitiveType, StoreProductIds::class.java, storeProductIds, "price")   as Float)
            // -1 marks a null list, while an empty list writes 0, so read restores empty and null
            // as distinct values.
            if(InjectionUtil.getField( InjectionUtil.GenericType<List<AvailableSubscriptionsResponse.PaymentGateways>>(), StoreProductIds::class.java, storeProductIds, "paymentGateways") == null){
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(InjectionUtil.getField( InjectionUtil.GenericType<List<AvailableSubscriptionsResponse.PaymentGateways>>(), StoreProductIds::class.java, storeProductIds, "paymentGateways").size)
                for(paymentGatewaysTemp in InjectionUtil.getField( InjectionUtil.GenericType<List<AvailableSubscriptionsResponse.PaymentGateways>>(), StoreProductIds::class.java, storeProductIds, "paymentGateways")){
                    `AvailableSubscriptionsResponse$PaymentGateways$$Parcelable`.write(paymentGatewaysTemp, parcel, flags, context)
                }
            }
parcel.writeString(InjectionUtil.getField(String::class.java, StoreProductIds::class.java, storeProductIds, "currency")   as String?)
            parcel.writeString(InjectionUtil.getField(String::class.java, StoreProductIds::class.java, storeProductIds, "id")   as String?)
            parcel.writeString(InjectionUtil.getField(String::class.java, StoreProductIds::class.java, storeProductIds, "productInterval")   as String?)
            parcel.writeString(InjectionUtil.getField(String::class.java, StoreProductIds::class.java, storeProductIds, "headline")   as String?)
            parcel.writeString(InjectionUtil.getField(String::class.java, StoreProductIds::class.java, storeProductIds, "productType")   as String?)
            parcel.writeString(InjectionUtil.getField(String::class.java, StoreProductIds::class.java, storeProductIds, "productName")   as String?)

        }

        @JvmField
        val CREATOR: Parcelable.Creator<`StoreProductIds$$Parcelable`> = object : Parcelable.Creator<`StoreProductIds$$Parcelable`> {
            

            // Each top-level object is read with a new context, so back-references never reach
            // across separately parcelled objects.
            override fun createFromParcel(parcel: Parcel): `StoreProductIds$$Parcelable` {
                return `StoreProductIds$$Parcelable`(read(parcel, IdentityCollection()))
            }

            // Returns an array of the given size with every slot null.
            override fun newArray(size: Int): Array<`StoreProductIds$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
