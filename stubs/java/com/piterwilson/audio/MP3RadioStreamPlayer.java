// Stand-in for the MP3 stream player: decodes and plays nothing, but goes through the states and delegate calls.
package com.piterwilson.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class MP3RadioStreamPlayer {
    public enum State { Retrieving, Playing, Stopped }

    private final Handler main = new Handler(Looper.getMainLooper());
    private MP3RadioStreamDelegate delegate;
    private String url;
    private boolean loop, pause;
    private State state;
    private long playedMs, resumedAt = -1;

    public void setUrlString(Context context, boolean cache, String url) {
        this.url = url;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setDelegate(MP3RadioStreamDelegate delegate) {
        this.delegate = delegate;
    }

    public State getState() {
        return state;
    }

    /** Retrieving at once, then Playing on the main thread; an empty url gives the error callbacks instead. */
    public void play() {
        if (state == State.Retrieving || state == State.Playing) return;
        playedMs = 0;
        resumedAt = -1;
        state = State.Retrieving;
        if (delegate != null) delegate.onRadioPlayerBuffering(this);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (state != State.Retrieving) return;
                MP3RadioStreamDelegate d = delegate;
                if (url == null || url.isEmpty()) {
                    state = State.Stopped;
                    if (d != null) {
                        d.onRadioPlayerError(MP3RadioStreamPlayer.this);
                        d.onMP3RadioStreamError(MP3RadioStreamError.NoUrl, "no stream url");
                    }
                    return;
                }
                state = State.Playing;
                resumedAt = pause ? -1 : SystemClock.uptimeMillis();
                if (d != null) {
                    d.onRadioPlayerPlaybackStarted(MP3RadioStreamPlayer.this);
                    d.onMP3RadioStreamPlayingStarted(url);
                }
            }
        });
    }

    public void playMP3Stream() {
        play();
    }

    public void stop() {
        if (state == null || state == State.Stopped) return;
        playedMs = 0;
        resumedAt = -1;
        state = State.Stopped;
        if (delegate != null) delegate.onRadioPlayerStopped(this);
    }

    public void release() {
        main.removeCallbacksAndMessages(null);
        delegate = null;
    }

    public boolean isPause() {
        return pause;
    }

    /** Pausing holds the position where it is; the state stays Playing. */
    public void setPause(boolean pause) {
        if (pause == this.pause) return;
        if (pause) {
            playedMs = getCurPosition();
            resumedAt = -1;
        } else if (state == State.Playing && resumedAt < 0) {
            resumedAt = SystemClock.uptimeMillis();
        }
        this.pause = pause;
        if (pause && state == State.Playing && delegate != null) delegate.onMP3RadioStreamPlayingPause(url);
    }

    public void seekTo(long ms) {
        playedMs = ms;
        if (resumedAt >= 0) resumedAt = SystemClock.uptimeMillis();
    }

    /** Position in ms: the time spent Playing and not paused (nothing is decoded, so it runs on the clock). */
    public long getCurPosition() {
        return resumedAt >= 0 ? playedMs + SystemClock.uptimeMillis() - resumedAt : playedMs;
    }

    /** Position in seconds. */
    public float getCurrentPlaybackTime() {
        return getCurPosition() / 1000f;
    }

    /** Length in ms: unknown (0), since no stream is read. */
    public long getDuration() {
        return 0;
    }
}
