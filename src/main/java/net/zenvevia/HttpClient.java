/*
 * One shared instance; each get opens its own connection, checks the status, reads the whole body
 * into memory and disconnects in the finally block, on success or failure.
 */
package net.zenvevia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP GET that returns the body as UTF-8 text; a failed connection or a status other
 * than 2xx throws. Not for the main thread.
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Integer division keeps the hundreds digit: 204 gives 2 and passes, while 301 gives 3
            // and throws.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream input = connection.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            input.close();
            // The whole body is buffered before decoding, so a multi-byte character split across
            // two reads still decodes intact.
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
