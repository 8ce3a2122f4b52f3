/*
 * Each method hands over one int: a list or tab position or, for onValueChanged, a value.
 * Implementations may leave any of them empty.
 */
package callback;

/** Position callbacks of the text screen's lists and tabs (the text screen has no use for them). */
public interface PositionCallback {
    void onItemClicked(int position);

    void onPageSelected(int position);

    void onTabChanged(int position);

    void onValueChanged(int value);

    void onPositionChanged(int position);
}
