package com.obbevio.view.parent;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.wjabase.R;

/**
 * Screen base: the content is a title bar (title, with backto_img, title_content, other in other_down
 * and title_line)
 * above the layout named by setContentView() (contentView). onCreate calls before() first, then
 * builds the content, then init(). The back image goes back.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public View title;
    public ImageView backto_img;
    public TextView title_content;
    public View title_line;
    /** Right-hand action of the title bar: the text other inside its click area other_down. */
    public TextView other;
    public View other_down;
    public View contentView;
    public Activity activity;
    public LayoutInflater inflater;
    /** Glide bound to this screen's lifecycle. */
    public RequestManager requestManager;

    /** Runs before the content is set, e.g. for window features or the theme. */
    public void before() {
    }

    /** The screen's layout id. */
    public abstract int setContentView();

    /** Runs once the content is shown. */
    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        inflater = LayoutInflater.from(this);
        requestManager = Glide.with(this);
        before();
        View root = inflater.inflate(R.layout.obbevio_base_title, null);
        title = root.findViewById(R.id.title);
        backto_img = root.findViewById(R.id.backto_img);
        title_content = root.findViewById(R.id.title_content);
        title_line = root.findViewById(R.id.title_line);
        other = root.findViewById(R.id.other);
        other_down = root.findViewById(R.id.other_down);
        contentView = inflater.inflate(setContentView(), (ViewGroup) root.findViewById(R.id.obbevio_content), false);
        ((ViewGroup) root.findViewById(R.id.obbevio_content)).addView(contentView);
        setContentView(root);
        backto_img.setOnClickListener(v -> onBackPressed());
        init();
    }

    /** Colours the status bar. */
    public void setThemeColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }
}
