/*
 * Holder of the GetCaption reply: a status flag and the categories, each with an id, a name and
 * its quotes. The class sets nothing itself, so fields the reply does not fill stay null, or 0 for
 * the int ids.
 */
package videodownloader.hdvideodownloader.freevideodownloader.api_classes;

import java.util.List;

/** The answer to GetCaption: the caption categories with their quotes. */
public class Caption_Model {
    public boolean status;
    public List<Data> data;

    public boolean isStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    /** One caption category. */
    public static class Data {
        /**
         * A category's id is a string, while a quote's id is an int.
         */
        public String id;
        public String name;
        /**
         * The list of quotes of the category; inside each Quates, quote is the quote's text.
         */
        public List<Quates> quote;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Quates> getQuote() {
            return quote;
        }

        /** One quote. */
        public static class Quates {
            public int id;
            public String quote;

            public int getId() {
                return id;
            }

            public String getQuote() {
                return quote;
            }
        }
    }
}
