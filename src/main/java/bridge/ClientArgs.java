/*
 * Bundles four collaborators that are passed together: a client factory, a host API, a Handler and
 * an instance registry. All are stored as given, in final fields.
 */
package bridge;

import android.os.Handler;

import webview.ClientFactory;
import webview.HostApi;
import webview.InstanceRegistry;

public final class ClientArgs {
    public final ClientFactory factory;
    public final HostApi api;
    public final Handler handler;
    public final InstanceRegistry registry;

    public ClientArgs(ClientFactory factory, HostApi api, Handler handler, InstanceRegistry registry) {
        this.factory = factory;
        this.api = api;
        this.handler = handler;
        this.registry = registry;
    }
}
