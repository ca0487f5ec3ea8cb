package cn.bm.zacx.acp;

import java.util.List;

/**
 * Result of a runtime permission request.
 */
public interface PermissionListener {
    /**
     * Every requested permission is granted.
     */
    void onGranted();

    /**
     * The permissions that the user refused.
     */
    void onDenied(List<String> deniedList);
}
