/*
 * Reads an .xls workbook with JExcelAPI and hands RecipientSource one comma-joined line per row of
 * the first sheet, which is the shape a CSV line has.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

/**
 * An Excel 97 (.xls) file. Each row of the first sheet is one contact line, its cells joined by
 * commas.
 */
public final class XlsFile extends RecipientSource {

    public XlsFile(File file) throws IOException, BiffException {
        super(file, readSheet(file));
    }

    /**
     * Opens the workbook, walks every row of sheet 0 and joins each cell's displayed contents with
     * commas; the finally closes the workbook even when reading throws.
     */
    private static List<String> readSheet(File file) throws IOException, BiffException {
        Workbook workbook = Workbook.getWorkbook(file);
        try {
            Sheet sheet = workbook.getSheet(0);
            List<String> rows = new ArrayList<String>();
            // A cell whose text holds a comma splits into two fields, and a row with no cells
            // gives an empty string.
            for (int i = 0; i < sheet.getRows(); i++) {
                Cell[] cells = sheet.getRow(i);
                StringBuilder line = new StringBuilder();
                for (int j = 0; j < cells.length; j++) {
                    if (j > 0) {
                        line.append(',');
                    }
                    line.append(cells[j].getContents());
                }
                rows.add(line.toString());
            }
            return rows;
        } finally {
            workbook.close();
        }
    }
}
