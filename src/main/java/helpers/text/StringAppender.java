package helpers.text;

/**
 * Joins strings.
 */
public class StringAppender {

    /** The three parts joined in order. */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
