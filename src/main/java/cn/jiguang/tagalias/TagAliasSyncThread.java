/*
 * Keeps a saved list of entry names in a private app file and reports how the list from
 * TagAliasStore has changed since the last save. Under a lock shared by every instance, run reads
 * the file. If nothing usable is stored, it saves the current names as a baseline without
 * reporting. Otherwise, when reporting is enabled, it records a timestamp, diffs the stored names
 * against the current ones, and sends the removed and added names to ReportHelper as one JSON
 * array before rewriting the file. The alias given to the constructor is left out of both sides of
 * the diff.
 */
package cn.jiguang.tagalias;

import android.content.Context;

import cn.jiguang.api.MultiSpHelper;
import cn.jiguang.core.Globals;
import cn.jiguang.core.helper.ReportHelper;
import cn.jiguang.core.settings.CoreSettings;
import cn.jiguang.log.Logger;
import cn.jiguang.util.JsonUtils;
import cn.jiguang.util.StringUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TagAliasSyncThread extends Thread {
   /**
    * Log texts, the separator (index 0), the charset name (index 15) and the file name (index 19)
    * are looked up here by position, so reordering entries changes behaviour.
    */
   private static final String[] strings = new String[] {
      decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
   };
   /**
    * Static so the whole read, diff and write cycle runs one at a time across all instances; two
    * overlapping runs could otherwise read the same old file and report the same changes twice.
    */
   private static Object runLock = new Object();
   /**
    * Serialises file writes separately from runLock, because writeToFile is static and reachable
    * from any run.
    */
   private static Object fileLock = new Object();
   private Context context;
   /**
    * A name kept out of the diff; when non-empty it also forces the file to be rewritten after a
    * sync.
    */
   private String alias;

   public TagAliasSyncThread(Context context, String alias) {
      this.context = context;
      this.alias = alias;
   }

   @Override
   public final void run() {
      // Any exception, including a failure inside TagAliasStore or ReportHelper, ends the run with
      // only a log line.
      try {
         synchronized(runLock) {
            Context context = this.context;
            if (context == null) {
               Logger.warn(strings[1], strings[8]);
            } else {
               // Null covers a missing file, a read error and empty content, and all three are
               // handled as a first run.
               String stored = readStoredData(context);
               Logger.debug(strings[1], new StringBuilder(strings[5]).append(stored).toString());
               if (stored == null) {
                  // A first run saves a baseline and reports nothing.
                  this.saveEntries(TagAliasStore.getEntries(this.context, true));
               } else if (CoreSettings.isReportEnabled()) {
                  // The timestamp is committed before the diff, whether or not any change turns
                  // out to exist.
                  MultiSpHelper.commitLong(Globals.appContext, strings[7], System.currentTimeMillis());
                  this.syncChanges(splitToSet(stored));
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         Logger.debug(strings[1], new StringBuilder(strings[6]).append(e.getMessage()).toString());
      }

   }

   /**
    * Joins the names with the separator and no trailing one: names a, b, c give a, separator, b,
    * separator, c. A null or empty list writes nothing, so the previous file content stays.
    */
   private void saveEntries(ArrayList<TagEntry> entries) {
      if (entries != null && !entries.isEmpty()) {
         StringBuilder builder = new StringBuilder();

         for(int i = 0; i < entries.size(); ++i) {
            builder.append(entries.get(i).name);
            if (i != entries.size() - 1) {
               builder.append(strings[0]);
            }
         }

         Logger.debug(strings[1], new StringBuilder(strings[4]).append(builder.toString()).toString());
         if (writeToFile(this.context, builder.toString())) {
            Logger.debug(strings[1], strings[2]);
         }
      } else {
         Logger.info(strings[1], strings[3]);
      }

   }

   private static String readStoredData(Context context) {
      if (context == null) {
         Logger.warn(strings[1], strings[8]);
         return null;
      }

      FileInputStream stream = null;
      byte[] bytes;
      try {
         stream = context.openFileInput(strings[19]);
         // The buffer is sized from available() plus one and filled by a single read call.
         bytes = new byte[stream.available() + 1];
         stream.read(bytes);
      } catch (FileNotFoundException e) {
         Logger.debug(strings[1], new StringBuilder(strings[18]).append(e.getMessage()).toString());
         return null;
      } catch (IOException e) {
         Logger.debug(strings[1], new StringBuilder(strings[17]).append(e.getMessage()).toString());
         return null;
      } finally {
         // Runs on the success path and before each early return, so the stream is closed either
         // way.
         ReportHelper.closeQuietly(stream);
      }

      try {
         // Uses the same charset name as writeToFile, so a saved string reads back unchanged.
         String data = new String(bytes, strings[15]);
         if (StringUtils.isEmpty(data)) {
            Logger.debug(strings[1], strings[16]);
            return null;
         }

         return data;
      } catch (UnsupportedEncodingException e) {
         Logger.debug(strings[1], new StringBuilder(strings[14]).append(e.getMessage()).toString());
         return null;
      }
   }

   /**
    * Duplicate names collapse into one and order is lost, which is all the diff needs.
    */
   private static HashSet<String> splitToSet(String data) {
      if (data == null) {
         Logger.info(strings[1], strings[13]);
         return null;
      }

      String[] parts = data.replace("", "").split(strings[0]);
      HashSet<String> set = new HashSet<>();
      for (String part : parts) {
         set.add(part);
      }

      return set;
   }

   private static boolean writeToFile(Context context, String data) {
      if (context == null) {
         Logger.warn(strings[1], strings[8]);
         return false;
      }

      synchronized(fileLock) {
         if (data == null) {
            Logger.debug(strings[1], strings[20]);
            return false;
         }

         try {
            Logger.info(strings[1], new StringBuilder(strings[22]).append(data).toString());
         } catch (Exception e) {
            Logger.debug(strings[1], strings[21], e);
         }

         FileOutputStream stream = null;
         try {
            // MODE_PRIVATE replaces the file's content, so every save holds only the latest list.
            stream = context.openFileOutput(strings[19], Context.MODE_PRIVATE);
            stream.write(data.getBytes(strings[15]));
         } catch (FileNotFoundException e) {
            Logger.debug(strings[1], new StringBuilder(strings[26]).append(e.getMessage()).toString());
            return false;
         } catch (UnsupportedEncodingException e) {
            Logger.debug(strings[1], new StringBuilder(strings[25]).append(e.getMessage()).toString());
            return false;
         } catch (IOException e) {
            Logger.debug(strings[1], new StringBuilder(strings[24]).append(e.getMessage()).toString());
            return false;
         } catch (NullPointerException e) {
            Logger.debug(strings[1], new StringBuilder(strings[23]).append(e.getMessage()).toString());
            return false;
         } finally {
            ReportHelper.closeQuietly(stream);
         }

         // Reached only when opening and writing both succeeded.
         return true;
      }
   }

   private void syncChanges(HashSet<String> storedNames) {
      if (this.context == null) {
         Logger.warn(strings[1], strings[8]);
      } else if (storedNames != null && !storedNames.isEmpty()) {
         Logger.debug(strings[1], new StringBuilder(strings[12]).append(storedNames.size()).toString());
         JSONArray changes = new JSONArray();
         // Fetched with the same flag as the baseline in run, so both sides of the diff come from
         // the same query.
         ArrayList<TagEntry> current = TagAliasStore.getEntries(this.context, true);
         ArrayList<TagEntry> added = new ArrayList<>();
         added.addAll(current);

         // what is left in storedNames was removed, what is left in added is new
         for (TagEntry entry : current) {
            // Stored {a, b} against current [b, c]: b leaves both collections, so a remains as
            // removed and c as added.
            if (storedNames.remove(entry.name)) {
               added.remove(entry);
            }

            if (!StringUtils.isEmpty(this.alias) && entry.name.equals(this.alias)) {
               added.remove(entry);
            }
         }

         // Without this the alias, if it was stored, would be reported as removed.
         if (!StringUtils.isEmpty(this.alias)) {
            storedNames.remove(this.alias);
         }

         Logger.debug(strings[1], new StringBuilder(strings[9]).append(storedNames.toString()).append(strings[10]).append(added.toString()).toString());

         // Removed names go into the array before added ones; a null from JsonUtils skips that
         // name.
         for (String name : storedNames) {
            JSONObject object = JsonUtils.toRemovedJson(name);
            if (object != null) {
               changes.put(object);
            }
         }

         for (TagEntry entry : added) {
            JSONObject object = JsonUtils.toAddedJson(entry.name);
            if (object != null) {
               changes.put(object);
            }
         }

         if (changes.length() > 0) {
            ReportHelper.report(this.context, changes);
         }

         // Rewriting only on change, or when an alias is set, keeps the next run diffing against
         // what was last reported.
         if (changes.length() > 0 || !StringUtils.isEmpty(this.alias)) {
            this.saveEntries(current);
         }
      } else {
         // A non-null but empty set lands here and leaves the file untouched.
         Logger.warn(strings[1], strings[11]);
      }

   }

   /**
    * Each character is XORed with a key picked by its position modulo 5: position 6 gives 6 % 5 =
    * 1, so key 9. XOR with the same key restores the input, and the result is interned.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int i = 0;

      // the first character is always decoded, even for an empty input
      do {
         short key;
         switch(i % 5) {
         case 0:
            key = 52;
            break;
         case 1:
            key = 9;
            break;
         case 2:
            key = 1;
            break;
         case 3:
            key = 97;
            break;
         default:
            key = 121;
         }

         chars[i] = (char)(chars[i] ^ key);
         ++i;
      } while (i < chars.length);

      return (new String(chars)).intern();
   }
}
