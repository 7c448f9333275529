package cn.jiguang.session.cache;

/**
 * A page that was shown, and for how many seconds.
 */
final class ActivityRecord {
    final String name;
    final long duration;

    ActivityRecord(String name, long duration) {
        this.name = name;
        this.duration = duration;
    }
}
