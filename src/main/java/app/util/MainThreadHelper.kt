package app.util

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException

object MainThreadHelper {

    @Volatile
    private var choreographer: Choreographer? = null

    // Dispatcher on the main looper, or null when it cannot be created
    @JvmField
    val dispatcher: HandlerBackedDispatcher? = runCatching {
        // runCatching turns any reflection or handler failure into a null dispatcher instead of
        // failing object initialization.
        MainDispatcher(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    @JvmStatic
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun createHandler(looper: Looper, useAsync: Boolean): Handler {
        // Handler.createAsync is looked up reflectively
        if (useAsync)
            // The receiver is null because createAsync is static; reflection exceptions propagate
            // to the caller.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper)
                as Handler
        return Handler(looper)
    }
}
