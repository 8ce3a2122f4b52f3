/*
 * Receives the adapter position of a tapped row from FontClickListener.
 */
package font.download.callback;

public interface ItemSelectListener {
    void onItemSelected(int position);
}
