package cn.jiguang.core.report;

/**
 * Told how a report went: 0 when it was taken.
 */
public interface ReportCallback {
    void onResult(int errCode);
}
