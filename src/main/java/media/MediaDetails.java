/*
 * An empty type that PlayerImpl creates on construction.
 */
package media;

public final class MediaDetails {
}
