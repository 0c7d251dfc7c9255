// Stand-in for the service of a Google Play services API that AppUtils calls (not served): a binder
// proxy.
package remote;

import android.os.IBinder;

import gms.BinderProxy;

public class RemoteService extends BinderProxy {

    public RemoteService(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
