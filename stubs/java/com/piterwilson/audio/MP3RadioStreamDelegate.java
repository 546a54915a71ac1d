// Stand-in for MP3RadioStreamPlayer's delegate; the app implements either callback set, so all default to nothing.
package com.piterwilson.audio;

import java.util.HashMap;

/**
 * The stub player calls only the buffering, started, stopped, paused and error callbacks; it never
 * calls the time, duration, buffer-count, metadata or finished callbacks.
 */
public interface MP3RadioStreamDelegate {
    default void onRadioPlayerBuffering(MP3RadioStreamPlayer player) {}
    default void onRadioPlayerPlaybackStarted(MP3RadioStreamPlayer player) {}
    default void onRadioPlayerStopped(MP3RadioStreamPlayer player) {}
    default void onRadioPlayerError(MP3RadioStreamPlayer player) {}
    default void onMP3RadioStreamPlayingStarted(String url) {}
    default void onMP3RadioStreamPlayingPause(String url) {}
    default void onMP3RadioStreamCurrentPlaybackTimeUpdate(float currentPlaybackTime) {}
    default void onMP3RadioStreamDurationAvailable(float duration) {}
    default void onMP3RadioStreamNumberOfBuffersUpdate(int numberOfBuffers) {}
    default void onMP3RadioStreamMetadataAvailable(HashMap<String, String> metadata) {}
    default void onMP3RadioStreamCurrentItemFinishedPlaying(float lastPlaybackTime, float duration) {}
    default void onMP3RadioStreamError(MP3RadioStreamError error, String description) {}
}
