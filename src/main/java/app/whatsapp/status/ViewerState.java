package app.whatsapp.status;

/** Static values shared by the status screens. */
public class ViewerState {
    public static String lastPath = "";
    public static String savedPath = "";
    public static String mimeType;
    public static int count = 0;
    public static int viewCount = 0;
    public static boolean pending = false;
}
