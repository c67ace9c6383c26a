package photo.editor.core.tools.square.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The magic brush's brushes, loaded once: brushthumb/b1..b10.jpg from the assets, or a soft
 * round dab of a colour of its own where an asset is missing.
 */
public class ParticleEffect {
    public static ParticleEffect instance;
    public static final int BRUSH_COUNT = 10;

    public final ArrayList<Bitmap> brushes = new ArrayList<>();

    public ParticleEffect(Context context) {
        for (int i = 1; i <= BRUSH_COUNT; i++) {
            Bitmap brush = null;
            try (InputStream in = context.getAssets().open("brushthumb/b" + i + ".jpg")) {
                brush = BitmapFactory.decodeStream(in);
            } catch (Exception ignore) {
            }
            brushes.add(brush != null ? brush : dab(Color.HSVToColor(new float[]{36f * i, 0.7f, 1f})));
        }
    }

    public static Bitmap dab(int color) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        new Canvas(bitmap).drawCircle(24, 24, 22, paint);
        return bitmap;
    }
}
