package org.wysaid.common;

/**
 * Stand-in for android-gpuimage-plus's shared GL context (org.wysaid), which no registry serves.
 * The stand-in CGEImageHandler works on the CPU, so there is no GL context to make current.
 */
public class SharedContext {
    public boolean current;

    public static SharedContext create() {
        return new SharedContext();
    }

    public void makeCurrent() {
        current = true;
    }

    public void release() {
        current = false;
    }
}
