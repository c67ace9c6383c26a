package videodownloader.hdvideodownloader.freevideodownloader.api_classes;

import java.util.List;

/** The api-server's answer to Emoji1: a status and a list of image addresses. */
public class Emoji1_Model {
    public boolean status;
    public List<Data> data;

    public boolean isStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public String emoji_one_image;

        public String getEmoji_one_image() {
            return emoji_one_image;
        }
    }
}
