/*
 * A plain holder for the reply, with the banner fields in the nested Data class. Each getter
 * returns its field as set, so false or null when the reply left it out.
 */
package videodownloader.hdvideodownloader.freevideodownloader.game;

/**
 * Reply of qureka-ad: status and the promo banner (flage: show it, url, image, title).
 */
public class Game_Model {
    public boolean status;
    public String message;
    /**
     * Stays null when the reply had no data object, and getData passes that null through
     * unchanged.
     */
    public Data data;

    public boolean isStatus() {
        return this.status;
    }

    public Data getData() {
        return this.data;
    }

    public static class Data {
        public boolean flage;
        public String url;
        public String image;
        public String title;

        public boolean isFlage() {
            return this.flage;
        }

        public String getUrl() {
            return this.url;
        }

        public String getImage() {
            return this.image;
        }

        public String getTitle() {
            return this.title;
        }
    }
}
