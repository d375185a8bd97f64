// Stands in for Google Play services (not rebuilt here): rows of named columns, built row by row.
package com.google.android.gms.common.data;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DataHolder {

    private DataHolder() {
    }

    /**
     * Builder of the rows; a row whose unique column value is already held replaces that row.
     */
    public static class a {
        private final String[] columns;
        private final String uniqueColumn;
        private final List<HashMap<String, Object>> rows;

        protected a(String[] columns, String uniqueColumn, List<HashMap<String, Object>> rows) {
            this.columns = columns;
            this.uniqueColumn = uniqueColumn;
            this.rows = rows != null ? rows : new ArrayList<HashMap<String, Object>>();
        }

        /**
         * Adds a row of the builder's columns taken from the values.
         */
        public a withRow(ContentValues values) {
            HashMap<String, Object> row = new HashMap<String, Object>();
            for (String column : columns) {
                row.put(column, values.get(column));
            }
            if (uniqueColumn != null) {
                for (int i = 0; i < rows.size(); i++) {
                    Object held = rows.get(i).get(uniqueColumn);
                    if (held != null && held.equals(row.get(uniqueColumn))) {
                        rows.set(i, row);
                        return this;
                    }
                }
            }
            rows.add(row);
            return this;
        }

        public int getCount() {
            return rows.size();
        }
    }
}
