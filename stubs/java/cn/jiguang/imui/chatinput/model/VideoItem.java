// Stand-in for cn.jiguang.imui.chatinput.model.VideoItem: a chosen video and its length in seconds.
package cn.jiguang.imui.chatinput.model;

public class VideoItem extends FileItem {
    private final long duration;

    public VideoItem(String filePath, long duration) {
        super(filePath, Type.Video);
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
