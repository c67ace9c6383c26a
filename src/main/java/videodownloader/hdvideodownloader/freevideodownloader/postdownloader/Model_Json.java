/*
 * Gson model for a JSON response whose "items" array holds posts. Each Items entry can carry a
 * carousel_media list, and each carousel element has its own video_versions and image_versions2
 * candidates. An entry can also carry top-level video_versions and image_versions2 candidates, and
 * every leaf exposes only a url. Only "items" has @SerializedName, so every other field name must
 * match its JSON key exactly. Any key missing from the JSON leaves its field null.
 */
package videodownloader.hdvideodownloader.freevideodownloader.postdownloader;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Model_Json {
    @SerializedName("items")
    public ArrayList<Items> items;
    public ArrayList<Items> getItems() {
        return items;
    }

    public class Items{
        public ArrayList<Carousel_media> carousel_media;
        public ImageVersion2 image_versions2;
        public ArrayList<Videos> video_versions;

        /**
         * Returns null when the JSON has no carousel_media key, so callers must check before
         * iterating.
         */
        public ArrayList<Items.Carousel_media> getCarousel_media() {
            return carousel_media;
        }

        public ImageVersion2 getImage_versions2() {
            return image_versions2;
        }

        public ArrayList<Videos> getVideo_versions() {
            return video_versions;
        }

        /**
         * The types nested here (VideoVersion, ImageVersionMulti, Candidates2) have the same shape
         * as Videos, ImageVersion2 and Candidates but are separate classes, so values from the two
         * paths are not interchangeable.
         */
        public class Carousel_media{
            public ArrayList<VideoVersion> video_versions;
            public ImageVersionMulti image_versions2;

            public ArrayList<VideoVersion> getVideo_versions() {
                return video_versions;
            }

            public ImageVersionMulti getImage_versions2() {
                return image_versions2;
            }

            public class VideoVersion{
                public String url;

                public String getUrl() {
                    return url;
                }
            }
            public class ImageVersionMulti{
                public ArrayList<Candidates2> candidates;
                public ArrayList<Candidates2> getCandidates() {
                    return candidates;
                }
                public class Candidates2{
                    public String url;
                    public String getUrl() {
                        return url;
                    }
                }
            }

        }


        public class Videos{
            public String url;

            public String getUrl() {
                return url;
            }
        }
        public class ImageVersion2{
            public ArrayList<Candidates> candidates;

            public ArrayList<Candidates> getCandidates() {
                return candidates;
            }

            public class Candidates {
                public String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }

}
