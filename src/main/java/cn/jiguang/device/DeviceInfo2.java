/*
 * Gathers device and host-app details once and caches them in a lazily created single instance for
 * the getters. initialize runs collectInfo only when it is called with a non-null context and the
 * AtomicBoolean is still false, so later calls do nothing; collectInfo can also be called directly
 * to refresh the values. It reads the Android ID, asks DeviceIdentity for an id and metadata,
 * joins the registered SDK version strings, pushes package version, build number and package name
 * into CoreConfig, and builds one delimited device string. Every getter returns null until
 * collectInfo has run.
 */
package cn.jiguang.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.jiguang.api.SdkType;
import cn.jiguang.core.data.CoreConfig;
import cn.jiguang.core.service.DeviceIdentity;
import cn.jiguang.core.service.SdkRegistry;
import cn.jiguang.logging.Logger;
import cn.jiguang.util.AndroidUtil;
import cn.jiguang.util.StringUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeviceInfo2 {
    private static DeviceInfo2 instance;
    private static final String[] strings;
    private String androidId;
    private String appKey;
    private String deviceId;
    private String sdkTypes;
    private String deviceInfo;
    private String deviceMeta;

    static {
        // Decodes the obfuscated string table
        String[] encoded = {"", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            do {
                int mod = position % 5;
                // Same cycling scheme as the other tables, with keys 73, 69, 10, 35 and 88 for
                // remainders 0 to 4.
                chars[position] = (char) (chars[position] ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 88 : 35 : 10 : 69 : 73));
                position++;
            } while (position < chars.length);
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }

    private transient AtomicBoolean initialized;

    private DeviceInfo2() {
        this.initialized = new AtomicBoolean(false);
    }

    public static DeviceInfo2 getInstance() {
        if (instance == null) {
            instance = new DeviceInfo2();
        }
        return instance;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final void initialize(Context context) {
        // The flag is raised only after collectInfo returns; a null context leaves it false, so a
        // later call with a real context can still collect.
        if (!initialized.get() && context != null) {
            collectInfo(context);
            initialized.set(true);
        }
    }

    public final String getSdkTypes() {
        return sdkTypes;
    }

    public final void collectInfo(Context context) {
        if (context == null) {
            Logger.severeWarn(strings[4], strings[2]);
            return;
        }

        // The current appKey is passed as the fallback value and is then replaced by the result.
        appKey = AndroidUtil.getPackageVersion(context, appKey);
        // Any exception from the settings lookup is swallowed, and the empty check below then sets
        // the id to an empty string.
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), strings[0]);
        } catch (Exception e) {
            // Ignore
        }
        if (TextUtils.isEmpty(androidId)) {
            androidId = "";
        }

        deviceId = DeviceIdentity.getDeviceId(context);
        deviceMeta = DeviceIdentity.getDeviceMeta(context);

        // The registry is initialised before any version is read, and each of the three lookups
        // falls back to a single space.
        SdkRegistry.init();
        StringBuilder typesBuilder = new StringBuilder();
        typesBuilder.append(SdkRegistry.getVersion(SdkType.JPUSH.name(), " "));
        typesBuilder.append(SdkRegistry.getVersion(SdkType.JANALYTICS.name(), " "));
        typesBuilder.append(SdkRegistry.getVersion(SdkType.JSHARE.name(), " "));

        sdkTypes = AndroidUtil.formatSdkTypes(context, typesBuilder.toString());

        String model = AndroidUtil.getModel(context);
        String buildNumber = AndroidUtil.getBuildNumber(context);
        String packageName = AndroidUtil.getPackageName(context, " ");
        String packageVersion = AndroidUtil.getPackageVersion(context, " ");
        String serial = Build.SERIAL;

        // Missing fields become a single space, so each slot of the joined device string is still
        // present between separators.
        if (StringUtil.isEmpty(model)) {
            model = " ";
        }
        if (StringUtil.isEmpty(buildNumber)) {
            buildNumber = " ";
        }
        if (StringUtil.isEmpty(packageName)) {
            packageName = " ";
        }
        if (StringUtil.isEmpty(packageVersion)) {
            packageVersion = " ";
        }
        // The serial is also blanked when it equals one table entry, compared without regard to
        // case.
        if (StringUtil.isEmpty(serial) || strings[3].equalsIgnoreCase(serial)) {
            serial = " ";
        }

        // CoreConfig receives the space-substituted values, never the raw null or empty ones.
        CoreConfig.setPackageVersion(packageVersion);
        CoreConfig.setBuildNumber(buildNumber);
        CoreConfig.setPackageName(packageName);

        // Six fields in fixed order, each pair joined by the same table separator: SDK level,
        // model, package version, build number, package name and serial; an SDK level of 28
        // therefore puts 28 first.
        deviceInfo = Integer.toString(AndroidUtil.sdkVersion) + strings[1] + model + strings[1] + packageVersion
                + strings[1] + buildNumber + strings[1] + packageName + strings[1] + serial;
    }

    public final String getDeviceInfo() {
        return deviceInfo;
    }

    public final String getDeviceMeta() {
        return deviceMeta;
    }
}
