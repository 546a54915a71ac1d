/*
 * A mutable message model for the chat list. Text and type are fixed at construction; sender,
 * time, status, media path and duration are set afterwards through setters.
 */
package com.melnoto.palmtourism.cz.im.models;

import java.util.UUID;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

/** 聊天消息: type is an IMessage.MessageType ordinal; the id is made here. */
public class MyMessage implements IMessage {
    /**
     * A random UUID per instance, so two messages with the same content still have distinct ids,
     * and a new instance for the same message gets a new one.
     */
    private final String msgId = UUID.randomUUID().toString();
    private final String text;
    private final int type;
    /**
     * Null until setUserInfo; getFromUser and getUserInfo both return it.
     */
    private IUser userInfo;
    private String timeString;
    /**
     * Each message starts as CREATED until setMessageStatus changes it.
     */
    private MessageStatus messageStatus = MessageStatus.CREATED;
    private String mediaFilePath;
    /**
     * Zero until setDuration is called.
     */
    private long duration;

    public MyMessage(String text, int type) {
        this.text = text;
        this.type = type;
    }

    @Override
    public String getMsgId() {
        return msgId;
    }

    @Override
    public IUser getFromUser() {
        return userInfo;
    }

    public IUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(IUser userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getMediaFilePath() {
        return mediaFilePath;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
