/*
 * Turns a typed input into an Intent, and a result code plus Intent into a typed output;
 * getSynchronousResult returns null by default, meaning no shortcut.
 */
package activity.contracts

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I : Any?, O : Any?> {

    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    open fun getSynchronousResult(context: Context, input: I): SyncResult<O>? {
        return null
    }

    class SyncResult<T>(private val value: T) {

        fun getValue(): T {
            return value
        }
    }
}
