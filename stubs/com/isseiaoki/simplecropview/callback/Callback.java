// Stand-in for simplecropview's com.isseiaoki.simplecropview.callback.Callback (library not served).
package com.isseiaoki.simplecropview.callback;

public interface Callback {
    void onError(Throwable e);
}
