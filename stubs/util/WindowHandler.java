// Stand-in for the yodo1 MAS SDK's window handler (the SDK is not served by a registry): keeps the
// window it is made with.
package util;

import android.view.Window;

public final class WindowHandler {

    public final Window window;

    public WindowHandler(Window window) {
        this.window = window;
    }
}
