/*
 * Answers the permission service's check by returning PermissionUtils.isPermissionGranted() on
 * every call.
 */
package nc.renaelcrepus.tna.clean;

import com.oh.permission.acquire.PermissionService;

public class PermissionCheck implements PermissionService.PermissionChecker {
    public PermissionCheck(PermissionService permissionService) {
    }

    @Override
    public boolean hasPermission() {
        return PermissionUtils.isPermissionGranted();
    }
}
