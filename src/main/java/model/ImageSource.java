package model;

/**
 * The image of one editor slot: the path it was loaded from, and the file of its filtered copy
 * once a filter has been saved (null until then).
 */
public final class ImageSource {
    public String originalPath;
    public String filteredPath;

    public ImageSource(String originalPath) {
        this.originalPath = originalPath;
    }
}
