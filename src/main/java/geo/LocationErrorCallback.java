/*
 * Receives a numeric error code; ErrorTexts has texts for codes 0 to 3.
 */
package geo;

/**
 * Implemented by the library's caller.
 */
public interface LocationErrorCallback {
    void onError(int code);
}
