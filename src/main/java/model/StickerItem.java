/*
 * Immutable sticker entry; StickerAdapter picks which field to read by position, not by checking
 * the path.
 */
package model;

/**
 * One entry of the sticker list. A saved creative has its file path (its resource is only the
 * marker 100); a built-in sticker has a null path and its drawable resource.
 */
public final class StickerItem {
    public final String path;
    public final int resource;

    public StickerItem(String path, int resource) {
        this.path = path;
        this.resource = resource;
    }
}
