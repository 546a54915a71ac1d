// Stand-in for cn.jiguang.imui.chatinput.model.FileItem: a picture or video chosen in the chat input.
package cn.jiguang.imui.chatinput.model;

public class FileItem {
    public enum Type { Image, Video }

    private final String filePath;
    private final Type type;

    public FileItem(String filePath, Type type) {
        this.filePath = filePath;
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public Type getType() {
        return type;
    }
}
