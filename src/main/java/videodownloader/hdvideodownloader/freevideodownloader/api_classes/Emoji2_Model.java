package videodownloader.hdvideodownloader.freevideodownloader.api_classes;

import java.util.List;

/** The api-server's answer to Emoji2: a status and a list of image addresses. */
public class Emoji2_Model {
    public boolean status;
    public List<Data> data;

    public boolean isStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public String emoji_two_image;

        public String getEmoji_two_image() {
            return emoji_two_image;
        }
    }
}
