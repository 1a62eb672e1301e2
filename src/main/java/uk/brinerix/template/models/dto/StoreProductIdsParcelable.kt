package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

class `StoreProductIds$$Parcelable`(private val storeProductIds: StoreProductIds) : Parcelable, e_2<StoreProductIds> {
    override fun getParcel(): StoreProductIds {
        return storeProductIds
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(storeProductIds, parcel, flags, a_2())
    }

    companion object {
                 @JvmStatic fun read(parcel: Parcel, context: a_2): StoreProductIds {

            val identity = parcel.readInt()

            if (context.a(identity)) {
                if (context.d(identity)) {
                    throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return context.b(identity) as StoreProductIds
            }

            val realIdentity = context.g()
            val instance = StoreProductIds()

            context.f(realIdentity, instance)


            // The read order must mirror write field by field. expiryDate and trialTime go as Long
            // and price as Float; reading any of them at another width would misalign everything
            // after.
            b_2.c( StoreProductIds::class.java, instance, "originalName", parcel.readString())
            b_2.c( StoreProductIds::class.java, instance, "expiryDate", parcel.readLong())
            b_2.c( StoreProductIds::class.java, instance, "productId", parcel.readString())
            b_2.c( StoreProductIds::class.java, instance, "trialTime", parcel.readLong())
            b_2.c( StoreProductIds::class.java, instance, "price", parcel.readFloat())
            // Any negative count, not only -1, reads back as null. A count of 0 gives an empty
            // list.
            val `paymentGatewaysSize` = parcel.readInt()
            val `paymentGatewaysTemp`:List<AvailableSubscriptionsResponse.PaymentGateways>? = if(`paymentGatewaysSize` < 0) null else {
                val __value = java.util.ArrayList<AvailableSubscriptionsResponse.PaymentGateways> (`paymentGatewaysSize` )
                for (i in 0 until `paymentGatewaysSize`) {
                    // Elements are read inline, so their data sits between price and currency.
                    // currency and the later strings are read only after every element has been
                    // consumed.
                    __value.add(`AvailableSubscriptionsResponse$PaymentGateways$$Parcelable`.read(parcel, context))
                }

                __value
            }
            b_2.c( StoreProductIds::class.java, instance, "paymentGateways", `paymentGatewaysTemp`)
            b_2.c( StoreProductIds::class.java, instance, "currency", parcel.readString())
            b_2.c( StoreProductIds::class.java, instance, "id", parcel.readString())
            b_2.c( StoreProductIds::class.java, instance, "productInterval", parcel.readString())
            b_2.c( StoreProductIds::class.java, instance, "headline", parcel.readString())
            b_2.c( StoreProductIds::class.java, instance, "productType", parcel.readString())
            b_2.c( StoreProductIds::class.java, instance, "productName", parcel.readString())

            context.f(identity, instance)

            return instance
        }

                 @JvmStatic fun write(storeProductIds: StoreProductIds, parcel: Parcel, flags: Int, context: a_2) {

            val identity = context.c(storeProductIds)

            if (identity != -1) {
                parcel.writeInt(identity)
                return
            }

            parcel.writeInt(context.e(storeProductIds))

            parcel.writeString(b_2.b(String::class.java, StoreProductIds::class.java, storeProductIds, "originalName")   as String?)
            // The Long and Float writes here must match readLong and readFloat in read.
            parcel.writeLong(b_2.b(Long::class.javaPrimitiveType, StoreProductIds::class.java, storeProductIds, "expiryDate")   as Long)
            parcel.writeString(b_2.b(String::class.java, StoreProductIds::class.java, storeProductIds, "productId")   as String?)
            parcel.writeLong(b_2.b(Long::class.javaPrimitiveType, StoreProductIds::class.java, storeProductIds, "trialTime")   as Long)
            parcel.writeFloat(b_2.b(Float::class.javaPrimitiveType, StoreProductIds::class.java, storeProductIds, "price")   as Float)
            // -1 stands for a null list, so that read can tell it apart from an empty one.
            if(b_2.a( b_2.c_2<List<AvailableSubscriptionsResponse.PaymentGateways>>(), StoreProductIds::class.java, storeProductIds, "paymentGateways") == null){
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(b_2.a( b_2.c_2<List<AvailableSubscriptionsResponse.PaymentGateways>>(), StoreProductIds::class.java, storeProductIds, "paymentGateways").size)
                for(paymentGatewaysTemp in b_2.a( b_2.c_2<List<AvailableSubscriptionsResponse.PaymentGateways>>(), StoreProductIds::class.java, storeProductIds, "paymentGateways")){
                    // Elements are written with the same context as the outer object, as read
                    // does.
                    `AvailableSubscriptionsResponse$PaymentGateways$$Parcelable`.write(paymentGatewaysTemp, parcel, flags, context)
                }
            }
// These strings come after the list, matching where read expects them.
parcel.writeString(b_2.b(String::class.java, StoreProductIds::class.java, storeProductIds, "currency")   as String?)
            parcel.writeString(b_2.b(String::class.java, StoreProductIds::class.java, storeProductIds, "id")   as String?)
            parcel.writeString(b_2.b(String::class.java, StoreProductIds::class.java, storeProductIds, "productInterval")   as String?)
            parcel.writeString(b_2.b(String::class.java, StoreProductIds::class.java, storeProductIds, "headline")   as String?)
            parcel.writeString(b_2.b(String::class.java, StoreProductIds::class.java, storeProductIds, "productType")   as String?)
            parcel.writeString(b_2.b(String::class.java, StoreProductIds::class.java, storeProductIds, "productName")   as String?)

        }

        @JvmField
        val CREATOR: Parcelable.Creator<`StoreProductIds$$Parcelable`> = object : Parcelable.Creator<`StoreProductIds$$Parcelable`> {
            

            override fun createFromParcel(parcel: Parcel): `StoreProductIds$$Parcelable` {
                return `StoreProductIds$$Parcelable`(read(parcel, a_2()))
            }

            override fun newArray(size: Int): Array<`StoreProductIds$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
