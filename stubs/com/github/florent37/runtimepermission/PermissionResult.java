// Stand-in for florent37 runtime-permission (not served by the registries): the called members only.
package com.github.florent37.runtimepermission;

import java.util.ArrayList;
import java.util.List;

/** The outcome of one ask(): which permissions were granted and which were refused. */
public class PermissionResult {
    private final RuntimePermission runtimePermission;
    private final List<String> accepted = new ArrayList<>();
    private final List<String> denied = new ArrayList<>();

    PermissionResult(RuntimePermission runtimePermission, List<String> accepted, List<String> denied) {
        this.runtimePermission = runtimePermission;
        this.accepted.addAll(accepted);
        this.denied.addAll(denied);
    }

    public RuntimePermission getRuntimePermission() {
        return runtimePermission;
    }

    public boolean isAccepted() {
        return denied.isEmpty();
    }

    public List<String> getAccepted() {
        return accepted;
    }

    public List<String> getDenied() {
        return denied;
    }

    /** Asks the same permissions again, with the same callbacks. */
    public void askAgain() {
        runtimePermission.ask();
    }
}
