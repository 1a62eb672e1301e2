/*
 * Requests several runtime permissions at once. createIntent builds the request action carrying
 * the names, and parseResult maps each returned name to whether it was granted.
 * getSynchronousResult skips the launch when nothing needs asking.
 */
package activity.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return createRequestIntent(input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A non-OK code, a missing Intent or a missing extra yields an empty map, not an
        // all-denied one.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
            ?: return emptyMap()
        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                ?: return emptyMap()

        val grantState = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // zip stops at the shorter array, so 3 names and 2 results give 2 entries; a repeated name
        // keeps its last grant state.
        return permissions.filterNotNull().zip(grantState).toMap()
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SyncResult<Map<String, Boolean>>? {
        // Empty input returns an empty map at once. If all are already granted, each name maps to
        // true; otherwise null means the request must be launched.
        if (input.isEmpty()) return SyncResult(emptyMap())
        val allGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            val grantStates = input.associateWith { true }
            return SyncResult(grantStates)
        }
        return null
    }

    companion object {
        fun createRequestIntent(input: Array<String>): Intent =
            Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }
}
