// Stand-in for com.lzy.imagepicker.ui.ImageGridActivity: a grid of the device's images; picks up to the limit (or one, cropped when set) and returns them as ImageItems.
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Multi mode: a tap toggles an image while fewer than selectLimit are chosen, "完成" returns them.
 * Single mode: a tap returns that image, first cut to the focus frame's shape and scaled to
 * outPutX x outPutY when crop is on. The camera cell takes a photo with the device camera.
 * Result: RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS (ArrayList of ImageItem).
 */
public class ImageGridActivity extends Activity {
    private static final int REQ_PERMISSION = 1, REQ_CAMERA = 2;
    private final ImagePicker picker = ImagePicker.getInstance();
    private final List<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private TextView done;
    private Grid adapter;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float dp = getResources().getDisplayMetrics().density;
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.parseColor("#303135"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = barText("返回");
        back.setOnClickListener(v -> finish());
        TextView title = barText("图片");
        title.setGravity(Gravity.CENTER);
        done = barText("");
        done.setOnClickListener(v -> {
            if (!selected.isEmpty()) finishWith(selected);
        });
        done.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        bar.addView(done);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new Grid();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onCell(position));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
        String perm = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED) load();
        else requestPermissions(new String[]{perm}, REQ_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQ_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) load();
        else Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads one flat list of every image whose file exists, newest first, on a background thread.
     * The library also groups images into folders the user can switch between; that is not done
     * here.
     */
    private void load() {
        new Thread(() -> {
            List<ImageItem> found = new ArrayList<>();
            String[] cols = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};
            try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cols, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (c != null && c.moveToNext()) {
                    ImageItem item = new ImageItem();
                    item.path = c.getString(0);
                    item.name = c.getString(1);
                    item.size = c.getLong(2);
                    if (item.path != null && new File(item.path).exists()) found.add(item);
                }
            } catch (RuntimeException ignored) {
            }
            runOnUiThread(() -> {
                images.clear();
                images.addAll(found);
                adapter.notifyDataSetChanged();
            });
        }).start();
    }

    private boolean hasCamera() {
        return picker.isShowCamera() && new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(getPackageManager()) != null;
    }

    private void onCell(int position) {
        if (hasCamera() && position-- == 0) {
            // No output file is passed, so the camera app returns only a small thumbnail bitmap in
            // the "data" extra, and onActivityResult saves that thumbnail to the cache folder. The
            // library instead has the camera write the full-size photo to a file.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_CAMERA);
            return;
        }
        pick(images.get(position));
    }

    private void pick(ImageItem item) {
        if (!picker.isMultiMode()) {
            ArrayList<ImageItem> one = new ArrayList<>();
            // Cropping here cuts the centre to the focus frame's proportions and scales it, with
            // no crop screen, and it ignores the frame style and saveRectangle. The library
            // instead opens a crop view where the user positions the image under the frame.
            one.add(picker.isCrop() ? crop(item) : item);
            finishWith(one);
            return;
        }
        if (!selected.remove(item)) {
            if (selected.size() < picker.getSelectLimit()) selected.add(item);
            else Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_CAMERA || resultCode != RESULT_OK || data == null) return;
        Bitmap photo = data.getParcelableExtra("data");
        if (photo == null) return;
        ImageItem item = new ImageItem();
        item.name = "IMG_" + System.currentTimeMillis() + ".jpg";
        item.path = save(photo, item.name);
        if (item.path == null) return;
        images.add(0, item);
        pick(item);
    }

    /** Cuts the centre of the image to the focus frame's proportions and scales it to outPutX x outPutY. */
    private ImageItem crop(ImageItem item) {
        Bitmap src = null;
        try (InputStream in = new FileInputStream(item.path)) {
            src = BitmapFactory.decodeStream(in);
        } catch (IOException ignored) {
        }
        if (src == null || picker.getFocusWidth() <= 0 || picker.getFocusHeight() <= 0) return item;
        float want = (float) picker.getFocusWidth() / picker.getFocusHeight();
        int w = src.getWidth(), h = src.getHeight();
        if ((float) w / h > want) w = Math.round(h * want); else h = Math.round(w / want);
        Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        Bitmap out = Bitmap.createScaledBitmap(cut, Math.max(1, picker.getOutPutX()), Math.max(1, picker.getOutPutY()), true);
        ImageItem result = new ImageItem();
        result.name = "crop_" + System.currentTimeMillis() + ".jpg";
        result.path = save(out, result.name);
        return result.path == null ? item : result;
    }

    private String save(Bitmap bmp, String name) {
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        File f = new File(dir, name);
        try (OutputStream os = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return f.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private void finishWith(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + picker.getSelectLimit() + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private TextView barText(String text) {
        TextView t = new TextView(this);
        t.setText(text);
        t.setTextColor(Color.WHITE);
        t.setTextSize(16);
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        t.setPadding(p, 0, p, 0);
        return t;
    }

    private final class Grid extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (hasCamera() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = new FrameLayout(ImageGridActivity.this);
            cell.setLayoutParams(new ViewGroup.LayoutParams(cellSize, cellSize));
            if (hasCamera() && position-- == 0) {
                TextView cam = new TextView(ImageGridActivity.this);
                cam.setText("拍照");
                cam.setGravity(Gravity.CENTER);
                cam.setTextColor(Color.WHITE);
                cam.setBackgroundColor(Color.parseColor("#555555"));
                cell.addView(cam);
                return cell;
            }
            ImageItem item = images.get(position);
            ImageView iv = new ImageView(ImageGridActivity.this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(Color.parseColor("#E0E0E0"));
            cell.addView(iv);
            if (picker.getImageLoader() != null) picker.getImageLoader().displayImage(ImageGridActivity.this, item.path, iv, cellSize, cellSize);
            int order = selected.indexOf(item);
            if (order >= 0) {
                TextView badge = new TextView(ImageGridActivity.this);
                badge.setText(String.valueOf(order + 1));
                badge.setTextColor(Color.WHITE);
                badge.setGravity(Gravity.CENTER);
                badge.setBackgroundColor(Color.parseColor("#17CB87"));
                int s = cellSize / 4;
                cell.addView(badge, new FrameLayout.LayoutParams(s, s, Gravity.TOP | Gravity.END));
            }
            return cell;
        }
    }
}
