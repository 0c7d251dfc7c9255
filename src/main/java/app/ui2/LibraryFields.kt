package app.ui2

import android.app.PendingIntent
import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.common.api.Status

/** The dialog's window context, under the name ViewUtils reads. */
val MaterialDialog.o: Context
    get() = windowContext

/** The status's resolution, under the name ViewUtils reads. */
val Status.e: PendingIntent?
    get() = resolution
