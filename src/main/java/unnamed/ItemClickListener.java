package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garmevan.installnearn.MainActivity;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    public ItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        MainActivity.selectMenuItem(activity, position);
    }
}
