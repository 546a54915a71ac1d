// Stand-in for cn.jiguang.imui.messages.MessageListStyle: colours and sizes of the message rows.
package cn.jiguang.imui.messages;

import android.graphics.Color;

public class MessageListStyle {
    public int sendBubbleColor = Color.parseColor("#9FE658");
    public int receiveBubbleColor = Color.WHITE;
    public int sendTextColor = Color.parseColor("#222222");
    public int receiveTextColor = Color.parseColor("#222222");
    public int dateTextColor = Color.parseColor("#999999");
    public float textSizeSp = 15;
    public int avatarSizeDp = 40;
}
