// Stand-in for RxPermissions 0.9.5 (com.tbruyelle.rxpermissions2.Permission): the outcome of one permission request.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;
    /**
     * For a refused permission: true when the system would still show the request again, false
     * after "never ask again". Always false for a granted one.
     */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
