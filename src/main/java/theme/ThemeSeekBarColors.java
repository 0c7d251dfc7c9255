/*
 * Styles the fast scroller's popup text view each time the scroller hands it over.
 */
package theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.core.util.Consumer;

import me.zhanghai.android.fastscroll.PopupStyles;

/**
 * The fast scroller's popup in the theme's colours: the library's Material popup, filled with the
 * accent and lettered in the text colour.
 */
public final class ThemeSeekBarColors implements Consumer<TextView> {

    public final Context context;
    public final int accentColor;
    public final int textColor;

    public ThemeSeekBarColors(Context context, int accentColor, int textColor) {
        this.context = context;
        this.accentColor = accentColor;
        this.textColor = textColor;
    }

    @Override
    public void accept(TextView popupView) {
        // Applied first so that the accent tint and text colour set next take precedence over
        // anything this style sets.
        PopupStyles.MD2.accept(popupView);
        // A tint recolours the background the style gave, keeping its shape, instead of replacing
        // that background.
        popupView.setBackgroundTintList(ColorStateList.valueOf(accentColor));
        popupView.setTextColor(textColor);
    }
}
