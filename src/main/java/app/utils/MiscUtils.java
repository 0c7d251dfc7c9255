/*
 * Gathers unrelated helpers behind several interface implementations, none of which keep any
 * instance state: the constructors ignore their arguments, so every static instance behaves the
 * same. The permission check first asks the context for the runtime permission, then maps it to an
 * app op and checks that op, returning a small status code. The other members are standalone
 * conversions: selector strings, dp to pixels, flag bits, a set-once atomic write, a character
 * search, colour alpha and rgba text, and a Glide transcode that pairs a bitmap with its processed
 * data.
 */
package app.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import androidx.core.util.ObjectsCompat;

import app.transcode.ResourceTranscoder;

import bitmaps.BitmapWithData;
import bitmaps.BitmapWithDataResource;

import compat.AppOpsCompat;

import com.bumptech.glide.load.engine.Resource;

import imaging.BitmapProcessor;

import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.Options;

import media.Disposable;
import media.Extractor;
import media.ExtractorFactory;
import media.FlagExtractor;
import media.ModeExtractor;
import media.Receiver;
import media.Releasable;
import media.Setting;
import media.SimpleExtractor;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.internal.Symbol;

import transcoders.Transcoder;


public class MiscUtils implements ResourceTranscoder, ExtractorFactory, Disposable, Receiver, Transcoder {
    public static final MiscUtils primaryInstance = new MiscUtils();
    public static final MiscUtils secondaryInstance = new MiscUtils();

    public MiscUtils() {}

    public MiscUtils(int i, float f, float f1) {}

  // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
  public static int checkAppPermission(Context context, String str) {
      int pid = android.os.Process.myPid();
      int uid = android.os.Process.myUid();
      String str2 = context.getPackageName();
      // A denied permission returns -1 at once; any other result goes on to the app-op check.
      if (context.checkPermission(str, pid, uid) != PackageManager.PERMISSION_DENIED) {
          int sdkInt = Build.VERSION.SDK_INT;
          String permissionToOp;
          if (sdkInt >= Build.VERSION_CODES.M) {
              permissionToOp = AppOpsCompat.Api23.permissionToOp(str);
          } else {
              permissionToOp = null;
          }
          // A permission with no matching app op, and every permission before API 23, counts as
          // granted.
          if (permissionToOp == null) {
              return 0;
          }
          // With no package name, the first package of this uid stands in; a uid with no packages
          // yields -1.
          if (str2 == null) {
              String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
              if (packagesForUid == null || packagesForUid.length <= 0) {
                  return -1;
              }
              str2 = packagesForUid[0];
          }
          int currentUid = android.os.Process.myUid();
          String currentPackage = context.getPackageName();
          int mode;
          // Both uids come from Process.myUid, so the package-name comparison alone picks this
          // branch.
          if (currentUid == uid && ObjectsCompat.equals(currentPackage, str2)) {
              // On API 29 and later, the op must be allowed both for the calling uid and for this
              // app's own op package.
              if (sdkInt >= Build.VERSION_CODES.Q) {
                  AppOpsManager manager = AppOpsCompat.Api29.getSystemService(context);
                  mode = AppOpsCompat.Api29.checkOpNoThrow(manager, permissionToOp, Binder.getCallingUid(), str2);
                  if (mode == AppOpsManager.MODE_ALLOWED) {
                      mode = AppOpsCompat.Api29.checkOpNoThrow(manager, permissionToOp, uid,
                              AppOpsCompat.Api29.getOpPackageName(context));
                  }
              } else {
                  mode = AppOpsCompat.noteProxyOpNoThrow(context, permissionToOp, str2);
              }
          } else {
              mode = AppOpsCompat.noteProxyOpNoThrow(context, permissionToOp, str2);
          }
          // Any mode other than MODE_ALLOWED gives -2.
          if (mode == AppOpsManager.MODE_ALLOWED) {
              return 0;
          }
          return -2;
  } else {
      return -1;
  }
}

    public static final Setting fallbackTransform = new Setting(1);

    public static String descendantSelector(String str) {
        // For "foo" this gives ".foo,.foo *", which matches the class itself and every element
        // inside it.
        return "." + str + ",." + str + " *";
    }

  public static final MiscUtils descendantInstance = new MiscUtils();

  public static final float dpToPx(View view, int i) {
      Resources resources = view.getResources();
      Intrinsics.checkNotNullExpressionValue(resources, "resources");
      // 8 dp at density 2.0 gives 16.0 px.
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) i, resources.getDisplayMetrics());
  }

  public static final int buildFlags(boolean z10, boolean z11, boolean z12, boolean z13, boolean z14, boolean z15) {
      // z10 to z13 each set one bit (1, 2, 4, 8), while z14 sets bits 1 and 4 and z15 sets bits 2
      // and 8; for example, only z14 true gives 5.
      return (z10 || z14 ? 1 : 0) | 0 | (z11 || z15 ? 2 : 0) | (z12 || z14 ? 4 : 0) | (z13 || z15 ? 8 : 0);
  }

  // Sets the value only while the reference is still empty.
  public static boolean compareAndSetOnce(AtomicReference reference, Object obj) {
      // The loop retries only while the reference still reads null, and returns false once some
      // other value is in place.
      do {
          if (reference.compareAndSet(null, obj)) {
              return true;
          }
      } while (reference.get() == null);
      return false;
  }

  public static final Object conditionFalse = new Symbol("CONDITION_FALSE");

  /**
   * Returns the first index at or after i whose character occurs in str2, matched
   * case-sensitively, or str.length() when none does; "a=b" with "=;" from 0 gives 1.
   */
  public static final int indexOfAny(String str, String str2, int i) {
      int length = str.length();
      while (i < length) {
          int i2 = i + 1;
          if (kotlin.text.StringsKt.contains(str2, str.charAt(i), false)) {
              return i;
          }
          i = i2;
      }
      return str.length();
  }

  public static final Transcoder dpInstance = new MiscUtils();

  @Override
  public Extractor[] createComponents() {
      // Builds fresh extractors on each call, in a fixed order.
      return new Extractor[]{new SimpleExtractor(), new FlagExtractor(0), new ModeExtractor(0)};
  }

  public static final int withAlpha(int i, float f) {
      // The alpha is clamped to 0..255 and replaces the top byte; f = 0.5 gives 127, so 0xFF336699
      // becomes 0x7F336699.
      return (Math.min(255, Math.max(0, (int) (f * 255))) << 24) + (16777215 & i);
  }

  /**
   * The object must implement Releasable, or the cast throws ClassCastException.
   */
  @Override
  public void recycle(Object obj) {
      ((Releasable) obj).release();
  }

  @Override
  public Resource transcode(Resource resource, Options options) {
      Bitmap bitmap = (Bitmap)resource.get();
      return new BitmapWithDataResource(new BitmapWithData(bitmap, BitmapProcessor.process(bitmap)));
  }

  public static final Transcoder indexInstance = new MiscUtils();

  public static String rgbaString(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Alpha is written as a fraction with three decimals; 0x80 gives 0.502.
        double alpha = Color.alpha(color) / 255.0;
        return String.format("rgba(%d,%d,%d,%.3f)", red, green, blue, alpha);
    }
}
