// Stand-in for cn.jiguang.imui.commons.models.IUser: the sender of a message.
package cn.jiguang.imui.commons.models;

public interface IUser {
    String getId();

    String getDisplayName();

    String getAvatarFilePath();
}
