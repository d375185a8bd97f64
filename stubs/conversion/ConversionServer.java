/*
 * Stand-in for the app's conversion server, which can't be had here. It answers a POST of an
 * .xlsx file (the request body) on 127.0.0.1 with the first sheet's rows as CSV text, read with
 * Apache POI; a body that is not a readable .xlsx gets 400.
 * Run: java conversion.ConversionServer [port] (8766 by default).
 */
package conversion;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class ConversionServer {
    private static HttpServer server;

    /** Starts the server on 127.0.0.1 (port 0 picks a free one); returns the port it listens on. */
    public static synchronized int start(int port) throws IOException {
        stop();
        // POI logs through Log4j's API; without this it complains that no logging provider exists.
        if (System.getProperty("log4j2.loggerContextFactory") == null) {
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                int status = 200;
                String text;
                if (!"POST".equals(exchange.getRequestMethod())) {
                    status = 405;
                    text = "POST an .xlsx file";
                } else {
                    try {
                        text = toCsv(exchange.getRequestBody());
                    } catch (Exception e) {
                        status = 400;
                        text = "Not a readable .xlsx file";
                    }
                }
                byte[] body = text.getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type",
                        status == 200 ? "text/csv; charset=utf-8" : "text/plain; charset=utf-8");
                exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The first sheet, one line per row (empty rows too), its cells as shown, comma-separated. */
    static String toCsv(InputStream in) throws IOException {
        XSSFWorkbook workbook = new XSSFWorkbook(in);
        try {
            Sheet sheet = workbook.getSheetAt(0);
            DataFormatter formatter = new DataFormatter();
            StringBuilder csv = new StringBuilder();
            for (int r = 0; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                for (int c = 0; row != null && c < row.getLastCellNum(); c++) {
                    if (c > 0) {
                        csv.append(',');
                    }
                    csv.append(field(row.getCell(c), formatter));
                }
                csv.append("\r\n");
            }
            return csv.toString();
        } finally {
            workbook.close();
        }
    }

    /** Whole numbers (phone numbers) in full, not in the exponent form Excel shows; quoted as CSV needs. */
    private static String field(Cell cell, DataFormatter formatter) {
        if (cell == null) {
            return "";
        }
        String text;
        if (cell.getCellType() == CellType.NUMERIC && !DateUtil.isCellDateFormatted(cell)) {
            text = BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
        } else {
            text = formatter.formatCellValue(cell);
        }
        if (text.contains(",") || text.contains("\"") || text.contains("\n") || text.contains("\r")) {
            text = "\"" + text.replace("\"", "\"\"") + "\"";
        }
        return text;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8766);
        System.out.println("Conversion server stand-in on http://127.0.0.1:" + port + "/convert");
    }
}
