package videodownloader.hdvideodownloader.freevideodownloader.dpcreater;

/**
 * One photo of the device for ActivitySelectionPhoto: its file, its album name, and how many times
 * it is chosen.
 */
public class ModelImageData {
    public String image_Path_sd;
    public String folderName;
    public int image_Counter;
}
