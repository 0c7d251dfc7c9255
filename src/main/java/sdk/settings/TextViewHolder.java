/*
 * A ViewHolder implementation that carries one TextView reference and nothing else.
 */
package sdk.settings;

import android.widget.TextView;

import ui.ViewHolder;

public class TextViewHolder implements ViewHolder {
    public TextView textView;
}
