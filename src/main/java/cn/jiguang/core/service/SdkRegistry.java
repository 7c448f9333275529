package cn.jiguang.core.service;

import cn.jiguang.api.SdkType;
import cn.jpush.android.dispatch.ActionDispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * The versions of the SDK parts that this app holds, by SdkType name; the push part is the only one here.
 */
public final class SdkRegistry {
    private static final Map<String, String> VERSIONS = new HashMap<>();

    private SdkRegistry() {
    }

    public static synchronized void init() {
        if (VERSIONS.isEmpty()) {
            VERSIONS.put(SdkType.JPUSH.name(), new ActionDispatcher().getSdkVersion());
        }
    }

    public static synchronized String getVersion(String sdk, String defValue) {
        String version = VERSIONS.get(sdk);
        return version == null ? defValue : version;
    }
}
