package videodownloader.hdvideodownloader.freevideodownloader.api_classes;

import java.util.List;

/** The answer to GetCreater: the DP creator's frame categories. */
public class Creater_Model {
    public boolean status;
    public List<Data> data;

    public boolean isStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    /** One frame category. */
    public static class Data {
        public int id;
        public String cat_name;
        public List<Image> image;

        public int getId() {
            return id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public List<Image> getImage() {
            return image;
        }

        /** One frame: its full image and its preview, and whether it is a pro frame. */
        public static class Image {
            public int id;
            public int cat_id;
            public String preview;
            public String image;
            public boolean is_pro;

            public int getCat_id() {
                return cat_id;
            }

            public String getPreview() {
                return preview;
            }

            public String getImage() {
                return image;
            }

            public boolean isIs_pro() {
                return is_pro;
            }
        }
    }
}
