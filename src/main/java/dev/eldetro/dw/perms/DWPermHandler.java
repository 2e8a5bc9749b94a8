/*
 * Maps nine DWPerm constants to permission node strings. The map is empty until loadPerms fills
 * it, and getPermMap returns the live map itself rather than a copy.
 */
package dev.eldetro.dw.perms;

import java.util.HashMap;

public class DWPermHandler {

    private HashMap<DWPerm, String> permMap = new HashMap<>();

    public HashMap<DWPerm, String> getPermMap() {
        return permMap;
    }

    /**
     * Calling this again only overwrites the same nine keys with the same strings.
     */
    public void loadPerms() {
        // Admin Permissions
        permMap.put(DWPerm.ADMIN, "dw.admin");
        permMap.put(DWPerm.ADMIN_GIVE, "dw.admin.give");
        permMap.put(DWPerm.ADMIN_RELOAD, "dw.admin.reload");
        permMap.put(DWPerm.ADMIN_VERSION, "dw.admin.version");
        permMap.put(DWPerm.ADMIN_SEARCH, "dw.admin.search");
        permMap.put(DWPerm.ADMIN_LICENSE, "dw.admin.license");
        permMap.put(DWPerm.ADMIN_ADDONS, "dw.admin.addons");

        // User Permissions
        permMap.put(DWPerm.USER_USE, "dw.user.use");
        permMap.put(DWPerm.USER_CREATE, "dw.user.create");
    }
}
