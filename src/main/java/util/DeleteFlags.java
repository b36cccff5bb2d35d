/*
 * Holds one static Boolean flag that starts as false.
 */
package util;

/**
 * Read by MainActivity when it starts.
 */
public final class DeleteFlags {
    public static Boolean deleted = false;
}
