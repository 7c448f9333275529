/*
 * Shows one device's recorded positions for a chosen day, drawn either on the MapInterface view or
 * on the vk MapView, depending on App.getMapType(). Picking a day (today or up to 59 days back,
 * from the calendar popup opened by the title) runs resetMapLocations. That starts a server
 * request for that local day and resets playback; the reply replaces mHisLocList only if no newer
 * load has replaced it first. The list then goes through RemoveRepeatTask, which drops invalid
 * coordinates off the main thread, thins lists of 100 or more points and hands them to the maps;
 * on the vk map addMarkersAndLines places mode-specific markers and one line layer per segment.
 * PlayRunnable steps through mHisLocList every two seconds, and marker ids written into the
 * position objects let a marker tap find its point again.
 */
package com.brasavel.capsule.ui.setting.apex.history;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvirio.api.ApexApi;
import com.evvirio.model.history.HistoryRequest;
import com.evvirio.model.history.HistoryResponse;
import com.evvirio.model.history.LocationToHolderBeanMapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderPositionDto;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.database.AppSetDB;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.ui.map.CalendarPopView;
import com.brasavel.capsule.ui.map.GoogleMapView;
import com.brasavel.capsule.ui.map.MapInterface;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.DouglasPeuckerUtil;
import com.brasavel.utils.ImageUtils;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.CalendarView;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.imageview.CircleImageView;
import com.vk.maps.MapView;
import com.vk.maps.data.AnimationOptions;
import com.vk.maps.data.CameraOptions;
import com.vk.maps.data.LatLon;
import com.vk.maps.data.MapEvent;
import com.vk.maps.data.MapInsets;
import com.vk.maps.data.Marker;
import com.vk.maps.data.MarkerImageAlignment;
import com.vk.maps.style.DataSource;
import com.vk.maps.style.Layer;
import com.vk.maps.style.Style;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryLocationActivity extends BaseActivity implements
        SeekBar.OnSeekBarChangeListener, CalendarView.OnItemClickListener,
        CompoundButton.OnCheckedChangeListener, MapInterface.HistoryInterface,
        PopupWindow.OnDismissListener, View.OnClickListener {

    /**
     * Formats the day bounds sent in the history request; midnight becomes a string ending in
     * 00:00:00.
     */
    private static final SimpleDateFormat YMDHMS = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Pause between playback steps in milliseconds: PlayRunnable shows one point and reposts
     * itself after 2000 ms.
     */
    private static final long PLAY_LOC_DELAY = 2 * 1000;

    /**
     * 底部默认文字：地址与定位方式
     */
    @ViewInject(R.id.tv_adress)
    private TextView mTvAdress;
    /**
     * Shows the fix time of the displayed point followed by its location mode, or a placeholder
     * when no point is shown.
     */
    @ViewInject(R.id.tv_location_mode)
    private TextView mTvLocation;

    /**
     * 轨迹线,播放按钮
     */
    @ViewInject(R.id.cb_line)
    private CheckBox mCbLine;
    /**
     * Toggles playback; its icon switches between the play and pause images, and its message queue
     * carries the delayed PlayRunnable posts.
     */
    @ViewInject(R.id.act_his_iv_play)
    private ImageView mPlayLocBtn;
    /**
     * Single playback runnable; its index and isPlay fields are the playback state read by the
     * click and reset code.
     */
    private PlayRunnable mPlayRunnbale;
    /**
     * 日历选择器
     */
    private CalendarPopView mCalendarView;
    /**
     * Device whose history is shown, read from the "current_holder" intent extra; its Apex id
     * selects the history, and its IMEI and id feed marker names and ids.
     */
    private HolderBean mHolderBean;
    /**
     * Day currently shown; starts as now and is reloaded on every onResume and after each pause or
     * reset.
     */
    private Date mDate;
    /**
     * Points currently shown. On each load it becomes a placeholder list whose identity marks the
     * pending request, then the server reply, then the filtered list from RemoveRepeatTask; marker
     * taps and playback index into it.
     */
    private List<HolderPositionDto> mHisLocList;

    /**
     * 地图视图
     */
    @ViewInject(R.id.act_his_layout_content)
    private RelativeLayout mContentLayout;
    @ViewInject(R.id.vkMapView)
    MapView vkMapView;

    /**
     * The MapInterface view created in initMapView; it is created in every case and only hidden
     * when the vk map is in use.
     */
    private MapInterface mMapView;
    /**
     * Cached inflated head-icon layout; see getMakerView.
     */
    private View mMakerView;
    /**
     * True when App.getMapType() selects the MapInterface view; false selects vkMapView.
     */
    private boolean mIsGoogleMap;

    /**
     * Position argument telling setHistoryPositions to show the whole list rather than one point.
     */
    private int SHOW_ALL_POSITION = -1;
    /**
     * Index of the point being played, passed to setHistoryPositions on the MapInterface view.
     */
    private int SHOW_SINGLE_POSITION = 0;

    /**
     * The only filtering task whose result may be published; tasks compare themselves with this
     * field to detect that they were superseded.
     */
    private RemoveRepeatTask mRemoveRepeatTask;
    private Drawable topDrawable;
    private Drawable botDrawable;
    /**
     * Device generation flag from App.isGen2; in onApiResult it decides whether new positions
     * replace the list or are stored and appended.
     */
    private Boolean isGen2;
    private LocationManager mLocationManager;
    /**
     * Holds history requests so onDestroy can dispose them and stop replies from reaching
     * destroyed views.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds the screen: injects views, wraps the title so its arrow drawable sits beside the
     * text, reads the device, creates both maps and the calendar, and listens for vk marker taps.
     * The first history load happens in onResume, which runs after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_his_loc, R.string.home_today, true);
        ViewUtils.inject(this);
        mIsGoogleMap = App.getMapType();

        setTextViewTopDraRight();
        mTitleTv.setOnClickListener(this);
        // The title moves into a new LinearLayout, which takes the title's old layout params and
        // slot 1 in the parent. The title wraps its width and fills the layout's height, so
        // centring the layout keeps the text and its right-hand arrow centred together.
        LinearLayout lay = new LinearLayout(this);
        ViewGroup parent = (ViewGroup) mTitleTv.getParent();
        parent.removeView(mTitleTv);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleTv.getLayoutParams();
        lay.addView(mTitleTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        lay.setOrientation(LinearLayout.HORIZONTAL);
        lay.setGravity(Gravity.CENTER);
        mTitleTv.setCompoundDrawablePadding(ScreenUtils.dpToPxInt(this, 5.0f));
        parent.addView(lay, 1, params);
        // The extra must be present, since its device type is read on the next line.
        mHolderBean = (HolderBean) getIntent().getSerializableExtra(
                "current_holder");
        isGen2 = App.isGen2(mHolderBean.getDevicetype());

        mPlayRunnbale = new PlayRunnable();

        // The popup calendar calls OnItemClick when a day is picked; its dismiss listener restores
        // the down arrow in the title.
        mCalendarView = new CalendarPopView(this, this);
        mCalendarView.setOnDismissListener(this);
        initMapView(savedInstanceState);

        // The line preference is switched on each time the screen is created, so isHisLine() is
        // true until the checkbox changes it; the listener is attached afterwards.
        AppSetDB.setHisLine(this, true);
        mCbLine.setOnCheckedChangeListener(this);

        mDate = new Date();

        vkMapView.setEventsListener(new Function1<MapEvent, Unit>() {
            @Override
            public Unit invoke(MapEvent mapEvent) {
                if (mapEvent instanceof MapEvent.MapShown) {

                } else if (mapEvent instanceof MapEvent.MarkerTap) {
                    MapEvent.MarkerTap mt = (MapEvent.MarkerTap) mapEvent;
                    for (int i = 0; i < mHisLocList.size(); i++) {
                        // Each point is placed twice, and its stored id is raised by idMarkerShift
                        // when the second marker goes down. A tap on the second marker therefore
                        // matches the stored id directly, and a tap on the first matches when the
                        // stored id exceeds it by idMarkerShift. The first match fills the bottom
                        // text.
                        if (mHisLocList.get(i).getId() == mt.getId() || Math.round(mHisLocList.get(i).getId() - mt.getId())==idMarkerShift) {
                            setBottomTextValue(mHisLocList.get(i));
                            break;
                        }
                    }
                }
                return null;
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 地图初始本
     * 
     * @param savedInstanceState
     */
    private void initMapView(Bundle savedInstanceState) {
        // The MapInterface view is always created and inserted at index 0 of the content layout,
        // so getChildAt(0) below refers to it; only one of the two maps is left visible.
        mMapView = new GoogleMapView(this);
        mMapView.onMapCreate(savedInstanceState);
        mMapView.requestLocation();
        mContentLayout.addView((View) mMapView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mIsGoogleMap) {
            mContentLayout.getChildAt(0).setVisibility(View.VISIBLE);
           vkMapView.setVisibility(View.GONE);
        } else {
            mContentLayout.getChildAt(0).setVisibility(View.GONE);
            vkMapView.setVisibility(View.VISIBLE);
        }
        // The vk map's built-in zoom and current-location buttons are hidden.
        vkMapView.setZoomButtonsVisible(false);
        vkMapView.setCurrentLocationButtonVisible(false);
    }

    @Override
    protected void onResume() {
        // The map resumes before the day is reloaded; the calendar limit of 60 matches the 60-day
        // window checked in OnItemClick.
        mMapView.onMapResume();

        mCalendarView.setLimit(60);
        super.onResume();
        // Reloading replaces mHisLocList with the pending request's list, so the drawing below
        // uses whatever that list holds at this point.
        resetMapLocations(mDate);
        if (mHisLocList != null && mHisLocList.size() != 0) {
            if (mIsGoogleMap) {
                mMapView.setHistoryPositionsLine(mHisLocList, mCbLine.isChecked());
            }else{
                // On the vk map all old markers are removed and each point is shown with the blue
                // point image; inScaled=false keeps the bitmap at its resource pixel size instead
                // of scaling it to screen density.
                ArrayList<LatLon> points = new ArrayList<>();
                for(HolderPositionDto holderPositionDto : mHisLocList){
                    points.add(new LatLon(holderPositionDto.getLatitude(), holderPositionDto.getLongitude()));
                }

                if(points.size()>0){
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inScaled = false;

                    vkMapView.getOverlayController().removeAllMarkers();
                    for (LatLon point : points) {

                        Bitmap markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_blue, options);


                        setMarker(markerBitmap, point, null, false);
                        setMarker(markerBitmap, point, null, false);
                    }
                }
            }

        }
    }

    @Override
    protected void onPause() {
        // Stops pending playback steps and restores the play icon before the map pauses, so no
        // step runs while the screen is hidden.
        mPlayRunnbale.clearSelf();
        mMapView.onMapPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Disposing first keeps a history reply still in flight from reaching the views being
        // destroyed; the filter task is cancelled and cleared so its post-execute check fails.
        disposables.dispose();

        if (mRemoveRepeatTask != null) {
            mRemoveRepeatTask.cancel(true);
            mRemoveRepeatTask = null;
        }

        mMapView.onMapDestroy();
        super.onDestroy();
    }

    private void initBeforeDeviceLocations(HolderBean holderBean, Date date) {
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(date);
        // queryLocList returns at once with the list that identifies this request, and the reply
        // arrives later on the main thread. The list is normally still empty here, so the bottom
        // text gets its placeholders.
        mHisLocList = queryLocList(holderBean, cal);
        // A task still filtering the day shown before is no longer current and publishes nothing.
        mRemoveRepeatTask = null;
        if (mHisLocList.size() > 0) {
            removeRepeatAndDisplayLocations(mHisLocList);
            setBottomTextValue(mHisLocList.get(mHisLocList.size() - 1));
        } else {
            setBottomTextValue(null);
        }
    }

    /**
     * Cancels any running filter task and starts a new one on the given list; only the newest task
     * passes the identity checks in RemoveRepeatTask, so a slow earlier task cannot overwrite its
     * result.
     */
    private void removeRepeatAndDisplayLocations(List<HolderPositionDto> list) {
        if (mRemoveRepeatTask != null) {
            mRemoveRepeatTask.cancel(true);
            mRemoveRepeatTask = null;
        }
        mRemoveRepeatTask = new RemoveRepeatTask();
        mRemoveRepeatTask.execute(list);
    }

    
    /**
     * Starts the asynchronous history request for the local day containing cal and returns a new
     * empty list right away. The caller stores that list in mHisLocList, and the reply only
     * applies while mHisLocList is still that same object. A reply for a day that has since been
     * replaced is ignored. A null device yields an empty list and no request.
     */
    private List<HolderPositionDto> queryLocList(HolderBean holderBean, Calendar cal) {
        if(holderBean == null){
            return new ArrayList<>();
        }

        // cal is moved to midnight in place and then one day on: a time of 14:30 gives a start at
        // 00:00:00 of that day and an end at 00:00:00 of the next, in the default time zone.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        String startTime = YMDHMS.format(cal.getTime());
        cal.add(Calendar.DATE, 1);
        String endTime = YMDHMS.format(cal.getTime());

        App.getUser(this);
        Gson gson = new Gson();
        // The stored Apex login JSON supplies the access token sent with the request.
        String accUser = new SharedPreferencesHelper(this).getApexAcc();
        LoginDetail loginDetail = gson.fromJson(accUser,LoginDetail.class);


        HistoryRequest historyRequest = new HistoryRequest();
        // The language tag is the app's configured language joined to the default locale's country
        // with a hyphen, for example en-US.
        historyRequest.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
        historyRequest.setDeviceId(holderBean.holderBeanApex.getId());
        historyRequest.setShowLbs((short) 1);
        historyRequest.setShowWifi((short) 1);

        historyRequest.setStartTime(startTime);
        historyRequest.setEndTime(endTime);
        // The list returned below; a reply is dropped once another list is shown.
        List<HolderPositionDto> dayList = new ArrayList<>();

        // The request runs on the io scheduler and its callbacks on the main thread; the progress
        // dialog appears on subscribe and is dismissed in doFinally, after either success or
        // error.
        Disposable disposable = ApexApi.getInstance().getApexInterface().getLocationHistory(loginDetail.getAccessToken(),historyRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> {
                    ProgressHUD.showProgress(HistoryLocationActivity.this,
                            R.string.getting_infomation);
                })
                .doFinally(() -> {
                    ProgressHUD.dismissProgress(HistoryLocationActivity.this);
                })
                .subscribe(new Consumer<HistoryResponse>() {

                    @Override
                    public void accept(HistoryResponse locationLastResponce)
                            throws Exception {
                        Log.d("apex_api", locationLastResponce.getLastDeviceUtcDate() + " " + locationLastResponce.getItems().size());
                        // Another day was picked, or this one reloaded, since the request.
                        if (mHisLocList != dayList) {
                            return;
                        }
                        // A non-empty reply is converted to positions for this device, becomes the
                        // shown list, goes to the filter task, and its last point fills the bottom
                        // text; an empty reply shows a toast and clears the MapInterface view.
                        if (locationLastResponce.getItems().size() > 0) {

                            List<HolderPositionDto> list = LocationToHolderBeanMapper.convertList(locationLastResponce.getItems(),
                                    holderBean.holderBeanApex.getId());


                            mHisLocList = list;
                            removeRepeatAndDisplayLocations(mHisLocList);
                            setBottomTextValue(mHisLocList.get(mHisLocList.size() - 1));


                        } else {
                            ToastUtil.show(HistoryLocationActivity.this, R.string.home_return_position_empty);
                            mMapView.clear();
                        }


                    }

                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error a toast is shown and both maps are cleared, without the
                        // identity check used on success.
                        Log.d("apex_api", "error_history");
                        ToastUtil.show(HistoryLocationActivity.this, R.string.home_return_position_empty);
                        mMapView.clear();
                        vkMapView.getOverlayController().removeAllMarkers();
                    }
                });
        // Kept so onDestroy can dispose it.
        disposables.add(disposable);
        return dayList;
    }

    /**
     * 比较参数类date与当前天差，当前天返回0，历史天d数返回-d，如-1代表昨天
     **/
    private int compareToady(Date date) {
        // Both calendars start from now; only dateCal is then moved to the given date, and the
        // first test compares year and day of year.
        Calendar current = GregorianCalendar.getInstance();
        Calendar dateCal = GregorianCalendar.getInstance();
        dateCal.setTimeInMillis(date.getTime());
        if (current.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR)
                && current.get(Calendar.DAY_OF_YEAR) == dateCal
                .get(Calendar.DAY_OF_YEAR)) {
            return 0;
        } else if (current.get(Calendar.YEAR) < dateCal.get(Calendar.YEAR)
                || current.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR)
                && current.get(Calendar.DAY_OF_YEAR) < dateCal
                .get(Calendar.DAY_OF_YEAR)) {
            // Any future day returns 1, whatever the distance.
            return 1;
        }
        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);

        dateCal.set(Calendar.HOUR_OF_DAY, 0);
        dateCal.set(Calendar.MINUTE, 0);
        dateCal.set(Calendar.SECOND, 0);
        dateCal.set(Calendar.MILLISECOND, 0);
        // For past days both calendars sit at midnight and the gap is rounded, so a 23- or 25-hour
        // day around a daylight-saving change still counts as one day: midnights 71 hours apart
        // give 71/24 = 2.96, rounded to 3, returned as -3.
        return (int) -Math.round((current.getTimeInMillis() - dateCal.getTimeInMillis()) / (double) (1000 * 60 * 60 * 24));
    }

    @Override
    public void OnItemClick(Date date) {
        int dayOffset = compareToady(date);
        // Accepts offsets 0 down to -59; future days (1) and days 60 or more back are ignored,
        // leaving the title and map unchanged.
        if (dayOffset < 1 && dayOffset > -60) {//历史选择最多两个月前
            // The title shows the today text when the chosen date falls on the current day,
            // otherwise the formatted date.
            if (CommonUtils.getNowDateYMD(date).equals(CommonUtils.getNowDateYMD(new Date()))) {
                setTitle(R.string.home_today);
            }else{
                setTitle(CommonUtils.getNowDateYMD(date));
            }
            mDate = date;
            resetMapLocations(date);
        }
    }

    /**
     * Loads the day and returns playback to its start: index 0, not playing, pending steps
     * removed, play icon shown, calendar closed. Called for a new pick, on each resume, and from
     * PlayRunnable.reset.
     */
    private void resetMapLocations(Date date) {
        initBeforeDeviceLocations(mHolderBean, date);
        mPlayRunnbale.index = 0;
        mPlayRunnbale.isPlay = false;
        mPlayLocBtn.removeCallbacks(mPlayRunnbale);
        mPlayLocBtn.setImageResource(R.drawable.history_play_icon);
        mCalendarView.dismiss();
    }

    /**
     * Starts playback from the saved index, wrapping to 0 if a previous run reached the end; run()
     * shows the first point at once and schedules the rest. With no points it only shows a toast
     * and clears the MapInterface view.
     */
    private void startPlayHis() {
        if (mHisLocList.size() == 0) {
            ToastUtil.show(this, R.string.home_return_position_empty);
            mMapView.clear();
            return;
        }
        if (mPlayRunnbale.index >= mHisLocList.size()) {
            mPlayRunnbale.index = 0;
        }
        mPlayRunnbale.run();
        mPlayLocBtn.setImageResource(R.drawable.history_pause_icon);
    }

    private void pausePlayHis() {
        // reset also reloads the day through resetMapLocations, which puts the index back to 0.
        mPlayRunnbale.reset();
        mPlayLocBtn.setImageResource(R.drawable.history_play_icon);
    }

    private void resetPlayHis() {
        mPlayRunnbale.reset();
    }

    /**
     * Stored line toggle, read by addMarkersAndLines and the filter task to decide whether lines
     * are drawn.
     */
    public boolean isHisLine() {
        return AppSetDB.isHisLine(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        mPlayRunnbale.index = progress;
        mPlayRunnbale.reset();
        mPlayRunnbale.run();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @OnClick(value = { R.id.act_abs_tv_title, R.id.act_his_iv_play })
    public void onClick(View view) {
        // Play toggles between pausing and a fresh start with the MapInterface view cleared. The
        // title opens the calendar under itself and shows the up arrow, or closes it; onDismiss
        // then restores the down arrow.
        switch (view.getId()) {
        case R.id.act_his_iv_play:
            if (mPlayRunnbale.isPlay) {
                pausePlayHis();
            } else {
                mMapView.clear();
                startPlayHis();
            }
            break;
        case R.id.act_abs_tv_title:
            if (mCalendarView.isShowing()) {
                mCalendarView.dismiss();
            } else {
                mCalendarView.showAsDropDown(view);
                setTextViewBotDraRight();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Puts the down-arrow drawable to the right of the title. The drawable is loaded once and
     * given bounds from its minimum size, because setCompoundDrawables uses the bounds already set
     * on the drawable.
     */
    private void setTextViewTopDraRight() {
        if (botDrawable == null) {
            botDrawable = getResources().getDrawable(R.drawable.home_title_arrow_icon);
            botDrawable.setBounds(0, 0, botDrawable.getMinimumWidth(),
                    botDrawable.getMinimumHeight());
        }

        mTitleTv.setCompoundDrawables(null, null, botDrawable, null);
    }

    private void setTextViewBotDraRight() {
        // Same lazy load and bounds setup, for the up-arrow drawable shown while the calendar is
        // open.
        if (topDrawable == null) {
            topDrawable = getResources().getDrawable(R.drawable.home_title_top_icon);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
                    topDrawable.getMinimumHeight());
        }

        mTitleTv.setCompoundDrawables(null, null, topDrawable, null);
    }

    /*
     * 处理获取手表历史消息系列
     */
    @Override
    public void onApiResult(boolean success, String msg, ApiEnum apiInt,
            ReturnBean<?> result, Object tag) {
        // Every result of this callback first dismisses the progress dialog.
        ProgressHUD.dismissProgress(this);

        if (success) {
            switch (apiInt) {
            case GET_HOLDER_POSITION:
                List<HolderPositionDto> dtolist = (List<HolderPositionDto>) result
                        .getObject();
                List<HolderPositionDto> list = new ArrayList<>();
                // An empty reply only reports no data when nothing is shown yet; with points
                // already listed it returns without changes.
                if (dtolist.size() == 0) {
                    if (mHisLocList.size() == 0) {
                        ToastUtil.show(this, R.string.home_return_position_empty);
                        mMapView.clear();
                        setBottomTextValue(null);
                    }
                    return;
                }

                for (HolderPositionDto dto : dtolist) {
                    dto.setHolderID(mHolderBean.getHolderId());
                    // Each point is tagged with the device's holder id. It is kept only when
                    // latitude lies strictly between -90 and 90 and longitude strictly between
                    // -180 and 180, with neither exactly 0. RemoveRepeatTask and
                    // setShowGeocoderAdress use the same test.
                    if (dto.getLatitude() > -90 && dto.getLatitude() < 90 && dto.getLongitude() > -180 && dto.getLongitude() < 180 && dto.getLatitude() != 0 && dto.getLongitude() != 0)
                        list.add(dto);
                }

                // Devices that are not Gen2 have new points saved to the local database and
                // appended to the current list; Gen2 devices replace the list.
                if (!isGen2) {
                    DBAdapter.addPositions(this, list);
                    mHisLocList.addAll(list);
                } else {
                    mHisLocList = list;
                }
                removeRepeatAndDisplayLocations(mHisLocList);

                if (mHisLocList != null && mHisLocList.size() > 0) {
                    setBottomTextValue(mHisLocList.get(mHisLocList.size() - 1));
                }
                break;
            default:
                break;
            }
        } else {
            switch (apiInt) {
            case GET_HOLDER_POSITION:
                // A failed request only reports and clears when no points are shown.
                if (mHisLocList != null && mHisLocList.size() == 0) {
                    ToastUtil.show(this, R.string.home_return_position_empty);
                    mMapView.clear();
                }
                break;
            default:
                break;
            }
        }
    }

    /*
     * 设置底部地址文字与及定位方式
     */
    private void setBottomTextValue(HolderPositionDto holderPositionDto) {
       
        // With a point, the address comes from the point or, when that is empty, from a background
        // geocoder lookup. The mode text uses location_jqdw for "0", location_mhdw for "1" and the
        // Wi-Fi text for any other value. Null shows both placeholders.
        if (holderPositionDto != null) {
            if (StringUtil.isEmpty(holderPositionDto.getAddress())) {
                setShowGeocoderAdress(mTvAdress, holderPositionDto);
            } else {
                mTvAdress.setText(holderPositionDto.getAddress());
            }
            
            String locationMode = holderPositionDto.getLocationMode().equals("0") ? getString(R.string.location_jqdw)
                    : holderPositionDto.getLocationMode().equals("1") ? getString(R.string.location_mhdw)
                            : getString(R.string.location_wifi);
            // CommonUtils writes the date text first; the mode is then appended after a space.
            CommonUtils.setTextView(mTvLocation,
                    holderPositionDto.getDate(), this);
            mTvLocation
                    .setText(mTvLocation.getText().toString() + " " + locationMode);
        } else {
            mTvAdress.setText(R.string.map_no_adress);
            mTvLocation.setText(R.string.map_no_battery);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The choice is saved first, so it persists even when there are fewer than two points and
        // nothing is redrawn. With two or more points the MapInterface view redraws with or
        // without the line. The vk map either redraws all markers and lines or only removes the
        // line layers.
        AppSetDB.setHisLine(this, isChecked);

        if (mHisLocList == null || mHisLocList.size() <= 1)
            return;
        mMapView.setHistoryPositionsLine(mHisLocList, isChecked);
        if (isChecked) {
            addMarkersAndLines(mHisLocList);
        } else {
            clearOldLines();
        }
    }

    @Override
    public void onClickPos(HolderPositionDto pos) {
        // A point tapped on the MapInterface view is shown in the bottom text.
        setBottomTextValue(pos);
    }

    @Override
    public void onDismiss() {
        setTextViewTopDraRight();
    }

    /**
     * Redraws the vk map for the given points. Ids are assigned, old lines and all markers are
     * removed, and each point gets its mode image plus, while the line toggle is on, a line to the
     * next point. Start and end images follow, then the camera moves to the last point at zoom 15.
     * points must not be empty, since its first and last entries are read; both callers ensure
     * this.
     */
    public void addMarkersAndLines(List<HolderPositionDto> points) {

        for (HolderPositionDto point : points) {
            long id = point.getId();
            // Points whose id is 1 or below take the running counter, which starts at 1002 and
            // advances once per point whichever branch is taken. Points whose id is above 1 keep it.
            point.setId(id <= 1 ? idMarker : id);
            idMarker++;
        }

        clearOldLines();

        vkMapView.getOverlayController().removeAllMarkers();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;


        HolderPositionDto lastPoint = points.get(points.size() - 1);
        HolderPositionDto firsPoint = points.get(0);
        // Start and end images are decoded once; inScaled=false keeps their resource pixel size.
        Bitmap startBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.start_point, options);
        Bitmap endBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.end_point, options);
        LatLon startLatLon = new LatLon(firsPoint.getLatitude(), firsPoint.getLongitude());
        LatLon endLatLon = new LatLon(lastPoint.getLatitude(), lastPoint.getLongitude());

        int max = points.size() - 1;
        for (int i = 0; i <= max; i++) {
            HolderPositionDto point = points.get(i);
            Bitmap markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_loc_lbs, options);
            // toInt is given 1 as fallback. Mode 0 selects the GPS image, 2 the Wi-Fi image, and 1
            // or any other number the LBS image, through the default label that falls into case 1.
            int mode = StringUtil.toInt(point.getLocationMode(), 1);
            switch (mode) {
                case 0:
                    markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_loc_gps, options);
                    break;
                default:
                case 1:
                    markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_loc_lbs, options);
                    break;
                case 2:
                    markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_loc_wifi, options);
                    break;
            }

            LatLon location = new LatLon(point.getLatitude(), point.getLongitude());
            setMarker(markerBitmap, location, point, false);
            Bitmap finalMarkerBitmap = markerBitmap;
            // Each point is placed again after 1000 ms with its id raised by idMarkerShift, and
            // the marker tap handler matches either id: a point with id 1002 gets 101002 for its
            // second marker.
            vkMapView.postDelayed(() -> {
                point.setId(point.getId() + HistoryLocationActivity.idMarkerShift );
                setMarker(finalMarkerBitmap, location, point, false);


            },1000);
            // While the line toggle is on, consecutive points are joined, so n points give n-1
            // segments.
            if (i < max && isHisLine()) {
                int nextPoint = i + 1;
                linePoints(location,new LatLon(points.get(nextPoint).getLatitude(), points.get(nextPoint).getLongitude()));
            }
        }

        // Start and end images are added now and again after 400 ms, both without a point, so each
        // call takes a fresh id based on the device id in setMarker.
        LatLon finalLatLon = startLatLon;
        setMarker(startBitmap, finalLatLon, null, false);
        setMarker(endBitmap, endLatLon, null, false);
        vkMapView.postDelayed(() -> {
            setMarker(startBitmap,finalLatLon, null, false);
            setMarker(endBitmap, endLatLon, null, false);
        },400);
        // The camera centres on the last point, the same one that received the end image.
        HolderPositionDto center = points.get(points.size() - 1);

        moveMapCamera(new LatLon(center.getLatitude(), center.getLongitude()), 15);
    }

    /**
     * Distance in metres between two coordinates; Location.distanceBetween stores it in the first
     * array slot.
     */
    public static double getDistance(LatLng latlng1, LatLng latlng2) {
        float[] results = new float[1];
        Location.distanceBetween(latlng1.latitude, latlng1.longitude, latlng2.latitude, latlng2.longitude, results);
        return results[0];
    }

    /**
     * Inflates the head-icon layout once and returns the same view afterwards; PlayRunnable sets
     * its avatar image.
     */
    private View getMakerView() {
        if (mMakerView == null) {
            mMakerView = LayoutInflater.from(this)
                    .inflate(R.layout.yandex_map_k7_head_icon, null);
        }
        return mMakerView;
    }

    /**
     * Looks up a street address on a new thread, because Geocoder.getFromLocation blocks, and
     * posts the text to the UI thread. Invalid or zero coordinates start no lookup and leave the
     * text as it was, and so does an empty result. An exception shows the no-address text.
     */
    private void setShowGeocoderAdress(final TextView tv_Adress,
            final HolderPositionDto data) {
        // A single-element array lets the inner Runnables share the result.
        final String[] mFinalAddressText = { "" };
        if (data.getLatitude() > -90 && data.getLatitude() < 90
                && data.getLongitude() > -180 && data.getLongitude() < 180
                && data.getLatitude() != 0 && data.getLongitude() != 0)
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Geocoder geocoder = new Geocoder(
                                HistoryLocationActivity.this);
                        List<Address> list = geocoder.getFromLocation(
                                data.getLatitude(), data.getLongitude(), 1);
                        String addressText = "";
                        if (list == null || list.isEmpty())
                            return;
                        Address add = list.get(0);
                        // All address lines are joined with newlines: lines A and B give A, a
                        // newline, then B.
                        for (int list_index = 0; list_index <= add
                                .getMaxAddressLineIndex(); list_index++) {
                            addressText += list_index == 0 ? add
                                    .getAddressLine(list_index) : "\n" + add
                                    .getAddressLine(list_index);
                        }
                        mFinalAddressText[0] = addressText;
                        HistoryLocationActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_Adress.setText(mFinalAddressText[0]);

                            }
                        });
                    } catch (Exception e) {
                        HistoryLocationActivity.this.runOnUiThread(() -> tv_Adress.setText(R.string.map_no_adress));
                    }
                }
            }).start();
    }


    /**
     * Sets the zoom, then flies the vk camera to ll at zoom z with FlyTo easing capped at 100 ms;
     * the completion callback does nothing. Errors from the map are only printed.
     */
    private void moveMapCamera( LatLon ll, double z) {
        try {
            vkMapView.getCameraController().setZoom(z, null, 10, null);

            CameraOptions cameraOptions = new CameraOptions(new CameraOptions.Coordinates.Center(ll), z, 0.0, new MapInsets(), 0.0);

            AnimationOptions animationOptions = new AnimationOptions(new AnimationOptions.Easing.FlyTo(),
                    new AnimationOptions.Duration.MaxMillis(100),
                    new AnimationOptions.AnimationSpeed.Speed(100.0));

            vkMapView.getCameraController().flyTo(
                    cameraOptions,
                    animationOptions,
                    new MapEvent.CameraMovingReason.Custom(new Object()),
                    false,
                    new Function1<MapEvent.MapCameraAnimationResult, Unit>() {
                        @Override
                        public Unit invoke(MapEvent.MapCameraAnimationResult mapCameraAnimationResult) {
                            return null;
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Next id for points whose own id is 1 or below; advanced for every point in
     * addMarkersAndLines.
     */
    int idMarker = 1002;
    /**
     * Raised on every setMarker call; it makes each style image name unique and, for markers
     * without a point, is added to the device id.
     */
    int markerShift = 10000;
    /**
     * Offset added to a point's id for its second marker; the tap handler in onCreate uses it to
     * match either marker.
     */
    static int idMarkerShift = 100000;
    /**
     * Registers the bitmap as a new style image and adds a marker that uses it. The image name is
     * the device IMEI, an underscore and the raised markerShift, e.g. 10001 on the first call. A
     * point keeps its own id as marker id, written back so taps find it; without a point the id is
     * device id plus markerShift. isNeedClearMap removes all markers first.
     */
    private void setMarker(Bitmap btmp, LatLon location, HolderPositionDto hPos, boolean isNeedClearMap) {
        if (isNeedClearMap) {
            vkMapView.getOverlayController().removeAllMarkers();
        }
        int idMarker;
        markerShift = markerShift + 1;
        String idMarker_ = mHolderBean.getImei() + "_" + markerShift;
        idMarker = hPos!=null?(int) hPos.getId(): (int) mHolderBean.getId()+markerShift;
        if(hPos!=null) hPos.setId(idMarker);
        // Images are registered at the system display density.
        float density = Resources.getSystem().getDisplayMetrics().density;
        Style style = vkMapView.getStyle();
        style.addImage(idMarker_, density, btmp);

        // The changed style is applied back to the map so the marker can refer to the new image.
        vkMapView.setStyle(style, false);
        MarkerImageAlignment alignment = new MarkerImageAlignment();
        Marker mrk = new Marker(idMarker, location, idMarker_, alignment, 0);
        vkMapView.getOverlayController().addMarker(mrk);
    }

    /**
     * Ids of the GeoJSON sources and layers added by linePoints, removed by clearOldLines.
     */
    ArrayList<String> oldLines = new ArrayList<String>();
    /**
     * Numbering for line ids; it only increases, so each line gets a new id such as line_0,
     * line_1.
     */
    int oldLinesShift = 0;
    /**
     * Removes the data source of every recorded line, reapplying the style after each removal,
     * then forgets all ids; ids whose source is not in the style are skipped.
     */
    void clearOldLines() {
        for(String idOldLine: oldLines) {

            Style style = vkMapView.getStyle();
            DataSource dataSourceById = style.getDataSourceById(idOldLine);
            if (dataSourceById != null) {
                style.removeDataSource(dataSourceById);
                vkMapView.setStyle(style, false);
            }

        }
        oldLines.clear();
    }

    void linePoints(LatLon location1, LatLon location2) { // Adds a GeoJSON line layer between two points
        try {
            // The id is recorded before the layer is built, so clearOldLines still tries to remove
            // it if adding fails below.
            String idOldLine = "line_"+oldLinesShift;
            oldLinesShift++;
            oldLines.add(idOldLine);
            JSONObject geoJSONData = generateGeoJSONLine(location1, location2);
            String gson = geoJSONData.toString();
            Log.e("ArtTest", "gson "+gson);
            Style style = vkMapView.getStyle();
            style.getDataSourceById(idOldLine);
            // Source and layer share the id, so the layer reads from this line's source; the line
            // is drawn 5 px wide, fully opaque, in orange.
            DataSource dataSource = new DataSource(idOldLine, DataSource.Type.GeoJSON, gson, false);
            String layerString =
                    "{\"id\":\""+ idOldLine +"\","+
                            "\"type\":\"line\","+
                            "\"paint\":{\"line-width\":5,"+
                            "\"line-opacity\":1,"+
                            "\"line-color\":\"#FF6600\"},"+
                            "\"source\":\""+idOldLine+"\"}";
            Log.e("ArtTest", "layerString "+layerString);
            Layer layer = new Layer(layerString);
            // The source is added before the layer that refers to it, then the style is applied.
            style.addDataSource(dataSource);
            style.addLayer(layer);
            vkMapView.setStyle(style, false);

        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Builds a GeoJSON Feature holding a two-point LineString with empty properties. Positions are
     * written longitude first, as GeoJSON requires: latitude 55.7 with longitude 37.6 becomes
     * [37.6,55.7]. JSON errors are rethrown unchecked.
     */
    public JSONObject generateGeoJSONLine(LatLon location1, LatLon location2) {
        JSONArray coordinates = new JSONArray();
        JSONObject featureObject = new JSONObject();
        // Coordinates for the first and second point
        JSONArray point1Coordinates = new JSONArray();
        JSONArray point2Coordinates = new JSONArray();
        try {
            point1Coordinates.put(location1.getLongitude());
            point1Coordinates.put(location1.getLatitude());
            point2Coordinates.put(location2.getLongitude());
            point2Coordinates.put(location2.getLatitude());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        coordinates.put(point1Coordinates);
        coordinates.put(point2Coordinates);
        try {
            JSONObject geometry = new JSONObject();
            geometry.put("type", "LineString");
            geometry.put("coordinates", coordinates);
            featureObject.put("type", "Feature");
            featureObject.put("geometry", geometry);
            JSONObject featureProperties = new JSONObject();
            featureObject.put("properties", featureProperties);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return featureObject;
    }

    /**
     * Plays mHisLocList one point at a time on the play button's message queue. Each run shows the
     * point at index, advances it and reposts itself after PLAY_LOC_DELAY; past the last point it
     * resets and shows a finish toast. isPlay tells onClick whether a click pauses or starts.
     */
    class PlayRunnable implements Runnable {
        int index;
        boolean isPlay;

        @Override
        public void run() {
            isPlay = true;

            if (index < mHisLocList.size()) {
                SHOW_SINGLE_POSITION = index;
                if (mHisLocList == null) {
                    return;
                }
                // The MapInterface view is told to show only the point at SHOW_SINGLE_POSITION;
                // the vk map instead moves its camera to the point at the current zoom and
                // refreshes the head icon.
                if (mIsGoogleMap) {
                    mMapView.setHistoryPositions(mHolderBean, true,
                            mHisLocList, true, HistoryLocationActivity.this,
                            SHOW_SINGLE_POSITION);
                }

                if (index < mHisLocList.size()) {
                    if(!mIsGoogleMap){
                        LatLon ll = new LatLon(mHisLocList.get(index).getLatitude(),mHisLocList.get(index).getLongitude());
                        moveMapCamera(ll, vkMapView.getCameraController().getZoom());

                        // The avatar is chosen by device type first, then by sex: no sex set gives
                        // the generic image, otherwise the boy or girl image; showHeadOnImageView
                        // is then given the same view.
                        CircleImageView mHeadIcon = (CircleImageView) getMakerView()
                                .findViewById(R.id.iv_yandex_head_bg);
                        mHeadIcon
                                .setImageResource(App
                                        .isBabyK7(mHolderBean.getDevicetype()) ? R.drawable.avatar_2_def
                                        : mHolderBean.getSex() == null ? R.drawable.avatar_1_def
                                        : mHolderBean.isBoy() ? R.drawable.avatar_1_holder_boy
                                        : R.drawable.avatar_1_holder_girl);
                        mHolderBean.showHeadOnImageView(HistoryLocationActivity.this,
                                mHeadIcon, new ImageUtils.ImageLoadCallback<ImageView>() {

                                    @Override
                                    public void onLoadingStarted(String imageUri,
                                                                 View view) {

                                    }

                                    @Override
                                    public void onLoadFailed(ImageView view,
                                                             String imageUri, Drawable failDrawable) {

                                    }

                                    @Override
                                    public void onLoadCompleted(ImageView view,
                                                                String imageUri, Bitmap loadedBitmap,
                                                                BitmapDisplayConfig config,
                                                                BitmapLoadFrom from) {

                                    }
                                });
                    }

                }
                setBottomTextValue(mHisLocList.get(index));
                index++;
                // Next step in 2000 ms; removing callbacks for this runnable on the button cancels
                // it.
                mPlayLocBtn.postDelayed(this, PLAY_LOC_DELAY);
            } else {
                // End of list: reset reloads the day and sets index back to 0 before the toast.
                resetPlayHis();
                ToastUtil.show(HistoryLocationActivity.this,
                        R.string.home_player_finish);
            }
        }

        /**
         * Stops pending steps and reloads the current day, which also returns the index to 0 and
         * shows the play icon.
         */
        public void reset() {
            mPlayLocBtn.removeCallbacks(this);
            isPlay = false;
            resetMapLocations(mDate);
        }

        /**
         * Stops playback without reloading: used in onPause, it removes pending steps, shows the
         * play icon and closes the calendar.
         */
        public void clearSelf() {
            mPlayLocBtn.removeCallbacks(this);
            isPlay = false;
            mPlayRunnbale.isPlay = false;
            mPlayLocBtn.removeCallbacks(mPlayRunnbale);
            mPlayLocBtn.setImageResource(R.drawable.history_play_icon);
            mCalendarView.dismiss();
        }
    }

    /**
     * 异步去重处理列表
     */
    class RemoveRepeatTask
            extends
            AsyncTask<List<HolderPositionDto>, Integer, List<HolderPositionDto>> {
        /**
         * Runs off the main thread and copies, in order, every point with valid, non-zero
         * coordinates into a new list. It returns null as soon as mRemoveRepeatTask no longer
         * points at this task, which happens when a newer load starts.
         */
        @Override
        protected List<HolderPositionDto> doInBackground(
                List<HolderPositionDto>... params) {
            List<HolderPositionDto> list = params[0];
            List<HolderPositionDto> newList = new ArrayList<HolderPositionDto>();
            HolderPositionDto lastPositionDto = null;
            for (HolderPositionDto dto : list) {
                if (mRemoveRepeatTask != this) {
                    return null;
                } else if (dto.getLatitude() > -90 && dto.getLatitude() < 90 && dto.getLongitude() > -180 && dto.getLongitude() < 180 && dto.getLatitude() != 0 && dto.getLongitude() != 0) {
                if (lastPositionDto != null
                            && !"0".equals(dto.getLocationMode())) {
                    double distance = getDistance(
                            new LatLng(dto.getLatitude(), dto
                                    .getLongitude()),
                            new LatLng(lastPositionDto
                                    .getLatitude(),
                                    lastPositionDto
                                            .getLongitude()));
                    newList.add(dto);
                } else {
                    newList.add(dto);
                }
                
                lastPositionDto = dto;
                }

            }
            return newList;
        }

        @Override
        protected void onPostExecute(List<HolderPositionDto> result) {
            // Publishes only while the activity is not finishing, this task is still current and
            // the work was not abandoned. Lists of 100 or more points are thinned with
            // DouglasPeuckerUtil before they become mHisLocList; 99 points are used as they are.
            // The list then goes to the MapInterface view with all positions shown.
            if (!isFinishing() && mRemoveRepeatTask == this && result != null) {
                if (result.size() >= 100) {
                    mHisLocList = DouglasPeuckerUtil.getFilterList(result);
                } else {
                    mHisLocList = result;
                }
                mMapView.setHistoryPositions(mHolderBean, false,
                        mHisLocList, isHisLine(),
                        HistoryLocationActivity.this, SHOW_ALL_POSITION);
                // The vk map draws the unthinned result, posted to run after this callback
                // returns; an empty result draws nothing, since addMarkersAndLines needs at least
                // one point.
                if (!mIsGoogleMap && !result.isEmpty()){
                    ArrayList<HolderPositionDto> resf = (ArrayList<HolderPositionDto>) result;
                    vkMapView.postDelayed(()->{
                        addMarkersAndLines(resf);
                    },0);
                }
            }
        }
    }
}
