/*
 * Holds the regex that pulls a profile number out of a codecs string, and derives a MIME type
 * without the "x-" subtype prefix.
 */
package codec;

import java.util.regex.Pattern;

import media.FormatInfo;

public final class CodecUtils {
    // The profile is the number after the last dot of a codecs string, e.g. 66 in "avc1.66".
    public static final Pattern profilePattern = Pattern.compile("\\.(\\d+)$");

    // The MIME type with a leading "x-" dropped from its subtype, or null when it has none.
    public static String alternateMimeType(FormatInfo format) {
        String mimeType = format.mimeType;
        int slash = mimeType.indexOf('/');
        // A type with no slash, or whose subtype does not begin with "x-", gives null.
        if (slash < 0 || !mimeType.startsWith("x-", slash + 1)) {
            return null;
        }
        // The code skips the two characters after the slash, so "audio/x-wav" becomes "audio/wav".
        return mimeType.substring(0, slash + 1) + mimeType.substring(slash + 3);
    }
}
