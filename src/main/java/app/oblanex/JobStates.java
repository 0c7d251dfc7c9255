package app.oblanex;

import kotlinx.coroutines.JobSupportKt;

/**
 * kotlinx's own job states under the names app.transcode.MiscUtils reads.
 */
public final class JobStates {

    public static final Object COMPLETING_WAITING_CHILDREN = JobSupportKt.COMPLETING_WAITING_CHILDREN;

    public static Object unboxState(Object state) {
        return JobSupportKt.unboxState(state);
    }
}
