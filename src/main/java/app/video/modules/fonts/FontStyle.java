/*
 * Rewrites text into one look-alike alphabet, one code point at a time, so characters outside the
 * Basic Multilingual Plane pass through whole.
 */
package app.video.modules.fonts;

/**
 * One look-alike alphabet: the Unicode text that stands for each of A-Z, a-z and 0-9. Other
 * characters are kept as they are; a combining mark, when set, follows every character.
 */
public class FontStyle {
    public final String name;
    public final String[] upper;
    public final String[] lower;
    public final String[] digits;
    public final String combining;

    public FontStyle(String name, String[] upper, String[] lower, String[] digits, String combining) {
        this.name = name;
        this.upper = upper;
        this.lower = lower;
        this.digits = digits;
        this.combining = combining;
    }

    public String format(String text) {
        StringBuilder builder = new StringBuilder();
        // i advances by the code point's char count, which is two for a surrogate pair, so a
        // supplementary character is never split.
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            i += Character.charCount(codePoint);
            String mapped = null;
            // A non-null array must hold 26, 26 or 10 entries, indexed from 'A', 'a' or '0'. A
            // null array or a null entry keeps the character as typed.
            if (codePoint >= 'A' && codePoint <= 'Z' && upper != null) {
                mapped = upper[codePoint - 'A'];
            } else if (codePoint >= 'a' && codePoint <= 'z' && lower != null) {
                mapped = lower[codePoint - 'a'];
            } else if (codePoint >= '0' && codePoint <= '9' && digits != null) {
                mapped = digits[codePoint - '0'];
            }
            builder.append(mapped != null ? mapped : new String(Character.toChars(codePoint)));
            // The mark follows every non-whitespace character, mapped or not. With Strike, "a b"
            // becomes a, mark, space, b, mark.
            if (combining != null && !Character.isWhitespace(codePoint)) {
                builder.append(combining);
            }
        }
        return builder.toString();
    }
}
