package view;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import activity.ActivityThemeUtils;

public final class AlertButtonColorizer implements DialogInterface.OnShowListener {

	public final AlertDialog dialog;

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		// The buttons are read in onShow, after the dialog has been created.
		colorButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		colorButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
		colorButton(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
	}

	/** Letters a dialog button in the theme's accent colour; a missing button is skipped. */
	private static void colorButton(Button button) {
		if (button != null) {
			button.setTextColor(ActivityThemeUtils.getAccentColor(button.getContext()));
		}
	}

	public AlertButtonColorizer(AlertDialog dialog) {
		this.dialog = dialog;
	}
}
