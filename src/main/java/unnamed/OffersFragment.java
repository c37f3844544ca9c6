package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.garmevan.installnearn.R;

public class OffersFragment extends Fragment {
GridView gridView;
    public static OffersLoadTask loadTask = null;
    public static TextView messageView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_offers, container, false);
        gridView = (GridView)rootView.findViewById(R.id.gv_categorylist);
        messageView = (TextView)rootView.findViewById(R.id.application);
        if (AppData.offerList != null) {
            OffersAdapter adapter = new OffersAdapter(getActivity(),AppData.offerList);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new OffersItemClickListener(this));
            messageView.setVisibility(View.GONE);
        } else {
            if (DeviceUtils.isNetworkAvailable(getActivity())) {
                loadTask = new OffersLoadTask(getActivity(), "Please Wait Content Load.", 3);
                loadTask.execute();
                loadTask.startLoading();
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
            }
        }
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
