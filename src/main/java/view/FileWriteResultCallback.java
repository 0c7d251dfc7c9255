/*
 * Serves two callback interfaces with the same two stored objects and casts them differently in
 * each method. As an activity result callback, it treats them as a Kotlin two-argument function
 * and a Fragment. On success it opens an output stream for the returned URI through the fragment's
 * content resolver, then hands the stream and URI to the function. As p_2.a_2, invoke passes both
 * objects and its argument to a_2.u. A wrong object type throws ClassCastException.
 */
package view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.p_2;

import java.io.OutputStream;
import java.util.Objects;

public final class FileWriteResultCallback implements ActivityResultCallback<Object>, p_2.a_2 {
	public final Object writeCallback;
	public final Object fragment;

	public FileWriteResultCallback(Object writeCallback, Object fragment) {
		this.writeCallback = writeCallback;
		this.fragment = fragment;
	}

	// Opens the created document for writing and passes the stream and its uri to the callback
	@Override
	public void onActivityResult(Object object) {
		try {
			kotlin.jvm.functions.Function2 write = (kotlin.jvm.functions.Function2) this.writeCallback;
			Fragment fragment = (Fragment) this.fragment;
			ActivityResult activityResult = (ActivityResult) object;
			// Continues only for Activity.RESULT_OK. For any other result code, the callback is never
			// invoked.
			if (activityResult.getResultCode() == Activity.RESULT_OK) {
				Context context = fragment.getContext();
				// The stream stays null when the fragment has no context, and the function is
				// still invoked with a null stream.
				ContentResolver contentResolver = null;
				OutputStream openOutputStream = null;
				if (context != null) {
					contentResolver = context.getContentResolver();
				}
				if (contentResolver != null) {
					Intent intent = activityResult.getData();
					Uri uri = intent == null ? null : intent.getData();
					// A result without a data URI throws NullPointerException here.
					Objects.requireNonNull(uri);
					// The open stream goes to the callback, and nothing here closes it.
					openOutputStream = contentResolver.openOutputStream(uri);
				}
				Intent intent2 = activityResult.getData();
				write.invoke(openOutputStream, intent2 != null ? intent2.getData() : null);
				return;
			}
		} catch (Throwable throwable) {
			// Checked exceptions such as a failed open are rethrown as they are, without wrapping.
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public void invoke(Object object) {
		com.applovin.exoplayer2.a.a_2.u((com.applovin.exoplayer2.a.b_2.a_2) this.writeCallback, (an.a_2) this.fragment,
				(com.applovin.exoplayer2.a.b_2) object);
	}

	/**
	 * The cast to T is unchecked, so the throwable propagates unchanged and this method never
	 * returns normally.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		//noinspection unchecked
		throw (T) throwable;
	}
}
