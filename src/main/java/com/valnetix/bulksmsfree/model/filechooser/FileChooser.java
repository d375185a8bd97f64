/*
 * Activity that lets the user browse folders starting at the external storage root and pick one
 * file, whose absolute path is returned in the result Intent's "file" extra. listDirectory
 * rebuilds the whole list for a directory each time it is called. onListItemClick and
 * onBackPressed move mCurrentDir and call it again. The result is set through finishWithResult
 * before finish() closes the screen.
 */
package com.valnetix.bulksmsfree.model.filechooser;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.valnetix.bulksmsfree.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.FileChooserAdapter;
import unnamed.FileEntry;
import unnamed.FileType;

public class FileChooser extends ListActivity {
	private static String TAG = FileChooser.class.getCanonicalName();

	private File mCurrentDir;
	private FileChooserAdapter mListAdapter;
	private final String mRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	private boolean mHasParent;
	
	/**
	 * Lists the directory only when listFiles() returns non-null, since that call gives null for
	 * unreadable paths and non-directories. In that case the old list stays on screen and a toast
	 * is shown. Folders come first and files second, each group sorted by FileEntry's ordering. A
	 * ".." entry goes at index 0 unless the path is "/".
	 */
	private void listDirectory(File path) {
		if (path.listFiles() == null) {
			Toast.makeText(this, "Unable to open folder", Toast.LENGTH_SHORT).show();
		}
		else {
			File[] content = path.listFiles();
			
			setTitle(path.getPath());
			List<FileEntry> folders = new ArrayList<FileEntry>();
			List<FileEntry> files = new ArrayList<FileEntry>();
			
			try {
				for (File file: content) {
					if (file.isDirectory()) {
						folders.add(new FileEntry(file.getName(), FileType.FOLDER, file.getAbsolutePath()));
					} 
					else {
						files.add(new FileEntry(file.getName(), FileType.FILE, file.getAbsolutePath()));
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "An unexpected error occurred while filling the FileChooser's layout");
				e.printStackTrace();
				Toast.makeText(this, "An unexpected error occurred", Toast.LENGTH_SHORT).show();
			}
	
			Collections.sort(folders);
			Collections.sort(files);
			folders.addAll(files);
			// mHasParent records whether the ".." row exists. onBackPressed reads it to choose
			// between going up a level and leaving.
			if (!path.getAbsolutePath().equals("/")) {
				folders.add(0, new FileEntry("..", FileType.PARENT, path.getParent()));
				mHasParent = true;
			} else {
				mHasParent = false;
			}
	
			mListAdapter = new FileChooserAdapter(this, R.layout.filechooser_file, folders);
			setListAdapter(mListAdapter);
		}
	}

	/**
	 * Only sets the result and does not finish. The click and menu paths call finish() right after
	 * it.
	 */
	private void finishWithResult(String path, int resultCode) {
		Intent ret = new Intent();
	    ret.putExtra("file", path);
	    setResult(resultCode, ret);
	}
	
	@Override
	public void onBackPressed() {
		if (!mHasParent) {
			finishWithResult(null, RESULT_OK);
			finish();
		} else {
			// Back climbs one level, so from /storage/emulated/0 it lists /storage/emulated. The
			// screen closes only once "/" is reached.
			mCurrentDir = new File(mCurrentDir.getParent());
			listDirectory(mCurrentDir);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCurrentDir = new File(mRootPath);
		listDirectory(mCurrentDir);		
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// The position maps straight to the adapter's list, so index 0 is the ".." entry whenever
		// one was added.
		FileEntry fileEntry = mListAdapter.getFileItem(position);
		if ((fileEntry.getType() == FileType.FOLDER) || (fileEntry.getType() == FileType.PARENT)) {
			mCurrentDir = new File(fileEntry.getPath());
			listDirectory(mCurrentDir);
		} else {
			finishWithResult(fileEntry.getPath(), RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finishWithResult(null, RESULT_OK);
			finish();			
		}
		return true;
	}

	@Override
	public void onStop() {
		super.onStop();
		finishWithResult(null, RESULT_OK);
	}
}
