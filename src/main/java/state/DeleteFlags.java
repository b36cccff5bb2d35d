/*
 * Static in-memory flag for a deleted banner, shared between screens.
 */
package state;

/**
 * Set when a saved banner is deleted; MyfilesActivity shows "Banner Deleted", clears it and
 * reloads its list.
 */
public final class DeleteFlags {
    public static boolean bannerDeleted;
}
