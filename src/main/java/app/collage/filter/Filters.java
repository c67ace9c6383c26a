package app.collage.filter;

import android.graphics.Bitmap;

import org.wysaid.nativePort.CGEImageHandler;

/**
 * The collage's photo filters: each is a filter config run by CGEImageHandler; the first,
 * "Original", leaves the photo as it is.
 */
public class Filters {

    public static class Filter {
        public final String key;
        public final String name;

        public Filter(String key, String name) {
            this.key = key;
            this.name = name;
        }
    }

    public static final Filter[] ALL = {
            new Filter("", "Original"),
            new Filter("@adjust saturation 0", "Mono"),
            new Filter("@colormul mat 0.393 0.769 0.189 0.349 0.686 0.168 0.272 0.534 0.131", "Sepia"),
            new Filter("@adjust saturation 1.6", "Vivid"),
            new Filter("@adjust brightness 0.15 @adjust contrast 1.1", "Bright"),
            new Filter("@adjust contrast 1.4", "Contrast"),
            new Filter("@adjust exposure -0.4 @adjust saturation 0.8", "Dim"),
            new Filter("@colormul mat 1.1 0 0 0 1 0 0 0 0.8", "Warm"),
            new Filter("@colormul mat 0.85 0 0 0 1 0 0 0 1.2", "Cool"),
            new Filter("@adjust hue 40", "Hue"),
            new Filter("@vignette", "Vignette"),
            new Filter("@colormul mat -1 0 0 0 -1 0 0 0 -1 @adjust brightness 1", "Invert"),
    };

    /**
     * Returns a new bitmap with the filter applied; an empty key returns the bitmap itself.
     */
    public static Bitmap apply(Bitmap bitmap, String key) {
        if (key == null || key.isEmpty()) {
            return bitmap;
        }
        CGEImageHandler handler = new CGEImageHandler();
        try {
            handler.initWithBitmap(bitmap);
            handler.setFilterWithConfig(key);
            handler.processFilters();
            return handler.getResultBitmap();
        } finally {
            handler.release();
        }
    }
}
