package cn.jiguang.tagalias;

/**
 * A tag or the alias that this device has set.
 */
final class TagEntry {
    final String name;

    TagEntry(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
