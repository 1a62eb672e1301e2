package app.billing2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** Purchase states from the builder: payloads give their result, a type without its payload falls back to DEFAULT. */
class PurchaseResultTest {

    private val builder = PurchaseResult.builder

    @Test
    fun builderGivesResultOrFallsBack() {
        assertEquals(PurchaseResult.ErrorResult(7, "declined"), builder.error(7, "declined").build())
        assertEquals(PurchaseResult.LoadingResult(false), builder.withLoading(false).build())
        assertEquals(PurchaseResult.SuccessResult(emptyList()), builder.success(emptyList()).build())
        assertSame(PurchaseResult.EmptyResult, builder.withType().build())
        assertEquals(PurchaseResult.PurchaseResultType.DEFAULT,
            builder.withType(PurchaseResult.PurchaseResultType.SUCCESS).build().purchaseResultType)
        assertEquals(PurchaseResult.PurchaseResultType.DEFAULT,
            builder.withType(PurchaseResult.PurchaseResultType.ERROR).build().purchaseResultType)
    }
}
