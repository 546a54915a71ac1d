// Stand-in for cn.jiguang.imui.commons.models.IMessage: one chat message; getType() is a MessageType ordinal.
package cn.jiguang.imui.commons.models;

public interface IMessage {
    /** RECEIVE_PD: a question from the other side answered with two buttons (the yes button has id b2). */
    enum MessageType { SEND_TEXT, RECEIVE_TEXT, SEND_IMAGE, RECEIVE_IMAGE, SEND_VOICE, SEND_VIDEO, RECEIVE_VIDEO, RECEIVE_PD }

    enum MessageStatus { CREATED, SEND_GOING, SEND_SUCCEED, SEND_FAILED }

    String getMsgId();

    IUser getFromUser();

    String getTimeString();

    int getType();

    MessageStatus getMessageStatus();

    String getText();

    String getMediaFilePath();

    long getDuration();
}
