package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.garmevan.installnearn.MainActivity;

public final class HideLayoutClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final RelativeLayout layout;

    public HideLayoutClickListener(MainActivity activity, RelativeLayout layout){
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.setVisibility(View.GONE);
    }
}
