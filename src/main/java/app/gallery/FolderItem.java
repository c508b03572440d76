package app.gallery;

/**
 * Ordered only by sortKey, and count is accepted but not stored. Comparing an item made with the
 * empty constructor throws, since its sortKey is null.
 */
public class FolderItem implements Comparable {
    public String title, sortKey;
    public String path;

    public
    FolderItem(String title, String path, String sortKey, int count) {
        this.title = title;
        this.path = path;
        this.sortKey = sortKey;
    }

    @Override
    public int compareTo(Object o) {
        FolderItem other = (FolderItem) o;
        return this.sortKey.compareTo(other.sortKey);
    }

    public
    FolderItem() {
    }
}
