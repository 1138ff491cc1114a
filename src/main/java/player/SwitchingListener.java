package player;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.support.v4.media.session.RowDecoder;
import android.os.Handler;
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
import java.util.regex.Pattern;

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
import scheduling.EventUploader;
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
import time.TimeProvider;
import transport.DeliveryContext;
import util.ListenerEvent;
import util.Utils;
import util.ValueConsumer;
import webview.ChromeClientBridge;
import webview.ClientFactory;
import webview.ClientProxy;
import webview.HostApi;
import webview.InstanceRegistry;
import webview.RegistryHolder;
import webview.ReleasableView;
import webview.ResultCallback;
import wrapping.ErrorWrapper;

/**
 * One object serves many callback interfaces. type picks the branch inside a method, and target
 * holds the state that branch casts to. A target of the wrong class for its type fails with
 * ClassCastException only when the callback runs.
 */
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
    public final int type;
    public final Object target;

    public SwitchingListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onResult(Object x) {
        // Types 3, 5 and 6 share a branch. Every type not listed here is taken as a JS prompt
        // answer.
        switch (this.type) {
            case 3:
            case 5:
            case 6:
                ((IndexedCallback) target).deliver(null);
                break;
            case 1:
                ResultSink impl = (ResultSink) this.target;
                impl.deliver(null);
                break;
            default:
                {
                    JsPromptResult _result = (JsPromptResult) this.target;
                    String it = (String) x;
                    int flags = ChromeClientBridge.flags;
                    // A null answer cancels the prompt instead of confirming it with empty text.
                    if (it != null) {
                        _result.confirm(it);
                    } else {
                        _result.cancel();
                    }
                }
        }
    }

    @Override
    public void accept(Object x) {
        switch (this.type) {
            case 10:
                {
                    FailureSink it = (FailureSink) x;
                    // target must be an Exception. Any other Throwable fails the cast.
                    Throwable error = (Throwable) target;
                    it.fail((Exception) error);
                    break;
                }
            case 16:
                {
                    SubtitleReader reader = (SubtitleReader) target;
                    TimedCues it = (TimedCues) x;
                    reader.getClass();
                    long bufferTimestampUs = it.startTimeUs;
                    reader.encoder.getClass();

                    // Every cue batch is kept in reader.samples, even when it is not written out
                    // below.
                    byte[] metadataBytes = CueSerializer.encode(it.durationUs, it.cues);
                    EncodedSample sampleMetadata = new EncodedSample(bufferTimestampUs, metadataBytes);
                    reader.samples.add(sampleMetadata);
                    long startOffsetUs = reader.seekTimeUs;
                    // With no seek time set (Long.MIN_VALUE + 1), every sample is written.
                    // Otherwise, samples starting before the seek time are buffered but not
                    // written.
                    boolean isDataSampleAndHasOutputStarted = (startOffsetUs != -9223372036854775807L
                            && it.startTimeUs < startOffsetUs);
                    if (!isDataSampleAndHasOutputStarted) {
                        reader.writeSample(sampleMetadata);
                    }
                    break;
                }
            default:
                ListAssembler segment = (ListAssembler) target;
                TimedCues trackOutput = (TimedCues) x;
                segment.append(trackOutput);
        }
    }

    @Override
    public Object apply(Object x) {
        switch (this.type) {
            case 0:
                {
                    QueryOperation operation = (QueryOperation) target;
                    StoreClient client = (StoreClient) x;
                    QueryTarget data = operation.query.target;
                    List options = operation.options;
                    // Each store branch checks that the client is active before queuing work.
                    client.ensureActive();
                    TaskCompletionSource tcs = new TaskCompletionSource<>();
                    ClientTask worker = new ClientTask(client, data, options, tcs, 2);
                    client.workQueue.enqueue(worker);
                    // The caller gets tcs's task. Only the worker receives tcs, so only the worker
                    // can complete it.
                    return tcs.getTask();
                }
            case 1:
                {
                    CommitRequest commit = (CommitRequest) target;
                    StoreClient writeBatch = (StoreClient) x;
                    commit.getClass();
                    writeBatch.ensureActive();
                    StoreCall call = new StoreCall(
                            0, writeBatch, commit.payload);
                    Task task = writeBatch.workQueue.executor.submit(call);
                    // Commits map their result through a continuation, while transactions in case
                    // 2 return the submitted task unchanged.
                    return task.continueWith(new IndexedFunction(25));
                }
            case 2:
                {
                    TransactionRequest transaction = (TransactionRequest) target;
                    StoreClient batchWriter = (StoreClient) x;
                    transaction.getClass();
                    batchWriter.ensureActive();
                    StoreCall call = new StoreCall(
                            1, batchWriter, transaction.payload);
                    return batchWriter.workQueue.executor.submit(call);
                }
            case 3:
                BatchRequest request = (BatchRequest) target;
                StoreClient batchW = (StoreClient) x;
                Object data4 = request.operations;
                return batchW.writeAll((ArrayList) data4);
            case 4:
                RowDecoder rowDecoder = (RowDecoder) target;
                Cursor cursor = (Cursor) x;
                // Column order differs between the two decoders: here the blob is column 0 and the
                // int column 1. The default branch reads them the other way round, so each query
                // must select its columns to match.
                return rowDecoder.decode(cursor.getBlob(0), cursor.getInt(1));
            default:
                RecordDecoder decoder = (RecordDecoder) target;
                Cursor row = (Cursor) x;
                return decoder.decode(row.getBlob(1), row.getInt(0));
        }
    }

    @Override
    public boolean matches(View view) {
        boolean z = false;
        Class[] classes = (Class[]) target;
        // Matches on the first class the view is an instance of. An empty array never matches.
        for (Class cls : classes) {
            if (cls.isInstance(view)) {
                z = true;
                break;
            }
        }
        return z;
    }

    @Override
    public Object execute() {
        switch (this.type) {
            case 24:
                {
                    EventRepository repository = (EventRepository) target;
                    SqlEventStore eventStore = (SqlEventStore) repository;
                    // Cutoff time, e.g. now 100000 with maxAgeMs 60000 gives 40000.
                    long t = ((TimeProvider) eventStore.clock).now() - eventStore.config.maxAgeMs;
                    return ((Integer)
                            eventStore.inTransaction(new IndexedLongFunction(eventStore, 1, t)))
                            .intValue();
                }
            case 25:
                {
                    UploadScheduler scheduler = (UploadScheduler) target;
                    Object database = scheduler.store;
                    SqlEventStore cleanupStore = (SqlEventStore) database;
                    cleanupStore.getClass();
                    cleanupStore.inTransaction(new StoreAction(cleanupStore, 0));
                    return null;
                }
            case 26:
                {
                    MetricsRepository repository = (MetricsRepository) target;
                    SqlEventStore eventStore = (SqlEventStore) repository;
                    eventStore.getClass();
                    int code = MetricsReport.defaultCode;
                    Accumulator accumulator = new Accumulator(9);
                    HashMap st = new HashMap<>();
                    SQLiteDatabase database = eventStore.getDatabase();
                    // If reading throws, endTransaction runs without setTransactionSuccessful, so
                    // the transaction is rolled back and nothing is returned.
                    database.beginTransaction();
                    MetricsReport result;
                    try {
                        result = (MetricsReport)
                                SqlEventStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new IndexedHandler(eventStore, st, accumulator, 4));
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return result;
                }
            default:
                {
                    UploadTask uploadTask = (UploadTask) target;
                    Object database = uploadTask.store;
                    SqlEventStore eventStore = (SqlEventStore) database;
                    eventStore.getClass();
                    // Requests are collected inside one transaction and uploaded after it has
                    // ended, so no transaction stays open during uploads.
                    Iterable eventBatchRequests = (Iterable) eventStore.inTransaction(new IndexedFunction(7));
                    for (DeliveryContext request : (Iterable<DeliveryContext>) eventBatchRequests) {
                        Object dataSender = uploadTask.uploader;
                        EventUploader uploader = (EventUploader) dataSender;
                        uploader.upload(request, 1, false);
                    }
                    return null;
                }
        }
    }

    @Override
    public long toTargetTime(long timeUs) {
        StreamInfo info = (StreamInfo) target;
        // Multiplying before dividing keeps sub-second precision, e.g. 1500000 µs at 44100 Hz
        // gives 66150. The result is clamped to the last sample.
        return Utils.constrain((timeUs * info.sampleRate) / ((long) 1000000), (long) 0, info.totalSamples - 1L);
    }

    @Override
    public int score(Object x) {
        FormatInfo format = (FormatInfo) target;
        CodecEntry candidate = (CodecEntry) x;
        Pattern pattern = CodecUtils.profilePattern;
        candidate.getClass();
        boolean level3s = false;
        String targetRole = format.mimeType;
        String candidateRole = candidate.mimeType;
        // A candidate qualifies by exact or alternate MIME type and must also support the format.
        // The score is only ever 1 or 0.
        if (candidateRole.equals(targetRole) || candidateRole.equals(CodecUtils.alternateMimeType(format))) {
            level3s = true;
        }
        if (level3s) {
            if (candidate.supports(format, false)) {
                level3s = true;
            } else {
                level3s = false;
            }
        }
        return level3s ? 1 : 0;
    }

    @Override
    public void onMessage(Object x, Reply continuation) {
        switch (this.type) {
            case 0:
                {
                    // target is another SwitchingListener whose own target is the registry holder.
                    SwitchingListener result = (SwitchingListener) target;
                    ArrayList result3 = new ArrayList<>();
                    // Each message branch sends exactly one reply: a list holding null on success,
                    // or the wrapped error, since every Throwable is caught.
                    try {
                        RegistryHolder holder = (RegistryHolder) result.target;
                        InstanceRegistry registry = holder.registry;
                        registry.instances.clear();
                        registry.identifiers.clear();
                        registry.strongInstances.clear();
                        registry.references.clear();
                        result3.add(0, null);
                    } catch (Throwable th) {
                        result3 = ErrorWrapper.wrap(th);
                    }
                    continuation.send(result3);
                    break;
                }
            case 2:
                {
                    RegistryRef _result = (RegistryRef) target;
                    ArrayList wrapped = new ArrayList<>();
                    // A null identifier is kept as null here. It fails when unboxed below, and
                    // that failure is sent as an error reply.
                    Long identifierNumberObj = ((ArrayList) x).get(0) == null ? null : ((Number) ((ArrayList) x).get(0)).longValue();
                    try {
                        // The instance is detached first, and views among them are destroyed,
                        // before the strong reference is dropped.
                        Object releaseObj = ((InstanceRegistry) _result.registry).detach(identifierNumberObj);
                        if (releaseObj instanceof ReleasableView) {
                            ((ReleasableView) releaseObj).destroy();
                        }
                        InstanceRegistry registry = (InstanceRegistry) _result.registry;
                        long identifier = identifierNumberObj;
                        registry.ensureOpen();
                        registry.strongInstances.remove(Long.valueOf(identifier));
                        wrapped.add(0, null);
                    } catch (Throwable throwable3) {
                        wrapped = ErrorWrapper.wrap(throwable3);
                    }
                    continuation.send(wrapped);
                    break;
                }
            default:
                {
                    ClientArgs result = (ClientArgs) target;
                    ArrayList result4 = new ArrayList<>();
                    ArrayList input = (ArrayList) x;
                    Number number = (Number) input.get(0);
                    String shouldOverrideSettingsNamespaceObj = (String) input.get(1);
                    try {
                        // A null number passes a null id to addInstance.
                        Long hash = number == null ? null : Long.valueOf(number.longValue());
                        ClientFactory wrapperTmp = (ClientFactory) result.factory;
                        HostApi listenerTmp = (HostApi) result.api;
                        Handler handlerTmp = (Handler) result.handler;
                        wrapperTmp.getClass();
                        ClientProxy webViewClientCompat = new ClientProxy(listenerTmp, shouldOverrideSettingsNamespaceObj, handlerTmp);
                        InstanceRegistry registry = (InstanceRegistry) result.registry;
                        registry.addInstance(webViewClientCompat, hash);
                        result4.add(0, null);
                    } catch (Throwable th) {
                        result4 = ErrorWrapper.wrap(th);
                    }
                    continuation.send(result4);
                }
        }
    }

    @Override
    public RegularFrozenList createTrackInfos(int x, TrackGroupInfo periodIndices, int[] groupIndex) {
        SelectionParams params = (SelectionParams) target;
        SortOrder order = TrackSelectorImpl.DEFAULT_ORDER;
        ListAssembler assembler = FrozenList.assembler();
        // One TrackInfo per entry of periodIndices. groupIndex must be at least that long, or
        // indexing throws.
        for (int i = 0; i < periodIndices.length; i++) {
            assembler.append(new TrackInfo(x, periodIndices, i, params, groupIndex[i]));
        }
        return assembler.build();
    }

    @Override
    public void invoke(Object x) {
        switch (this.type) {
            case 0:
                {
                    TracksInfo tracks = (TracksInfo) target;
                    PlaybackListener pbc = (PlaybackListener) x;
                    pbc.onTracksInfoChanged(tracks);
                    break;
                }
            case 1:
                {
                    AudioSettings audioSettings = (AudioSettings) target;
                    PlaybackListener playerEventListener = (PlaybackListener) x;
                    playerEventListener.onAudioSettingsChanged(audioSettings);
                    break;
                }
            case 2:
                {
                    MediaDetails fromDimension = (MediaDetails) target;
                    PlaybackListener detailsListener = (PlaybackListener) x;
                    detailsListener.onMediaDetailsChanged(fromDimension);
                    break;
                }
            case 3:
                {
                    List handler = (List) target;
                    PlaybackListener itemsListener = (PlaybackListener) x;
                    itemsListener.onItemsChanged(handler);
                    break;
                }
            case 4:
                {
                    PlayerCallbacks playerCallbacks = (PlayerCallbacks) target;

                    PlaybackListener listener = (PlaybackListener) x;
                    // Reads the player's details when the event is dispatched, not when this
                    // listener was created.
                    listener.onMediaDetailsChanged(playerCallbacks.player.mediaDetails);
                    break;
                }
            case 5:
                {
                    MetadataEntries trackSelection = (MetadataEntries) target;
                    PlaybackListener trackSelectionInputListener = (PlaybackListener) x;
                    trackSelectionInputListener.onMetadataEntries(trackSelection);
                    break;
                }
            case 6:
                {
                    CaptionGroup captions = (CaptionGroup) target;
                    PlaybackListener captionListener = (PlaybackListener) x;
                    captionListener.onCaptions(captions);
                    break;
                }
            case 7:
                DeviceDetails deviceDetails = (DeviceDetails) target;
                PlaybackListener deviceListener = (PlaybackListener) x;
                deviceListener.onDeviceDetailsChanged(deviceDetails);
                break;
            default:
                VideoDimensions dimensions = (VideoDimensions) target;
                PlaybackListener videoListener = (PlaybackListener) x;
                videoListener.onVideoDimensionsChanged(dimensions);
        }
    }

    @Override
    public void onComplete(Task task) {
        ServiceCheck request = (ServiceCheck) target;
        // A failed task and a null response both report the same error texts.
        if (!task.isSuccessful()) {
            ResultReporter complete = (ResultReporter) request.reporter;
            complete.reportError(null, ErrorTexts.message(3), ErrorTexts.details(3));
            return;
        }
        SettingsResponse bundle = (SettingsResponse) task.getResult();
        if (bundle != null) {
            SettingsResult bundle2 = (SettingsResult) bundle.result;
            SettingsStates bundle3 = bundle2.states;
            // Success is reported when either GPS or network is usable. Missing states report
            // false.
            boolean _contains = bundle3 != null && bundle3.gpsUsable;
            boolean contains = bundle3 != null && bundle3.networkUsable;
            ResultReporter reporter = (ResultReporter) request.reporter;
            boolean hasData = _contains || contains;
            reporter.reportSuccess(hasData);
        } else {
            ResultReporter reporter = (ResultReporter) request.reporter;
            reporter.reportError(null, ErrorTexts.message(3), ErrorTexts.details(3));
        }
    }

    @Override
    public void onFailure(Exception exception) {
        LocationErrorCallback para = (LocationErrorCallback) target;
        Log.e("Geolocator", "Error trying to get last the last known GPS location");
        // The error callback is optional. The failure is logged either way.
        if (para != null) {
            para.onError(2);
        }
    }

    @Override
    public void onSuccess(Object x) {

        switch (this.type) {
            case 20:
                PositionListener positionListener = (PositionListener) target;
                positionListener.onLocation((Location) x);
                break;
            default:
                LocationClientWrapper client = (LocationClientWrapper) this.target;
                SettingsResponse it = (SettingsResponse) x;
                // The settings response is not inspected. Updates start with the request stored on
                // the client.
                client.startUpdates(client.pendingRequest);
        }
    }
}
