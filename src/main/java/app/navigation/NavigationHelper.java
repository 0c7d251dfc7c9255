package app.navigation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.cast.o1_2;
import com.hifi.musicplayer.R;

import java.util.Arrays;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

import kotlin.coroutines.CoroutineContext;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import kotlin.jvm.internal.Intrinsics;

import transcoders.Converter;
import transcoders.Transcoder;

import values.ListValue;

public class NavigationHelper implements Transcoder, Converter, ViewPager.PageTransformer {
  public static final Transcoder defaultInstance = new NavigationHelper();
  public static final Transcoder alternateInstance = new NavigationHelper();

  /**
   * Indexes into a TypedArray obtained with one of these arrays follow the array order, so entries
   * keep ascending attribute-id order, with android.R.attr entries first.
   */
  public static final int[] destinationAttrs =
      new int[] {
        android.R.attr.id,
        R.attr.destination,
        R.attr.enterAnim,
        R.attr.exitAnim,
        R.attr.launchSingleTop,
        R.attr.popEnterAnim,
        R.attr.popExitAnim,
        R.attr.popUpTo,
        R.attr.popUpToInclusive,
        R.attr.popUpToSaveState,
        R.attr.restoreState,
      };

  public static final int[] argumentAttrs =
      new int[] {
        android.R.attr.name,
        android.R.attr.defaultValue,
        R.attr.argType,
        R.attr.nullable,
      };

  public static final int[] deepLinkAttrs =
      new int[] {
        android.R.attr.autoVerify,
        R.attr.action,
        R.attr.mimeType,
        R.attr.uri,
      };

  public static final int[] startDestinationAttrs =
      new int[] {
        R.attr.startDestination,
      };

  public static final int[] routeAttrs =
      new int[] {
        android.R.attr.label,
        android.R.attr.id,
        R.attr.route,
      };

  @Override
  public void transformPage(View page, float position) {
      Intrinsics.checkNotNullParameter(page, "page");

      // Cancels the pager's own horizontal offset so every page is drawn at the same spot, and
      // turns it around its top-left corner.
      page.setTranslationX(-position * page.getWidth());
      page.setPivotX(0);
      page.setPivotY(0);

      if (position < -1) {
          page.setAlpha(0.0f);
          page.setVisibility(View.GONE);
      } else if (position <= 0) {
          page.setRotation(Math.abs(position) * 90);
          page.setAlpha(1 - Math.abs(position));
          page.setVisibility(View.VISIBLE);
      } else if (position <= 1) {
          page.setRotation(0);
          page.setAlpha(1.0f);
          page.setVisibility(View.VISIBLE);
      } else {
          page.setAlpha(0.0f);
          page.setVisibility(View.GONE);
      }
  }

    /**
     * Returns true only if bytes[off, limit) is well-formed UTF-8. Bytes are signed, so "<= (byte)
     * 0xBF" holds exactly for continuation bytes 0x80 to 0xBF.
     */
    public boolean isValidUtf8(byte[] bytes, int off, int limit) {
        // Fast path: skip the leading ASCII bytes.
        int i = off;
        while (i < limit && bytes[i] >= 0) {
            i++;
        }
        while (i < limit) {
            int b = bytes[i++];
            if (b >= 0) {
                // ASCII.
                continue;
            } else if (b < (byte) 0xE0) {
                // A truncated 2-byte character is invalid.
                if (i >= limit) {
                    return false;
                }
                // If our 2-byte character is not an overlong variant, skip both bytes.
                if (b >= (byte) 0xC2 && bytes[i++] <= (byte) 0xBF) {
                    continue;
                }
            } else if (b < (byte) 0xF0) {
                // A truncated 3-byte character is judged by the tail check.
                if (i >= limit - 1) {
                    return o1_2.a(bytes, i, limit) == 0;
                }
                byte b2 = bytes[i++];
                // For leading byte 0xE0 the second byte must be at least 0xA0, or the character is
                // overlong.
                if (b2 <= (byte) 0xBF
                        && (b != (byte) 0xE0 || b2 >= (byte) 0xA0)
                        // If the leading byte is 0xED, the next byte must be below 0xA0.
                        && (b != (byte) 0xED || b2 < (byte) 0xA0)) {

                    // If our byte sequence is a 3-byte character that is not an overlong variant and not
                    // encoding a surrogate, skip all three.
                    if (bytes[i++] <= (byte) 0xBF) {
                        continue;
                    }
                }
            } else {
                // A truncated 4-byte character is judged by the tail check.
                if (i >= limit - 2) {
                    return o1_2.a(bytes, i, limit) == 0;
                }
                int b2 = bytes[i++];
                // If our 4-byte character is valid, skip all four.
                if (b2 <= (byte) 0xBF
                        && ((b << 28) + (b2 - (byte) 0x90)) >> 30 == 0
                        && bytes[i++] <= (byte) 0xBF
                        && bytes[i++] <= (byte) 0xBF) {
                    continue;
                }
            }
            return false;
        }
        return true;
    }

  public static void cancel(CoroutineContext context, CancellationException cause, int i, Object obj) {
      // Default-argument bridge: mask bit 1 leaves the cause out, and the job is cancelled with null.
      cancel(context, (i & 1) != 0 ? null : cause);
  }

  public static final void cancel(CoroutineContext context, CancellationException cause) {
      Job job = context.get(Job.Key);
      // Does nothing when the context holds no Job.
      if (job != null) {
          job.cancel(cause);
      }
  }

  public static final void ensureActive(CoroutineContext context) {
      Job job = context.get(Job.Key);
      if (job != null) {
          // Throws only when a Job is present and no longer active.
          if (!job.isActive()) {
              throw job.getCancellationException();
          }
      }
  }

  public static final boolean equals(char c10, char c11, boolean z10)  {
      if (c10 == c11) {
          return true;
      } else if (!z10) {
          return false;
      } else {
          char upperChar = Character.toUpperCase(c10);
          char upperChar2 = Character.toUpperCase(c11);
          // Comparing the lowercase forms as well catches characters whose uppercase forms differ
          // but still match case-insensitively.
          if (upperChar != upperChar2) {
              if (Character.toLowerCase(upperChar) != Character.toLowerCase(upperChar2)) {
                  return false;
              }
          }
          return true;
      }
  }

  public static final boolean isWhitespace(char c10) {
      // isSpaceChar adds Unicode space separators such as the no-break space U+00A0, which
      // isWhitespace rejects.
      return Character.isWhitespace(c10) || Character.isSpaceChar(c10);
  }

  public static final int checkRadix(int radix) {
      IntProgression range = new IntRange(2, 36);
      // Accepts 2 through 36, the digit range of Character.forDigit and Integer.parseInt.
      if (!(2 <= radix && radix <= range.getLast())) {
          throw new IllegalArgumentException(new StringBuilder("radix ").append(radix).append(" was not in valid range ")
                  .append(new IntRange(2, 36)).toString());
      }
      return radix;
  }

  public static final ListValue listOf(Object... objArr) {
      return new ListValue(Arrays.asList(objArr));
  }
}
