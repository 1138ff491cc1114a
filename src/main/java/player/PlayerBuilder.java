/*
 * Collects the default settings and component suppliers for one player, then hands itself to
 * PlayerImpl. The constructor fills every field: suppliers built over the context with distinct
 * indices, the calling thread's looper or else the main looper, and fixed timeouts, seek, audio
 * and live-speed values. build is the only step after construction, and it may run once per
 * builder, since it checks built is still false before setting it.
 */
package player;

import android.content.Context;
import android.os.Looper;

import base.ValueFunction;
import base.ValueSupplier;
import callbacks.IndexedCallback;
import checks.Checks;
import media.AudioSettings;
import util.SystemTimeSource;
import util.TimeSource;
import util.Utils;

public final class PlayerBuilder {
    public final ValueFunction analyticsFactory;
    public final ValueSupplier bandwidthFactory;
    public final AudioSettings audioSettings;
    /**
     * Set by build and not cleared in this class, so a second build call fails its state check.
     */
    public boolean built;
    public final Context context;
    public final SystemTimeSource clock;
    public ValueSupplier loadControlFactory;
    public ValueSupplier mediaSourceFactory;
    public final int mode;

    public final boolean enabled;
    public final Looper looper;
    public final long releaseTimeoutMs;
    public final SeekConfig seekParameters;
    public final long detachSurfaceTimeoutMs;
    public final ValueSupplier rendererFactory;
    public LiveConfig liveConfig;
    public final String tag;
    public final ValueSupplier trackSelectorFactory;
    public final boolean throwsOnTimeout;
    public final int threadPriority;

    public PlayerBuilder(Context context) {
        ContextComponentSupplier rendererSupplier = new ContextComponentSupplier(context, 0);
        ContextComponentSupplier mediaSourceSupplier = new ContextComponentSupplier(context, 1);
        ContextComponentSupplier trackSelectorSupplier = new ContextComponentSupplier(context, 2);
        IndexedComponentSupplier loadControlSupplier = new IndexedComponentSupplier(0);
        ContextComponentSupplier bandwidthSupplier = new ContextComponentSupplier(context, 3);
        IndexedCallback analyticsSupplier = new IndexedCallback(0);
        // Dereferences context so a null context throws NullPointerException before any field is
        // assigned.
        context.getClass();
        this.context = context;
        this.rendererFactory = rendererSupplier;
        this.mediaSourceFactory = mediaSourceSupplier;
        this.trackSelectorFactory = trackSelectorSupplier;
        this.loadControlFactory = loadControlSupplier;
        this.bandwidthFactory = bandwidthSupplier;
        this.analyticsFactory = analyticsSupplier;
        Looper myLooper = Looper.myLooper();
        // Looper.myLooper returns null on a thread without a looper, which is when the main looper
        // is used instead.
        this.looper = myLooper == null ? Looper.getMainLooper() : myLooper;
        this.audioSettings = AudioSettings.DEFAULT;
        this.mode = 1;
        this.enabled = true;
        this.seekParameters = SeekConfig.DEFAULT;
        // The 20 ms and 500 ms intervals are converted to microseconds here because LiveConfig
        // takes them in that unit.
        long shortIntervalUs = Utils.msToUs(20L);
        long longIntervalUs = Utils.msToUs(500L);
        this.liveConfig = new LiveConfig(0.97f, 1.03f, 1000L, 1.0E-7f, shortIntervalUs, longIntervalUs, 0.999f);
        this.clock = TimeSource.SYSTEM;
        this.releaseTimeoutMs = 500L;
        this.detachSurfaceTimeoutMs = 2000L;
        this.throwsOnTimeout = true;
        this.tag = "";
        this.threadPriority = -1000;
    }

    public final PlayerImpl build() {
        // The check must come before the flag is set; otherwise every call after the first would
        // slip through.
        Checks.checkState(!this.built);
        this.built = true;
        return new PlayerImpl(this);
    }

}
