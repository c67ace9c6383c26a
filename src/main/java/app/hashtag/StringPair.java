/*
 * Holds two strings as public mutable fields named first and second, and has no behaviour.
 */
package app.hashtag;

public class StringPair {
    public String first;
    public String second;
}
