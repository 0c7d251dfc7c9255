// Stand-in for the client of a Google Play services API that AppUtils calls (not served): a
// connected client holding its service.
package remote;

import clients.BaseClient;

public class RemoteClient implements BaseClient {

    public final RemoteService service;

    public RemoteClient(RemoteService service) {
        this.service = service;
    }

    @Override
    public Object getService() {
        return service;
    }
}
