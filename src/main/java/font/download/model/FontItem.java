package font.download.model;

import java.util.ArrayList;

/**
 * Keeps name, subtitle and url. The placement and rating arguments are discarded.
 */
public class FontItem {

    public String name, subtitle, url;

    public FontItem(String name, String subtitle, String url, String placement, ArrayList<String> rating) {
        this.name = name;
        this.subtitle = subtitle;
        this.url = url;
    }
}
