/*
 * Models a purchase outcome as a base result tagged with a type, with success, loading, error and
 * empty subclasses carrying their data. Results are built through one shared builder in the
 * companion, which is wired lazily from anonymous factory objects. Each setter records a type and
 * resets every field, and build picks the subclass for that type. When the data that type needs is
 * absent, build returns the cached default result instead. Because the builder is shared and
 * mutable, a setter and its build should run back to back, since any setter called in between
 * replaces the recorded state.
 */
package app.billing2

import app.billing.AvailableSkuDetails

open class PurchaseResult(val purchaseResultType: PurchaseResultType) {

    enum class PurchaseResultType {
        SUCCESS,
        ERROR,
        LOADING,
        EMPTY,
        DEFAULT
    }

    /**
     * Every member is lazy, so the factories and the builder are created on first use of builder
     * or defaultResult.
     */
    companion object FACTORY {
        val builder: PurchaseResultBuilder by lazy {
            PurchaseResultBuilder(
                creator,
                successFactory,
                loadingFactory,
                errorFactory
            )
        }

        private val creator by lazy {
            object : PurchaseResultCreator {
                override fun create(purchaseResultType: PurchaseResultType) =
                    PurchaseResult(purchaseResultType)
            }
        }

        private val successFactory by lazy {
            object : SuccessResult.SuccessFactory {
                override fun create(availableSkuDetails: List<AvailableSkuDetails>) =
                    SuccessResult(availableSkuDetails)
            }
        }

        private val errorFactory by lazy {
            object : ErrorResult.ErrorFactory {
                override fun create(
                    code: Int,
                    message: String,
                ) = ErrorResult(
                    code,
                    message
                )
            }
        }

        private val loadingFactory by lazy {
            object : LoadingResult.LoadingFactory {
                override fun create(isLoading: Boolean) = LoadingResult(isLoading)
            }
        }

        /**
         * Built once through the shared builder with type DEFAULT, giving a plain PurchaseResult
         * from the creator; the builder is left with type DEFAULT.
         */
        val defaultResult: PurchaseResult by lazy {
            builder.withType(PurchaseResultType.DEFAULT).build()
        }
    }

    interface PurchaseResultCreator {
        fun create(purchaseResultType: PurchaseResultType): PurchaseResult
    }

    class PurchaseResultBuilder(
        private val purchaseResult: PurchaseResultCreator,
        private val successFactory: SuccessResult.SuccessFactory,
        private val loadingFactory: LoadingResult.LoadingFactory,
        private val errorFactory: ErrorResult.ErrorFactory,
    ) {
        private var resultType: PurchaseResultType = PurchaseResultType.DEFAULT
        private var skuDetails: List<AvailableSkuDetails>? = null
        private var loading: Boolean? = null
        private var errorCode: Int? = null
        private var errorMessage: String? = null

        // Falls back to the default result when the data for the chosen type is missing.
        fun build(): PurchaseResult {
            // Fields are copied to locals first because a fallback below may touch defaultResult
            // for the first time. When this is the shared builder, that runs it again with DEFAULT
            // and overwrites these fields mid-call.
            val type = resultType
            val details = skuDetails
            val loading = loading
            val code = errorCode
            val message = errorMessage

            // For example, success(list).build() gives SuccessResult(list),
            // withType(SUCCESS).build() finds no details and gives defaultResult, and
            // withType().build() gives EmptyResult.
            return when (type) {
                PurchaseResultType.SUCCESS -> details?.let(successFactory::create)
                    ?: defaultResult
                PurchaseResultType.LOADING -> loading?.let(loadingFactory::create)
                    ?: defaultResult
                // error() always sets both values, so this fallback is reached only after
                // withType(ERROR).
                PurchaseResultType.ERROR -> if (code != null && message != null) errorFactory.create(
                    code,
                    message
                ) else defaultResult
                PurchaseResultType.EMPTY -> EmptyResult
                // Creates a fresh base PurchaseResult on each call, unlike the single cached
                // defaultResult.
                PurchaseResultType.DEFAULT -> purchaseResult.create(type)
            }
        }

        /**
         * Each setter clears the fields not used by its type, so only the last call's data reaches
         * build.
         */
        fun error(
            code: Int,
            message: String,
        ): PurchaseResultBuilder {
            resultType = PurchaseResultType.ERROR
            skuDetails = null
            loading = null
            errorCode = code
            errorMessage = message
            return this
        }

        fun success(availableSkuDetails: List<AvailableSkuDetails>): PurchaseResultBuilder {
            resultType = PurchaseResultType.SUCCESS
            skuDetails = availableSkuDetails
            loading = null
            errorCode = null
            errorMessage = null
            return this
        }

        /**
         * Defaults to EMPTY, not DEFAULT. Passing SUCCESS, LOADING or ERROR leaves their data
         * cleared, so build returns defaultResult.
         */
        fun withType(purchaseResultType: PurchaseResultType = PurchaseResultType.EMPTY): PurchaseResultBuilder {
            resultType = purchaseResultType
            skuDetails = null
            loading = null
            errorCode = null
            errorMessage = null
            return this
        }

        fun withLoading(isLoading: Boolean): PurchaseResultBuilder {
            resultType = PurchaseResultType.LOADING
            skuDetails = null
            loading = isLoading
            errorCode = null
            errorMessage = null
            return this
        }
    }

    data class SuccessResult(val availableSkuDetails: List<AvailableSkuDetails>) :
        PurchaseResult(PurchaseResultType.SUCCESS) {
        interface SuccessFactory {
            fun create(availableSkuDetails: List<AvailableSkuDetails>): SuccessResult
        }

        /**
         * Prints Success rather than the class name SuccessResult; the other subclasses shorten
         * their names the same way.
         */
        override fun toString() = "Success(availableSkuDetails=$availableSkuDetails)"

        companion object
    }

    data class LoadingResult(val isLoading: Boolean) : PurchaseResult(PurchaseResultType.LOADING) {
        interface LoadingFactory {
            fun create(isLoading: Boolean): LoadingResult
        }

        override fun toString() = "Loading(isLoading=$isLoading)"
    }

    /**
     * One shared instance, so every EMPTY build returns the same object.
     */
    object EmptyResult : PurchaseResult(PurchaseResultType.EMPTY)

    data class ErrorResult(val code: Int, val message: String) : PurchaseResult(PurchaseResultType.ERROR) {
        interface ErrorFactory {
            fun create(
                code: Int,
                message: String,
            ): ErrorResult
        }

        override fun toString() = "Error(code=$code, message=$message)"
    }
}
