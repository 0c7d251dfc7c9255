package app.oblanex;

import android.content.Context;
import android.widget.TextView;

/**
 * {@link UiUtils#applyTextColors} under the name app.ui2.ViewUtils calls.
 */
public final class w_2 {

    public static final w_2 c = new w_2();

    public void j(TextView view, Context context, Integer textColorAttr, Integer hintColorAttr) {
        UiUtils.instance.applyTextColors(view, context, textColorAttr, hintColorAttr);
    }
}
