/*
 * Holds one InstanceRegistry reference.
 */
package webview;

public final class RegistryHolder {
    public final InstanceRegistry registry;

    public RegistryHolder(InstanceRegistry registry) {
        this.registry = registry;
    }
}
