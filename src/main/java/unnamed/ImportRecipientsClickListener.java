/*
 * Dialog button handler that starts reading the chosen recipient file with the given type. A fresh
 * RecipientFileReadTask is created on each click because an AsyncTask instance can run only once,
 * and the fragment's activity serves as the task's context.
 */
package unnamed;

import android.content.DialogInterface;

import com.valnetix.bulksmsfree.JobCreateRecipientsFragment;

import java.io.File;

public final class ImportRecipientsClickListener implements DialogInterface.OnClickListener {
    private JobCreateRecipientsFragment fragment;
    private final File file;
    private final RecipientFileType fileType;

    public ImportRecipientsClickListener(JobCreateRecipientsFragment fragment, File file, RecipientFileType fileType) {
        this.fragment = fragment;
        this.file = file;
        this.fileType = fileType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new RecipientFileReadTask(this.fragment, this.fragment.getActivity(), this.file, this.fileType).execute(new Void[0]);
    }
}
