package dispatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The main-thread dispatcher. */
object MainDispatcherHolder {

    val dispatcher = Main()

    class Main {
        /** Runs at once when already on the main thread. */
        fun immediate(): MainCoroutineDispatcher = Dispatchers.Main.immediate
    }
}
