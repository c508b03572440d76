package app.gallery;

/**
 * Ordered only by sortKey. Comparing an item made with the empty constructor throws, since its
 * sortKey is null.
 */
public class FolderItem implements Comparable {
    public String title, sortKey;
    public String path;
    public int count;

    public
    FolderItem(String title, String path, String sortKey, int count) {
        this.title = title;
        this.path = path;
        this.sortKey = sortKey;
        this.count = count;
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
