/*
 * Decides whether a format's codec profile fits within this entry's maxProfile.
 */
package codec;

import java.util.regex.Matcher;

import media.FormatInfo;

public final class CodecEntry {
    public final String mimeType;
    public final int maxProfile;

    public CodecEntry(String mimeType, int maxProfile) {
        this.mimeType = mimeType;
        this.maxProfile = maxProfile;
    }

    // A format whose codecs give no profile is supported unless a profile is required.
    public boolean supports(FormatInfo format, boolean profileRequired) {
        // A null codecs string is matched as "", so it takes the no-profile branch.
        Matcher matcher = CodecUtils.profilePattern.matcher(format.codecs == null ? "" : format.codecs);
        if (!matcher.find()) {
            return !profileRequired;
        }
        // With "avc1.66" and a maxProfile of 77, the check gives 66 <= 77, which is true. A run of
        // digits too large for an int makes parseInt throw NumberFormatException.
        return Integer.parseInt(matcher.group(1)) <= this.maxProfile;
    }
}
