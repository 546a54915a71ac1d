// Stand-in for cn.jiguang.imui.messages.ViewHolderController: replays the voice in the list's MediaPlayer from its start.
package cn.jiguang.imui.messages;

import android.media.MediaPlayer;

public class ViewHolderController {
    private static final ViewHolderController INSTANCE = new ViewHolderController();
    private MediaPlayer player;

    public static ViewHolderController getInstance() {
        return INSTANCE;
    }

    void setMediaPlayer(MediaPlayer player) {
        this.player = player;
    }

    public void replayVoice() {
        try {
            if (player != null && player.isPlaying()) {
                player.seekTo(0);
                player.start();
            }
        } catch (IllegalStateException ignored) {
        }
    }
}
