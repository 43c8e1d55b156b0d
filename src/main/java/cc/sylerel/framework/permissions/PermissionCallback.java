/*
 * Receives the outcome of a request made through PermissionFragmentActivity.request.
 */
package cc.sylerel.framework.permissions;

public interface PermissionCallback {
    void permissionGranted();
    void permissionDenied();
    void permissionNeverAskAgain();
}
