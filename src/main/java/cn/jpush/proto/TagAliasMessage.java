package cn.jpush.proto;

/**
 * A request to the push server to set the alias and tags: its id, the app key and the JSON of the request.
 */
public final class TagAliasMessage {
    public final long rid;
    public final String appKey;
    public final String json;

    public TagAliasMessage(long rid, String appKey, String json) {
        this.rid = rid;
        this.appKey = appKey;
        this.json = json;
    }
}
