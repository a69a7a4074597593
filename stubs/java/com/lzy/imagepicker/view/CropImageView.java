// Stand-in for ImagePicker 0.6.x (com.lzy.imagepicker) CropImageView: only its crop-frame Style is
// used (the app turns cropping off).
package com.lzy.imagepicker.view;

public final class CropImageView {
    public enum Style { RECTANGLE, CIRCLE }

    private CropImageView() {
    }
}
