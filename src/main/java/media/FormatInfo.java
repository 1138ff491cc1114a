/*
 * A MIME type paired with a codecs string; codecs may be null.
 */
package media;

public final class FormatInfo {
    public final String mimeType;
    public final String codecs;

    public FormatInfo(String mimeType, String codecs) {
        this.mimeType = mimeType;
        this.codecs = codecs;
    }
}
