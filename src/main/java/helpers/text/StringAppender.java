package helpers.text;

/** Joins strings, as the compiler's outlined string building did. */
public class StringAppender {
    public static String r(String first, String second, String third) {
        return first + second + third;
    }
}
