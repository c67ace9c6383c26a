// Stand-in for Play Core in-app review (a store service, not rebuilt here): no store answers, so every review request fails.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

/** A finished task; the stand-in's tasks have all failed. */
public class Task<ResultT> {
    private final boolean successful;
    private final ResultT result;

    Task(boolean successful, ResultT result) {
        this.successful = successful;
        this.result = result;
    }

    public static <T> Task<T> failed() {
        return new Task<>(false, null);
    }

    public boolean isSuccessful() {
        return successful;
    }

    public ResultT getResult() {
        return result;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
