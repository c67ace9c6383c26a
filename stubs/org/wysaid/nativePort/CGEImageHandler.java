package org.wysaid.nativePort;

import android.graphics.Bitmap;

import java.util.Locale;

/**
 * Stand-in for android-gpuimage-plus's CGEImageHandler (org.wysaid, native libCGE), which no
 * registry serves. It runs a filter config on the CPU over the bitmap's pixels. Understood rules,
 * applied in order: "@blur lerp t" (a box blur whose radius grows with t, mixed with the image by
 * t), "@adjust saturation s", "@adjust brightness b" (-1..1), "@adjust contrast c",
 * "@adjust exposure e", "@adjust hue degrees", "@colormul mat r g b ..." (a 3x3 colour matrix)
 * and "@vignette".
 */
public class CGEImageHandler {
    public Bitmap source;
    public Bitmap result;
    public String config = "";

    public boolean initWithBitmap(Bitmap bitmap) {
        source = bitmap;
        result = null;
        return bitmap != null;
    }

    public void setFilterWithConfig(String config) {
        this.config = config == null ? "" : config;
    }

    public void processFilters() {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // A rule whose name or number of arguments is not matched here is skipped without notice.
        // A word that is not a number where one is read throws a NumberFormatException out of
        // processFilters, which the native handler does not raise.
        for (String rule : config.split("@")) {
            String[] parts = rule.trim().toLowerCase(Locale.US).split("\\s+");
            if (parts.length == 0 || parts[0].isEmpty()) {
                continue;
            }
            if (parts[0].equals("blur") && parts.length > 2) {
                blur(pixels, width, height, Float.parseFloat(parts[2]));
            } else if (parts[0].equals("adjust") && parts.length > 2) {
                adjust(pixels, parts[1], Float.parseFloat(parts[2]));
            } else if (parts[0].equals("colormul") && parts.length > 10) {
                float[] m = new float[9];
                for (int i = 0; i < 9; i++) {
                    m[i] = Float.parseFloat(parts[i + 2]);
                }
                colorMatrix(pixels, m);
            } else if (parts[0].equals("vignette")) {
                vignette(pixels, width, height);
            }
        }
        result = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Before processFilters has run, this returns the very bitmap given to initWithBitmap rather
     * than a separate result bitmap.
     */
    public Bitmap getResultBitmap() {
        return result != null ? result : source;
    }

    public void release() {
        source = null;
        result = null;
    }

    static int clamp(float v) {
        return v < 0 ? 0 : (v > 255 ? 255 : (int) v);
    }

    /**
     * Box blur, horizontal then vertical passes, three times (close to a Gaussian).
     */
    static void blur(int[] pixels, int width, int height, float lerp) {
        int radius = Math.max(1, Math.round(Math.max(width, height) / 40f * lerp));
        int[] original = pixels.clone();
        int[] temp = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxPass(pixels, temp, width, height, radius, true);
            boxPass(temp, pixels, width, height, radius, false);
        }
        for (int i = 0; i < pixels.length; i++) {
            int a = original[i];
            int b = pixels[i];
            float t = Math.min(1f, Math.max(0f, lerp * 2f));
            int r = clamp(((a >> 16) & 255) * (1 - t) + ((b >> 16) & 255) * t);
            int g = clamp(((a >> 8) & 255) * (1 - t) + ((b >> 8) & 255) * t);
            int bl = clamp((a & 255) * (1 - t) + (b & 255) * t);
            pixels[i] = (a & 0xFF000000) | (r << 16) | (g << 8) | bl;
        }
    }

    static void boxPass(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            long sr = 0, sg = 0, sb = 0, sa = 0;
            int count = 0;
            for (int i = -radius; i <= radius; i++) {
                int idx = index(line, Math.min(length - 1, Math.max(0, i)), width, horizontal);
                int c = in[idx];
                sa += (c >>> 24); sr += (c >> 16) & 255; sg += (c >> 8) & 255; sb += c & 255;
                count++;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, horizontal)] = (int) (sa / count) << 24 | (int) (sr / count) << 16 | (int) (sg / count) << 8 | (int) (sb / count);
                int add = in[index(line, Math.min(length - 1, i + radius + 1), width, horizontal)];
                int remove = in[index(line, Math.max(0, i - radius), width, horizontal)];
                sa += (add >>> 24) - (remove >>> 24);
                sr += ((add >> 16) & 255) - ((remove >> 16) & 255);
                sg += ((add >> 8) & 255) - ((remove >> 8) & 255);
                sb += (add & 255) - (remove & 255);
            }
        }
    }

    static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    static void adjust(int[] pixels, String what, float value) {
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
            switch (what) {
                case "saturation": {
                    float lum = 0.299f * r + 0.587f * g + 0.114f * b;
                    r = lum + (r - lum) * value; g = lum + (g - lum) * value; b = lum + (b - lum) * value;
                    break;
                }
                case "brightness":
                    r += value * 255; g += value * 255; b += value * 255;
                    break;
                case "contrast":
                    r = (r - 128) * value + 128; g = (g - 128) * value + 128; b = (b - 128) * value + 128;
                    break;
                case "exposure": {
                    float f = (float) Math.pow(2, value);
                    r *= f; g *= f; b *= f;
                    break;
                }
                case "hue": {
                    float[] hsv = new float[3];
                    android.graphics.Color.RGBToHSV(clamp(r), clamp(g), clamp(b), hsv);
                    hsv[0] = ((hsv[0] + value) % 360 + 360) % 360;
                    int rgb = android.graphics.Color.HSVToColor(hsv);
                    r = (rgb >> 16) & 255; g = (rgb >> 8) & 255; b = rgb & 255;
                    break;
                }
                default:
                    break;
            }
            pixels[i] = (c & 0xFF000000) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
        }
    }

    static void colorMatrix(int[] pixels, float[] m) {
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
            pixels[i] = (c & 0xFF000000) | (clamp(m[0] * r + m[1] * g + m[2] * b) << 16)
                    | (clamp(m[3] * r + m[4] * g + m[5] * b) << 8) | clamp(m[6] * r + m[7] * g + m[8] * b);
        }
    }

    static void vignette(int[] pixels, int width, int height) {
        float cx = width / 2f, cy = height / 2f;
        float max = (float) Math.sqrt(cx * cx + cy * cy);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                float d = (float) Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
                float f = 1f - 0.6f * d * d;
                int c = pixels[i];
                pixels[i] = (c & 0xFF000000) | (clamp(((c >> 16) & 255) * f) << 16) | (clamp(((c >> 8) & 255) * f) << 8) | clamp((c & 255) * f);
            }
        }
    }
}
