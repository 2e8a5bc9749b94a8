package dev.eldetro.dw.perms;

/**
 * The plugin's permissions; DWPermHandler maps each to its node string.
 */
public enum DWPerm {
    /**
     * Both join notifiers check ADMIN before telling a player anything.
     */
    ADMIN,
    ADMIN_GIVE,
    ADMIN_RELOAD,
    ADMIN_VERSION,
    ADMIN_SEARCH,
    ADMIN_LICENSE,
    ADMIN_ADDONS,
    USER_USE,
    USER_CREATE
}
