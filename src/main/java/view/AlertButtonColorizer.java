package view;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public final class AlertButtonColorizer implements DialogInterface.OnShowListener {

	public final AlertDialog dialog;

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		AlertDialog dialog = this.dialog;
		// -1, -2 and -3 are the positive, negative and neutral button ids. The buttons are read in
		// onShow, after the dialog has been created.
		Button button = dialog.getButton(-1);
		androidx.activity.i_2.j(button);
		Button button2 = dialog.getButton(-2);
		androidx.activity.i_2.j(button2);
		Button button3 = dialog.getButton(-3);
		androidx.activity.i_2.j(button3);
	}

	public AlertButtonColorizer(AlertDialog dialog) {
		this.dialog = dialog;
	}
}
