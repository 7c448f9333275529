package com.zenrimex.cloud.jrtc;

/**
 * Result of an engine request: whether it succeeded, plus a number or text it returns.
 */
class JRTCResult {

    boolean succ;
    long longValue;
    String strValue;

    JRTCResult(boolean succ) {
        this.succ = succ;
    }

    static JRTCResult ok() {
        return new JRTCResult(true);
    }

    static JRTCResult fail(String reason) {
        JRTCResult r = new JRTCResult(false);
        r.strValue = reason;
        return r;
    }
}
