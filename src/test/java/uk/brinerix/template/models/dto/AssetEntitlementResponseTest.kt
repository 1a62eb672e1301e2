package uk.brinerix.template.models.dto

import com.google.gson.Gson
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Entitlement before playback (job 24): entitled only when the server answer lists an entitlement. */
class AssetEntitlementResponseTest {

    private fun parse(json: String) = Gson().fromJson(json, AssetEntitlementResponse::class.java)

    @Test
    fun entitledOnlyWithAnEntry() {
        assertTrue(parse("""{"data":[{"entitlement_type":"svod","expiration_date":"2030-01-01"}]}""").isEntitled())
        assertFalse(parse("""{"data":[]}""").isEntitled())
        assertFalse(parse("""{}""").isEntitled())
    }
}
