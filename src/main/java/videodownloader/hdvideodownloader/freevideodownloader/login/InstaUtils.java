/*
 * Process-wide static fields with no behaviour of their own, each starting empty or false.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login;

public class InstaUtils {
    public static String mPath="",mName="",mModuleName ="";
    public static boolean mDownloadData = false;
}
