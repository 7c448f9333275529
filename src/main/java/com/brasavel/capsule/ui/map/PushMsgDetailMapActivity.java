/*
 * Shows the location carried by a push message on a map. onCreate reads a PushMessageData from the
 * "messagedata" intent extra and loads the matching holder from the database. It then builds a
 * HolderPositionDto from the message's address and coordinates, and sets the title and text fields
 * according to the message type. The map view receives every lifecycle callback from the activity.
 * The position is drawn both in onResume and in onMapReady, and only when initData has produced
 * both positionDto and holderBean. When the message has no address, a background reverse-geocode
 * lookup later writes its result into positionDto.
 */
package com.brasavel.capsule.ui.map;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderPositionDto;
import com.brasavel.capsule.bean.PushMessageData;
import com.brasavel.capsule.constants.Extras;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.utils.ImageUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.widget.imageview.CircleImageView;

import java.util.List;

public class PushMsgDetailMapActivity extends BaseActivity implements MapInterface.OnMapReadyListener,
        MapInterface.AddressCallback {

    @ViewInject(R.id.tv_remind_Info)
    private TextView tvRemid;

    @ViewInject(R.id.tv_timer_info)
    private TextView tvTime;

    @ViewInject(R.id.ll_mapview)
    private RelativeLayout mapContent;

    private MapInterface mMapView;
    private HolderBean holderBean;
    private HolderPositionDto positionDto;
    private PushMessageData messageData;
    private View mMakerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_push_msg_detail_map, R.string.position_info, true);
        // Fills the @ViewInject fields from the layout; initData writes to tvTime and tvRemid, so
        // it must run after this.
        ViewUtils.inject(this);

        // The map view is created in code and inserted at index 0, so it sits beneath any other
        // children of mapContent.
        mMapView = new GoogleMapView(this);
        mMapView.onMapCreate(savedInstanceState);
        mMapView.setOnMapReadyListener(this);
        mapContent.addView((View) mMapView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Child 0 is set visible only when App.getMapType() returns true; otherwise its visibility
        // is left as it was.
        if (App.getMapType()) {
            mapContent.getChildAt(0).setVisibility(View.VISIBLE);
        }

        initData();
        Extras.NEED_REFRESH = false;
    }

    private void initData() {

        messageData = (PushMessageData) getIntent().getSerializableExtra("messagedata");

        // Finishing here leaves positionDto and holderBean null, which is why onResume and
        // onMapReady check both before drawing.
        if (messageData == null) {
            this.finish();
            return;
        }

        holderBean = DBAdapter.getHolderById(this, messageData.getHolderId());

        positionDto = new HolderPositionDto();
        positionDto.setAddress(messageData.getAddress());
        positionDto.setLatitude(StringUtil.toDouble(messageData.getLatitude(), 0));
        positionDto.setLongitude(StringUtil.toDouble(messageData.getLongitude(), 0));
        // An address ending in "(LBS)", for example "Main St(LBS)", gives mode "1"; a null address
        // or any other ending gives "0".
        if (messageData.getAddress() != null && messageData.getAddress().endsWith("(LBS)")) {
            positionDto.setLocationMode("1");
        } else {
            positionDto.setLocationMode("0");
        }

        // The lookup runs in the background and updates only positionDto. The text fields below
        // still show messageData's own address.
        if (StringUtil.isEmpty(positionDto.getAddress())) {
            setShowGeocoderAdress(positionDto, messageData);
        }

        // Types 12, 15 and 60 share one display. Any type not listed here leaves the title and
        // both text views unchanged.
        switch (messageData.getType()) {
            case 17:
                setTitle(getResources().getString(R.string.message_type_elect));
                tvTime.setText(messageData.getDate());
                tvRemid.setText(messageData.getAddress());
                break;
            case 12:
            case 15:
            case 60:

                setTitle(getResources().getString(R.string.location_update));
                tvTime.setText(messageData.getDate());
                tvRemid.setText(messageData.getAddress());

                break;

            case 14:
                setTitle(getResources().getString(R.string.sos_help));
                tvTime.setText(messageData.getDate());
                // Concatenating the Spanned result from Html.fromHtml with a String turns it into
                // plain text, so any HTML styling is lost.
                tvRemid.setText(Html.fromHtml(getString(R.string.sos_remide)) + "\n"
                        + messageData.getAddress());
                break;
            case 20:
                setTitle(getResources().getString(R.string.notification_static_switch));
                tvTime.setText(messageData.getDate());
                // Types 20 and 24 show the message text plus a location suffix instead of the
                // address.
                tvRemid.setText(messageData.getMsg() + getResources().getString(R.string.location_suffix));
                break;
            case 24:
                setTitle(getResources().getString(R.string.set_frag_motor_pattern));
                tvTime.setText(messageData.getDate());
                tvRemid.setText(messageData.getMsg() + getResources().getString(R.string.location_suffix));
                break;
            case 25:
                setTitle(getResources().getString(R.string.call_location_title));
                tvTime.setText(messageData.getDate());
                tvRemid.setText(messageData.getAddress());
                break;
            case 26:
                setTitle(getResources().getString(R.string.power_off_location_title));
                tvTime.setText(messageData.getDate());
                tvRemid.setText(messageData.getAddress());
                break;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The map saves its state into the same bundle before the superclass saves the activity's
        // state.
        mMapView.onMapSaveInstanceState(outState);
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        mMapView.onMapPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onMapResume();
        super.onResume();

        if (positionDto != null && holderBean != null) {
            mMapView.showPosistion(holderBean, positionDto);

            positionDto.getRadius();
            // The marker layout is inflated once by getMakerView and reused on every resume.
            CircleImageView headImage = (CircleImageView) getMakerView()
                    .findViewById(R.id.iv_yandex_head_bg);

            // Default Avatar
            if (App.isBabyK7(holderBean.getDevicetype())) {
                // The placeholder is chosen by device type first, then by sex, and is set before
                // the holder's own image is requested.
                headImage.setImageResource(R.drawable.avatar_2_def);
            } else {
                if (holderBean.getSex() == null) {
                    headImage.setImageResource(R.drawable.avatar_1_def);
                } else {
                    headImage.setImageResource(holderBean.isBoy() ? R.drawable.avatar_1_holder_boy
                            : R.drawable.avatar_1_holder_girl);
                }
            }

            // All three load callbacks are empty, so the activity does nothing different on
            // success or failure.
            holderBean.showHeadOnImageView(this, headImage, new ImageUtils.ImageLoadCallback<ImageView>() {

                @Override
                public void onLoadingStarted(String uri, View view) {
                }

                @Override
                public void onLoadFailed(ImageView view, String uri, Drawable drawable) {
                }

                @Override
                public void onLoadCompleted(ImageView view, String uri, Bitmap bitmap,
                        BitmapDisplayConfig config, BitmapLoadFrom from) {
                }

            });
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        mMapView.onMapDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapReady() {
        // Does nothing once the activity is finishing. Otherwise it repeats the onResume draw, so
        // the position is shown whichever of the two happens last.
        if (isFinishing()) {
            return;
        }

        if (positionDto != null && holderBean != null) {
            mMapView.showPosistion(holderBean, positionDto);
        }
    }

    @Override
    public void onGetAddressStart(double latitude, double longitude) {
    }

    @Override
    public void onGetAddress(double latitude, double longitude, boolean success, String address) {
        // The success flag is not checked; whatever address arrives is stored, unless the activity
        // is finishing or positionDto was never built.
        if (!isFinishing() && positionDto != null) {
            positionDto.setAddress(address);
        }
    }

    private void setShowGeocoderAdress(final HolderPositionDto postionDto,
            final PushMessageData data) {
        double latitude = 0;
        double longitude = 0;
        // A one-element array lets the anonymous Runnables write the result, since they can only
        // capture effectively final locals.
        final String[] mFinalAddressText = {""};
        // If the latitude fails to parse, the longitude is never parsed and stays 0. If the
        // longitude fails, the latitude is reset to 0. Either way (0, 0) passes the range check,
        // and the thread's own parse then throws into its catch.
        try {
            latitude = Double.parseDouble(data.getLatitude());
            longitude = Double.parseDouble(data.getLongitude());
        } catch (Exception e) {
            latitude = 0;
        }
        // The bounds are exclusive, so a latitude of exactly ±90 or a longitude of exactly ±180
        // skips the lookup.
        if (latitude > -90 && latitude < 90 && longitude > -180 && longitude < 180) {
            // Geocoder.getFromLocation blocks on a network or service call, so it runs on a new
            // thread instead of the UI thread.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    Geocoder geocoder = new Geocoder(PushMsgDetailMapActivity.this);
                    try {
                        // Re-parses the raw strings instead of using the checked locals and asks
                        // for at most one result.
                        List<Address> addresses = geocoder.getFromLocation(
                                Double.parseDouble(data.getLatitude()),
                                Double.parseDouble(data.getLongitude()), 1);

                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);
                            String addressText = "";
                            // getMaxAddressLineIndex is inclusive, and the lines are joined with
                            // newlines. If it returns -1, the loop does not run and the stored
                            // address is "".
                            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                                addressText += i == 0 ? address.getAddressLine(i)
                                        : "\n" + address.getAddressLine(i);
                            }
                            mFinalAddressText[0] = addressText;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Writes the activity's positionDto field, not the postionDto
                                    // parameter; initData passes that same object.
                                    positionDto.setAddress(mFinalAddressText[0]);
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                }
            }).start();
        }
    }

    /**
     * Inflated once with no parent and cached in mMakerView for later calls.
     */
    private View getMakerView() {
        if (mMakerView == null) {
            mMakerView = LayoutInflater.from(PushMsgDetailMapActivity.this).inflate(
                    R.layout.yandex_map_k7_head_icon, null);
        }

        return mMakerView;
    }
}
