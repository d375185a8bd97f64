package unnamed;

import com.valnetix.bulksmsfree.JobCreateConfirmFragment;
import com.valnetix.bulksmsfree.JobCreateFragment;
import com.valnetix.bulksmsfree.JobCreateMessageFragment;
import com.valnetix.bulksmsfree.JobCreateRecipientsFragment;

public final class JobCreatePagerAdapter extends PagerFragmentAdapter {

    public JobCreatePagerAdapter(JobCreateFragment fragment, FragmentManagerHelper fragmentHelper) {

        super(fragmentHelper);

    }

    /**
     * Pages in order are recipients, message and confirm. Any other position returns null.
     */
    @Override
    public final BaseFragment getItem(int position) {

        // A new fragment is created on every call.
        BaseFragment newFragment = null;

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
}
