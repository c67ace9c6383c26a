package videodownloader.hdvideodownloader.freevideodownloader.feedback;

import o.d_2;
import o.i0.c_2;
import o.i0.e_2;
import o.i0.o_2;

public interface FeedbackService {
    /**
     * Posts to "feedback" relative to FeedbackClient.BASE_URL. Each argument goes under the key
     * quoted beside it.
     */
    @e_2
    @o_2("feedback")
    d_2<FeedbackModel> sendfeedback(@c_2("app_name") String app_name, @c_2("package_name") String package_name, @c_2("title") String title
            ,@c_2("description") String description,@c_2("device_name") String device_name,@c_2("android_version") String android_version,@c_2("version") String version);

}
