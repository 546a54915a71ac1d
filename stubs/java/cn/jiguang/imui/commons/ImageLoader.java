// Stand-in for cn.jiguang.imui.commons.ImageLoader: how the message list loads avatars, pictures and video covers (set by the app).
package cn.jiguang.imui.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadAvatarImage(ImageView avatarImageView, String string);

    void loadImage(ImageView imageView, String string);

    void loadVideo(ImageView imageCover, String uri);
}
