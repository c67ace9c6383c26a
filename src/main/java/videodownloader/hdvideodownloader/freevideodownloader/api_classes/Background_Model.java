package videodownloader.hdvideodownloader.freevideodownloader.api_classes;

import java.util.List;

/** The api-server's answer to Background: a status and a list of image addresses. */
public class Background_Model {
    public boolean status;
    public List<Data> data;

    public boolean isStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public String image;

        public String getImage() {
            return image;
        }
    }
}
