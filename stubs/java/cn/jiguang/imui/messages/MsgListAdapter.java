// Stand-in for cn.jiguang.imui.messages.MsgListAdapter: rows of chat bubbles (text, picture, video, voice, yes/no question) with the app's listeners.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.R;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

/**
 * mItems holds the messages newest first (position 0 is drawn at the bottom). A tap on a voice
 * bubble makes it playIndex before the click listener runs; the buttons of a RECEIVE_PD row go to
 * onClickListener. Messages whose sender id is senderId are drawn on the right.
 */
public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<MESSAGE> mItems = new ArrayList<>();
    public int playIndex = -1;
    public View.OnClickListener onClickListener;

    private final String senderId;
    private final ImageLoader imageLoader;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private MessageListStyle style = new MessageListStyle();
    private Context context;
    private LinearLayoutManager layoutManager;
    private OnMsgClickListener<MESSAGE> msgClickListener;
    private OnMsgLongClickListener<MESSAGE> msgLongClickListener;
    private OnAvatarClickListener<MESSAGE> avatarClickListener;
    private OnMsgStatusViewClickListener<MESSAGE> statusClickListener;
    private OnLoadMoreListener loadMoreListener;
    private int loadedPage;

    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
        ViewHolderController.getInstance().setMediaPlayer(mediaPlayer);
    }

    /** Which row views to use; this stand-in draws every type itself, so it holds nothing. */
    public static class HoldersConfig {
    }

    public interface OnMsgClickListener<M extends IMessage> { void onMessageClick(M message); }
    public interface OnMsgLongClickListener<M extends IMessage> { void onMessageLongClick(View view, M message); }
    public interface OnAvatarClickListener<M extends IMessage> { void onAvatarClick(M message); }
    public interface OnMsgStatusViewClickListener<M extends IMessage> { void onStatusViewClick(M message); }
    public interface OnLoadMoreListener { void onLoadMore(int page, int totalCount); }

    public void setStyle(Context context, MessageListStyle style) {
        this.context = context;
        this.style = style;
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> l) { msgClickListener = l; }
    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> l) { msgLongClickListener = l; }
    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> l) { avatarClickListener = l; }
    public void setMsgStatusViewClickListener(OnMsgStatusViewClickListener<MESSAGE> l) { statusClickListener = l; }
    public void setOnLoadMoreListener(OnLoadMoreListener l) { loadMoreListener = l; }

    void setLayoutManager(LinearLayoutManager lm) { layoutManager = lm; }

    public RecyclerView.LayoutManager getLayoutManager() { return layoutManager; }

    public MediaPlayer getMediaPlayer() { return mediaPlayer; }

    /** 0: loudspeaker, 1: headset, 2: earpiece. */
    public void setAudioPlayByEarPhone(int state) {
        if (context == null) return;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.setMode(state == 2 ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        am.setSpeakerphoneOn(state == 0);
    }

    public void addToStart(MESSAGE message, boolean scrollToBottom) {
        mItems.add(0, message);
        notifyItemInserted(0);
        if (scrollToBottom && layoutManager != null) layoutManager.scrollToPosition(0);
    }

    /** Older messages, given oldest first, go above the ones shown. */
    public void addToEndChronologically(List<MESSAGE> messages) {
        int start = mItems.size();
        for (int i = messages.size() - 1; i >= 0; i--) mItems.add(messages.get(i));
        notifyItemRangeInserted(start, messages.size());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView rv) {
        if (context == null) context = rv.getContext();
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView r, int dx, int dy) {
                // scrolled up to the oldest message: ask for the page before it
                if (dy < 0 && loadMoreListener != null && layoutManager != null
                        && layoutManager.findLastVisibleItemPosition() == getItemCount() - 1) {
                    loadMoreListener.onLoadMore(++loadedPage, getItemCount());
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {};
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final MESSAGE msg = mItems.get(position);
        Context ctx = holder.itemView.getContext();
        float dp = ctx.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * dp);
        LinearLayout row = (LinearLayout) holder.itemView;
        row.removeAllViews();
        row.setPadding(pad, pad, pad, pad);
        if (!TextUtils.isEmpty(msg.getTimeString())) {
            TextView time = text(ctx, msg.getTimeString(), style.dateTextColor, 12);
            time.setGravity(Gravity.CENTER);
            row.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        IUser user = msg.getFromUser();
        boolean mine = user != null && senderId.equals(user.getId());
        LinearLayout line = new LinearLayout(ctx);
        line.setGravity(mine ? Gravity.END : Gravity.START);
        ImageView avatar = new ImageView(ctx);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (user != null && user.getAvatarFilePath() != null && imageLoader != null) imageLoader.loadAvatarImage(avatar, user.getAvatarFilePath());
        avatar.setOnClickListener(v -> { if (avatarClickListener != null) avatarClickListener.onAvatarClick(msg); });
        View bubble = bubble(ctx, msg, mine, holder);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(6 * dp);
        bg.setColor(mine ? style.sendBubbleColor : style.receiveBubbleColor);
        bubble.setBackground(bg);
        bubble.setPadding(pad, pad, pad, pad);
        bubble.setOnLongClickListener(v -> {
            if (msgLongClickListener != null) msgLongClickListener.onMessageLongClick(v, msg);
            return msgLongClickListener != null;
        });
        int a = (int) (style.avatarSizeDp * dp);
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        blp.leftMargin = blp.rightMargin = pad;
        if (!mine) line.addView(avatar, new LinearLayout.LayoutParams(a, a));
        if (mine && msg.getMessageStatus() != null && msg.getMessageStatus() != IMessage.MessageStatus.SEND_SUCCEED
                && msg.getMessageStatus() != IMessage.MessageStatus.CREATED) {
            TextView status = text(ctx, msg.getMessageStatus() == IMessage.MessageStatus.SEND_FAILED ? "!" : "…", Color.RED, 14);
            status.setOnClickListener(v -> { if (statusClickListener != null) statusClickListener.onStatusViewClick(msg); });
            line.addView(status);
        }
        line.addView(bubble, blp);
        if (mine) line.addView(avatar, new LinearLayout.LayoutParams(a, a));
        row.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View bubble(Context ctx, final MESSAGE msg, boolean mine, final RecyclerView.ViewHolder holder) {
        int textColor = mine ? style.sendTextColor : style.receiveTextColor;
        int type = msg.getType();
        View.OnClickListener click = v -> { if (msgClickListener != null) msgClickListener.onMessageClick(msg); };
        int size = (int) (120 * ctx.getResources().getDisplayMetrics().density);
        if (type == IMessage.MessageType.SEND_IMAGE.ordinal() || type == IMessage.MessageType.RECEIVE_IMAGE.ordinal()) {
            ImageView iv = new ImageView(ctx);
            iv.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            if (imageLoader != null && msg.getMediaFilePath() != null) imageLoader.loadImage(iv, msg.getMediaFilePath());
            iv.setOnClickListener(click);
            return iv;
        }
        if (type == IMessage.MessageType.SEND_VIDEO.ordinal() || type == IMessage.MessageType.RECEIVE_VIDEO.ordinal()) {
            FrameLayout f = new FrameLayout(ctx);
            ImageView cover = new ImageView(ctx);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null && msg.getMediaFilePath() != null) imageLoader.loadVideo(cover, msg.getMediaFilePath());
            f.addView(cover, new FrameLayout.LayoutParams(size, size));
            TextView play = text(ctx, "▶ " + msg.getDuration() + "″", Color.WHITE, 14);
            f.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            f.setOnClickListener(click);
            return f;
        }
        // Only sent voice messages get a voice row here; a received voice falls through to the
        // plain text row at the end, whereas Aurora IMUI draws both as voice rows.
        if (type == IMessage.MessageType.SEND_VOICE.ordinal()) {
            boolean playing = holder.getAdapterPosition() == playIndex;
            TextView voice = text(ctx, (playing ? "■ 播放中 " : "▶ 语音 ") + msg.getDuration() + "″", textColor, style.textSizeSp);
            // A tap only records playIndex and calls the click listener; nothing is played here,
            // whereas Aurora IMUI's voice row itself starts playing the message's file in its
            // MediaPlayer.
            voice.setOnClickListener(v -> {
                playIndex = holder.getAdapterPosition();
                click.onClick(v);
            });
            return voice;
        }
        if (type == IMessage.MessageType.RECEIVE_PD.ordinal()) {
            LinearLayout q = new LinearLayout(ctx);
            q.setOrientation(LinearLayout.VERTICAL);
            q.addView(text(ctx, msg.getText(), textColor, style.textSizeSp));
            View buttons = LayoutInflater.from(ctx).inflate(R.layout.aurora_item_pd_buttons, q, false);
            View.OnClickListener answer = v -> { if (onClickListener != null) onClickListener.onClick(v); };
            buttons.findViewById(R.id.b1).setOnClickListener(answer);
            buttons.findViewById(R.id.b2).setOnClickListener(answer);
            q.addView(buttons);
            return q;
        }
        TextView t = text(ctx, msg.getText(), textColor, style.textSizeSp);
        t.setOnClickListener(click);
        return t;
    }

    private static TextView text(Context ctx, String s, int color, float sp) {
        TextView t = new TextView(ctx);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(sp);
        return t;
    }
}
