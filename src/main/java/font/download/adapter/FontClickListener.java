/*
 * Row click handler that rebinds every row of the adapter, then reports the row's bound position
 * to the adapter's ItemSelectListener when one is set.
 */
package font.download.adapter;

import android.view.View;

import font.download.callback.ItemSelectListener;

public class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;

    public FontClickListener(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.notifyDataSetChanged();
        ItemSelectListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemSelected(this.position);
        }
    }
}
