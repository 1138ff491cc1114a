/*
 * Checks how the switching listener dispatches a media player's events, results and accept calls.
 * It also checks time conversion, codec scoring and track info creation. A reflective proxy stands
 * in for PlaybackListener and records each called method's name and first argument, so dispatch
 * can be checked by name and object identity.
 */
package player;

import static org.junit.Assert.*;

import android.os.Parcel;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callbacks.IndexedCallback;
import captions.CaptionGroup;
import codec.CodecEntry;
import collect.ListAssembler;
import collect.RegularFrozenList;
import extractor.StreamInfo;
import failures.FailureSink;
import media.AudioSettings;
import media.DeviceDetails;
import media.FormatInfo;
import media.MediaDetails;
import media.MetadataEntries;
import media.PlaybackListener;
import media.TrackGroupInfo;
import media.TracksInfo;
import media.VideoDimensions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import selection.SelectionParams;
import selection.TrackInfo;
import subtitle.EncodedSample;
import subtitle.SubtitleReader;
import subtitle.TimedCues;

@RunWith(RobolectricTestRunner.class)
public class MediaCallbacksTest {
    @Test
    public void eachEventCallsItsListenerMethod() {
        List<String> calls = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        // The handler reads a[0], so every dispatched listener method must take at least one
        // argument.
        PlaybackListener listener = (PlaybackListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {PlaybackListener.class}, (proxy, method, a) -> {
                    calls.add(method.getName());
                    args.add(a[0]);
                    return null;
                });
        PlayerImpl player = new PlayerBuilder(RuntimeEnvironment.getApplication()).build();
        SwitchingListener details = new SwitchingListener(new PlayerCallbacks(player), 4);
        // Type 4 reads the player's details when the event runs.
        player.mediaDetails = new MediaDetails();
        Object[] targets = {new TracksInfo(), new AudioSettings(), new MediaDetails(), new ArrayList<>(),
                player.mediaDetails, new MetadataEntries(), new CaptionGroup(), new DeviceDetails(),
                new VideoDimensions()};
        // Each type index matches the target's position; types 2 and 4 both call
        // onMediaDetailsChanged, and type 4 passes the player's own details object.
        for (int type = 0; type < targets.length; type++) {
            (type == 4 ? details : new SwitchingListener(targets[type], type)).invoke(listener);
        }
        assertEquals(Arrays.asList("onTracksInfoChanged", "onAudioSettingsChanged", "onMediaDetailsChanged",
                "onItemsChanged", "onMediaDetailsChanged", "onMetadataEntries", "onCaptions",
                "onDeviceDetailsChanged", "onVideoDimensionsChanged"), calls);
        for (int i = 0; i < targets.length; i++) {
            // Identity checks prove the listener forwards each target object unchanged, including
            // the player's details for type 4.
            assertSame(targets[i], args.get(i));
        }
    }

    @Test
    public void resultsReachCallbackOrSink() {
        // Types 3, 5 and 6 ignore the result passed in and deliver null to the callback, marking
        // it delivered.
        for (int type : new int[] {3, 5, 6}) {
            IndexedCallback callback = new IndexedCallback(0);
            new SwitchingListener(callback, type).onResult("ignored");
            assertTrue(callback.delivered);
            assertEquals(null, callback.value);
        }
        List<Object> delivered = new ArrayList<>();
        // Type 1 likewise hands null, not the given result, to the sink.
        new SwitchingListener((ResultSink) delivered::add, 1).onResult("ignored");
        assertEquals(Arrays.asList((Object) null), delivered);
    }

    @Test
    public void acceptHandsOnFailuresCuesAndSamples() {
        Exception error = new Exception("boom");
        List<Exception> failures = new ArrayList<>();
        // Type 10 passes its wrapped exception, unchanged, to the sink given to accept.
        new SwitchingListener(error, 10).accept((FailureSink) failures::add);
        assertEquals(Arrays.asList(error), failures);

        List<Object> written = new ArrayList<>();
        SubtitleReader reader = new SubtitleReader(written::add);
        SwitchingListener cues = new SwitchingListener(reader, 16);
        // Every cue becomes a sample, but only samples at or after seekTimeUs are written.
        cues.accept(new TimedCues(Arrays.asList("a"), 100L, 7L));
        reader.seekTimeUs = 1_000L;
        // With seekTimeUs at 1000, the cue at 999 is stored but not written, while the cue at 1000
        // is written.
        cues.accept(new TimedCues(Arrays.asList("b"), 999L, 1L));
        cues.accept(new TimedCues(Arrays.asList("c"), 1_000L, 1L));
        assertEquals(3, reader.samples.size());
        assertEquals(Arrays.asList(reader.samples.get(0), reader.samples.get(2)), written);
        // A written sample's data is a marshalled Parcel whose first long is the third TimedCues
        // argument, 7 here.
        Parcel parcel = Parcel.obtain();
        byte[] data = ((EncodedSample) written.get(0)).data;
        parcel.unmarshall(data, 0, data.length);
        parcel.setDataPosition(0);
        assertEquals(7L, parcel.readLong());
        parcel.recycle();

        ListAssembler assembler = new ListAssembler();
        TimedCues timed = new TimedCues(Arrays.asList(), 0L, 0L);
        // Type 0 adds the cues object itself to the assembler.
        new SwitchingListener(assembler, 0).accept(timed);
        assertEquals(Arrays.asList(timed), assembler.build());
    }

    @Test
    public void targetTimeIsSampleIndexClampedToLastSample() {
        // 44100 samples per second and 100000 samples in total: 1.5 s gives 1.5 × 44100 = 66150.
        SwitchingListener converter = new SwitchingListener(new StreamInfo(44_100, 100_000L), 0);
        assertEquals(66_150L, converter.toTargetTime(1_500_000L));
        // 10 s would give 441000, which is clamped to the last index, 99999.
        assertEquals(99_999L, converter.toTargetTime(10_000_000L));
    }

    @Test
    public void codecScoresByMimeTypeAndProfile() {
        SwitchingListener avc = new SwitchingListener(new FormatInfo("video/avc", "avc1.66"), 0);
        // For the same mime type, an entry with profile 77 scores 1 and one with profile 42 scores
        // 0; a different mime type scores 0.
        assertEquals(1, avc.score(new CodecEntry("video/avc", 77)));
        assertEquals(0, avc.score(new CodecEntry("video/avc", 42)));
        assertEquals(0, avc.score(new CodecEntry("video/hevc", 77)));
        // An audio/x-flac format still scores 1 against an audio/flac entry.
        assertEquals(1, new SwitchingListener(new FormatInfo("audio/x-flac", null), 0)
                .score(new CodecEntry("audio/flac", 0)));
    }

    @Test
    public void trackInfosOnePerTrackInFrozenList() {
        SelectionParams params = new SelectionParams();
        TrackGroupInfo group = new TrackGroupInfo(new FormatInfo("a", null), new FormatInfo("b", null),
                new FormatInfo("c", null));
        // Track i gets index i, support from the array (3, 2, 1) and the shared group; the
        // returned list rejects add.
        RegularFrozenList infos = new SwitchingListener(params, 0).createTrackInfos(2, group, new int[] {3, 2, 1});
        assertEquals(3, infos.size());
        for (int i = 0; i < 3; i++) {
            TrackInfo info = (TrackInfo) infos.get(i);
            assertEquals(i, info.trackIndex);
            assertEquals(3 - i, info.support);
            assertSame(group, info.group);
        }
        assertThrows(UnsupportedOperationException.class, () -> infos.add(null));
    }
}
