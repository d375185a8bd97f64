/*
 * Supplies the three pages of the job creation pager, in order: recipients, message and
 * confirmation. getItem creates a new fragment for position 0, 1 or 2. getCount fixes the page
 * count at 3, so the pager asks only for those positions; the fragment argument to the constructor
 * is not kept.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnetix.bulksmsfree.JobCreateConfirmFragment;
import com.valnetix.bulksmsfree.JobCreateFragment;
import com.valnetix.bulksmsfree.JobCreateMessageFragment;
import com.valnetix.bulksmsfree.JobCreateRecipientsFragment;

public final class JobCreatePagerAdapter extends FragmentPagerAdapter {

    public JobCreatePagerAdapter(JobCreateFragment fragment, FragmentManager fragmentManager) {

        super(fragmentManager);

    }

    @Override
    public final Fragment getItem(int position) {

        Fragment newFragment = null;

        // A position outside 0 to 2 falls through with null; getCount keeps the pager from asking
        // for one.
        switch (position) {

            case 0:

                newFragment = new JobCreateRecipientsFragment();

                break;

            case 1:

                newFragment = new JobCreateMessageFragment();

                break;

            case 2:

                newFragment = new JobCreateConfirmFragment();

                break;

        }

        return newFragment;

    }

    @Override
    public final int getCount() {
        return 3;
    }
}
