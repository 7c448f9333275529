package cn.jiguang.tagalias;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * The alias and tags that this device has set; a null alias or tags leaves the stored one as it is.
 */
public final class TagAliasStore {
    private TagAliasStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_tagalias", Context.MODE_PRIVATE);
    }

    public static void save(Context context, String alias, Collection<String> tags) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (alias != null) {
            editor.putString("alias", alias);
        }
        if (tags != null) {
            editor.putStringSet("tags", new HashSet<>(tags));
        }
        editor.apply();
    }

    static ArrayList<TagEntry> getEntries(Context context, boolean withAlias) {
        SharedPreferences prefs = prefs(context);
        ArrayList<TagEntry> entries = new ArrayList<>();
        for (String tag : prefs.getStringSet("tags", new HashSet<String>())) {
            entries.add(new TagEntry(tag));
        }
        String alias = prefs.getString("alias", "");
        if (withAlias && !alias.isEmpty()) {
            entries.add(new TagEntry(alias));
        }
        return entries;
    }
}
