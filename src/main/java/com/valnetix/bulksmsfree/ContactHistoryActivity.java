/*
 * Shows the stored contact-file history as a list and returns the chosen file's full path to the
 * calling activity. A ContactHistoryStore opened in onCreate supplies the cursor for the adapter
 * and is closed in onDestroy. Clicking a row whose file no longer exists removes that history
 * entry and refreshes the list instead of returning.
 */
package com.valnetix.bulksmsfree;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import unnamed.ContactHistoryAdapter;
import unnamed.ContactHistoryStore;

public class ContactHistoryActivity extends ListActivity {
	static { ContactHistoryActivity.class.getCanonicalName(); }

	private ContactHistoryAdapter adapter; 
	private ContactHistoryStore historyStore;	
	
	@Override
	public void onBackPressed() {
	    // Back and the home button both report RESULT_OK with no data, so the caller receives no
	    // file.
	    setResult(Activity.RESULT_OK, null);
	    finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		historyStore = new ContactHistoryStore(this);
		adapter = new ContactHistoryAdapter(this, this, historyStore.getAllContacts(), false);
		setListAdapter(adapter);
		getActionBar().setDisplayHomeAsUpEnabled(true);		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		historyStore.close();
	}
	
	@Override
	public void onListItemClick (ListView l, View v, int position, long id) {
		String filename = ((TextView)v.findViewById(R.id.txtContactHistoryFilename)).getText().toString();
		String filepath = ((TextView)v.findViewById(R.id.txtContactHistoryFilepath)).getText().toString();
		Intent result = new Intent();
		
		// The path is rebuilt from the row's directory and name text; for example, directory
		// /sdcard/lists and name a.csv give /sdcard/lists/a.csv.
		result.putExtra("file", filepath + "/" + filename);
		
		if (new File(result.getStringExtra("file")).exists() == true) {
			// A file that exists is returned with RESULT_CANCELED, so the caller must read the
			// "file" extra under that result code rather than RESULT_OK.
			setResult(Activity.RESULT_CANCELED, result);
			finish();
		}
		else {
			historyStore.deleteContactHistory(filepath, filename);
			
			Toast.makeText(this, "File does not exist", Toast.LENGTH_SHORT).show();
			
			// Re-querying gives the adapter a fresh cursor so the deleted row disappears from the
			// list.
			adapter.changeCursor(historyStore.getAllContacts());
		}		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				setResult(Activity.RESULT_OK, null);
				finish();
				break;
		}
		
		return true;
	}
}
