@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package utils

import android.content.DialogInterface
import com.afollestad.materialdialogs.MaterialDialog

/** Invokes [onShow] callbacks on dialogs every time they are shown. */
class DialogShowListener(
  val dialog: MaterialDialog
) : DialogInterface.OnShowListener {

  /**
   * Callbacks always get the constructor's dialog, in list order.
   */
  override fun onShow(dialog: DialogInterface) {
    val materialDialog = this.dialog
    with(AppUtils) {
      materialDialog.showListeners.invokeShowCallbacks(materialDialog)
    }
  }
}
