/*
 * Turns a byte array plus an int into a decoded object whose type the implementation chooses.
 */
package android.support.v4.media.session;

/**
 * Implemented by the library's caller.
 */
public interface RowDecoder {
    Object decode(byte[] data, int value);
}
