/*
 * Holds one InstanceRegistry reference.
 */
package holders;

import webview.InstanceRegistry;

public final class RegistryRef {
    public final InstanceRegistry registry;

    public RegistryRef(InstanceRegistry registry) {
        this.registry = registry;
    }
}
