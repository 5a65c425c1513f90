/*
 * Immutable holder of the drawable id ThemeAdapter shows for one effect.
 */
package models;

/** One effect thumbnail: the drawable it shows. */
public class ThumbnailItem {
    public final int imageId;

    public ThumbnailItem(int imageId) {
        this.imageId = imageId;
    }
}
