package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/*
 * Stand-in for uCrop's UCropActivity (com.github.yalantis:ucrop), which no registry here serves.
 * It crops plainly, with no crop screen: the InputUri image is cut to the largest centred rectangle
 * of the asked aspect ratio (AspectRatioX/Y extras; the whole image when none is asked), scaled
 * down to fit MaxSizeX/Y when given, and written as a JPEG to OutputUri. The result carries
 * OutputUri and the image size, as uCrop's does; a failure returns RESULT_ERROR with the Error.
 */
public class UCropActivity extends Activity {
    public static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = EXTRA_PREFIX + ".MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = EXTRA_PREFIX + ".MaxSizeY";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = EXTRA_PREFIX + ".ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = EXTRA_PREFIX + ".ImageHeight";
    public static final int RESULT_ERROR = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(EXTRA_OUTPUT_URI);
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                // The whole image is decoded at full size in this stub, unlike uCrop, which
                // samples a large image down when it loads it.
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IllegalStateException("Cannot decode " + input);
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float ratioX = intent.getFloatExtra(EXTRA_ASPECT_RATIO_X, 0);
            float ratioY = intent.getFloatExtra(EXTRA_ASPECT_RATIO_Y, 0);
            int cropWidth = width;
            int cropHeight = height;
            if (ratioX > 0 && ratioY > 0) {
                if (width * ratioY > height * ratioX) {
                    cropWidth = Math.round(height * ratioX / ratioY);
                } else {
                    cropHeight = Math.round(width * ratioY / ratioX);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            int maxX = intent.getIntExtra(EXTRA_MAX_SIZE_X, 0);
            int maxY = intent.getIntExtra(EXTRA_MAX_SIZE_Y, 0);
            if (maxX > 0 && maxY > 0 && (cropWidth > maxX || cropHeight > maxY)) {
                float scale = Math.min(maxX / (float) cropWidth, maxY / (float) cropHeight);
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)),
                        Math.max(1, Math.round(cropHeight * scale)), true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The crop runs at once on the main thread in onCreate in this stub, while uCrop crops
            // in a background task after the user confirms. The result also lacks the crop aspect
            // ratio and offset extras that uCrop's result carries.
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_OUTPUT_URI, output)
                    .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth())
                    .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight()));
        } catch (Exception e) {
            setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, e));
        }
        finish();
    }
}
