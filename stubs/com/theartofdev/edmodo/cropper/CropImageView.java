package com.theartofdev.edmodo.cropper;

/*
 * Stand-in for Android-Image-Cropper's CropImageView: only its Guidelines setting, which the app
 * passes in CropImageOptions. The crop itself is done by CropImageActivity.
 */
public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }
}
