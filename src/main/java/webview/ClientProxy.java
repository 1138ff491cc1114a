/*
 * A WebViewClient that holds a host API, a namespace string and a Handler. It overrides no
 * callbacks, so WebViewClient's default behavior applies.
 */
package webview;

import android.os.Handler;
import android.webkit.WebViewClient;

public final class ClientProxy extends WebViewClient {
    public final HostApi api;
    public final String namespace;
    public final Handler handler;

    public ClientProxy(HostApi api, String namespace, Handler handler) {
        this.api = api;
        this.namespace = namespace;
        this.handler = handler;
    }
}
