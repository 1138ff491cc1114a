/*
 * Implements many callback interfaces in one class; each instance carries a target object and an
 * int type. Every callback casts target, and usually its argument, to the types its branch expects
 * and forwards the work, with type choosing the branch in methods that switch on it. An instance
 * therefore only works for the interface and type it was built for; any other pairing throws
 * ClassCastException. Branches cover web prompt answers, subtitle cue encoding, storage client
 * calls, event-store cleanup and upload, player listener notification, registry message replies,
 * codec and view matching, and location callbacks.
 */
package player;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.support.v4.media.session.RowDecoder;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import async.ClientTask;
import batch.BatchRequest;
import bridge.ClientArgs;
import callbacks.IndexedCallback;
import captions.CaptionGroup;
import codec.CodecEntry;
import codec.CodecScorer;
import codec.CodecUtils;
import collect.FrozenList;
import collect.ListAssembler;
import collect.RegularFrozenList;
import collect.SortOrder;
import eventstore.EventRepository;
import eventstore.MetricsRepository;
import eventstore.SqlEventStore;
import eventstore.StoreAction;
import extractor.StreamInfo;
import extractor.TargetTimeConverter;
import failures.FailureSink;
import functions.IndexedFunction;
import functions.IndexedLongFunction;
import geo.LocationErrorCallback;
import guard.GuardedWork;
import holders.RegistryRef;
import location.IndexedHandler;
import location.LocationClientWrapper;
import location.PositionListener;
import logging.MetricsReport;
import media.AudioSettings;
import media.DeviceDetails;
import media.FormatInfo;
import media.MediaDetails;
import media.MetadataEntries;
import media.PlaybackListener;
import media.TrackGroupInfo;
import media.TracksInfo;
import media.VideoDimensions;
import messaging.MessageHandler;
import metrics.Accumulator;
import plugin.PluginCallback;
import plugin.ResultReporter;
import plugin.ViewMatcher;
import records.RecordDecoder;
import reply.Reply;
import scheduling.UploadScheduler;
import scheduling.UploadTask;
import selection.SelectionParams;
import selection.TrackInfo;
import selection.TrackInfoFactory;
import selection.TrackSelectorImpl;
import service.ServiceCheck;
import settings.SettingsResponse;
import settings.SettingsResult;
import settings.SettingsStates;
import storage.StoreFunction;
import store.CommitRequest;
import store.ErrorTexts;
import store.QueryOperation;
import store.TransactionRequest;
import storecore.QueryTarget;
import storecore.StoreCall;
import storecore.StoreClient;
import subtitle.EncodedSample;
import subtitle.SubtitleReader;
import subtitle.TimedCues;
import text.CueSerializer;
import transport.DeliveryContext;
import util.ListenerEvent;
import util.Utils;
import util.ValueConsumer;
import webview.ClientProxy;
import webview.InstanceRegistry;
import webview.RegistryHolder;
import webview.ReleasableView;
import webview.ResultCallback;
import wrapping.ErrorWrapper;

