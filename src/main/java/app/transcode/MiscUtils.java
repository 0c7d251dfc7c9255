/*
 * Groups unrelated static helpers for navigation extras, exceptions, paths, audio metadata, repeat
 * modes, small math, purchase signature checks and running a coroutine block in place; they share
 * no state and can be called in any order. The instances add a pass-through transcoder and a
 * completion hook that runs the task it is given; with no instance fields, INSTANCE and
 * SHARED_INSTANCE behave alike.
 */
package app.transcode;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import code.name.monkey.retromusic.model.Song;

import com.hifi.musicplayer.R;

import ga.Disposable;
import ga.Dispatcher;

import java.io.File;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import kotlin.Pair;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CompletedExceptionally;

import kotlin.jvm.internal.TypeIntrinsics;

import androidx.navigation.fragment.FragmentNavigator;

import com.bumptech.glide.load.Options;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioHeader;

import com.bumptech.glide.load.engine.Resource;

import r8.Handle;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

public class MiscUtils implements ResourceTranscoder, Disposable {

	/**
	 * A single attribute, so its value sits at index 0 of any typed array obtained with this
	 * array.
	 */
	public static final int[] ORIENTATION_ATTRS = {android.R.attr.orientation};

	/**
	 * Views are map keys, so a view passed twice keeps its first position in the call order but
	 * takes the last name given for it.
	 */
	public static final FragmentNavigator.Extras sharedElements(Pair<? extends View, String>... elements) {
		Map<View, String> toMap = new LinkedHashMap<>();
		for (Pair<? extends View, String> element : elements) {
			View sharedElement = element.getFirst();
			String str = element.getSecond();
			// A null view or name throws at once, before any extras are built.
			Intrinsics.checkNotNullParameter(sharedElement, "sharedElement");
			Intrinsics.checkNotNullParameter(str, "name");
			toMap.put(sharedElement, str);
		}
		return new FragmentNavigator.Extras(toMap);
	}

	public static final void addSuppressed(Throwable $this$addSuppressed, Throwable exception) {
		Intrinsics.checkNotNullParameter($this$addSuppressed, "<this>");
		Intrinsics.checkNotNullParameter(exception, "exception");
		// Self-suppression is skipped because Throwable.addSuppressed throws
		// IllegalArgumentException when given its own receiver.
		if ($this$addSuppressed != exception) {
			$this$addSuppressed.addSuppressed(exception);
		}

	}

	/**
	 * The message is thrown verbatim; nothing is substituted into it.
	 */
	public static void checkArgument(boolean expression, String errorMessageTemplate) {
		if (!expression) {
			throw new IllegalArgumentException(errorMessageTemplate);
		}
	}

	public static final MiscUtils INSTANCE = new MiscUtils();

	public static final MiscUtils SHARED_INSTANCE = new MiscUtils();

	public static final Dispatcher worker = new Dispatcher(2);

	/**
	 * Identity transcode: the same resource comes back, so its ownership and recycling stay with
	 * the caller.
	 */
	@Override
	public Resource transcode(Resource resource, Options options) {
		return resource;
	}

	@Override
	public void onCompleted(Object obj) {
		// Anything that is not a Handle.Task throws ClassCastException; the task runs on the
		// calling thread.
		Handle.Task task = (Handle.Task)obj;
		task.run();
	}

	/**
	 * The position of each id in this array is its index in a typed array obtained with it, so the
	 * order is significant.
	 */
	public static final int[] RSB_STYLEABLE = new int[] { R.attr.yodo1_mas_rsb_gravity, R.attr.yodo1_mas_rsb_indicator_arrow_size, R.attr.yodo1_mas_rsb_indicator_background_color, R.attr.yodo1_mas_rsb_indicator_drawable, R.attr.yodo1_mas_rsb_indicator_height, R.attr.yodo1_mas_rsb_indicator_margin, R.attr.yodo1_mas_rsb_indicator_padding_bottom, R.attr.yodo1_mas_rsb_indicator_padding_left, R.attr.yodo1_mas_rsb_indicator_padding_right, R.attr.yodo1_mas_rsb_indicator_padding_top, R.attr.yodo1_mas_rsb_indicator_radius, R.attr.yodo1_mas_rsb_indicator_show_mode, R.attr.yodo1_mas_rsb_indicator_text_color, R.attr.yodo1_mas_rsb_indicator_text_size, R.attr.yodo1_mas_rsb_indicator_width, R.attr.yodo1_mas_rsb_max, R.attr.yodo1_mas_rsb_min, R.attr.yodo1_mas_rsb_min_interval, R.attr.yodo1_mas_rsb_mode, R.attr.yodo1_mas_rsb_progress_color, R.attr.yodo1_mas_rsb_progress_default_color, R.attr.yodo1_mas_rsb_progress_drawable, R.attr.yodo1_mas_rsb_progress_drawable_default, R.attr.yodo1_mas_rsb_progress_height, R.attr.yodo1_mas_rsb_progress_radius, R.attr.yodo1_mas_rsb_step_auto_bonding, R.attr.yodo1_mas_rsb_step_color, R.attr.yodo1_mas_rsb_step_drawable, R.attr.yodo1_mas_rsb_step_height, R.attr.yodo1_mas_rsb_step_radius, R.attr.yodo1_mas_rsb_step_width, R.attr.yodo1_mas_rsb_steps, R.attr.yodo1_mas_rsb_thumb_drawable, R.attr.yodo1_mas_rsb_thumb_height, R.attr.yodo1_mas_rsb_thumb_inactivated_drawable, R.attr.yodo1_mas_rsb_thumb_scale_ratio, R.attr.yodo1_mas_rsb_thumb_width, R.attr.yodo1_mas_rsb_tick_mark_gravity, R.attr.yodo1_mas_rsb_tick_mark_in_range_text_color, R.attr.yodo1_mas_rsb_tick_mark_layout_gravity, R.attr.yodo1_mas_rsb_tick_mark_mode, R.attr.yodo1_mas_rsb_tick_mark_number, R.attr.yodo1_mas_rsb_tick_mark_text_array, R.attr.yodo1_mas_rsb_tick_mark_text_color, R.attr.yodo1_mas_rsb_tick_mark_text_margin, R.attr.yodo1_mas_rsb_tick_mark_text_size };


