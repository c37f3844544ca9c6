/*
 * Backs the drawer's list with an ArrayList of MenuEntry objects: the count and the items come
 * straight from the list, and each row's id is its position. getView reuses a recycled view only
 * when it is a TextView and otherwise creates one. It then sets the entry's title, puts its icon
 * as the left compound drawable, and applies fixed paddings.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The drawer's list: one row per MenuEntry, its icon left of its title.
 */
public final class MenuAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList entries;

    public MenuAdapter(Context context, ArrayList entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // The cast throws ClassCastException if the list holds anything other than a MenuEntry.
        MenuEntry entry = (MenuEntry) entries.get(position);
        row.setText(entry.title);
        row.setCompoundDrawablesWithIntrinsicBounds(entry.icon, 0, 0, 0);
        // These setters take raw pixels, so 16 is 16 pixels on every screen density.
        row.setCompoundDrawablePadding(16);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(16, 16, 16, 16);
        return row;
    }
}
