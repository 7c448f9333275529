/*
 * Uploads one local file to the server as a single multipart/form-data POST and returns the raw
 * response body. It also has helpers that read a response stream into one string and pull an
 * upper-cased extension from a file name. multipartRequest opens the file and builds the request
 * against ApiHost.url. It streams the file inside one form part, checks for status 200, then reads
 * the body through convertStreamToString. Every failure along that path collapses into the string
 * "error" instead of an error signal.
 */
package com.velvidor.api;

import android.webkit.MimeTypeMap;

import com.brasavel.capsule.http.ApiHost;

import io.reactivex.Single;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class FileHelper {

    /**
     * Runs the whole upload on the calling thread before returning; the Single only wraps the
     * finished result, so subscribing later neither repeats nor delays the request. manId, token
     * and devType travel as query parameters, filefield names the form part and fileMimeType
     * becomes that part's Content-Type.
     */
    public static Single<String> multipartRequest(String urlTo, String filepath, String filefield, String fileMimeType, String manId, String devType, String token) {
        String url = urlTo + "?man_id=" + manId + "&token="+token + "&dev_type=" + devType;
        HttpURLConnection connection = null;
        DataOutputStream outputStream = null;
        FileInputStream fileInputStream = null;
        String twoHyphens = "--";
        // The boundary must not occur inside the file bytes; the current time in milliseconds
        // makes it differ per call, e.g. 123 gives "*****123*****".
        String boundary = "*****" + Long.toString(System.currentTimeMillis()) + "*****";
        // The last path segment is sent as the part's filename, e.g. "/sdcard/pics/a.jpg" gives
        // "a.jpg"; a path with no slash is sent whole.
        String[] pathSegments = filepath.split("/");
        int idx = pathSegments.length - 1;

        try {
            File file = new File(filepath);
            fileInputStream = new FileInputStream(file);

            URL urlsv = new URL(ApiHost.url(url));
            connection = (HttpURLConnection) urlsv.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("User-Agent", "Android Multipart HTTP Client 1.0");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            connection.setRequestProperty("ApiKey", "debug");

            outputStream = new DataOutputStream(connection.getOutputStream());
            outputStream.writeBytes(twoHyphens + boundary + "\r\n");
            outputStream.writeBytes("Content-Disposition: form-data; name=\"" + filefield + "\"; filename=\"" + pathSegments[idx] + "\"\r\n");
            outputStream.writeBytes("Content-Type: " + fileMimeType + "\r\n");
            outputStream.writeBytes("Content-Transfer-Encoding: binary" + "\r\n");
            outputStream.writeBytes("\r\n");
            // Each chunk is capped at 1 MiB, or at what available() reports if that is smaller, so
            // a large file is never held in memory at once.
            int bytesAvailable = fileInputStream.available();
            int maxBufferSize = 1048576; // 1 MiB
            int bufferSize =  Math.min(bytesAvailable, maxBufferSize);
            byte[] buffer = new byte[bufferSize];

            // read file and write it into form...
            int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            // The loop ends when read returns 0 or -1. Once available() drops to 0, the next read
            // asks for zero bytes and returns 0. An empty file therefore sends an empty part.
            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bytesRead);
                bytesAvailable = fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            }

            // send multipart form data necessary after file data...
            outputStream.writeBytes("\r\n");
            // The closing boundary carries the trailing "--" that marks the end of the multipart
            // body, after the CRLF that ends the file bytes.
            outputStream.writeBytes(twoHyphens + boundary + twoHyphens + "\r\n");

            // The request completes at getResponseCode. Any status other than 200, including other
            // 2xx codes, is thrown here and then turned into "error" by the catch below.
            if (200 != connection.getResponseCode()) {
                throw new Exception("Failed to upload code:" + connection.getResponseCode() + " " + connection.getResponseMessage());
            }
            // get server response
            InputStream inputStream = connection.getInputStream();
            String responseString = convertStreamToString(inputStream);

            fileInputStream.close();
            inputStream.close();
            outputStream.flush();
            outputStream.close();

            return Single.just(responseString);
        } catch (Exception ex) {
            // Any exception, from a missing file to a non-200 status, yields this same string, so
            // callers detect failure by comparing against it.
            return Single.just("error");
        } finally {
            // Runs on both paths; on success the streams were already closed above, and
            // closeQuietly swallows any IOException from closing again.
            closeQuietly(fileInputStream);
            closeQuietly(outputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Joins the response lines with no separator, so "a\nb" becomes "ab". An IOException mid-read
     * is printed and the text read so far is returned; the stream is closed either way.
     */
    private static String convertStreamToString(InputStream inputStream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * URL-encodes the name first so spaces and other characters become %-escapes before
     * MimeTypeMap parses it as a URL, and "+" from encoded spaces is rewritten to "%20". For
     * example, "photo.jpg" gives "JPG". If UTF-8 encoding were refused, the raw name is used
     * instead.
     */
    public static String getExtension(String fileName) {
        String type;
        String extension = fileName;
        try {
            extension = URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException ignored) {
        }
        extension = MimeTypeMap.getFileExtensionFromUrl(extension);
        type = extension.toUpperCase();
        return type;
    }

}
