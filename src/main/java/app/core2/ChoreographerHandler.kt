/*
 * Creates Handlers on a given Looper, optionally asynchronous so that their messages are not held
 * back by synchronization barriers. It also publishes one shared asynchronous main-thread handler
 * wrapped in HandlerComponent. Asynchronous creation goes through reflection, so every path can
 * throw, which is why the shared instance is built inside runCatching.
 */
package app.core2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

object ChoreographerHandler {
    @JvmField
    val instance: ComponentBase? = runCatching {
        HandlerComponent(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    // Async handlers come from createAsync on API 28+, else from the hidden (Looper, Callback, boolean) constructor.
    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, looper) as Handler
            } else {
                val constructor: Constructor<Handler> = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                    )
                } catch (ignored: NoSuchMethodException) {
                    // Only a missing constructor falls back to a synchronous Handler; other
                    // reflection errors still propagate to the caller.
                    return Handler(looper)
                }

                return constructor.newInstance(looper, null, true)
            }
        }
        return Handler(looper)
    }
}
