/*
 * Keeps only the name; every other constructor argument is discarded.
 */
package font.download.model;

public class FontRef {

    public String name;

    public FontRef(String name, String author, String author_url, String url, String preview_url, String preview) {
        this.name = name;
    }
}
