/*
 * Holds one purchasable product's store listing (id, type, price text and micros, currency, title,
 * description, billing and introductory-price terms, plus a JSON snapshot) as an immutable value
 * with field-by-field equality. Instances are made through a Builder, which either takes every
 * field at once through setFields or scrapes the fields with regular expressions from the string
 * form of a Google Play Billing ProductDetails. The Builder then hands the values to a Factory.
 * The companion lazily creates one shared Builder, one Factory and one placeholder instance, and
 * build falls back to that placeholder whenever a required field was never set.
 */
package app.billing

import com.android.billingclient.api.ProductDetails
import org.json.JSONObject

/**
 * Seven fields, including json, are private and are read only by equals, hashCode, toString and,
 * for json, getProductId.
 */
class AvailableSkuDetails(
        val sku: String,
        val type: String,
        val price: String,
        private val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val title: String,
        val description: String,
        val subscriptionPeriod: String,
        private val freeTrialPeriod: String,
        private val introductoryPrice: String,
        private val introductoryPriceAmountMicros: Long,
        private val introductoryPricePeriod: String,
        private val introductoryPriceCycles: Int,
        private val json: String?) {

    companion object {

        /**
         * Every read of builder returns this same instance, so its field values carry over between
         * callers until the next setFields or fromProductDetails call.
         */
        private val builderLazy = lazy { Builder(factory) }

        private val factoryLazy = lazy {
            // Default Factory that passes all fourteen values straight into the constructor.
            object : Factory {

                override fun create(
                        sku: String,
                        type: String,
                        price: String,
                        priceAmountMicros: Long,
                        priceCurrencyCode: String,
                        title: String,
                        description: String,
                        subscriptionPeriod: String,
                        freeTrialPeriod: String,
                        introductoryPrice: String,
                        introductoryPriceAmountMicros: Long,
                        introductoryPricePeriod: String,
                        introductoryPriceCycles: Int,
                        json: String?
                ): app.billing.AvailableSkuDetails = AvailableSkuDetails(sku, type, price, priceAmountMicros, priceCurrencyCode,
                        title, description, subscriptionPeriod, freeTrialPeriod, introductoryPrice, introductoryPriceAmountMicros,
                        introductoryPricePeriod, introductoryPriceCycles, json)

            }
        }

        /**
         * Every field here is non-null, so build reaches the factory instead of coming back to
         * empty. Building the placeholder also overwrites whatever the shared builder held. Its
         * numeric fields are -1, whereas fromProductDetails falls back to 0 when a number is
         * missing.
         */
        private val emptyLazy = lazy { AvailableSkuDetails.builder.setFields("", "", "", -1L, "", "", "", "", "",
                "", -1L, "", -1, "").build() }

        val builder: Builder get() = builderLazy.value

        val factory: Factory get() = factoryLazy.value

        /**
         * Builder.build returns this same instance whenever a required field is null, so callers
         * can detect a failed build by comparing against it.
         */
        val empty: app.billing.AvailableSkuDetails get() = emptyLazy.value

    }

    /**
     * Parses the stored json text again on every call. A null json, text that is not a JSON object
     * (such as the string "null"), or a missing productId key all end in the catch and give null.
     */
    fun getProductId(): String? {
        return try {
            JSONObject(json).getString("productId")
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Compares all fourteen fields, private ones included, so two instances with the same public
     * values but a different json snapshot are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.billing.AvailableSkuDetails) return false

        if (sku != other.sku) return false
        if (type != other.type) return false
        if (price != other.price) return false
        if (priceAmountMicros != other.priceAmountMicros) return false
        if (priceCurrencyCode != other.priceCurrencyCode) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (subscriptionPeriod != other.subscriptionPeriod) return false
        if (freeTrialPeriod != other.freeTrialPeriod) return false
        if (introductoryPrice != other.introductoryPrice) return false
        if (introductoryPriceAmountMicros != other.introductoryPriceAmountMicros) return false
        if (introductoryPricePeriod != other.introductoryPricePeriod) return false
        if (introductoryPriceCycles != other.introductoryPriceCycles) return false
        if (json != other.json) return false

        return true
    }

    /**
     * Combines the same fourteen fields as equals with the usual 31 multiplier, so equal instances
     * always get equal hash codes; a null json contributes 0.
     */
    override fun hashCode(): Int {
        var result = sku.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + priceAmountMicros.hashCode()
        result = 31 * result + priceCurrencyCode.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + subscriptionPeriod.hashCode()
        result = 31 * result + freeTrialPeriod.hashCode()
        result = 31 * result + introductoryPrice.hashCode()
        result = 31 * result + introductoryPriceAmountMicros.hashCode()
        result = 31 * result + introductoryPricePeriod.hashCode()
        result = 31 * result + introductoryPriceCycles
        result = 31 * result + json.hashCode()
        return result
    }

    /**
     * Prints every field, including the full json text.
     */
    override fun toString(): String {
        return "AvailableSkuDetails(sku=$sku, type=$type, price=$price, priceAmountMicros=$priceAmountMicros, " +
                "priceCurrencyCode=$priceCurrencyCode, title=$title, description=$description, subscriptionPeriod=" +
                "$subscriptionPeriod, freeTrialPeriod=$freeTrialPeriod, introductoryPrice=$introductoryPrice, " +
                "introductoryPriceAmountMicros=$introductoryPriceAmountMicros, introductoryPricePeriod=" +
                "$introductoryPricePeriod, introductoryPriceCycles=$introductoryPriceCycles, json=$json)"
    }

    /**
     * Construction hook that Builder.build calls once every required field is present.
     */
    interface Factory {

        fun create(
                sku: String,
                type: String,
                price: String,
                priceAmountMicros: Long,
                priceCurrencyCode: String,
                title: String,
                description: String,
                subscriptionPeriod: String,
                freeTrialPeriod: String,
                introductoryPrice: String,
                introductoryPriceAmountMicros: Long,
                introductoryPricePeriod: String,
                introductoryPriceCycles: Int,
                json: String?
        ): app.billing.AvailableSkuDetails

    }

    /**
     * Mutable staging object. Every field starts null, setFields or fromProductDetails fills them,
     * and build turns them into an instance through the given factory.
     */
    class Builder constructor(private val factory: Factory) {

        private var sku: String? = null

        private var type: String? = null

        private var price: String? = null

        private var priceAmountMicros: Long? = null

        private var priceCurrencyCode: String? = null

        private var title: String? = null

        private var description: String? = null

        private var subscriptionPeriod: String? = null

        private var freeTrialPeriod: String? = null

        private var introductoryPrice: String? = null

        private var introductoryPriceAmountMicros: Long? = null

        private var introductoryPricePeriod: String? = null

        private var introductoryPriceCycles: Int? = null

        private var json: String? = null

        /**
         * json is the only field left unchecked, so a null json still produces a real instance,
         * while any other null field yields the shared empty placeholder rather than an exception.
         * setFields assigns every field with non-null types, so after any setFields call this
         * check always passes.
         */
        fun build(): app.billing.AvailableSkuDetails {
            return if (sku == null || type == null || price == null || priceAmountMicros == null || priceCurrencyCode == null ||
                    title == null || description == null || subscriptionPeriod == null || freeTrialPeriod == null ||
                    introductoryPrice == null || introductoryPriceAmountMicros == null ||
                    introductoryPricePeriod == null || introductoryPriceCycles == null) {
                empty
            } else {
                factory.create(sku!!, type!!, price!!, priceAmountMicros!!, priceCurrencyCode!!, title!!, description!!,
                        subscriptionPeriod!!, freeTrialPeriod!!, introductoryPrice!!, introductoryPriceAmountMicros!!,
                        introductoryPricePeriod!!, introductoryPriceCycles!!, json)
            }
        }

        /**
         * Reads the product's toString text instead of typed accessors. One regex pulls out the
         * parsedJson object for the json field, and a regex per key pulls out each listing value.
         */
        fun fromProductDetails(productDetails: ProductDetails): Builder {
            var details: JSONObject? = null

            try {
                // The greedy capture runs from "parsedJson={" to the last "}," in the text and is
                // wrapped back in braces. With no match the template yields "{null}", which
                // JSONObject rejects, and the catch leaves details null.
                details = JSONObject("{${productDetails.toString().run {
                    Regex("parsedJson=\\{(.*)\\},").find(this).run {
                        if (this == null) null else this.groupValues.getOrNull(1)
                    }
                }}}")
            } catch (_: Throwable)  { }

            // Reads the first "key":value match from the string form of the product details
            val getParam = fun(paramKey: String, valueRegexSequence: String): String? =
                    Regex("\"$paramKey\":$valueRegexSequence").find(productDetails.toString())?.groupValues?.getOrNull(1)

            // The lazy match stops at the first closing quote followed by a comma, so text
            // containing "title":"Gold", gives Gold. A key that is absent, or whose value is not
            // followed by a comma, gives an empty string.
            val getString = fun(paramKey: String): String = getParam(paramKey, "\"(.*?)\",") ?: ""

            // Takes the digits between the colon and the next comma, so
            // "introductoryPriceCycles":3, gives 3. No match, a non-digit value or an out-of-range
            // number gives 0.
            val getInt = fun(paramKey: String): Int = getParam(paramKey, "(\\d*?),")?.toIntOrNull() ?: 0

            // Same pattern as getInt but parsed as a Long, so "priceAmountMicros":4990000, gives
            // 4990000.
            val getLong = fun(paramKey: String): Long = getParam(paramKey, "(\\d*?),")?.toLongOrNull() ?: 0L

            // The subscription period comes from the billingPeriod key. The json argument is
            // details.toString(), which is the text "null" when the parsedJson step failed.
            return setFields(
                    getString("productId"),
                    getString("type"),
                    getString("formattedPrice"),
                    getLong("priceAmountMicros"),
                    getString("priceCurrencyCode"),
                    getString("title"),
                    getString("description"),
                    getString("billingPeriod"),
                    getString("freeTrialPeriod"),
                    getString("introductoryPrice"),
                    getLong("introductoryPriceAmountMicros"),
                    getString("introductoryPricePeriod"),
                    getInt("introductoryPriceCycles"),
                    details.toString())
        }

        /**
         * Overwrites every field in one call and returns this so build can be chained.
         */
        fun setFields(
                sku: String,
                type: String,
                price: String,
                priceAmountMicros: Long,
                priceCurrencyCode: String,
                title: String,
                description: String,
                subscriptionPeriod: String,
                freeTrialPeriod: String,
                introductoryPrice: String,
                introductoryPriceAmountMicros: Long,
                introductoryPricePeriod: String,
                introductoryPriceCycles: Int,
                json: String?): Builder {
            this.sku = sku
            this.type = type
            this.price = price
            this.priceAmountMicros = priceAmountMicros
            this.priceCurrencyCode = priceCurrencyCode
            this.title = title
            this.description = description
            this.subscriptionPeriod = subscriptionPeriod
            this.freeTrialPeriod = freeTrialPeriod
            this.introductoryPrice = introductoryPrice
            this.introductoryPriceAmountMicros = introductoryPriceAmountMicros
            this.introductoryPricePeriod = introductoryPricePeriod
            this.introductoryPriceCycles = introductoryPriceCycles
            this.json = json
            return this
        }

    }

}
