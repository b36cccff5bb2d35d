/*
 * Immutable holder of one drawable resource id for the banner grid.
 */
package model;

/**
 * One built-in banner background: the drawable resource shown in the grid and sent to the editor.
 */
public final class BannerItem {
    public final int resource;

    public BannerItem(int resource) {
        this.resource = resource;
    }
}
