// Stand-in for com.lzy.imagepicker.view.CropImageView: only its crop frame shapes are used by the app.
package com.lzy.imagepicker.view;

public final class CropImageView {
    public enum Style { RECTANGLE, CIRCLE }

    private CropImageView() {}
}
