package com.zenrimex.cloud.jrtc;

/**
 * Push
 */
abstract class JRTCPush {

    /**
     * Shared instance: create() returns the same object until destroy() clears it.
     */
    private static JRTCPush sPush;

    public static JRTCPush create() {
        return sPush != null ? sPush : (sPush = new JRTCPushImpl());
    }

    /**
     * Calling this when nothing was created does nothing. A later create() builds a fresh
     * JRTCPushImpl.
     */
    public static void destroy() {
        if (sPush != null) {
            sPush.destroyObj();
            sPush = null;
        }
    }

    protected abstract void destroyObj();

    /**
     * Add push info
     *
     * @param template {@link JRTCPushTemplate}
     */
    public abstract void addPushInfo(JRTCPushTemplate template);

    /**
     * add push template
     *
     * @param data template data
     */
    public abstract void addPushTemplate(String data);
}
