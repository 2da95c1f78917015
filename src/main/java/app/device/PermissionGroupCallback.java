/*
 * Receives the platform's answer for one permission's group and stores it in the owning
 * PermissionHelper's permissionGroups map under that permission name.
 */
package app.device;

import java.util.function.Consumer;

import logging.Logger;

public final class PermissionGroupCallback implements Consumer {
  public final String permissionName;
  public final PermissionHelper owner;
  @Override
  public final void accept(Object result) {
    String permission = permissionName;
    PermissionHelper helper = owner;
    String group = (String) result;
    Logger.Companion.debug("permission=" + permission + " group=" + group);
    // Null or empty groups are ignored, leaving any earlier entry for the permission unchanged.
    if (group != null && group.length() > 0) {
      helper.permissionGroups.put(permission, group);
    }
  }

  public PermissionGroupCallback(String permissionName, PermissionHelper owner) {
    this.permissionName = permissionName;
    this.owner = owner;
  }
}
