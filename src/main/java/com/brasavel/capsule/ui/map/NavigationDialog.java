/*
 * Bottom-anchored dialog that starts turn-by-turn navigation to the position in positionDto. Each
 * of three provider buttons builds a destination from positionDto's coordinates and address. If
 * that provider's app is installed (checked by package name), the dialog opens it through the
 * app's own URI scheme. Otherwise it opens a web URL with ACTION_VIEW. Cancel only dismisses. No
 * button dismisses the dialog after launching navigation.
 */
package com.brasavel.capsule.ui.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.HolderPositionDto;
import com.brasavel.utils.CoordinateConvert;
import com.brasavel.utils.StringUtil;

public class NavigationDialog extends Dialog implements View.OnClickListener {
    /**
     * Package names checked through PackageManager to decide between the app URI and the web
     * fallback.
     */
    private static final String BAIDU_PACKAGENAME = "com.baidu.BaiduMap";
    private static final String AMAP_PACKAGENAME = "com.autonavi.minimap";
    private static final String GOOGLE_PACKAGENAME = "com.google.android.apps.maps";
    private View conentView;

    @ViewInject(R.id.gotoBaiduMap)
    private Button gotoBaiduMap;
    @ViewInject(R.id.gotoAmap)
    private Button gotoAmap;
    @ViewInject(R.id.gotoGoogleMap)
    private Button gotoGoogleMap;
    @ViewInject(R.id.cancel)
    private Button cancel;
    private Activity act;
    private HolderPositionDto positionDto;

    public NavigationDialog(Activity act, HolderPositionDto positionDto) {
        super(act);
        // Must come before setContentView, because Android rejects window feature requests once
        // the content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.act = act;
        this.positionDto = positionDto;
        conentView = getLayoutInflater().inflate(R.layout.dialog_navigation, null);
        setContentView(conentView);

        // A transparent background, bottom gravity, full width and wrap-content height make the
        // layout sit as a strip along the screen bottom.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // The layout is inflated by the constructor itself, so the buttons can be looked up at
        // once.
        initView();
    }

    private void initView() {
        gotoBaiduMap = (Button) conentView.findViewById(R.id.gotoBaiduMap);
        gotoAmap = (Button) conentView.findViewById(R.id.gotoAmap);
        gotoGoogleMap = (Button) conentView.findViewById(R.id.gotoGoogleMap);
        cancel = (Button) conentView.findViewById(R.id.cancel);
        gotoAmap.setOnClickListener(this);
        gotoBaiduMap.setOnClickListener(this);
        gotoGoogleMap.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // These zero defaults are never used: the Amap and Google branches assign both values
        // before reading them.
        double latitude = 0;
        double longitude = 0;
        // Spaces are stripped and the address is percent-encoded before it is concatenated into
        // URLs. An empty or null address becomes "".
        String address = StringUtil.isEmpty(positionDto.getAddress()) ? "" : Uri.encode(positionDto.getAddress().replace(" ", ""));
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.gotoBaiduMap:
                // A location mode of "0" selects WGS84 as the coordinate type; any other mode
                // selects Baidu's "bd09ll".
                String style = "wgs84";
                if (!positionDto.getLocationMode().equals("0")) {
                    style = "bd09ll";
                }
                // The converted pair is used by both the app URI and the web URL, index 0 first,
                // then index 1.
                double[] bd_lat_lng = CoordinateConvert.gcj2BD09(positionDto.getLatitude(), positionDto.getLongitude());
                if (isAppInstalled(act, BAIDU_PACKAGENAME)) {
                    Intent i = new Intent();
                    i.setData(Uri.parse("baidumap://map/direction?origin=&destination=" + bd_lat_lng[0] + "," + bd_lat_lng[1]
                            + "&mode=driving&sy=0&index=0&target=1&coord_type=" + style));
                    act.startActivity(i);
                } else {
                    // The web fallback also passes the encoded address as the destination name and
                    // the app name as the source.
                    String urlString = "http://api.map.baidu.com/direction?origin=&destination=latlng:"
                            + bd_lat_lng[0] + "," + bd_lat_lng[1] + "|name:" + address +
                            "&output=html&mode=driving&src=" + act.getResources().getString(R.string.app_name) + "&coord_type=" + style;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                    act.startActivity(intent);
                }
                break;
            case R.id.gotoAmap:
                // Mode "0" gives "wgs84"; any other mode gives "gaode". Only the web URL below
                // uses this value.
                String amapStyle = "wgs84";
                if (!positionDto.getLocationMode().equals("0")) {
                    amapStyle = "gaode";
                }
                latitude = positionDto.getLatitude();
                longitude = positionDto.getLongitude();
                if ((isAppInstalled(act, AMAP_PACKAGENAME))) {
                    Intent amapIntent = new Intent();
                    // The app route URI takes the raw latitude and longitude and carries no
                    // coordinate-type hint.
                    amapIntent.setData(Uri.parse("androidamap://route?"
                            + "sourceApplication=" + act.getResources().getString(R.string.app_name) + "&dlat=" + latitude + "&dlon=" + longitude + "&dev=0&t=1"));
                    act.startActivity(amapIntent);
                } else {
                    // This URL lists longitude before latitude, then the encoded address.
                    String urlString = "http://uri.amap.com/navigation?from=&to=" + longitude + ","
                            + latitude + "," + address + "&mode=car&policy=1&src=" + act.getResources().getString(R.string.app_name)
                            + "&coordinate=" + amapStyle + "&callnative=1";
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(urlString));
                    act.startActivity(intent);
                }
                break;
            case R.id.gotoGoogleMap:
                latitude = positionDto.getLatitude();
                longitude = positionDto.getLongitude();
                // The destination is "lat,lng" with "(address)" appended when the address is
                // non-empty, for example "31.2,121.4(Plaza)". Only the web fallback uses this
                // string.
                String urlString = latitude + "," + longitude;
                if (!StringUtil.isEmpty(address))
                    urlString += "(" + address + ")";

                if (isAppInstalled(act, GOOGLE_PACKAGENAME)) {
                    // The app intent passes only coordinates, so the address label is not sent to
                    // the Google Maps app.
                    Uri uri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
                    mapIntent.addFlags(0);
                    // Setting the package makes the intent resolve only to the Google Maps app,
                    // not to any other handler of the scheme.
                    mapIntent.setPackage(GOOGLE_PACKAGENAME);
                    act.startActivity(mapIntent);
                } else {
                    urlString = "http://maps.google.com/maps?f=d&source=s_d&daddr=" + urlString;
                    Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse(urlString));
                    act.startActivity(webIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false when PackageManager throws NameNotFoundException for the package; flags 0
     * requests no extra package details.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }
}
