// Stand-in for the LAME-based MP3Recorder: records nothing, but creates the (empty) file at the given path.
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
    private final File file;
    private boolean recording, pause;

    public MP3Recorder(File file) {
        this.file = file;
    }

    /** Throws IOException when the file cannot be written, as a recorder without storage would. */
    public void start() throws IOException {
        if (recording) return;
        new FileOutputStream(file).close();
        recording = true;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public void stop() {
        recording = false;
        pause = false;
    }
}
