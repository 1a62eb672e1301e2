/*
 * Pairs an optional list of PurchaseRequest values with a BillingResponseCode as an immutable
 * result with value equality. A shared Builder held by the companion collects both values through
 * setPurchasesAndState, and build passes them to a Factory. When no state was set, build returns a
 * lazily built placeholder whose list is empty and whose state is ERROR.
 */
package app.billing

/**
 * A null purchases list differs from an empty one in equals and hashCode.
 */
class BillingStateResult(
        val purchases: List<PurchaseRequest>?, private val state: app.billing2.BillingResponseCode) {

    companion object {

        private val builderLazy = lazy { Builder(factory) }

        private val factoryLazy = lazy {
            object : Factory {

                override fun create(purchases: List<PurchaseRequest>?, state: app.billing2.BillingResponseCode): app.billing.BillingStateResult = app.billing.BillingStateResult(purchases, state)

            }
        }

        /**
         * The placeholder has a non-null state, so build reaches the factory instead of returning
         * empty. Building it also overwrites the shared builder's values.
         */
        private val emptyLazy = lazy { builder.setPurchasesAndState(mutableListOf(), app.billing2.BillingResponseCode.ERROR).build() }

        val builder: Builder get() = builderLazy.value

        val factory: Factory get() = factoryLazy.value

        val empty: app.billing.BillingStateResult get() = emptyLazy.value

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.billing.BillingStateResult) return false

        if (purchases != other.purchases) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0.
        var result = purchases?.hashCode() ?: 0
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "BillingStateResult(purchases=$purchases, state=$state)"
    }

    interface Factory {

        fun create(purchases: List<PurchaseRequest>?, state: app.billing2.BillingResponseCode): app.billing.BillingStateResult

    }

    /**
     * Every read of the companion builder returns this one instance, so values set by one caller
     * remain until the next setPurchasesAndState.
     */
    class Builder constructor(private val factory: Factory) {

        private var purchases: List<PurchaseRequest>? = null

        private var state: app.billing2.BillingResponseCode? = null

        fun setPurchasesAndState(purchases: List<PurchaseRequest>?, state: app.billing2.BillingResponseCode): app.billing.BillingStateResult.Builder {
            this.purchases = purchases
            this.state = state
            return this
        }

        fun build(): app.billing.BillingStateResult {
            // An unset state is what makes build return empty here; a null purchases list is
            // passed through as is.
            val state = state ?: return empty
            return factory.create(purchases, state) ?: empty
        }

    }

}
