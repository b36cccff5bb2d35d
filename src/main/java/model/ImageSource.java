/*
 * Mutable pair of paths for one editor image; both fields can be reassigned after construction.
 */
package model;

/**
 * The image of one editor slot: where it was loaded from (the banner editor keeps the picked Uri
 * as a string, the sticker maker that Uri's path), and the file of its filtered copy once a filter
 * has been saved (null until then).
 */
public final class ImageSource {
    public String originalPath;
    public String filteredPath;

    public ImageSource(String originalPath) {
        this.originalPath = originalPath;
    }
}
