/*
 * Plain holder read by LightLeakAdapter, which shows name and loads url as the thumbnail, falling
 * back to path when url is null.
 */
package font.download.model;

/**
 * A light-FX entry: name, path (asset path or download link), thumbnail url and blend type. The
 * id argument is discarded.
 */
public class LightEffectItem {

    public String name, path, url;
    public int blendType;

    public LightEffectItem(String name, String path, String url, int blendType, String id) {
        this.name = name;
        this.path = path;
        this.url = url;
        this.blendType = blendType;
    }
}