	public static final String joinPath(String $this$joinPath, String child) {
		Intrinsics.checkNotNullParameter($this$joinPath, "<this>");
		Intrinsics.checkNotNullParameter(child, "child");
		// Only inserts the separator: "music" and "a.mp3" give "music/a.mp3" on Android, and a
		// trailing separator on the first part is not collapsed.
		return $this$joinPath + File.separator + child;
	}

	/**
	 * A missing file gives "-", while any failure reading the header or parsing gives " - " with
	 * spaces; an mp3 with bit rate "320" and sample rate "44100" yields "MP3 • 320 kb/s • 44.1
	 * kHz".
	 */
	public static final String getSongDescription(Song song) {
		Intrinsics.checkNotNullParameter(song, "song");
		File file = new File(song.getData());
		if (!file.exists()) {
			return "-";
		} else {
			String songDescription;
			try {
				AudioHeader audioHeader = AudioFileIO.read(new File(song.getData())).getAudioHeader();
				String uriFile = Uri.fromFile(file).toString();
				Intrinsics.checkNotNullExpressionValue(uriFile, "uriFile.toString()");
				// When no extension can be found an empty string comes back, so the description
				// then begins with the bullet.
				String mediaType = MimeTypeMap.getFileExtensionFromUrl(URLEncoder.encode(uriFile, "utf-8"));
				Intrinsics.checkNotNullExpressionValue(mediaType, "getFileExtensionFromUrl(…ncode(url, \"utf-8\")\n    )");
				String extension = mediaType.toUpperCase(Locale.ROOT);
				Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).toUpperCase(Locale.ROOT)");
				String bitRate = audioHeader.getBitRate();
				String sampleRate = audioHeader.getSampleRate();
				Intrinsics.checkNotNullExpressionValue(sampleRate, "audioHeader.sampleRate");
				// A non-numeric sample rate makes parseInt throw, which the catch turns into " -
				// "; a rate of 48000 prints as 48.0 kHz.
				songDescription = extension + " • " + bitRate + " kb/s • " + (float)((double)Integer.parseInt(sampleRate) / 1000.0) + " kHz";
				Intrinsics.checkNotNullExpressionValue(songDescription, "{\n            val audioH…ring.toString()\n        }");
			} catch (Exception e) {
				songDescription = " - ";
			}

			return songDescription;
		}
	}

	public static final double normalizeAngle(double angle) {
		// Java's % keeps the dividend's sign, so -90 stays -90 here and becomes 270 below, while
		// 725 becomes 5.
		double a = angle % 360.0;
		return a < 0.0D ? a + 360.0D : a;
	}

	/**
	 * Inverse of repeatModeToString for the four names; matching is case-sensitive, and null or
	 * any other string gives null rather than a default mode.
	 */
	public static final Integer parseRepeatMode(String $this$parseRepeatMode) {
		if ($this$parseRepeatMode == null) {
			return null;
		}
		switch ($this$parseRepeatMode) {
			case "REPEAT_OFF":
				return 0;
			case "REPEAT_ALL":
				return 1;
			case "REPEAT_SINGLE":
				return 2;
			case "REPEAT_ALL_AND_SHUFFLE":
				return 3;
			default:
				return null;
		}
	}

	/**
	 * Runs the block on the current thread with the scope as its continuation. A suspending block,
	 * or a completion that waits for child jobs, returns COROUTINE_SUSPENDED; otherwise the result
	 * completes the scope once, a failure is rethrown and a normal value is unboxed and returned.
	 */
	public static final Object startUndispatched(ScopeCoroutine continuation, Object obj, Function2 suspendBlock) {
		try {
			Object result;
			try {
				// Throws if the block cannot take two arguments, receiver and continuation; the
				// catch below treats that like any other failure.
				TypeIntrinsics.beforeCheckcastToFunctionOfArity(suspendBlock, 2);
				result = suspendBlock.invoke(obj, continuation);
			} catch (Throwable e) {
				// Failures are wrapped rather than escaping, so the scope is still completed with
				// the failure before it is rethrown.
				result = new CompletedExceptionally(e, false);
			}

			Object outcome = CoroutineSingletons.COROUTINE_SUSPENDED;
			if (result != outcome) {
				result = continuation.makeCompletingOnce$kotlinx_coroutines_core(result);
				if (result != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
					if (result instanceof CompletedExceptionally) {
						throw ((CompletedExceptionally) result).cause;
					}	else {
						outcome = JobSupportKt.unboxState(result);
					}
				}
			}

			return outcome;
		} catch (Throwable thrown) {
			// The original throwable surfaces unchanged, checked or not, rather than wrapped.
			throw sneakyThrow(thrown);
		}
	}


	/**
	 * M is read row by row: r[i] is row i dotted with v, so v = {1,2,3} with the identity matrix
	 * gives {1,2,3}; arrays shorter than three throw ArrayIndexOutOfBoundsException.
	 */
	public static double[] multiplyMatrixVector(double[] v, double[][] M) {
		double[] r = new double[3];
		r[0] = v[0] * M[0][0] + v[1] * M[0][1] + v[2] * M[0][2];
		r[1] = v[0] * M[1][0] + v[1] * M[1][1] + v[2] * M[1][2];
		r[2] = v[0] * M[2][0] + v[1] * M[2][1] + v[2] * M[2][2];
		return r;
	}

	/**
	 * Returns false for a null or empty string among the data, key or signature, or for a
	 * signature that does not match. A key that cannot be decoded or parsed throws instead, while
	 * errors on the signature are logged and give false.
	 */
	public static boolean verifyPurchase(String planId, String base64PublicKey, String signedData, String signature) {
		if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
			Log.e("IABUtil/Security", "Purchase verification failed: missing data.");
			return false;
		}

		PublicKey key;
		try {
			// Flag 0 is Base64.DEFAULT; the decoded bytes must be an X.509-encoded RSA public key.
			byte[] decodedKey = Base64.decode(base64PublicKey, 0);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			key = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (InvalidKeySpecException e) {
			Log.e("IABUtil/Security", "Invalid key specification.");
			throw new IllegalArgumentException(e);
		} catch (IllegalArgumentException e) {
			Log.e("IABUtil/Security", "Base64 decoding failed.");
			throw e;
		}

		try {
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			// getBytes uses the default charset, which is UTF-8 on Android, so the signature must
			// have been made over the UTF-8 bytes.
			sig.update(signedData.getBytes());
			if (!sig.verify(Base64.decode(signature, 0))) {
				Log.e("IABUtil/Security", "Signature verification failed.");
				return false;
			} else {
				return true;
			}
		} catch (NoSuchAlgorithmException e) {
			Log.e("IABUtil/Security", "NoSuchAlgorithmException.");
		} catch (InvalidKeyException e) {
			Log.e("IABUtil/Security", "Invalid key specification.");
		} catch (SignatureException e) {
			Log.e("IABUtil/Security", "Signature exception.");
		} catch (IllegalArgumentException e) {
			Log.e("IABUtil/Security", "Base64 decoding failed.");
		}

		return false;
	}

	/**
	 * Maps 0 to 3 back to the names parseRepeatMode accepts, so the two round-trip; null or any
	 * other number gives null.
	 */
	public static String repeatModeToString(Integer $this$repeatModeToString) {
		if ($this$repeatModeToString == null) {
			return null;
		} else {
			String mode;
			switch($this$repeatModeToString) {
				case 0:
					mode = "REPEAT_OFF";
					break;
				case 1:
					mode = "REPEAT_ALL";
					break;
				case 2:
					mode = "REPEAT_SINGLE";
					break;
				case 3:
					mode = "REPEAT_ALL_AND_SHUFFLE";
					break;
				default:
					mode = null;
			}
			return mode;
		}
	}

	public static final int signum(double value) {
		// -0.0 == 0.0 holds, so negative zero gives 0, while NaN fails both comparisons and gives
		// 1.
		return value < 0.0D ? -1 : (value == 0.0D ? 0 : 1);
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked under erasure, so nothing is converted; the RuntimeException
		// return type only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}

}
