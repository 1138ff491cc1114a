/*
 * An empty type that is passed to onDeviceDetailsChanged.
 */
package media;

public final class DeviceDetails {
}
