// Stand-in for a Google Play services client base (its internal API client is not served as such):
// a connected client that hands out its service.
package clients;

public interface BaseClient {

    Object getService();
}
