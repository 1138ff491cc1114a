/*
 * An ordered group of formats. The length field is fixed at construction to the number of formats.
 */
package media;

public final class TrackGroupInfo {
    public final FormatInfo[] formats;
    public final int length;

    public TrackGroupInfo(FormatInfo... formats) {
        // A caller passing an existing array shares it, because varargs does not copy the array.
        this.formats = formats;
        this.length = formats.length;
    }
}
