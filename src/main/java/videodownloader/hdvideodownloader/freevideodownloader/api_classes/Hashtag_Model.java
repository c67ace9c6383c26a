package videodownloader.hdvideodownloader.freevideodownloader.api_classes;

import java.util.List;

/** The answer to GetHashTagCategory: the hashtag categories with their tag sets. */
public class Hashtag_Model {
    public boolean status;
    public List<Data> data;

    public boolean isStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    /** One hashtag category. */
    public static class Data {
        public String name;
        public List<Hashtag> hashtag;

        public String getName() {
            return name;
        }

        public List<Hashtag> getHashtag() {
            return hashtag;
        }

        /** One tag set: its title and its tags. */
        public static class Hashtag {
            public String tag_name;
            public String tag_name_detail;

            public String getTag_name() {
                return tag_name;
            }

            public String getTag_name_detail() {
                return tag_name_detail;
            }
        }
    }
}
