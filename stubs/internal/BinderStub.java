// Stand-in for Play Core's binder stub base (Play Core is not served by a registry): a local
// binder.
package internal;

import android.os.Binder;

public class BinderStub extends Binder {
}
