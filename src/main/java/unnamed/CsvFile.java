/*
 * Reads the whole file as UTF-8 lines when constructed; RecipientSource does the contact parsing
 * and paging.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * A text file with one contact line per line.
 */
public final class CsvFile extends RecipientSource {

    public CsvFile(File file) throws IOException {
        super(file, readLines(new FileInputStream(file)));
    }
}
