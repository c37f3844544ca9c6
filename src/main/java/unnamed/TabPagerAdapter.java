package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garmevan.installnearn.Recharge;

/**
 * The pages behind the tabs, in the TabHost's order: the offers, then the rewards form.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
    public TabPagerAdapter(FragmentManager manager, Context context) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new OffersFragment();
        }
        return new Recharge();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
