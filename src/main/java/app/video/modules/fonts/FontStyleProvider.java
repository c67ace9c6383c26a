/*
 * Builds the fixed list of styles shown on the font screen, in row order, once in the constructor.
 * Most alphabets are consecutive Unicode runs made by run. Exception pairs patch the slots whose
 * character Unicode places in another block. Small capitals come from a literal string split one
 * char per letter, and the last two styles set only a combining mark.
 */
package app.video.modules.fonts;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The stylish-text alphabets: Unicode look-alikes of the Latin letters and digits (mathematical
 * bold, italic, script, fraktur, double-struck, sans-serif and monospace letters, circled,
 * squared, parenthesized, full-width and small-capital letters, and two combining-line styles).
 */
public class FontStyleProvider {
    public final List<FontStyle> fontStyles = new ArrayList<>();

    public FontStyleProvider(Context context) {
        // For a run, 'A' maps to 0x1D400, 'B' to 0x1D401 and so on. Lowercase starts 26 further on
        // at 0x1D41A, and digits start at 0x1D7CE.
        fontStyles.add(new FontStyle("Bold", run(0x1D400, 26, null), run(0x1D41A, 26, null), run(0x1D7CE, 10, null), null));
        // "h=..." replaces lowercase slot 7, which this run would otherwise fill with 0x1D44E + 7.
        fontStyles.add(new FontStyle("Italic", run(0x1D434, 26, null), run(0x1D44E, 26, "h=\u210E"), null, null));
        fontStyles.add(new FontStyle("Bold Italic", run(0x1D468, 26, null), run(0x1D482, 26, null), null, null));
        fontStyles.add(new FontStyle("Script",
                run(0x1D49C, 26, "B=\u212C,E=\u2130,F=\u2131,H=\u210B,I=\u2110,L=\u2112,M=\u2133,R=\u211B"),
                run(0x1D4B6, 26, "e=\u212F,g=\u210A,o=\u2134"), null, null));
        fontStyles.add(new FontStyle("Bold Script", run(0x1D4D0, 26, null), run(0x1D4EA, 26, null), null, null));
        fontStyles.add(new FontStyle("Fraktur", run(0x1D504, 26, "C=\u212D,H=\u210C,I=\u2111,R=\u211C,Z=\u2128"),
                run(0x1D51E, 26, null), null, null));
        fontStyles.add(new FontStyle("Bold Fraktur", run(0x1D56C, 26, null), run(0x1D586, 26, null), null, null));
        fontStyles.add(new FontStyle("Double Struck",
                run(0x1D538, 26, "C=\u2102,H=\u210D,N=\u2115,P=\u2119,Q=\u211A,R=\u211D,Z=\u2124"),
                run(0x1D552, 26, null), run(0x1D7D8, 10, null), null));
        fontStyles.add(new FontStyle("Sans", run(0x1D5A0, 26, null), run(0x1D5BA, 26, null), run(0x1D7E2, 10, null), null));
        fontStyles.add(new FontStyle("Sans Bold", run(0x1D5D4, 26, null), run(0x1D5EE, 26, null), run(0x1D7EC, 10, null), null));
        fontStyles.add(new FontStyle("Sans Italic", run(0x1D608, 26, null), run(0x1D622, 26, null), null, null));
        fontStyles.add(new FontStyle("Monospace", run(0x1D670, 26, null), run(0x1D68A, 26, null), run(0x1D7F6, 10, null), null));
        // The run starts one below the circled '1', so slot 1 lands on that character. Slot 0
        // holds something else until the "0=" pair replaces it.
        String[] circledDigits = run(0x245F, 10, "0=\u24EA");
        fontStyles.add(new FontStyle("Circled", run(0x24B6, 26, null), run(0x24D0, 26, null), circledDigits, null));
        // In this style and the three after it, lowercase gets the same run as uppercase, so both
        // cases map to one shape.
        fontStyles.add(new FontStyle("Circled Dark", run(0x1F150, 26, null), run(0x1F150, 26, null), null, null));
        fontStyles.add(new FontStyle("Squared", run(0x1F130, 26, null), run(0x1F130, 26, null), null, null));
        fontStyles.add(new FontStyle("Squared Dark", run(0x1F170, 26, null), run(0x1F170, 26, null), null, null));
        // "0=0" puts the plain digit in slot 0, so '0' stays as typed while 1 to 9 map from 0x2474
        // upward.
        fontStyles.add(new FontStyle("Parenthesized", run(0x249C, 26, null), run(0x249C, 26, null), run(0x2473, 10, "0=0"), null));
        fontStyles.add(new FontStyle("Full Width", run(0xFF21, 26, null), run(0xFF41, 26, null), run(0xFF10, 10, null), null));
        // Exactly 26 chars, one per letter from 'a', with 'x' left as the plain Latin letter. Each
        // must be a single UTF-16 unit because split takes one char per slot. With upper null,
        // capitals stay unchanged.
        String smallCaps = "\u1D00\u0299\u1D04\u1D05\u1D07\uA730\u0262\u029C\u026A\u1D0A\u1D0B\u029F\u1D0D\u0274\u1D0F\u1D18\uA7AF\u0280\uA731\u1D1B\u1D1C\u1D20\u1D21x\u028F\u1D22";
        fontStyles.add(new FontStyle("Small Caps", null, split(smallCaps), null, null));
        // With no arrays, each character stays as typed and only gets the mark after it.
        fontStyles.add(new FontStyle("Strike", null, null, null, "\u0336"));
        fontStyles.add(new FontStyle("Underline", null, null, null, "\u0332"));
    }

    /**
     * count code points from start, one per letter or digit (digit runs that begin at '1' start one
     * below it, and give '0' as an exception); exceptions ("h=X,...") replace the
     * ones that Unicode places elsewhere (the letter or digit before '=' names the slot).
     */
    public static String[] run(int start, int count, String exceptions) {
        // Slot i gets the single code point start + i; toChars gives a surrogate pair above
        // 0xFFFF.
        String[] result = new String[count];
        for (int i = 0; i < count; i++) {
            result[i] = new String(Character.toChars(start + i));
        }
        if (exceptions != null) {
            // Pairs are split on commas, so a replacement cannot contain a comma. charAt(0) names
            // the slot, and substring(2) skips it and the '='.
            for (String pair : exceptions.split(",")) {
                char slot = pair.charAt(0);
                // Lowercase is tested first because it sorts above uppercase and digits. "R" gives
                // 17, "e" gives 4 and "0" gives 0; a slot at or past count throws.
                int index = slot >= 'a' ? slot - 'a' : slot >= 'A' ? slot - 'A' : slot - '0';
                result[index] = pair.substring(2);
            }
        }
        return result;
    }

    public static String[] split(String letters) {
        // letters needs at least 26 chars. A shorter string throws, and any chars past 26 are
        // ignored.
        String[] result = new String[26];
        for (int i = 0; i < 26; i++) {
            result[i] = String.valueOf(letters.charAt(i));
        }
        return result;
    }
}
