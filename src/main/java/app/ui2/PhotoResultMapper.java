/*
 * A single shared Kotlin function object. invoke reads the activity's static categoryPosition and
 * returns null whatever argument it gets.
 */
package app.ui2;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.DPCreaterMainActivity;

public final class PhotoResultMapper implements kotlin.jvm.functions.Function1<Object, Object>
{
    public static final PhotoResultMapper INSTANCE = new PhotoResultMapper();

    @Override
    public final Object invoke(Object o)
    {
        Object result = o;
        int mode = DPCreaterMainActivity.categoryPosition;
        return null;
    }
}
