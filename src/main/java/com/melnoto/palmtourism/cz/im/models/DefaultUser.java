package com.melnoto.palmtourism.cz.im.models;

import cn.jiguang.imui.commons.models.IUser;

/** 消息的发送者: id "1" is the user, "0" the service side; avatar is a URL or "R.drawable.name". */
public class DefaultUser implements IUser {
    private final String id;
    private final String displayName;
    private final String avatar;

    public DefaultUser(String id, String displayName, String avatar) {
        this.id = id;
        this.displayName = displayName;
        this.avatar = avatar;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getAvatarFilePath() {
        return avatar;
    }
}
