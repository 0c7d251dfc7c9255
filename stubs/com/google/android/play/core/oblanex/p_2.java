// Stand-in for a Play Asset Delivery class (Play Core is not served by a registry): the names of a
// pack's version folders, which are version codes.
package com.google.android.play.core.oblanex;

import java.util.regex.Pattern;

public final class p_2 {

    public static final Pattern a = Pattern.compile("[0-9]+");
}
