// Stand-in for cn.jiguang.imui.messages.MessageList: the RecyclerView of a chat, newest message at the bottom (position 0).
package cn.jiguang.imui.messages;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.imui.commons.models.IMessage;

public class MessageList extends RecyclerView {
    public MessageListStyle mMsgListStyle = new MessageListStyle();

    public MessageList(Context context) {
        this(context, null);
    }

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#F0F0F0"));
    }

    /**
     * mMsgListStyle never reaches the adapter here; Aurora IMUI's setAdapter hands it over through
     * setStyle.
     */
    public <MESSAGE extends IMessage> void setAdapter(MsgListAdapter<MESSAGE> adapter) {
        LinearLayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        setLayoutManager(lm);
        adapter.setLayoutManager(lm);
        super.setAdapter(adapter);
    }
}
