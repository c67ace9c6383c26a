/*
 * Builds a Retrofit client with a Gson converter for a fixed base URL and enqueues the GetCreater
 * call with a fixed argument. CreatorResponseCallback handles the response later, holding the
 * given activity.
 */
package app.ui2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://app-server.example/api/");
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        // enqueue is asynchronous, so run returns before any response arrives.
        builder.build().create(APIInterFace.class).GetCreater("abcdefgh").enqueue(new CreatorResponseCallback(activity));
    }
}
