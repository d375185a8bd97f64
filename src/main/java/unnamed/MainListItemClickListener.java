/*
 * Forwards a click in the list to the activity's selectDrawerItem, passing the adapter's row id
 * rather than the position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetix.bulksmsfree.MainActivity;

public final class MainListItemClickListener implements AdapterView.OnItemClickListener {
    private MainActivity activity;

    public MainListItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        this.activity.selectDrawerItem(id);
    }
}
