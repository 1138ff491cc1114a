package webview;

public final class ChromeClientBridge {
    public static int flags;
}
