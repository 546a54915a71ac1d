// Stand-in for cn.jiguang.imui.chatinput.ChatInputView: text box with send, a hold-to-talk recorder and a strip of recent pictures; the camera and emoji keys only ask the app (no camera or emoji panel here).
package cn.jiguang.imui.chatinput;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.chatinput.model.FileItem;

public class ChatInputView extends LinearLayout {
    private final EditText input;
    private final TextView talk;
    private final LinearLayout gallery;
    private final HorizontalScrollView galleryScroll;
    private final List<String> chosen = new ArrayList<>();
    private OnMenuClickListener menuListener;
    private RecordVoiceListener recordListener;
    private OnCameraCallbackListener cameraListener;
    private File voiceFile;
    private String photoDir, photoName;
    private MediaRecorder recorder;
    private long recordStart;

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout line = new LinearLayout(context);
        input = new EditText(context);
        line.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView send = key("发送");
        send.setOnClickListener(v -> {
            if (!chosen.isEmpty()) sendChosen();
            else if (menuListener != null && menuListener.onSendTextMessage(input.getText())) input.setText("");
        });
        line.addView(send);
        addView(line);
        talk = key("按住 说话");
        talk.setBackgroundColor(Color.parseColor("#EEEEEE"));
        talk.setOnTouchListener(this::onTalk);
        LinearLayout keys = new LinearLayout(context);
        keys.addView(key("语音"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        keys.addView(key("图片"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        keys.addView(key("拍照"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        keys.addView(key("表情"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        keys.getChildAt(0).setOnClickListener(v -> show(menuListener != null && menuListener.switchToMicrophoneMode() ? talk : null));
        keys.getChildAt(1).setOnClickListener(v -> {
            if (menuListener != null && menuListener.switchToGalleryMode()) fillGallery();
        });
        keys.getChildAt(2).setOnClickListener(v -> {
            if (menuListener != null) menuListener.switchToCameraMode();
            show(null);
        });
        keys.getChildAt(3).setOnClickListener(v -> {
            if (menuListener != null) menuListener.switchToEmojiMode();
            show(null);
        });
        addView(keys);
        addView(talk);
        gallery = new LinearLayout(context);
        galleryScroll = new HorizontalScrollView(context);
        galleryScroll.addView(gallery);
        addView(galleryScroll);
        show(null);
    }

    public void setMenuClickListener(OnMenuClickListener l) { menuListener = l; }
    /**
     * onPreviewCancel and onPreviewSend are never called, because this stub has no preview of a
     * recording, unlike the library.
     */
    public void setRecordVoiceListener(RecordVoiceListener l) { recordListener = l; }
    /**
     * This listener is stored but never called here, whereas the library reports pictures and
     * videos taken with its own camera through it.
     */
    public void setOnCameraCallbackListener(OnCameraCallbackListener l) { cameraListener = l; }

    /**
     * The directory and name are kept but unused, since no photo is taken here; the library saves
     * its camera pictures under them.
     */
    public void setCameraCaptureFile(String dir, String fileName) {
        photoDir = dir;
        photoName = fileName;
    }

    public void setRecordVoiceFile(String dir, String fileName) {
        new File(dir).mkdirs();
        voiceFile = new File(dir, fileName + ".m4a");
    }

    private void show(View panel) {
        talk.setVisibility(panel == talk ? VISIBLE : GONE);
        galleryScroll.setVisibility(panel == galleryScroll ? VISIBLE : GONE);
    }

    private boolean onTalk(View v, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (recordListener != null) recordListener.onStartRecord();
                startRecorder();
                talk.setText("松开 结束");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                talk.setText("按住 说话");
                boolean kept = stopRecorder() && e.getActionMasked() == MotionEvent.ACTION_UP && e.getY() >= 0;
                int seconds = (int) ((System.currentTimeMillis() - recordStart) / 1000);
                if (recordListener != null) {
                    if (kept && seconds > 0) recordListener.onFinishRecord(voiceFile, seconds);
                    else recordListener.onCancelRecord();
                }
                return true;
            default:
                return true;
        }
    }

    private void startRecorder() {
        recordStart = System.currentTimeMillis();
        if (voiceFile == null) return;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception ex) {
            if (recorder != null) recorder.release();
            recorder = null;
        }
    }

    private boolean stopRecorder() {
        if (recorder == null) return false;
        try {
            recorder.stop();
            return true;
        } catch (RuntimeException ex) {
            return false;
        } finally {
            recorder.release();
            recorder = null;
        }
    }

    /** The 20 newest pictures on the device; a tap marks one, "发送" sends the marked ones. */
    private void fillGallery() {
        gallery.removeAllViews();
        chosen.clear();
        String[] cols = {MediaStore.Images.Media.DATA};
        try (Cursor c = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cols,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext() && gallery.getChildCount() < 20) {
                final String path = c.getString(0);
                if (TextUtils.isEmpty(path)) continue;
                final TextView item = key(new File(path).getName());
                item.setOnClickListener(v -> {
                    if (!chosen.remove(path)) chosen.add(path);
                    v.setBackgroundColor(chosen.contains(path) ? Color.parseColor("#9FE658") : Color.TRANSPARENT);
                });
                gallery.addView(item);
            }
        } catch (RuntimeException ignored) {
        }
        show(galleryScroll);
    }

    private void sendChosen() {
        List<FileItem> files = new ArrayList<>();
        for (String p : chosen) files.add(new FileItem(p, FileItem.Type.Image));
        chosen.clear();
        show(null);
        if (menuListener != null) menuListener.onSendFiles(files);
    }

    private TextView key(String text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(android.view.Gravity.CENTER);
        int p = (int) (10 * getResources().getDisplayMetrics().density);
        t.setPadding(p, p, p, p);
        return t;
    }
}
