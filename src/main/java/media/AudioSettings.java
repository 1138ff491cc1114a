/*
 * Holds a single shared DEFAULT instance.
 */
package media;

public final class AudioSettings {
    public static final AudioSettings DEFAULT = new AudioSettings();
}
