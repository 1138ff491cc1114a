/*
 * Tests web-view bridge message handlers that add, release and clear entries in an
 * InstanceRegistry's four collections. It also tests a prompt-result handler and a view class
 * matcher. Replies are collected in order: a success is a one-element list holding null, and a
 * failure is a list starting with the exception's simple name.
 */
package player;

import static org.junit.Assert.*;

import android.view.View;
import android.webkit.JsPromptResult;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bridge.ClientArgs;
import holders.RegistryRef;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import reply.Reply;
import webview.ClientFactory;
import webview.ClientProxy;
import webview.InstanceRegistry;
import webview.RegistryHolder;
import webview.ReleasableView;

@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {
    private final InstanceRegistry registry = new InstanceRegistry();
    private final List<Object> replies = new ArrayList<>();
    private final Reply reply = replies::add;

    @Test
    public void messagesAddReleaseAndClearInstances() {
        // Message arguments are the identifier 7 and "ns"; the integer 7 ends up under the Long
        // key 7 as a ClientProxy.
        new SwitchingListener(new ClientArgs(new ClientFactory() { }, null, null, registry), 1)
                .onMessage(new ArrayList<>(Arrays.asList(7, "ns")), reply);
        assertTrue(registry.strongInstances.get(7L) instanceof ClientProxy);

        boolean[] destroyed = new boolean[1];
        registry.addInstance((ReleasableView) () -> destroyed[0] = true, 8L);
        // Releasing identifier 8 runs the instance's release hook and removes it from every
        // collection.
        new SwitchingListener(new RegistryRef(registry), 2).onMessage(new ArrayList<>(Arrays.asList(8)), reply);
        assertTrue(destroyed[0]);
        // Only the client added under 7 is left in each collection.
        assertEquals("[7][7][7][7]", "" + registry.identifiers.values() + registry.references.values()
                + registry.instances.keySet() + registry.strongInstances.keySet());

        // A type 0 listener wrapping another around the holder clears the whole registry; the null
        // message is not read.
        new SwitchingListener(new SwitchingListener(new RegistryHolder(registry), 0), 0).onMessage(null, reply);
        assertEquals(0, registry.identifiers.size() + registry.instances.size() + registry.references.size()
                + registry.strongInstances.size());
        List<Object> ok = Arrays.asList((Object) null);
        // Each of the three successful messages replied with a list holding only null.
        assertEquals(Arrays.asList(ok, ok, ok), replies);
    }

    @Test
    public void releaseErrorsAreRepliedWrapped() {
        SwitchingListener release = new SwitchingListener(new RegistryRef(registry), 2);
        // A null identifier replies NullPointerException instead of throwing out of onMessage.
        release.onMessage(new ArrayList<>(Arrays.asList((Object) null)), reply);
        registry.closed = true;
        release.onMessage(new ArrayList<>(Arrays.asList(7)), reply);
        assertEquals(2, replies.size());
        assertEquals("NullPointerException", ((List) replies.get(0)).get(0));
        List closed = (List) replies.get(1);
        assertEquals("IllegalStateException", closed.get(0));
        // Once the registry is closed, release replies IllegalStateException, and the reply's
        // third entry contains the text ensureOpen.
        assertTrue(((String) closed.get(2)).contains("ensureOpen"));
    }

    @Test
    public void promptIsConfirmedWithTextOrCancelled() {
        JsPromptResult answered = new JsPromptResult(result -> { });
        // Non-null text confirms the prompt with that text.
        new SwitchingListener(answered, 0).onResult("text");
        assertTrue(answered.getResult());
        assertEquals("text", answered.getStringResult());
        JsPromptResult cancelled = new JsPromptResult(result -> { });
        // A null result cancels the prompt instead.
        new SwitchingListener(cancelled, 0).onResult(null);
        assertFalse(cancelled.getResult());
    }

    @Test
    public void viewMatchesAnyClassOfTarget() {
        View view = new TextView(RuntimeEnvironment.getApplication());
        // The view matches if it is an instance of any listed class, here TextView; an empty array
        // never matches.
        assertTrue(new SwitchingListener(new Class[] {Button.class, TextView.class}, 0).matches(view));
        assertFalse(new SwitchingListener(new Class[] {ImageView.class}, 0).matches(view));
        assertFalse(new SwitchingListener(new Class[0], 0).matches(view));
    }
}
