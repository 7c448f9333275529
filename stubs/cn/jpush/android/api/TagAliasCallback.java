// Stand-in for the push SDK's cn.jpush.android.api.TagAliasCallback (not served by any registry): the answer to
// a request that sets the alias and tags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
