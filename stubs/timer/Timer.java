// Stand-in for Play Asset Delivery's timer (Play Core is not served by a registry): the backend
// that the pack notifier is given.
package timer;

import notify.NotifierBackend;

public class Timer implements NotifierBackend {
}
