// Stand-in for Play Asset Delivery's notification backend (Play Core is not served by a
// registry): what pack notifications are shown through.
package notify;

public interface NotifierBackend {
}
