/*
 * Keeps the action bar's tab selection in step with the pager by passing each selected page
 * position to the fragment's actionBar.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetix.bulksmsfree.JobCreateFragment;

public final class PagerTabListener extends ViewPager.SimpleOnPageChangeListener {
    private JobCreateFragment fragment;

    public PagerTabListener(JobCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.actionBar.setSelectedNavigationItem(position);
    }
}
