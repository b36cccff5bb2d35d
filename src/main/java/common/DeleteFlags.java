/*
 * Static boolean shared across screens, kept in memory only and lost when the process ends.
 */
package common;

/**
 * Set when a saved creative is deleted; CreateStickerActivity shows "Delete Successful" once and
 * clears it.
 */
public final class DeleteFlags {
    public static boolean deleteSuccessful;
}
