/*
 * Turns a byte array plus an int into a decoded object.
 */
package records;

/**
 * Implemented by the library's caller.
 */
public interface RecordDecoder {
    Object decode(byte[] data, int value);
}
