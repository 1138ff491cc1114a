/*
 * Holds a single shared DEFAULT instance.
 */
package player;

public final class SeekConfig {
    public static final SeekConfig DEFAULT = new SeekConfig();
}
