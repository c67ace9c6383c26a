/*
 * Runs all decoding, cropping and JPEG writing on the main thread inside onCreate or
 * onActivityResult, while the real activity loads and crops in background tasks behind its crop
 * screen.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/*
 * Stand-in for Android-Image-Cropper's CropImageActivity. With no source Uri it first lets the user
 * pick an image (ACTION_GET_CONTENT); then it crops the image plainly, with no crop screen: the
 * largest centred rectangle of the asked aspect ratio when the options fix one (else the whole
 * image), scaled down to fit the asked output size, written as a JPEG in the cache folder. The
 * result comes back as CropImage.ActivityResult under CROP_IMAGE_EXTRA_RESULT.
 */
public class CropImageActivity extends Activity {
    public CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        Uri source = null;
        if (bundle != null) {
            bundle.setClassLoader(CropImageOptions.class.getClassLoader());
            source = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
            options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        }
        if (options == null) {
            options = new CropImageOptions();
        }
        if (source == null) {
            // Only content pickers are offered, while the real activity's chooser also lists
            // camera apps for taking a new picture.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(Intent.createChooser(pick, "Select source"), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
        } else {
            crop(source);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                crop(data.getData());
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    public void crop(Uri source) {
        Intent result = new Intent();
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IllegalStateException("Failed to load image: " + source);
            }
            Bitmap cropped = cropBitmap(bitmap, options);
            File out = new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, options.outputCompressQuality, stream);
            }
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(out), null));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(null, e));
            setResult(204, result);
        }
        finish();
    }

    public static Bitmap cropBitmap(Bitmap bitmap, CropImageOptions options) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (options.fixAspectRatio) {
            if (width * options.aspectRatioY > height * options.aspectRatioX) {
                cropWidth = height * options.aspectRatioX / options.aspectRatioY;
            } else {
                cropHeight = width * options.aspectRatioY / options.aspectRatioX;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        if (options.outputRequestWidth > 0 && options.outputRequestHeight > 0
                && (cropWidth > options.outputRequestWidth || cropHeight > options.outputRequestHeight)) {
            float scale = Math.min(options.outputRequestWidth / (float) cropWidth, options.outputRequestHeight / (float) cropHeight);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)),
                    Math.max(1, Math.round(cropHeight * scale)), true);
        }
        return cropped;
    }
}
