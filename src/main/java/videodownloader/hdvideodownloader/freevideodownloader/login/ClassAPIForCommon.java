package videodownloader.hdvideodownloader.freevideodownloader.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelFullDetailModel;
import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelStory;

/**
 * Drives RetrofitClient's service for the post and story screens: each call runs on an io thread
 * and reports to the given observer on the main thread, with the caller's cookie and the app's
 * Instagram User-Agent.
 */
public class ClassAPIForCommon {
    private static ClassAPIForCommon classAPIForCommon;
    private static final String USER_AGENT = "Instagram 155.0.0.37.107 Android (23/6.0.1; 640dpi; 1440x2560; samsung; SM-G935F; hero2lte; samsungexynos8890; en_US)";
    private static final String STORIES_URL = "https://i.instagram.com/api/v1/feed/reels_tray/";
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Handler(Looper.getMainLooper())::post);
    private final Activity mActivity;

    private ClassAPIForCommon(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The first caller's activity is kept; RetrofitClient ignores it anyway.
     */
    public static ClassAPIForCommon getInstance(Activity activity) {
        if (classAPIForCommon == null) {
            classAPIForCommon = new ClassAPIForCommon(activity);
        }
        return classAPIForCommon;
    }

    /**
     * The screens keep one observer each for every request, and an observer may be subscribed only
     * once, so each request gets its own Observer that hands the results on.
     */
    private static <T> Observer<T> forward(final DisposableObserver<T> observer) {
        return new Observer<T>() {
            private Disposable upstream;

            @Override
            public void onSubscribe(Disposable d) {
                upstream = d;
                if (observer.isDisposed()) {
                    d.dispose();
                }
            }

            @Override
            public void onNext(T t) {
                if (observer.isDisposed()) {
                    upstream.dispose();
                    return;
                }
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                if (!observer.isDisposed()) {
                    observer.onError(e);
                }
            }

            @Override
            public void onComplete() {
                if (!observer.isDisposed()) {
                    observer.onComplete();
                }
            }
        };
    }

    /**
     * Fetches a post's JSON (the caller appends ?__a=1).
     */
    public void callResult(DisposableObserver<JsonObject> observer, String url, String cookie) {
        RetrofitClient.getInstance(mActivity).getService().callResult(url, cookie, USER_AGENT)
                .subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD).subscribe(forward(observer));
    }

    /**
     * Fetches the story tray of the accounts the signed-in user follows.
     */
    public void getStories(DisposableObserver<ModelStory> observer, String cookie) {
        RetrofitClient.getInstance(mActivity).getService().getStoriesApi(STORIES_URL, cookie, USER_AGENT)
                .subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD).subscribe(forward(observer));
    }

    /**
     * Fetches one user's details, whose reel_feed holds that user's current stories.
     */
    public void getFullDetailFeed(DisposableObserver<ModelFullDetailModel> observer, String userId, String cookie) {
        RetrofitClient.getInstance(mActivity).getService().getFullDetailInfoApi("https://i.instagram.com/api/v1/users/" + userId + "/full_detail_info?max_id=", cookie, USER_AGENT)
                .subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD).subscribe(forward(observer));
    }
}
