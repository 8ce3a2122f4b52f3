package font.download.model;

import java.util.ArrayList;

/**
 * Keeps name, downloadUrl (the pack's zip link) and url (its banner link). The type and rating
 * arguments are discarded.
 */
public class FontItem {

    public String name, downloadUrl, url;

    public FontItem(String name, String downloadUrl, String url, String type, ArrayList<String> rating) {
        this.name = name;
        this.downloadUrl = downloadUrl;
        this.url = url;
    }
}
