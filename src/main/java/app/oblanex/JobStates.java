package app.oblanex;

/**
 * The job states of {@link UiUtils} under the names app.transcode.MiscUtils reads.
 */
public final class JobStates {

    public static final Object COMPLETING_WAITING_CHILDREN = UiUtils.completingWaitingChildren;

    public static Object unboxState(Object state) {
        return UiUtils.unwrap(state);
    }
}
