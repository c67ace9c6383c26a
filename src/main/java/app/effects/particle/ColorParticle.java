/*
 * Gives each particle fixed random traits when it is built: a color picked from
 * ParticleColors.COLORS, the given start point, a sprite frame index, an angle in 0..44 and a
 * mirror flag of 0 or 1.
 */
package app.effects.particle;

import android.graphics.Color;

import java.util.Random;

public class ColorParticle {
    public final int color;
    public final float startX;
    public final float startY;
    public final int frameIndex;
    public final int angle;
    public final int mirrored;

    public ColorParticle(float x, float y, SpriteSheet sheet) {
        this.color = Color.parseColor(ParticleColors.COLORS[(new Random()).nextInt(ParticleColors.COLORS.length)]);
        this.startX = x;
        this.startY = y;
        Random random = new Random();
        // The range is 0 to columns*rows-1, which matches the size of the frames array that
        // SpriteSheet.loadFrames allocates.
        this.frameIndex = random.nextInt(sheet.columns * sheet.rows);
        this.angle = random.nextInt(45);
        this.mirrored = random.nextInt(2);
    }
}
