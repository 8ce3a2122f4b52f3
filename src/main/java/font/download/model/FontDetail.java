package font.download.model;

/**
 * Keeps name, author, url and size. The version argument is discarded.
 */
public class FontDetail {

    public String name, author, url;
    public int size;

    public FontDetail(String name, String author, String url, int size, String version) {
        this.name = name;
        this.author = author;
        this.url = url;
        this.size = size;
    }
}
