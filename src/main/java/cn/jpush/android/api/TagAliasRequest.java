package cn.jpush.android.api;

import java.util.Set;

/**
 * A pending request to set the alias and tags, with whom to tell the result.
 */
public final class TagAliasRequest {
    public final String alias;
    public final Set<String> tags;
    public final TagAliasCallback callback;

    public TagAliasRequest(String alias, Set<String> tags, TagAliasCallback callback) {
        this.alias = alias;
        this.tags = tags;
        this.callback = callback;
    }
}
