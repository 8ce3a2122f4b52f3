package font.download.model;

/**
 * Holds three strings. The second constructor string is not stored.
 */
public class FontInfo {

    public String name, subtitle, url;

    public FontInfo(String name, String subtitles, String location, String url) {
        this.name = name;
        this.subtitle = subtitles;
        this.url = location;
    }
}
