package app.billing2

import org.junit.Assert.assertEquals
import org.junit.Test

/** A type chosen without its payload falls back to DEFAULT (no job reaches that rule). */
class PurchaseResultTest {

    @Test
    fun typeWithoutPayloadFallsBack() {
        val builder = PurchaseResult.builder
        assertEquals(PurchaseResult.PurchaseResultType.DEFAULT,
            builder.withType(PurchaseResult.PurchaseResultType.SUCCESS).build().purchaseResultType)
        assertEquals(PurchaseResult.PurchaseResultType.DEFAULT,
            builder.withType(PurchaseResult.PurchaseResultType.ERROR).build().purchaseResultType)
    }
}
