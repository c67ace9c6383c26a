package app.ui2;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.DPCreaterMainActivity;

public final class PhotoResultMapper implements k.n.a.b
{
    public static final PhotoResultMapper INSTANCE = new PhotoResultMapper();

    @Override
    public final Object c(Object o)
    {
        p.b.a.b.a result = (p.b.a.b.a) o;
        int mode = DPCreaterMainActivity.mode;
        return null;
    }
}
