package videodownloader.hdvideodownloader.freevideodownloader.api_classes;

import java.util.List;

/** The api-server's answer to Emoji3: a status and a list of image addresses. */
public class Emoji3_Model {
    public boolean status;
    public List<Data> data;

    public boolean isStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public String emoji_three_image;

        public String getEmoji_three_image() {
            return emoji_three_image;
        }
    }
}
