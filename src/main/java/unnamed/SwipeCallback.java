/*
 * Decides for each row whether the job list lets a swipe start, by asking the fragment's
 * jobAdapter whether the item at that position is removable; a false return keeps the row in
 * place.
 */
package unnamed;

import com.valnetix.bulksmsfree.JobManagerFragment;

import de.timroes.android.listview.EnhancedListView;

/**
 * Lets a job row be swiped away only when the adapter says it is removable (not while sending).
 */
public final class SwipeCallback implements EnhancedListView.OnShouldSwipeCallback {
    private final JobManagerFragment fragment;

    public SwipeCallback(JobManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onShouldSwipe(EnhancedListView listView, int position) {
        return this.fragment.jobAdapter.isRemovable(position);
    }
}
