// Stand-in for simplecropview's com.isseiaoki.simplecropview.callback.LoadCallback (library not served).
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback extends Callback {
    void onSuccess();
}
