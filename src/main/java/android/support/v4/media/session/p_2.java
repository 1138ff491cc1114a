package android.support.v4.media.session;

/**
 * Implemented by the library's caller.
 */
public interface p_2 {
    Object E(byte[] data, int value);
}
