/*
 * Plain mutable holder of one string key and its string value.
 */
package font.download.model;

public class KeyValuePair {
    public String key, value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
