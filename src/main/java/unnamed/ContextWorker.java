package unnamed;

import android.content.Context;
import android.graphics.drawable.InsetDrawable;

import com.garmevan.installnearn.R;

/**
 * The drawer indicator that ActionBarToggle shows on the action bar's home button.
 */
public class ContextWorker extends InsetDrawable {

    public ContextWorker(Context context) {
        super(context.getResources().getDrawable(R.drawable.ic_drawer), 0);
    }
}
