// Stand-in for the push SDK core's cn.jiguang.api.SdkType (not served by any registry): the SDK parts.
package cn.jiguang.api;

public enum SdkType {
    JPUSH, JANALYTICS, JSHARE
}
