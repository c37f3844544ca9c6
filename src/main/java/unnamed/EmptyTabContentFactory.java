package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

import com.garmevan.installnearn.MainActivity;

public final class EmptyTabContentFactory implements TabHost.TabContentFactory {
    final MainActivity activity;
    private final Context context;

    public EmptyTabContentFactory(MainActivity mainActivity, Context context){
        activity = mainActivity;
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        View view = new View(context);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
