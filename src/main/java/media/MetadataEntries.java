/*
 * An empty type that is passed to onMetadataEntries.
 */
package media;

public final class MetadataEntries {
}
