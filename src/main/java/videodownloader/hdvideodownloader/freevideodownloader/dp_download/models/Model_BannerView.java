/*
 * Base model holding a single integer display type that defaults to zero and is exposed through a
 * getter and setter.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dp_download.models;

public class Model_BannerView {
    public int display_type = 0;

    public int getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(int display_type) {
        this.display_type = display_type;
    }
}
