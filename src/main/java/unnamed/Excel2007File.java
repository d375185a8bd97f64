/*
 * Turns an .xlsx file into contact rows by uploading it to a conversion server and reading the CSV
 * text it returns. All of this happens inside the constructor, so construction blocks on the
 * network and needs a background thread. The listener receives three progress texts in order:
 * uploading, converting and reading contacts. Any HTTP or I/O failure propagates as an IOException
 * from the constructor.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.valnetix.bulksmsfree.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * An Excel 2007-2013 (.xlsx) file. The file is sent to the conversion server, which answers with
 * the rows of its first sheet as CSV text; that answer is then read like a CSV file.
 */
public final class Excel2007File extends RecipientSource {

    public Excel2007File(File file, Context context, ReadProgressListener listener) throws IOException {
        super(file, convert(file, context, listener));
    }

    /**
     * Posts the file to the server named by the "conversion_server_url" preference, which defaults
     * to R.string.conversion_server_url. Any answer other than 200 throws.
     */
    private static List<String> convert(File file, Context context, ReadProgressListener listener) throws IOException {
        String url = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("conversion_server_url", context.getString(R.string.conversion_server_url));
        listener.onProgress("Uploading " + file.getName() + "...");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            // The read timeout also has to cover the server's conversion time before the first
            // byte of the answer arrives.
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            // Fixed-length streaming sends the body as it is written instead of buffering it. The
            // cast limits files to int range, and if the bytes written differ from this length,
            // the upload fails.
            connection.setFixedLengthStreamingMode((int) file.length());
            InputStream in = new FileInputStream(file);
            OutputStream out = connection.getOutputStream();
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // Both streams are closed even when a read or write fails; closing out ends the
                // request body.
                in.close();
                out.close();
            }
            listener.onProgress("Converting " + file.getName() + "...");
            // The answer is awaited here. The second getResponseCode call in the message returns
            // the same, already received code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("The conversion server could not read the file (" + connection.getResponseCode() + ")");
            }
            listener.onProgress("Reading contacts...");
            // readLines closes the response stream; disconnect then runs in the finally.
            return readLines(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }
}
