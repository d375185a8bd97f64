/*
 * Renders navigation drawer rows from pipe-separated strings, where the first field picks the row
 * type: Title, Item or License. Typefaces for titles and items are loaded once in the constructor.
 * The License row reflects a LicenseState supplied through setLicenseStatus, which also refreshes
 * the list. Each getView call inflates a new view and ignores convertView; an unknown type is
 * reported through AppHelper.logException and yields null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnetix.bulksmsfree.App;
import com.valnetix.bulksmsfree.R;

public class DrawerAdapter extends ArrayAdapter {
	
	private static String TAG = DrawerAdapter.class.getCanonicalName();
	
	private Context context;
	
	private LayoutInflater inflater;
	/**
	 * Each entry's first field is the row type; getView reads the remaining fields by position.
	 */
	private String[] items;
	private android.graphics.Typeface itemTypeface;
	private android.graphics.Typeface titleTypeface;
	private App app;
	/**
	 * Null until setLicenseStatus is called; while it is null, the License row keeps the default
	 * texts from its layout.
	 */
	private LicenseState licenseStatus = null;

	public DrawerAdapter(Context context, int layoutResourceId, String[] items, App app) {
		// layoutResourceId is ignored and 0 is passed, because getView inflates its own layouts.
		super(context, 0, items);
		this.context = context;
		inflater = LayoutInflater.from(context);
        this.items = items;
		this.app = app;
        this.itemTypeface = AppHelper.getTypeface(this.context, FontStyle.DRAWER_ITEM);
        this.titleTypeface = AppHelper.getTypeface(this.context, FontStyle.DRAWER_TITLE);
	}
	
	public final void setLicenseStatus(LicenseState licenseStatus) {
		this.licenseStatus = licenseStatus;
		// notifyDataSetChanged makes the list rebuild its rows, so the License row picks up the
		// new state.
		notifyDataSetChanged();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		
		// split takes a regex, so the pipe is escaped; for example, "Item|ic_x|Send" gives
		// ["Item", "ic_x", "Send"].
		String[] item_parts = this.items[position].split("\\|");
        
        if (item_parts[0].equals("Title")) {  // Type|Title
        	
        	view = inflater.inflate(R.layout.drawer_title, null);
            TextView title = (TextView) view.findViewById(R.id.drawer_title_text);
            // Title rows read the third field, so their entries need at least three fields or this
            // index throws.
            title.setText(item_parts[2]);
            title.setTypeface(this.titleTypeface);
            view.setEnabled(false); // Title should not be enabled
            view.setOnClickListener(null); // Title should not receive clicks
            
        }
        else if (item_parts[0].equals("Item")) {  // Type|Icon|Title
        	
        	view = inflater.inflate(R.layout.drawer_item, null);
            ImageView icon = (ImageView) view.findViewById(R.id.drawer_item_icon);
            TextView title = (TextView) view.findViewById(R.id.drawer_item_text);
            // The icon field is a drawable name looked up at run time; getIdentifier returns 0
            // when no drawable has that name.
            icon.setImageResource(context.getResources().getIdentifier(item_parts[1], "drawable", context.getPackageName()));
            title.setText(item_parts[2]);
            title.setTypeface(this.itemTypeface);

        }
        else if (item_parts[0].equals("License")) // Type
        {
        	view = inflater.inflate(R.layout.drawer_license, null);
        	
        	TextView title = (TextView) view.findViewById(R.id.drawer_license_status);
        	TextView period = (TextView) view.findViewById(R.id.drawer_license_period);
        	ProgressBar progress = (ProgressBar) view.findViewById(R.id.drawer_license_progressbar);
        	
        	// instanceof also acts as the null check, so no status is drawn before
        	// setLicenseStatus is called.
        	if (this.licenseStatus instanceof LicenseState)
        	{
				// States 1 and 3 share the trial display; any state not listed leaves the layout's
				// default texts in place.
				switch (licenseStatus.getState()) {

					case 1:
					case 3:

						title.setText("Status: Free Trial");
						period.setText(String.format("%d days remaining", licenseStatus.getRemainingDays()));
						period.setVisibility(View.VISIBLE);
						// The bar is scaled to 14 days; for example, 5 remaining days fills 5 of
						// 14 steps.
						progress.setMax(14);
						progress.setProgress(licenseStatus.getRemainingDays());
						break;

					case 0:

						title.setText("Status: Trial Expired");
						period.setVisibility(View.GONE);
						// The other states use a one-step bar that is full only for the Pro
						// license.
						progress.setMax(1);
						progress.setProgress(0);
						break;

					case 2:

						title.setText("Status: Pro License");
						period.setVisibility(View.GONE);
						progress.setMax(1);
						progress.setProgress(1);
						break;

					case -1:

						title.setText("Status: Unknown");
						period.setVisibility(View.VISIBLE);
						period.setText("No network connection");
						progress.setMax(1);
						progress.setProgress(0);
						break;

				}

				// Only state 2, the Pro license, gets a bold status title.
				if (licenseStatus.getState() == 2) {

					title.setTypeface(this.itemTypeface, Typeface.BOLD);

				} else {

					title.setTypeface(this.itemTypeface, Typeface.NORMAL);

				}

				period.setTypeface(this.itemTypeface);

			}
        	
        	view.setEnabled(false); // Items without onClick() should not be enabled
        	view.setOnClickListener(null);
        }
        else {
        	
        	// Report the unexpected item type
        	AppHelper.logException(
        		TAG,
	        	new IllegalArgumentException(
	        		"item_parts[0] was " + item_parts[0] + ", which is an illegal value"
	        	),
	        	app
	        );
        	
        }
        
        // Null for an unrecognised type, after the exception has been logged.
        return view;
	}
}
