package unnamed;

import com.valnetix.bulksmsfree.JobCreateFragment;

/**
 * Selects the action bar tab matching the page, so position must be a valid tab index.
 */
public final class PagerTabListener extends PageSelectionListener {
    private JobCreateFragment fragment;

    public PagerTabListener(JobCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.actionBar.setSelectedNavigationItem(position);
    }
}
