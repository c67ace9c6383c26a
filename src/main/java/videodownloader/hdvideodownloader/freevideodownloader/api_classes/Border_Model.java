package videodownloader.hdvideodownloader.freevideodownloader.api_classes;

import java.util.List;

/** The api-server's answer to Border: a status and a list of image addresses. */
public class Border_Model {
    public boolean status;
    public List<Data> data;

    public boolean isStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public String border;

        public String getBorder() {
            return border;
        }
    }
}
