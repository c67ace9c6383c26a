package app.effects.particle;

/**
 * The palette the particles pick their colours from.
 */
public class ParticleColors {
    public static final String[] COLORS = {"#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3",
            "#00BCD4", "#4CAF50", "#CDDC39", "#FFEB3B", "#FF9800"};
}
