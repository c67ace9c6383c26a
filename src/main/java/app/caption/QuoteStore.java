/*
 * Holds a static field for a shared QuoteStore; its constructor allocates three lists and a map
 * without keeping them.
 */
package app.caption;

import java.util.ArrayList;
import java.util.HashMap;

public class QuoteStore {
    public static QuoteStore quotesStore;

    public QuoteStore() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();

        new HashMap<>();

    }

}
