// Stand-in for the Google Cast SDK's internal byte string (the Cast SDK is not served by a
// registry): an unchangeable sequence of bytes; e is its size and a the byte at an index.
package com.google.android.gms.internal.cast;

public final class zzoe {

    private final byte[] bytes;

    public zzoe(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int e() {
        return bytes.length;
    }

    public byte a(int index) {
        return bytes[index];
    }
}
