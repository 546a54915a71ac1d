// Stand-in for cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener: camera events of the chat input.
package cn.jiguang.imui.chatinput.listener;

public interface OnCameraCallbackListener {
    void onTakePictureCompleted(String photoPath);

    void onStartVideoRecord();

    void onFinishVideoRecord(String videoPath);

    void onCancelVideoRecord();
}
