/*
 * Receives player events. Every method is a default that does nothing, so an implementer overrides
 * only the events it needs. An event it does not override is silently ignored. Adding a method
 * here with a default body leaves existing implementers compiling.
 */
package media;

import java.util.List;

import captions.CaptionGroup;

/**
 * Implemented by the library's caller, overriding the events it wants.
 */
public interface PlaybackListener {
    default void onTracksInfoChanged(TracksInfo tracks) {
    }

    default void onAudioSettingsChanged(AudioSettings audioSettings) {
    }

    default void onMediaDetailsChanged(MediaDetails details) {
    }

    default void onItemsChanged(List items) {
    }

    default void onMetadataEntries(MetadataEntries entries) {
    }

    default void onCaptions(CaptionGroup captions) {
    }

    default void onDeviceDetailsChanged(DeviceDetails deviceDetails) {
    }

    default void onVideoDimensionsChanged(VideoDimensions dimensions) {
    }
}
