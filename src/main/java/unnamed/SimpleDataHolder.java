/*
 * Data holder builder that passes only the column names and null for the other two arguments.
 */
package unnamed;

import com.google.android.gms.common.data.DataHolder;

public final class SimpleDataHolder extends DataHolder.a {
    public SimpleDataHolder(String[] columns, String name) {
        super(columns, null, null);
    }
}
