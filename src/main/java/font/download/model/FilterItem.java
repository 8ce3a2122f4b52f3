/*
 * Plain holder read by FilterAdapter, which shows name and loads url as the thumbnail. All fields
 * are public and can be changed.
 */
package font.download.model;

/**
 * A filter entry: name, path (asset path or download link) and thumbnail url. The id argument is
 * not stored.
 */
public class FilterItem {

    public String name, path, url;

    public FilterItem(String name, String path, String thumbnailUrl, String id) {
        this.name = name;
        this.path = path;
        this.url = thumbnailUrl;
    }
}
