/*
 * Plain holder for one sticker pack, shared by the pack tab list, which loads icon, and the
 * sticker grid, which reads stickers. A null stickers list shows as an empty grid.
 */
package font.download.model;

import java.util.ArrayList;

/**
 * A sticker pack. Bundled packs: name "stickers2/<pack>", stickers and icon asset paths. Server
 * packs: name, zip and logo links, tab icon link, and stickers null until the pack is downloaded,
 * then absolute file paths.
 */
public class StickerItem {
    public String name, downloadUrl, iconUrl, icon;
    public ArrayList<String> stickers;

    public StickerItem(String name, String zipLink, String logoLink, String icon, ArrayList<String> stickers) {
        this.name = name;
        this.downloadUrl = zipLink;
        this.iconUrl = logoLink;
        this.icon = icon;
        this.stickers = stickers;
    }
}
