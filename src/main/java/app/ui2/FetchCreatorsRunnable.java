package app.ui2;

import o.b0;

import videodownloader.hdvideodownloader.freevideodownloader.api_classes.APIInterFace;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ScrollableTabsActivity;

public final class FetchCreatorsRunnable implements Runnable
{

    public FetchCreatorsRunnable(ScrollableTabsActivity activity)
    {
        this.activity = activity;
    }

    public final ScrollableTabsActivity activity;

    @Override
    public final void run()
    {
        final ScrollableTabsActivity activity = this.activity;
        b0.b builder = new b0.b();
        builder.a("http://app-server.example/api/");
        o.h0.a.a converterFactory = o.h0.a.a.c();
        builder.d.add(converterFactory);
        builder.b().b(APIInterFace.class).GetCreater("abcdefgh").a0(new CreatorResponseCallback(activity));
    }
}
