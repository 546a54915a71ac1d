// Stand-in for com.lzy.imagepicker.ImagePicker: the shared picker settings read by ImageGridActivity.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

/**
 * One shared instance holds the settings the grid screen reads. Until they are changed, multi
 * mode, the camera cell and crop are on, at most nine images can be picked, the focus frame is 280
 * by 280 and the output is 800 by 800. There is no image loader until the app sets one.
 */
public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;
    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private boolean showCamera = true;
    private boolean crop = true;
    private boolean saveRectangle;
    private int selectLimit = 9;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth = 280, focusHeight = 280, outPutX = 800, outPutY = 800;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() { return imageLoader; }
    public void setImageLoader(ImageLoader imageLoader) { this.imageLoader = imageLoader; }
    public boolean isMultiMode() { return multiMode; }
    public void setMultiMode(boolean multiMode) { this.multiMode = multiMode; }
    public boolean isShowCamera() { return showCamera; }
    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }
    public boolean isCrop() { return crop; }
    public void setCrop(boolean crop) { this.crop = crop; }
    public boolean isSaveRectangle() { return saveRectangle; }
    public void setSaveRectangle(boolean saveRectangle) { this.saveRectangle = saveRectangle; }
    public int getSelectLimit() { return selectLimit; }
    public void setSelectLimit(int selectLimit) { this.selectLimit = selectLimit; }
    public CropImageView.Style getStyle() { return style; }
    public void setStyle(CropImageView.Style style) { this.style = style; }
    public int getFocusWidth() { return focusWidth; }
    public void setFocusWidth(int focusWidth) { this.focusWidth = focusWidth; }
    public int getFocusHeight() { return focusHeight; }
    public void setFocusHeight(int focusHeight) { this.focusHeight = focusHeight; }
    public int getOutPutX() { return outPutX; }
    public void setOutPutX(int outPutX) { this.outPutX = outPutX; }
    public int getOutPutY() { return outPutY; }
    public void setOutPutY(int outPutY) { this.outPutY = outPutY; }
}
