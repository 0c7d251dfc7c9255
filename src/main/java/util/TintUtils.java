/*
 * Holds two unrelated static helpers: one returns a tinted drawable for a resource id, the other
 * gives a local network address as text. mutate is called before wrapping so the tint changes this
 * drawable's own state, not state shared with other drawables loaded from the same resource.
 */
package util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class TintUtils {

    /** A copy of the drawable, vector or not, tinted in the colour. */
    public static Drawable getTintedVectorDrawable(Context context, int id, int color) {
        Drawable drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(context, id).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /**
     * This device's address on its network, where the cast song server listens: the first
     * address of an interface that is up and not the loopback, IPv4 or IPv6 as asked; the loopback
     * address when the device has no other.
     */
    public static String getLocalHostAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Besides the family test, link-local addresses are skipped, so an interface
                    // with only an IPv6 fe80 address does not match when useIPv6 is asked; with
                    // useIPv4 false, any non-IPv4 address counts.
                    if (address instanceof Inet4Address == useIPv4 && !address.isLinkLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException ignored) {
        }
        // Reached when listing interfaces throws or no interface has a matching address; the
        // loopback literal is in the requested family.
        return useIPv4 ? "127.0.0.1" : "::1";
    }
}
