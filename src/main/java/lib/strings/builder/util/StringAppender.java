package lib.strings.builder.util;

/**
 * Appends the parts to the builder and returns the text.
 */
public final class StringAppender {

    public static String append(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
