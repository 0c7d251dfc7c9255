/*
 * A Runnable that passes its stored helper to y_2.j.g.a when run.
 */
package sdk.settings;

import androidx.lifecycle.y_2;

import com.yodo1.mas.helper.Yodo1MasHelper;

public class HelperStartTask implements Runnable {

    public final Yodo1MasHelper helper;

    public HelperStartTask(Yodo1MasHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        y_2.j.g.a(helper);
    }
}
