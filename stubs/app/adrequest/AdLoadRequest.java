// Stand-in for the ads SDK's load request (the ads SDK is not served by a registry): it carries
// the payload that the runner loads from.
package app.adrequest;

public final class AdLoadRequest {

    private final Object data;

    public AdLoadRequest(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
