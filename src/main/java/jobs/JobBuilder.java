package jobs;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class JobBuilder {

    /** A supervisor job under the parent; mask bit 1 leaves the parent out. */
    public static CoroutineContext supervisor(Job parent, int mask) {
        return SupervisorKt.SupervisorJob((mask & 1) != 0 ? null : parent);
    }
}