public final class SwitchingListener
        implements ListenerEvent,
        ValueConsumer,
        CodecScorer,
        TrackInfoFactory,
        TargetTimeConverter,
        OnCompleteListener,
        OnSuccessListener,
        OnFailureListener,
        GuardedWork,
        StoreFunction,
        ViewMatcher,
        PluginCallback,
        ResultCallback,
        MessageHandler {
    /**
     * Selects the branch inside each method that switches on it; methods without a switch ignore
     * it.
     */
    public final int type;
    /**
     * Object the callbacks act on; its actual class depends on the method and type in use.
     */
    public final Object target;

    /**
     * Arguments are target first, then type.
     */
    public SwitchingListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onResult(Object value) {
        // Types 3, 5 and 6 deliver null to an IndexedCallback and type 1 to a ResultSink; both
        // ignore the incoming value.
        switch (this.type) {
            case 3:
            case 5:
            case 6:
                ((IndexedCallback) target).deliver(null);
                break;
            case 1:
                ResultSink sink = (ResultSink) this.target;
                sink.deliver(null);
                break;
            // Any other type treats target as a JsPromptResult and the value as the prompt answer.
            default:
                {
                    JsPromptResult promptResult = (JsPromptResult) this.target;
                    String answer = (String) value;
                    // A null answer cancels the prompt; any non-null string, including an empty
                    // one, confirms with that text.
                    if (answer != null) {
                        promptResult.confirm(answer);
                    } else {
                        promptResult.cancel();
                    }
                }
        }
    }

    @Override
    public void accept(Object value) {
        switch (this.type) {
            // Here the roles are swapped: target holds the error and the accepted value is the
            // sink; the error must be an Exception, or the cast throws.
            case 10:
                {
                    FailureSink sink = (FailureSink) value;
                    Throwable error = (Throwable) target;
                    sink.fail((Exception) error);
                    break;
                }
            case 16:
                {
                    SubtitleReader reader = (SubtitleReader) target;
                    TimedCues cues = (TimedCues) value;
                    // Both getClass calls throw NullPointerException on a missing reader or
                    // encoder before any sample is stored.
                    reader.getClass();
                    long startTimeUs = cues.startTimeUs;
                    reader.encoder.getClass();

                    byte[] data = CueSerializer.encode(cues.durationUs, cues.cues);
                    EncodedSample sample = new EncodedSample(startTimeUs, data);
                    // Every sample is kept in reader.samples, even one that is not written below.
                    reader.samples.add(sample);
                    long seekTimeUs = reader.seekTimeUs;
                    // Only an early cue is held back, and only when seekTimeUs differs from that
                    // sentinel: with seekTimeUs 5,000,000 a cue at 4,000,000 is stored but not
                    // written, while one at 5,000,000 is written.
                    boolean beforeSeekTime = (seekTimeUs != -9223372036854775807L
                            && cues.startTimeUs < seekTimeUs);
                    if (!beforeSeekTime) {
                        reader.writeSample(sample);
                    }
                    break;
                }
            // Any other type appends the cues to a ListAssembler.
            default:
                ListAssembler assembler = (ListAssembler) target;
                TimedCues timedCues = (TimedCues) value;
                assembler.append(timedCues);
        }
    }

    @Override
    public Object apply(Object input) {
        switch (this.type) {
            // Type 0 runs a query on the client's work queue; the returned task completes through
            // tcs, which the queued ClientTask receives.
            case 0:
                {
                    QueryOperation operation = (QueryOperation) target;
                    StoreClient client = (StoreClient) input;
                    QueryTarget queryTarget = operation.query.target;
                    List options = operation.options;
                    // Each storage branch calls ensureActive before touching the work queue.
                    client.ensureActive();
                    TaskCompletionSource tcs = new TaskCompletionSource<>();
                    ClientTask worker = new ClientTask(client, queryTarget, options, tcs, 2);
                    client.workQueue.enqueue(worker);
                    return tcs.getTask();
                }
            // Type 1 submits a StoreCall of kind 0 with the commit payload; callers get the task
            // continued with IndexedFunction(25), not the raw result.
            case 1:
                {
                    CommitRequest commit = (CommitRequest) target;
                    StoreClient client = (StoreClient) input;
                    // Throws NullPointerException on a null commit before the client is touched.
                    commit.getClass();
                    client.ensureActive();
                    StoreCall call = new StoreCall(
                            0, client, commit.payload);
                    Task task = client.workQueue.executor.submit(call);
                    return task.continueWith(new IndexedFunction(25));
                }
            // Type 2 submits a StoreCall of kind 1 with the transaction payload and returns the
            // executor's task unchanged.
            case 2:
                {
                    TransactionRequest transaction = (TransactionRequest) target;
                    StoreClient client = (StoreClient) input;
                    transaction.getClass();
                    client.ensureActive();
                    StoreCall call = new StoreCall(
                            1, client, transaction.payload);
                    return client.workQueue.executor.submit(call);
                }
            // Type 3 passes the batch's operations to writeAll and returns what it produces.
            case 3:
                BatchRequest request = (BatchRequest) target;
                StoreClient batchClient = (StoreClient) input;
                return batchClient.writeAll(request.operations);
            // Column roles differ between the two decoders: type 4 reads the blob from column 0
            // and the int from column 1; the default reads them the other way round. The cursor
            // must already sit on a row.
            case 4:
                RowDecoder rowDecoder = (RowDecoder) target;
                Cursor cursor = (Cursor) input;
                return rowDecoder.decode(cursor.getBlob(0), cursor.getInt(1));
            default:
                RecordDecoder decoder = (RecordDecoder) target;
                Cursor row = (Cursor) input;
                return decoder.decode(row.getBlob(1), row.getInt(0));
        }
    }

    /**
     * Returns true once view is an instance of any class in the target array; an empty array or a
     * null view yields false, since Class.isInstance is false for null.
     */
    @Override
    public boolean matches(View view) {
        boolean matched = false;
        Class[] classes = (Class[]) target;
        for (Class cls : classes) {
            if (cls.isInstance(view)) {
                matched = true;
                break;
            }
        }
        return matched;
    }

    @Override
    public Object execute() {
        switch (this.type) {
            // Type 24 computes a cutoff as now minus maxAgeMs (now 10,000 and max age 3,000 give
            // 7,000) and runs IndexedLongFunction mode 1 with it in a transaction; the result must
            // be an Integer.
            case 24:
                {
                    EventRepository repository = (EventRepository) target;
                    SqlEventStore eventStore = (SqlEventStore) repository;
                    long cutoffMs = eventStore.clock.now() - eventStore.config.maxAgeMs;
                    return ((Integer)
                            eventStore.inTransaction(new IndexedLongFunction(eventStore, 1, cutoffMs)))
                            .intValue();
                }
            // Type 25 runs StoreAction 0 in a transaction and returns null.
            case 25:
                {
                    UploadScheduler scheduler = (UploadScheduler) target;
                    SqlEventStore cleanupStore = (SqlEventStore) scheduler.store;
                    cleanupStore.getClass();
                    cleanupStore.inTransaction(new StoreAction(cleanupStore, 0));
                    return null;
                }
            // Type 26 reads the dropped-event rows in a hand-managed transaction; the handler
            // receives totals and the accumulator and yields the MetricsReport.
            case 26:
                {
                    MetricsRepository repository = (MetricsRepository) target;
                    SqlEventStore eventStore = (SqlEventStore) repository;
                    eventStore.getClass();
                    Accumulator accumulator = new Accumulator(9);
                    HashMap totals = new HashMap<>();
                    SQLiteDatabase database = eventStore.getDatabase();
                    database.beginTransaction();
                    MetricsReport result;
                    try {
                        result = (MetricsReport)
                                SqlEventStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new IndexedHandler(eventStore, totals, accumulator, 4));
                        // Marked successful only after the read finishes; endTransaction in
                        // finally closes the transaction even when the read throws, which then
                        // propagates.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return result;
                }
            // Any other type fetches the pending batch requests in one transaction, then uploads
            // each one after that transaction has ended, with arguments 1 and false.
            default:
                {
                    UploadTask uploadTask = (UploadTask) target;
                    SqlEventStore eventStore = (SqlEventStore) uploadTask.store;
                    eventStore.getClass();
                    Iterable eventBatchRequests = (Iterable) eventStore.inTransaction(new IndexedFunction(7));
                    for (DeliveryContext request : (Iterable<DeliveryContext>) eventBatchRequests) {
                        uploadTask.uploader.upload(request, 1, false);
                    }
                    return null;
                }
        }
    }

    /**
     * Converts microseconds to a sample index: timeUs times sampleRate, divided by one million
     * with truncation, then clamped to 0 through totalSamples - 1. For example, 1,500,000 us at
     * 44,100 Hz gives 66,150, and with 50,000 samples that becomes 49,999; negative times become
     * 0.
     */
    @Override
    public long toTargetTime(long timeUs) {
        StreamInfo info = (StreamInfo) target;
        return Utils.constrain((timeUs * info.sampleRate) / 1000000L, 0L, info.totalSamples - 1L);
    }

    @Override
    public int score(Object codec) {
        FormatInfo format = (FormatInfo) target;
        CodecEntry candidate = (CodecEntry) codec;
        // Throws NullPointerException on a null candidate before any comparison.
        candidate.getClass();
        boolean qualifies = false;
        String mimeType = format.mimeType;
        String candidateMimeType = candidate.mimeType;
        // The candidate's MIME type must equal the format's own type or its alternate type from
        // CodecUtils.
        if (candidateMimeType.equals(mimeType) || candidateMimeType.equals(CodecUtils.alternateMimeType(format))) {
            qualifies = true;
        }
        // A MIME match is kept only if the candidate also supports the format with the flag false.
        if (qualifies) {
            if (candidate.supports(format, false)) {
                qualifies = true;
            } else {
                qualifies = false;
            }
        }
        // Scores are binary: 1 for a qualifying codec, 0 otherwise.
        return qualifies ? 1 : 0;
    }

    @Override
    public void onMessage(Object message, Reply reply) {
        switch (this.type) {
            // Each branch replies exactly once with a list whose slot 0 is null on success, or
            // with the wrapped Throwable on failure. Type 0 reaches the registry through another
            // SwitchingListener's target and clears all four of its collections.
            case 0:
                {
                    SwitchingListener holderListener = (SwitchingListener) target;
                    ArrayList response = new ArrayList<>();
                    try {
                        RegistryHolder holder = (RegistryHolder) holderListener.target;
                        InstanceRegistry registry = holder.registry;
                        registry.instances.clear();
                        registry.identifiers.clear();
                        registry.strongInstances.clear();
                        registry.references.clear();
                        response.add(0, null);
                    } catch (Throwable th) {
                        response = ErrorWrapper.wrap(th);
                    }
                    reply.send(response);
                    break;
                }
            // Type 2 releases one instance: it detaches it, destroys it if it is a ReleasableView,
            // then drops its strong reference.
            case 2:
                {
                    RegistryRef ref = (RegistryRef) target;
                    ArrayList response = new ArrayList<>();
                    // Read outside the try, so a non-Number first element throws
                    // ClassCastException without any reply being sent.
                    Long identifierNumberObj = ((ArrayList) message).get(0) == null ? null : ((Number) ((ArrayList) message).get(0)).longValue();
                    try {
                        Object releaseObj = ref.registry.detach(identifierNumberObj);
                        if (releaseObj instanceof ReleasableView) {
                            ((ReleasableView) releaseObj).destroy();
                        }
                        InstanceRegistry registry = ref.registry;
                        // Unboxing a null identifier throws NullPointerException inside the try,
                        // so the caller gets an error reply.
                        long identifier = identifierNumberObj;
                        registry.ensureOpen();
                        registry.strongInstances.remove(Long.valueOf(identifier));
                        response.add(0, null);
                    } catch (Throwable th) {
                        response = ErrorWrapper.wrap(th);
                    }
                    reply.send(response);
                    break;
                }
            // Any other type builds a ClientProxy for the namespace and adds it to the registry
            // under the given identifier, which may be null.
            default:
                {
                    ClientArgs args = (ClientArgs) target;
                    ArrayList response = new ArrayList<>();
                    ArrayList input = (ArrayList) message;
                    // These casts sit outside the try, so malformed input throws before any reply
                    // is sent.
                    Number number = (Number) input.get(0);
                    String namespace = (String) input.get(1);
                    try {
                        Long identifier = number == null ? null : Long.valueOf(number.longValue());
                        // Throws NullPointerException, caught below, when args.factory is null.
                        args.factory.getClass();
                        ClientProxy client = new ClientProxy(args.api, namespace, args.handler);
                        InstanceRegistry registry = args.registry;
                        registry.addInstance(client, identifier);
                        response.add(0, null);
                    } catch (Throwable th) {
                        response = ErrorWrapper.wrap(th);
                    }
                    reply.send(response);
                }
        }
    }

    @Override
    public RegularFrozenList createTrackInfos(int rendererIndex, TrackGroupInfo group, int[] support) {
        // Every TrackInfo receives the same selection params from target; the list follows track
        // order within the group.
        SelectionParams params = (SelectionParams) target;
        SortOrder order = TrackSelectorImpl.DEFAULT_ORDER;
        ListAssembler assembler = FrozenList.assembler();
        // One TrackInfo per track of group. support must be at least that long, or indexing
        // throws.
        for (int i = 0; i < group.length; i++) {
            assembler.append(new TrackInfo(rendererIndex, group, i, params, support[i]));
        }
        return assembler.build();
    }

    @Override
    public void invoke(Object listener) {
        // Each type hands its target to the matching PlaybackListener method for one listener per
        // call.
        switch (this.type) {
            case 0:
                {
                    TracksInfo tracks = (TracksInfo) target;
                    PlaybackListener tracksListener = (PlaybackListener) listener;
                    tracksListener.onTracksInfoChanged(tracks);
                    break;
                }
            case 1:
                {
                    AudioSettings audioSettings = (AudioSettings) target;
                    PlaybackListener audioListener = (PlaybackListener) listener;
                    audioListener.onAudioSettingsChanged(audioSettings);
                    break;
                }
            case 2:
                {
                    MediaDetails details = (MediaDetails) target;
                    PlaybackListener detailsListener = (PlaybackListener) listener;
                    detailsListener.onMediaDetailsChanged(details);
                    break;
                }
            case 3:
                {
                    List items = (List) target;
                    PlaybackListener itemsListener = (PlaybackListener) listener;
                    itemsListener.onItemsChanged(items);
                    break;
                }
            case 4:
                {
                    // Type 4 reads player.mediaDetails when invoked, not when this instance was
                    // made, so each listener sees the current value.
                    PlayerCallbacks playerCallbacks = (PlayerCallbacks) target;

                    PlaybackListener playerListener = (PlaybackListener) listener;
                    playerListener.onMediaDetailsChanged(playerCallbacks.player.mediaDetails);
                    break;
                }
            case 5:
                {
                    MetadataEntries entries = (MetadataEntries) target;
                    PlaybackListener entriesListener = (PlaybackListener) listener;
                    entriesListener.onMetadataEntries(entries);
                    break;
                }
            case 6:
                {
                    CaptionGroup captions = (CaptionGroup) target;
                    PlaybackListener captionListener = (PlaybackListener) listener;
                    captionListener.onCaptions(captions);
                    break;
                }
            case 7:
                DeviceDetails deviceDetails = (DeviceDetails) target;
                PlaybackListener deviceListener = (PlaybackListener) listener;
                deviceListener.onDeviceDetailsChanged(deviceDetails);
                break;
            // Any type not listed above is taken as a video-dimension change.
            default:
                VideoDimensions dimensions = (VideoDimensions) target;
                PlaybackListener videoListener = (PlaybackListener) listener;
                videoListener.onVideoDimensionsChanged(dimensions);
        }
    }

    @Override
    public void onComplete(Task task) {
        ServiceCheck check = (ServiceCheck) target;
        // A failed task reports error text 3 and stops without reading the result.
        if (!task.isSuccessful()) {
            ResultReporter reporter = check.reporter;
            reporter.reportError(null, ErrorTexts.message(3), ErrorTexts.details(3));
            return;
        }
        SettingsResponse response = (SettingsResponse) task.getResult();
        if (response != null) {
            SettingsResult result = response.result;
            SettingsStates states = result.states;
            // A result without states counts as neither GPS nor network usable, so success is
            // reported as false.
            boolean gpsUsable = states != null && states.gpsUsable;
            boolean networkUsable = states != null && states.networkUsable;
            ResultReporter reporter = check.reporter;
            boolean usable = gpsUsable || networkUsable;
            reporter.reportSuccess(usable);
        } else {
            ResultReporter reporter = check.reporter;
            reporter.reportError(null, ErrorTexts.message(3), ErrorTexts.details(3));
        }
    }

    @Override
    public void onFailure(Exception exception) {
        LocationErrorCallback callback = (LocationErrorCallback) target;
        Log.e("Geolocator", "Error trying to get last the last known GPS location");
        // The message is logged even when no callback is set; only the error code 2 callback is
        // skipped on null.
        if (callback != null) {
            callback.onError(2);
        }
    }

    @Override
    public void onSuccess(Object result) {

        switch (this.type) {
            // Type 20 forwards the result as a Location to the position listener.
            case 20:
                PositionListener positionListener = (PositionListener) target;
                positionListener.onLocation((Location) result);
                break;
            // Any other type starts location updates with the client's stored pendingRequest once
            // the settings task succeeds.
            default:
                LocationClientWrapper client = (LocationClientWrapper) this.target;
                SettingsResponse response = (SettingsResponse) result;
                client.startUpdates(client.pendingRequest);
        }
    }
}
