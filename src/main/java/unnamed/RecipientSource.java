/*
 * Holds a file's raw rows in memory and turns them into Contacts lazily. iterator gives
 * independent passes that parse the rows one by one and drop those that Contact rejects.
 * getRecipients pages through one shared pass and caches the parsed contacts, so earlier pages are
 * served again without reparsing. reset discards that shared pass. The valid-contact count isn't
 * computed here; ContactCountTask supplies it through setContactCount.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

/**
 * The rows of a recipient file, each a contact line: the number, then up to four extra fields,
 * comma-separated. Subclasses read the rows once, when they are created; Contact decides which
 * rows are valid contacts, and only those are handed out.
 */
public abstract class RecipientSource {
    private final File file;
    private final List<String> rows;
    /**
     * Stays 0 until setContactCount is called; getRowCount is the figure available at once.
     */
    private int contactCount = 0;
    // The source's own reader for getRecipients, and the contacts it has read so far.
    private Iterator<Contact> reader = null;
    /**
     * Grows only as far as the highest page asked for, and reset clears it.
     */
    private final List<Contact> read = new ArrayList<Contact>();

    protected RecipientSource(File file, List<String> rows) {
        this.file = file;
        // Read-only view; iterators index it by position.
        this.rows = Collections.unmodifiableList(rows);
    }

    /**
     * Goes by the extension alone: .csv and .txt are CSV, .xls Excel 97 and .xlsx Excel 2007. Any
     * other file gives null.
     */
    public static RecipientFileType detectFileType(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        // A name like "list.CSV" matches after lower-casing, and .xlsx doesn't end in .xls, so the
        // two checks never clash.
        if (name.endsWith(".csv") || name.endsWith(".txt")) {
            return RecipientFileType.CSV;
        } else if (name.endsWith(".xls")) {
            return RecipientFileType.Excel_97;
        } else if (name.endsWith(".xlsx")) {
            return RecipientFileType.Excel_2007;
        }
        return null;
    }

    /**
     * Reads UTF-8 text, one row per line, and closes the stream.
     */
    protected static List<String> readLines(InputStream in) throws IOException {
        List<String> lines = new ArrayList<String>();
        // UTF-8 is used regardless of the device's default charset. readLine drops the line
        // endings, and a final line break adds no empty row.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            reader.close();
        }
        return lines;
    }

    public final File getFile() { return this.file; }

    public final String getDisplayName() { return this.file.getName(); }

    /**
     * All rows of the file, valid contacts or not.
     */
    public final int getRowCount() { return this.rows.size(); }

    /**
     * Set by ContactCountTask once it has counted the valid contacts.
     */
    public final void setContactCount(int count) { this.contactCount = count; }

    /**
     * The valid contacts counted so far; 0 until ContactCountTask has finished.
     */
    public final int getRecipientCount() { return this.contactCount; }

    /**
     * Up to count valid contacts, skipping the first offset of them.
     */
    public final synchronized List<Contact> getRecipients(int offset, int count) {
        if (this.reader == null) {
            this.reader = iterator();
        }
        // Example: offset 20, count 10 parses until 30 contacts are cached or the rows run out; a
        // later call for offset 0 parses nothing new.
        while (this.read.size() < offset + count && this.reader.hasNext()) {
            this.read.add(this.reader.next());
        }
        int end = Math.min(offset + count, this.read.size());
        // With 25 contacts, offset 20 and count 10 give end 25 and contacts 20 to 24; offset 40
        // gives start and end 25, an empty list. The copy keeps callers from holding a view of the
        // cache.
        return new ArrayList<Contact>(this.read.subList(Math.min(offset, end), end));
    }

    /**
     * Rewinds the source's own reader. Iterators already handed out keep their position.
     */
    public final synchronized void reset() {
        this.reader = null;
        this.read.clear();
    }

    /**
     * A new iterator over the valid contacts, from the first row. Rows that Contact rejects are
     * skipped.
     */
    public final Iterator<Contact> iterator() {
        return new Iterator<Contact>() {
            private int row = 0;
            private Contact next = null;

            @Override
            public boolean hasNext() {
                // Loops past rejected rows; row always moves on, even when Contact throws.
                while (next == null && row < rows.size()) {
                    try {
                        next = new Contact(rows.get(row++), ',');
                    } catch (IllegalArgumentException e) {
                        next = null;
                    }
                }
                return next != null;
            }

            @Override
            public Contact next() {
                // hasNext does the parsing, so next works without a prior hasNext call.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                Contact contact = next;
                // Cleared so the following hasNext parses the next row.
                next = null;
                return contact;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }
}
