/*
 * Narrows Play services' RemoteCall to Object type arguments. Either argument of accept may be
 * null, and accept may throw RemoteException.
 */
package api;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.RemoteCall;

/**
 * A call that Google Play services runs on a connected client, completing a task.
 */
public interface ServiceCall extends RemoteCall<Object, Object> {

    @Override
    void accept(@Nullable Object task, @Nullable Object taskCompletionSource) throws RemoteException;
}
