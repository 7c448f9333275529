/*
 * Reads trimmed non-blank text lines from a stream and packs files and directory trees into a zip
 * archive. zipFiles opens one ZipOutputStream and hands each file to the recursive addToZip, which
 * extends the entry path per level and streams file contents in 1 MiB chunks. Charset names come
 * from constants that the static block decodes at class load.
 */
package cn.jiguang.util;

import cn.jiguang.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FileUtils {

    /**
     * Decodes the stream with a charset named by a decoded constant and reads it through a
     * 2048-char buffer.
     */
    public static ArrayList<String> readLines(InputStream input) {
        ArrayList<String> list = new ArrayList<String>();
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(input, strings[2]);
            BufferedReader in = new BufferedReader(isr, 2048);
            String line;
            while ((line = in.readLine()) != null) {
                String trim = line.trim();
                // Lines that are empty after trimming are dropped, so the list holds only trimmed,
                // non-blank lines.
                if (!"".equals(trim)) {
                    list.add(trim);
                }
            }
            in.close();
        } catch (Exception e) {
            // Any read or charset error is logged, and the lines gathered so far are returned
            // instead of an exception.
            Logger.i(strings[3], e.getMessage());
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    private static void addToZip(File file, ZipOutputStream zos, String path) throws IOException {
        // The separator is added only after a non-blank prefix, e.g. prefix "" and file "a.txt"
        // give "a.txt", while prefix "logs" gives "logs" + File.separator + "a.txt".
        path = path + (path.trim().length() == 0 ? "" : File.separator) + file.getName();
        // The path is encoded with one decoded charset and decoded with another before it becomes
        // the entry name.
        path = new String(path.getBytes(strings[0]), strings[1]);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles can return null, and then the directory is skipped; a directory with no
            // files adds no entry at all.
            if (files != null) {
                for (File f : files) {
                    addToZip(f, zos, path);
                }
            }
        } else {
            byte bs[] = new byte[1048576];
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file),
                    1048576);
            // The entry must be opened before its bytes are written and closed afterwards so the
            // next entry can start.
            zos.putNextEntry(new ZipEntry(path));
            int k = -1;
            while ((k = bis.read(bs)) != -1) {
                zos.write(bs, 0, k);
            }
            bis.close();
            zos.flush();
            zos.closeEntry();
        }
    }

    public static void zipFiles(Collection<File> files, File out) throws IOException {
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(out), 1048576));
        for (File f : files) {
            // Each collection element starts at the archive root with an empty prefix.
            addToZip(f, zos, "");
        }
        // Closing writes the archive's central directory; without it the output is not a complete
        // zip.
        zos.close();
    }

    private static final String[] strings;

    // Encoded string constants, XOR-decoded at class load
    static {
        String[] encoded = { "", "", "", "" };
        for (int j = 0; j < encoded.length; j++) {
            char[] chars = encoded[j].toCharArray();
            int k = 0;
            do {
                int mask;
                // Same position-modulo-5 XOR pass as in the other helper class, with its own five
                // masks, e.g. position 3 uses mask 121.
                switch (k % 5) {
                    case 0:
                        mask = 102;
                        break;
                    case 1:
                        mask = 65;
                        break;
                    case 2:
                        mask = 28;
                        break;
                    case 3:
                        mask = 121;
                        break;
                    default:
                        mask = 26;
                        break;
                }
                chars[k] ^= mask;
                k++;
            } while (k < chars.length);
            encoded[j] = new String(chars).intern();
        }
        strings = encoded;
    }

}
