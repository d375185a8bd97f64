/*
 * Moves the fragment's pager to the position of each selected action bar tab and ignores unselect
 * and reselect. Together with PagerTabListener, this keeps tabs and pages in step.
 */
package unnamed;

import android.app.ActionBar;
import android.app.FragmentTransaction;

import com.valnetix.bulksmsfree.JobCreateFragment;

public final class TabSwitchListener implements ActionBar.TabListener {
    private JobCreateFragment fragment;

    public TabSwitchListener(JobCreateFragment fragment) {
        this.fragment = fragment;
    }

    public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // fragment.pager must already be set when a tab is selected.
        fragment.pager.setCurrentItem(tab.getPosition());
    }

    public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // no action
    }

    public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // no action
    }
}
