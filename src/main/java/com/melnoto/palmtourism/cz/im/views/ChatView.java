/*
 * Builds the list, its refresh layout and the input in code. initModule must run before the
 * forwarding setters, which throw while those fields are still null, and before the getters, which
 * return null until then. Every other method only forwards to the list or to the input view.
 */
package com.melnoto.palmtourism.cz.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jiguang.imui.messages.ptr.PullToRefreshLayout;

/**
 * 聊天界面: the message list (inside its refresh layout) over the chat input. initModule builds
 * both.
 */
public class ChatView extends LinearLayout {
    public MessageList mMsgList;
    private PullToRefreshLayout mPtrLayout;
    private ChatInputView mChatInput;

    public ChatView(Context context) {
        super(context);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call adds new views, so a second call leaves two lists and two inputs on screen.
     */
    public void initModule() {
        setOrientation(VERTICAL);
        mPtrLayout = new PullToRefreshLayout(getContext());
        mMsgList = new MessageList(getContext());
        mPtrLayout.addView(mMsgList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the list all the height the input leaves over.
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mChatInput = new ChatInputView(getContext());
        // Added last, so in the vertical order the input sits below the list.
        addView(mChatInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(MsgListAdapter adapter) {
        mMsgList.setAdapter(adapter);
    }

    public MessageList getMessageListView() {
        return mMsgList;
    }

    public PullToRefreshLayout getPtrLayout() {
        return mPtrLayout;
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        mChatInput.setMenuClickListener(listener);
    }

    public void setRecordVoiceListener(RecordVoiceListener listener) {
        mChatInput.setRecordVoiceListener(listener);
    }

    public void setOnCameraCallbackListener(OnCameraCallbackListener listener) {
        mChatInput.setOnCameraCallbackListener(listener);
    }

    public void setCameraCaptureFile(String path, String fileName) {
        mChatInput.setCameraCaptureFile(path, fileName);
    }

    public void setRecordVoiceFile(String path, String fileName) {
        mChatInput.setRecordVoiceFile(path, fileName);
    }
}
