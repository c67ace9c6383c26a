package videodownloader.hdvideodownloader.freevideodownloader.admodels;

import o.d_2;
import o.i0.c_2;
import o.i0.e_2;
import o.i0.o_2;

public interface ServiceVideoStatus {
    /**
     * Sends one feedback entry. The seven strings go out in order under the keys named beside
     * them.
     */
    @e_2
    @o_2("feedback")
    d_2<Feedback> sendfeedback(@c_2("app_name") String str, @c_2("package_name") String str2, @c_2("title") String str3, @c_2("description") String str4, @c_2("device_name") String str5, @c_2("android_version") String str6, @c_2("version") String str7);
}
