/*
 * Shows one holder's positions for a chosen day, as markers, connecting lines and a 2-second
 * step-by-step playback, on either a GoogleMapView behind MapInterface or the VK MapView, picked
 * by App.getMapType(). Loading runs from resetMapLocations through initBeforeDeviceLocations and
 * queryLocList, which starts a server request tagged with a fresh list that also becomes
 * mHisLocList. onApiResult keeps only results whose tag is still that list, drops invalid
 * coordinates, and starts a RemoveRepeatTask. That task's result feeds the map and, for the VK
 * map, addMarkersAndLines. Four pieces of shared state hold this together: the list object decides
 * which server result counts, the identity of mRemoveRepeatTask decides which filter pass counts,
 * mShownPosition decides which geocoder reply may set the address label, and PlayRunnable's index
 * and isPlay drive playback.
 */
package com.brasavel.capsule.ui.setting.watch;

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
import android.text.format.DateUtils;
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

import com.google.android.gms.maps.model.LatLng;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderPositionDto;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.database.AppSetDB;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.map.CalendarPopView;
import com.brasavel.capsule.ui.map.GoogleMapView;
import com.brasavel.capsule.ui.map.MapInterface;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.DouglasPeuckerUtil;
import com.brasavel.utils.ImageUtils;
import com.brasavel.utils.ScreenUtils;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description :
 * <p>
 * History of location information
 */
public class HistoryLocActivity extends BaseActivity implements
        SeekBar.OnSeekBarChangeListener, CalendarView.OnItemClickListener,
        CompoundButton.OnCheckedChangeListener, MapInterface.HistoryInterface, PopupWindow.OnDismissListener,
        View.OnClickListener {

    /**
     * VK map, visible only when App.getMapType() is false; markers are added through its overlay
     * controller and route lines through its style.
     */
    @ViewInject(R.id.vkMapView)
    MapView vkMapView;

    /**
     * Define time format
     */
    private static final SimpleDateFormat YMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.getDefault());
    /**
     * Playback location delay time
     */
    private static final long PLAY_LOC_DELAY = 2 * 1000;
    /**
     * Playback runnable
     */
    private PlayRunnable mPlayRunnbale;
    /**
     * The current mobile phone corresponds to a holder
     */
    private HolderBean mHolderBean;
    /**
     * Historical data collection
     */
    private List<HolderPositionDto> mHisLocList;
    /**
     * TextView Text
     */
    @ViewInject(R.id.tv_adress)
    private TextView mTvAdress;
    /**
     * TextView Text
     */
    @ViewInject(R.id.tv_location_mode)
    private TextView mTvLocation;
    /**
     * Playback button
     */
    @ViewInject(R.id.act_his_iv_play)
    private ImageView mPlayLocBtn;
    /**
     * Check box
     */
    @ViewInject(R.id.cb_line)
    private CheckBox mCbLine;
    /**
     * RelativeLayout
     */
    @ViewInject(R.id.act_his_layout_content)
    private RelativeLayout mContentLayout;
    /**
     * Date entity
     */
    private Date mDate;
    /**
     * Is it Gen 2 or not?
     */
    private Boolean isGen2;
    /**
     * Map Interface
     */
    private MapInterface mMapView;
    /**
     * google map or not
     */
    private boolean mIsGoogleMap;
    /**
     * Date of layout
     */
    private CalendarPopView mCalendarView;
    /**
     * The Picture of the arrow below
     */
    private Drawable botDrawable;
    /**
     * Above the top arrows
     */
    private Drawable topDrawable;

    /**
     * Delete the locating point to perform an asynchronous task
     */
    private RemoveRepeatTask mRemoveRepeatTask;
    /**
     * Inflated once by getMakerView and reused; each playback step on the VK map sets the holder's
     * avatar on its image view.
     */
    private View mMakerView;
    /**
     * Position whose details the bottom labels currently show.
     */
    private HolderPositionDto mShownPosition;

    private LocationManager mLocationManager;
    /**
     * Passed to setHistoryPositions once a filter pass is applied, in place of a single position
     * index.
     */
    private int SHOW_ALL_POSITION = -1;
    /**
     * Overwritten by PlayRunnable with the index of the position being played, then passed to the
     * Google map view.
     */
    private int SHOW_SINGLE_POSITION = 0;
    /**
     * Next id that addMarkersAndLines gives a position; it only increases, so ids from earlier
     * loads are not reused.
     */
    int idMarker = 1002;
    /**
     * Raised once by every setMarker call, which keeps each style image name unique and builds the
     * id of markers that have no position.
     */
    int markerShift = 10000;
    /**
     * Data-source ids of the route segments that linePoints added and that clearOldLines has not
     * yet removed.
     */
    ArrayList<String> oldLines = new ArrayList<>();
    /**
     * Suffix for the next "line_N" source id; it is never reset, so a new id never equals a
     * recorded one.
     */
    int oldLinesShift = 0;
    /**
     * Added to a position's id when its second, delayed marker is placed; the marker-tap handler
     * accepts the plain id and the shifted one.
     */
    static int idMarkerShift = 100000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ViewUtils.inject must run before any @ViewInject field is used; mCbLine, mContentLayout
        // and vkMapView are all needed further down.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_his_loc, R.string.home_today, true);
        ViewUtils.inject(this);

        mIsGoogleMap = App.getMapType();


        setTextViewTopDraRight();
        mTitleTv.setOnClickListener(this);
        // The title view is moved into a centered horizontal wrapper so that the title text and
        // its arrow drawable sit together.
        LinearLayout layout = new LinearLayout(this);

        ViewGroup vg = (ViewGroup) mTitleTv.getParent();
        vg.removeView(mTitleTv);
        // The cast works only while the title's current parent gives it LinearLayout params; the
        // wrapper reuses these params, so it takes the size the title had.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleTv
                .getLayoutParams();

        layout.addView(mTitleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        mTitleTv.setCompoundDrawablePadding(ScreenUtils.dpToPxInt(this, 5));
        // The wrapper is added at child index 1 of the title's former parent.
        vg.addView(layout, 1, params);

        // The holder must come in the "current_holder" extra; without it, the getDevicetype call
        // on the next line throws.
        mHolderBean = (HolderBean) getIntent().getSerializableExtra("current_holder");
        isGen2 = App.isGen2(mHolderBean.getDevicetype());
        mPlayRunnbale = new PlayRunnable();
        mCalendarView = new CalendarPopView(this, this);
        mCalendarView.setOnDismissListener(this);

        initMapView(savedInstanceState);

        // The stored line setting is turned on each time the screen is created; isHisLine reads it
        // when a filter pass hands positions to the map view.
        AppSetDB.setHisLine(this, true);

        mCbLine.setOnCheckedChangeListener(this);

        mDate = new Date();
        // Marker taps are matched back to a position by id. Example: a position with id 1005 first
        // gets a marker with id 1005. After the delayed re-add, the position's id is 101005 and a
        // second marker carries 101005. A tap on 101005 matches by equality, and a tap on 1005
        // matches because the difference is 100000.
        vkMapView.setEventsListener(mapEvent -> {
            if (mapEvent instanceof MapEvent.MapShown) {
                // Nothing to do when the map is shown

            } else if (mapEvent instanceof MapEvent.MarkerTap) {
                // Handle marker clicking
                MapEvent.MarkerTap event = (MapEvent.MarkerTap) mapEvent;
                for (int i = 0; i < mHisLocList.size(); i++) {
                    if (mHisLocList.get(i).getId() == (event).getId()
                            || Math.round(mHisLocList.get(i).getId() - (event).getId()) == idMarkerShift) {
                        setBottomTextValue(mHisLocList.get(i));
                        break;
                    }
                }
            }
            // The listener must return a value for every event; null is returned whatever the
            // event type.
            return null;
        });
    }



    @Override
    protected void onStart() {
        super.onStart();

    }

    private void initMapView(Bundle savedInstanceState) {
        // A GoogleMapView is always created and placed at child index 0 of the content layout,
        // even when the VK map is the visible one. Its visibility is switched below, and the
        // activity forwards the map lifecycle calls to it.
        mMapView = new GoogleMapView(this);
        mMapView.onMapCreate(savedInstanceState);
        mMapView.requestLocation();
        mContentLayout.addView((View) mMapView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (mIsGoogleMap) {
            mContentLayout.getChildAt(0).setVisibility(View.VISIBLE);
            vkMapView.setVisibility(View.GONE);
            // The route-line checkbox is hidden for the Google map.
            mCbLine.setVisibility(View.GONE);
        } else {
            mContentLayout.getChildAt(0).setVisibility(View.GONE);
            vkMapView.setVisibility(View.VISIBLE);
        }
        vkMapView.setZoomButtonsVisible(false);
        vkMapView.setCurrentLocationButtonVisible(false);
    }

    @Override
    protected void onResume() {
        mMapView.onMapResume();
        // The limit of 60 matches the 60-day window that OnItemClick accepts.
        mCalendarView.setLimit(60);
        super.onResume();
        // Reloads the day held in mDate, which is today on first start. The block below draws
        // whatever mHisLocList holds right after that reload.
        resetMapLocations(mDate);
        if (mHisLocList != null && mHisLocList.size() != 0) {
            if (mIsGoogleMap) {
                mMapView.setHistoryPositionsLine(mHisLocList, mCbLine.isChecked());
            } else {
                ArrayList<LatLon> locations = new ArrayList<>();

                for (HolderPositionDto position : mHisLocList) {
                    locations.add(new LatLon(position.getLatitude(), position.getLongitude()));
                }
                if (locations.size() > 0) {
                    // With inScaled false, BitmapFactory decodes the drawable at its stored pixel
                    // size without scaling it for screen density.
                    BitmapFactory.Options options = new BitmapFactory.Options();

            /* Do not be scaled by default */
                    options.inScaled = false;
                    vkMapView.getOverlayController().removeAllMarkers();
                    for (LatLon point : locations) {
                        Bitmap btmp = BitmapFactory.decodeResource(getResources(), R.drawable.point_blue, options);
                        // Each point is added twice. Each setMarker call raises markerShift, so
                        // the two markers get different image names and ids.
                        setMarker(btmp, point, null, false);
                        setMarker(btmp, point, null, false);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Pending playback steps are removed before the map pauses, so no step runs while the
        // screen is not visible.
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
        if (mRemoveRepeatTask != null) {
            // The field is also cleared, so onPostExecute's identity check rejects this task even
            // if it completes after cancel.
            mRemoveRepeatTask.cancel(true);
            mRemoveRepeatTask = null;
        }
        mMapView.onMapDestroy();
        super.onDestroy();
    }

    /**
     * Show only the trace data of a certain time
     *
     * @param holder
     * @param calendar
     */
    private void initBeforeDeviceLocations(HolderBean holder, Date calendar) {
        // Only the day part of the date matters; queryLocList moves the copied calendar to
        // midnight.
        Calendar beginCalendar = GregorianCalendar.getInstance();
        beginCalendar.setTime(calendar);
        List<HolderPositionDto> hisPositonList = queryLocList(holder, beginCalendar);
        // The returned list is the request tag, so from here on only the result of this request is
        // accepted by onApiResult.
        mHisLocList = hisPositonList;
        // A task still filtering the day shown before is no longer current and publishes nothing.
        mRemoveRepeatTask = null;
        // If the list already holds positions when the call returns, they are filtered and the
        // last one is shown. Otherwise the labels show the no-address texts until a result
        // arrives.
        if (hisPositonList.size() > 0) {
            removeRepeatAndDisplayLocations(hisPositonList);
            setBottomTextValue(mHisLocList.get(mHisLocList.size() - 1));
        } else {
            setBottomTextValue(null);
        }

    }

    /**
     * Trace data to delete and show
     *
     * @param locList
     */
    private void removeRepeatAndDisplayLocations(List<HolderPositionDto> locList) {
        // Cancelling and replacing the task changes mRemoveRepeatTask, so the older task stops at
        // its next loop check and its onPostExecute does nothing.
        if (mRemoveRepeatTask != null) {
            mRemoveRepeatTask.cancel(true);
            mRemoveRepeatTask = null;
        }
        mRemoveRepeatTask = new RemoveRepeatTask();
        mRemoveRepeatTask.execute(locList);
    }

    /**
     * Inquiry Holder history data
     *
     * @param holder
     * @param beginCalendar
     * @return HolderPositionDto List
     */
    private List<HolderPositionDto> queryLocList(HolderBean holder,
                                                 Calendar beginCalendar) {
        // A null holder gives a new empty list that was never used as a request tag, so no result
        // can match it.
        if (null == holder) {
            return new ArrayList<>();
        }
        // Start of the selected day
        beginCalendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
        beginCalendar.set(GregorianCalendar.MINUTE, 0);
        beginCalendar.set(GregorianCalendar.SECOND, 0);
        beginCalendar.set(GregorianCalendar.MILLISECOND, 0);
        String begin = YMDHMS.format(beginCalendar.getTime());

        // Start of the following day
        beginCalendar.add(GregorianCalendar.DAY_OF_YEAR, 1);
        String end = YMDHMS.format(beginCalendar.getTime());
        // Query data from the server. The returned list is the tag, so the result can tell
        // whether its day is still the one shown.
        List<HolderPositionDto> dayList = new ArrayList<>();
        SWHttpApi.getHolderPositionList(this, App.getUser(this).getMobile(), holder.getHolderId(),
                begin, end, dayList);
        return dayList;
    }

    /**
     * Compare today
     *
     * @param date
     * @return
     */
    private int compareToady(Date date) {
        // Returns 0 for today, 1 for any later date, and minus the number of whole days for an
        // earlier date.
        Calendar today = GregorianCalendar.getInstance();
        Calendar onDay = GregorianCalendar.getInstance();
        onDay.setTimeInMillis(date.getTime());

        int day = 1;
        if (today.get(Calendar.YEAR) == onDay.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == onDay.get(Calendar.DAY_OF_YEAR)) {
            day = 0;
        } else if (today.get(Calendar.YEAR) >= onDay.get(Calendar.YEAR)
                && (today.get(Calendar.YEAR) != onDay.get(Calendar.YEAR) || today
                .get(Calendar.DAY_OF_YEAR) >= onDay.get(Calendar.DAY_OF_YEAR))) {
            // Both calendars are set to midnight so that the difference is a whole number of days.
            // Example: a date three days back at 23:00 gives 3 full days, so the result is -3.
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);

            onDay.set(Calendar.HOUR_OF_DAY, 0);
            onDay.set(Calendar.MINUTE, 0);
            onDay.set(Calendar.SECOND, 0);
            onDay.set(Calendar.MILLISECOND, 0);

            long seconds = (today.getTimeInMillis() - onDay.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS;
            day = (int) -seconds;
        }
        return day;
    }

    @Override
    public void OnItemClick(Date date) {
        int result = compareToady(date);
        // Only today and the 59 days before it are accepted; future dates return 1 and dates 60 or
        // more days back fall outside the range, so those taps are ignored.
        if (result < 1 && result > -60) {
            String onDay = CommonUtils.getNowDateYMD(date);
            String today = CommonUtils.getNowDateYMD(new Date());
            // Dates are compared as formatted year-month-day strings, so any time on the current
            // day shows the "today" title.
            if (onDay.equals(today)) {
                setTitle(R.string.home_today);
            } else {
                setTitle(CommonUtils.getNowDateYMD(date));
            }
            mDate = date;
            resetMapLocations(date);
        }
    }

    /**
     * Dates are switched to perform actions
     *
     * @param calendar
     */
    private void resetMapLocations(Date calendar) {
        // The day is reloaded first. Then playback goes back to the first position, any pending
        // step is dropped, the play icon is restored and the calendar closes.
        initBeforeDeviceLocations(mHolderBean, calendar);
        mPlayRunnbale.index = 0;
        mPlayRunnbale.isPlay = false;
        mPlayLocBtn.removeCallbacks(mPlayRunnbale);
        mPlayLocBtn.setImageResource(R.drawable.history_play_icon);
        mCalendarView.dismiss();
    }

    /**
     * Starts history playback
     */
    private void startPlayHis() {
        // With no positions, playback does not start, isPlay stays false and the map is cleared.
        if (mHisLocList.size() == 0) {
            ToastUtil.show(this, R.string.home_return_position_empty);
            mMapView.clear();
            return;
        }
        // If an earlier run reached the end, playback starts over from the first position.
        if (mPlayRunnbale.index >= mHisLocList.size()) {
            mPlayRunnbale.index = 0;
        }
        // The first step runs right away on this thread; PlayRunnable posts every later step
        // itself.
        mPlayRunnbale.run();
        mPlayLocBtn.setImageResource(R.drawable.history_pause_icon);
    }

    /**
     * Pauses history playback
     */
    private void pausePlayHis() {
        // reset() also reloads the day through resetMapLocations, which sets the index back to 0.
        mPlayRunnbale.reset();
        mPlayLocBtn.setImageResource(R.drawable.history_play_icon);
    }

    /**
     * Resets history playback
     */
    private void resetPlayHis() {
        mPlayRunnbale.reset();
    }

    public boolean isHisLine() {
        // Reads the stored setting written by onCreate and onCheckedChanged, not the checkbox
        // state.
        return AppSetDB.isHisLine(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // reset() removes the pending step and reloads the day before run() carries out a step at
        // once.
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
    @OnClick({R.id.act_abs_tv_title, R.id.act_his_iv_play})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_abs_tv_title:// Date
                // When the calendar opens, the arrow turns to the up icon; onDismiss puts the down
                // arrow back whenever the popup closes.
                if (mCalendarView.isShowing()) {
                    mCalendarView.dismiss();
                } else {
                    mCalendarView.showAsDropDown(v);
                    setTextViewBotDraRight();
                }
                break;
            case R.id.act_his_iv_play:// Play button control
                // isPlay is the only playback flag: run() sets it, and reset() and clearSelf()
                // clear it.
                if (mPlayRunnbale.isPlay) {
                    pausePlayHis();
                } else {
                    mMapView.clear();
                    startPlayHis();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Set the down arrow to the right of the date
     */
    private void setTextViewTopDraRight() {
        // The drawable is loaded once. Its bounds must be set by hand because setCompoundDrawables
        // uses the bounds it is given as they are.
        if (botDrawable == null) {
            botDrawable = getResources().getDrawable(R.drawable.home_title_arrow_icon);
            botDrawable.setBounds(0, 0, botDrawable.getMinimumWidth(),
                    botDrawable.getMinimumHeight());
        }
        mTitleTv.setCompoundDrawables(null, null, botDrawable, null);
    }

    /**
     * Set the up arrow to the right of the date
     */
    private void setTextViewBotDraRight() {
        if (topDrawable == null) {
            topDrawable = getResources().getDrawable(R.drawable.home_title_top_icon);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
                    topDrawable.getMinimumHeight());
        }
        mTitleTv.setCompoundDrawables(null, null, topDrawable, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onApiResult(boolean isSuccess, String msg, ApiEnum apiInt, ReturnBean<?> result,
                            Object tag) {
        // The progress indicator is dismissed for every API result, whether it succeeded or
        // failed.
        ProgressHUD.dismissProgress(this);
        if (isSuccess) {
            switch (apiInt) {
                case GET_HOLDER_POSITION:
                    // A result for a day that is no longer shown (another day was picked or the
                    // day reloaded since its request) is dropped.
                    if (tag != mHisLocList) {
                        break;
                    }
                    ReturnBean<List<HolderPositionDto>> returnBean = (ReturnBean<List<HolderPositionDto>>) result;
                    List<HolderPositionDto> getPositions = returnBean.getObject();
                    List<HolderPositionDto> final_getPositions = new ArrayList<>();
                    // An empty server reply changes nothing if positions are already shown; it
                    // only reports "no positions" when the list is empty too.
                    if (getPositions.size() == 0) {
                        if (mHisLocList.size() == 0) {
                            ToastUtil.show(this, R.string.home_return_position_empty);
                            mMapView.clear();
                            setBottomTextValue(null);
                        }
                        break;
                    }
                    for (HolderPositionDto tempPosition : getPositions) {

                        tempPosition.setHolderID(mHolderBean.getHolderId());

                        // A point is kept only if its latitude is strictly inside -90..90 and its
                        // longitude strictly inside -180..180, and neither is zero. Example:
                        // latitude 89.9 with longitude 30 is kept, while latitude 0 with longitude
                        // 30, or latitude 90, is dropped.
                        if (tempPosition.getLatitude() > -90
                                && tempPosition.getLatitude() < 90
                                && tempPosition.getLongitude() > -180
                                && tempPosition.getLongitude() < 180
                                && tempPosition.getLatitude() != 0
                                && tempPosition.getLongitude() != 0) {
                            final_getPositions.add(tempPosition);
                        }

                    }
                    // Devices that are not Gen 2 have their points stored with DBAdapter and
                    // appended to the tag list itself, so that list object stays current. For Gen
                    // 2 the list is replaced by a new one, and any later result tagged with the
                    // old list then fails the check above.
                    if (!isGen2) {
                        DBAdapter.addPositions(this, final_getPositions);
                        mHisLocList.addAll(final_getPositions);
                    } else {
                        mHisLocList = final_getPositions;
                    }
                    // The filter pass and the map update run on a background task; the labels show
                    // the newest position right away.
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
                    // A failed request reports "no positions" only when nothing is shown yet.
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

    /**
     * Show data address and battery
     *
     * @param positionDto
     */
    private void setBottomTextValue(HolderPositionDto positionDto) {
        // Recorded before any geocoder lookup starts, so that a late reply for a position that is
        // no longer shown cannot overwrite the label.
        mShownPosition = positionDto;
        if (positionDto != null) {
            String modeString = "";
            // An empty address falls back to reverse geocoding on a worker thread. The label keeps
            // its old text until a result arrives, and keeps it if the lookup finds nothing; a
            // failed lookup shows the no-address text.
            if (StringUtil.isEmpty(positionDto.getAddress())) {
                setShowGeocoderAdress(mTvAdress, positionDto);
            } else {
                mTvAdress.setText(positionDto.getAddress());
            }

            // Mode "0" and mode "1" each get their own string, and any other value gets the Wi-Fi
            // string; getLocationMode must not be null here.
            if (positionDto.getLocationMode().equals("0")) {
                modeString = getString(R.string.location_jqdw);
            } else if (positionDto.getLocationMode().equals("1")) {
                modeString = getString(R.string.location_mhdw);
            } else {
                modeString = getString(R.string.location_wifi);
            }

            // The date text comes first and the mode is appended after a space.
            CommonUtils.setTextView(mTvLocation, positionDto.getDate(), this);
            mTvLocation.setText(mTvLocation.getText().toString() + " " + modeString);

        } else {
            // With no position, both labels show their fallback strings.
            mTvAdress.setText(R.string.map_no_adress);
            mTvLocation.setText(R.string.map_no_battery);
        }
    }

    /**
     * Delete the locating point to perform an asynchronous task tool
     *
     */
    class RemoveRepeatTask extends AsyncTask<List<HolderPositionDto>, Integer, List<HolderPositionDto>> {

        @Override
        protected List<HolderPositionDto> doInBackground(List<HolderPositionDto>... params) {
            // Works only on params[0]. It returns a new list in the original order and does not
            // change the input.
            List<HolderPositionDto> locList = params[0];
            List<HolderPositionDto> tempLocList = new ArrayList<>();
            HolderPositionDto lastDto = null;

            for (final HolderPositionDto holderDto : locList) {
                // Reads the shared field on the worker thread. Once another task replaces this
                // one, or the field is cleared, the pass stops and returns null, which
                // onPostExecute ignores.
                if (RemoveRepeatTask.this != mRemoveRepeatTask) {
                    return null;
                }
                // Applies the same strict coordinate bounds and the same zero exclusion as
                // onApiResult.
                if (holderDto.getLatitude() > -90
                        && holderDto.getLatitude() < 90
                        && holderDto.getLongitude() > -180
                        && holderDto.getLongitude() < 180
                        && holderDto.getLatitude() != 0
                        && holderDto.getLongitude() != 0) {
                    if (lastDto != null && !"0".equals(holderDto.getLocationMode())) {
                        // no filter: the distance is computed but every valid point is kept
                        getDistance(
                                new LatLng(holderDto.getLatitude(), holderDto.getLongitude()),
                                new LatLng(lastDto.getLatitude(), lastDto.getLongitude()));
                        tempLocList.add(holderDto);
                    } else {
                        tempLocList.add(holderDto);
                    }
                    // Only points that pass the bounds become the previous point for the distance
                    // step.
                    lastDto = holderDto;
                }
            }
            return tempLocList;
        }

        @Override
        protected void onPostExecute(List<HolderPositionDto> result) {
            // Applied only if the activity is not finishing, this task is still the current one
            // and the pass was not stopped.
            if (!isFinishing() && mRemoveRepeatTask == this && result != null) {
                // Lists of 100 or more points go through DouglasPeuckerUtil.getFilterList; smaller
                // lists are used as they are.
                if (result.size() >= 100) {

                    mHisLocList = DouglasPeuckerUtil.getFilterList(result);
                } else {
                    mHisLocList = result;
                }

                mMapView.setHistoryPositions(mHolderBean, false, mHisLocList, isHisLine(), HistoryLocActivity.this,
                        SHOW_ALL_POSITION);

                // The VK markers and lines are drawn from result, the list before any
                // Douglas-Peucker filtering. Posting with a delay of 0 defers the drawing until
                // the current message has finished.
                if (!result.isEmpty()) {
                    vkMapView.postDelayed(() -> {
                        addMarkersAndLines(result);
                    }, 0);
                }
            }
        }
    }

    /**
     * Distance in meters between two coordinates
     */
    public static double getDistance(LatLng latLng1, LatLng latLng2) {
        // Location.distanceBetween writes the distance in meters to results[0]; a one-element
        // array is enough because the bearings are not needed.
        float[] results = new float[1];
        Location.distanceBetween(latLng1.latitude, latLng1.longitude, latLng2.latitude,
                latLng2.longitude, results);
        return results[0];
    }

    /**
     * Plays back the history positions one by one
     *
     */
    class PlayRunnable implements Runnable {

        /**
         * Position to show on the next step. It is set back to 0 by every day reload and wraps in
         * startPlayHis once it passes the end.
         */
        int index;

        /**
         * True from the first step until reset() or clearSelf().
         */
        boolean isPlay;

        @Override
        public void run() {
            isPlay = true;
            if (index < mHisLocList.size()) {
                SHOW_SINGLE_POSITION = index;
                if (mHisLocList == null) {
                    return;
                }
                // On the Google map, each step gives the whole list to the map view together with
                // the index of the position to show.
                if (mIsGoogleMap) {
                    mMapView.setHistoryPositions(mHolderBean, true, mHisLocList, true, HistoryLocActivity.this, SHOW_SINGLE_POSITION);
                }
                if (index < mHisLocList.size() && !mIsGoogleMap) {
                    LatLon latLng = new LatLon(mHisLocList.get(index).getLatitude(), mHisLocList
                            .get(index).getLongitude());
                    // On the VK map, the camera flies to the point and keeps the current zoom.
                    moveMapCamera(latLng, vkMapView.getCameraController().getZoom());
                    CircleImageView iv_icon = getMakerView().findViewById(R.id.iv_yandex_head_bg);
                    // Default avatar choice: K7-type devices get the second default; otherwise a
                    // null sex gives the first default, and a boy or girl holder gets the matching
                    // icon.
                    iv_icon.setImageResource(App.isBabyK7(mHolderBean.getDevicetype()) ? R.drawable.avatar_2_def
                            : mHolderBean.getSex() == null ? R.drawable.avatar_1_def : mHolderBean.isBoy() ? R.drawable.avatar_1_holder_boy
                            : R.drawable.avatar_1_holder_girl);
                    mHolderBean.showHeadOnImageView(HistoryLocActivity.this, iv_icon,
                            new ImageUtils.ImageLoadCallback<ImageView>() {
                                @Override
                                public void onLoadingStarted(String uri, View viewto) {

                                }

                                @Override
                                public void onLoadFailed(ImageView view, String imageurl, Drawable loadedImage) {
                                }

                                @Override
                                public void onLoadCompleted(ImageView view, String imageurl, Bitmap loadedImage,
                                                            BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom from) {

                                }
                            });
                }
                setBottomTextValue(mHisLocList.get(index));
                index++;
                // The step posts itself again through the play button's handler, so removing
                // callbacks on mPlayLocBtn stops the chain.
                mPlayLocBtn.postDelayed(this, PLAY_LOC_DELAY);
            } else {
                // After the last position, reset() reloads the day, which leaves the index at 0
                // and the button ready for the next play.
                resetPlayHis();
                ToastUtil.show(HistoryLocActivity.this, R.string.home_player_finish);
            }
        }

        /**
         * Resets playback
         */
        public void reset() {
            // Stops the chain, then reloads the day; resetMapLocations also resets the index and
            // the button icon.
            mPlayLocBtn.removeCallbacks(this);
            this.isPlay = false;
            resetMapLocations(mDate);
        }

        /**
         * Stops playback
         */
        public void clearSelf() {
            // Stops playback without reloading the day. Here this and mPlayRunnbale are the same
            // instance, so the second removal has nothing left to remove.
            mPlayLocBtn.removeCallbacks(this);
            this.isPlay = false;
            mPlayRunnbale.isPlay = false;
            mPlayLocBtn.removeCallbacks(mPlayRunnbale);
            mPlayLocBtn.setImageResource(R.drawable.history_play_icon);
            mCalendarView.dismiss();
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppSetDB.setHisLine(this, isChecked);
        // Lines are redrawn only when there are at least two positions, since each segment needs
        // two points.
        if (mHisLocList != null && mHisLocList.size() > 1) {
            mMapView.setHistoryPositionsLine(mHisLocList, isChecked);
            if (isChecked) {
                // A full redraw gives the positions new ids and rebuilds every marker as well as
                // the segments.
                addMarkersAndLines(mHisLocList);
            } else {
                // Only the route sources are removed; the markers stay on the map.
                clearOldLines();
            }
        }
    }

    @Override
    public void onClickPos(HolderPositionDto dto) {
        // Called by the map view when one of its positions is tapped; the labels then show that
        // position.
        setBottomTextValue(dto);
    }

    @Override
    public void onDismiss() {
        // Runs however the calendar popup closes, so the title arrow always returns to the down
        // icon.
        setTextViewTopDraRight();
    }

    public void addMarkersAndLines(List<HolderPositionDto> locList) {
        // Expects a non-empty list, since the first and last entries are read below.
        for (HolderPositionDto positionDto : locList) {
            // Every position gets the current idMarker value, and idMarker advances once per
            // position.
            positionDto.setId(idMarker);
            // Example: with idMarker at 1002 and three positions, the ids become 1002, 1003 and
            // 1004, and idMarker ends at 1005.
            idMarker++;
        }
        // Earlier segments and all markers are removed before the new set is drawn.
        clearOldLines();
        vkMapView.getOverlayController().removeAllMarkers();
        BitmapFactory.Options options = new BitmapFactory.Options();

            /* Do not be scaled by default */
        options.inScaled = false;
        HolderPositionDto finishPositionDto = locList.get(locList.size() - 1);
        HolderPositionDto startPositionDto = locList.get(0);

        Bitmap startmarker = BitmapFactory.decodeResource(getResources(), R.drawable.start_point, options);
        Bitmap endMarker = BitmapFactory.decodeResource(getResources(), R.drawable.end_point, options);
        LatLon startPoint = new LatLon(startPositionDto.getLatitude(), startPositionDto.getLongitude());
        LatLon finishPoint = new LatLon(finishPositionDto.getLatitude(), finishPositionDto.getLongitude());
        int id = 0;
        for (HolderPositionDto point : locList) {
            Bitmap btmp = BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_loc_lbs, options);
            // Modes 0, 1 and 2 pick the GPS, LBS and Wi-Fi icons; any other value keeps the LBS
            // icon decoded above.
            int locationMode = StringUtil.toInt(point.getLocationMode(), 1);
            switch (locationMode) {
                case 0:
                    btmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_loc_gps, options);
                    break;
                case 1:
                    btmp = BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_loc_lbs, options);
                    break;
                case 2:
                    btmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_loc_wifi, options);
                    break;
            }
            LatLon positionPoint = new LatLon(point.getLatitude(), point.getLongitude());
            Bitmap finalBtmp = btmp;

            // The first marker takes the position's own id, because setMarker uses data.getId()
            // when a position is passed.
            setMarker(btmp, positionPoint, point, false);
            vkMapView.postDelayed(() -> {
                // One second later the position's id is raised by idMarkerShift, and a second
                // marker is placed with that id; the tap handler matches both markers to this
                // position.
                point.setId(idMarkerShift + point.getId());
                setMarker(finalBtmp, positionPoint, point, false);
            }, 1000);
            // One segment joins each point to the next, so n points give n - 1 segments.
            if (id < locList.size() - 1) {
                LatLon nextPoint = new LatLon(locList.get(id + 1).getLatitude(), locList.get(id + 1).getLongitude());
                linePoints(positionPoint, nextPoint);
            }
            id++;
        }
        setMarker(startmarker, startPoint, null, false);
        setMarker(endMarker, finishPoint, null, false);
        // The start and end markers are added again after 400 ms, each with a new id made from
        // markerShift.
        vkMapView.postDelayed(() -> {
            setMarker(startmarker, startPoint, null, false);
            setMarker(endMarker, finishPoint, null, false);
        }, 400);

        HolderPositionDto lastDto = locList.get(locList.size() - 1);
        // The camera ends on the last position at zoom 15.
        moveMapCamera(new LatLon(lastDto.getLatitude(),lastDto.getLongitude()), 15);
    }

    private View getMakerView() {
        // Inflated with no parent, so the view is never attached to a layout here.
        if (mMakerView == null) {
            mMakerView = LayoutInflater.from(this).inflate(R.layout.yandex_map_k7_head_icon, null);
        }
        return mMakerView;
    }

    private void setShowGeocoderAdress(final TextView tv_Adress,
                                       final HolderPositionDto data) {
        // A one-element array so that the inner runnables can read the text set on the worker
        // thread.
        final String[] mFinalAddressText = {""};
        // Points outside the strict bounds, or with a zero coordinate, start no lookup and leave
        // the label unchanged.
        if (data.getLatitude() > -90 && data.getLatitude() < 90
                && data.getLongitude() > -180 && data.getLongitude() < 180
                && data.getLatitude() != 0 && data.getLongitude() != 0) {
            // Each call starts its own thread, because Geocoder.getFromLocation blocks.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Geocoder ge = new Geocoder(HistoryLocActivity.this);

                        List<Address> addList = ge.getFromLocation(
                                data.getLatitude(), data.getLongitude(), 1);
                        if (addList != null && !addList.isEmpty()) {
                            Address ad = addList.get(0);
                            String mGeoAddress = "";
                            // Address lines are joined with newlines; for example, lines "A" and
                            // "B" become "A\nB".
                            for (int i = 0; i <= ad.getMaxAddressLineIndex(); i++) {
                                mGeoAddress += (i == 0 ? ad.getAddressLine(i) : "\n"
                                        + ad.getAddressLine(i));
                            }
                            mFinalAddressText[0] = mGeoAddress;
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // The label changes only if this position is still the one
                                    // shown.
                                    if (data == mShownPosition) {
                                        tv_Adress.setText(mFinalAddressText[0]);
                                    }
                                }
                            });
                        }

                    } catch (Exception e) {
                        // Any exception during the lookup shows the no-address text, again only if
                        // this position is still shown.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (data == mShownPosition) {
                                    tv_Adress.setText(R.string.map_no_adress);
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    private void moveMapCamera(LatLon ll, double zoom) {

        try {
            int DURATION_MS = 100;     // milliseconds

            // The zoom is set right away, before the animated fly-to that follows.
            vkMapView.getCameraController().setZoom(zoom, null, 10, null);

            CameraOptions cameraOptions = new CameraOptions(
                    new CameraOptions.Coordinates.Center(ll),
                    zoom,
                    0.0,
                    new MapInsets(),
                    0.0
            );

            // The fly-to lasts at most 100 ms at speed 100.
            AnimationOptions animationOptions = new AnimationOptions(
                    new AnimationOptions.Easing.FlyTo(),
                    new AnimationOptions.Duration.MaxMillis(DURATION_MS),
                    new AnimationOptions.AnimationSpeed.Speed(100.0)

            );

            MapEvent.CameraMovingReason.Custom cameraMovingReason = new MapEvent.CameraMovingReason.Custom(new Object());

            vkMapView.getCameraController().flyTo(cameraOptions, animationOptions, cameraMovingReason, false, mapCameraAnimationResult -> null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setMarker(Bitmap btmp, LatLon location, HolderPositionDto data,
                           boolean isMine) {
        // When isMine is true, every marker on the map is removed before this one is added.
        if (isMine) {
            vkMapView.getOverlayController().removeAllMarkers();
        }
        markerShift++;
        // A unique image name for each call, in the form IMEI + "_" + markerShift.
        String imageName = mHolderBean.getImei() + "_" + markerShift;
        // Markers without a position get the holder id plus markerShift. Example: holder id 7 with
        // markerShift raised to 10001 gives id 10008. A marker with a position uses that
        // position's id, narrowed to int.
        int markerId = data ==null ?
                ((int) mHolderBean.getId() + markerShift) :
                (int) data.getId();
        if (data != null) {
            data.setId(markerId);
        }
        Resources system = Resources.getSystem();
        float density = system.getDisplayMetrics().density;
        Style style = vkMapView.getStyle();

        // The bitmap is registered in the style under the system display density, and the style is
        // applied again before the marker can refer to the image.
        style.addImage(imageName, density, btmp);

        vkMapView.setStyle(style, false);

        MarkerImageAlignment imageAlignment = new MarkerImageAlignment();
        Marker marker = new Marker(markerId, location, imageName, imageAlignment, 0);
        vkMapView.getOverlayController().addMarker(marker);
    }

    void clearOldLines() {
        // Each removal applies the style again; ids whose source is already gone are skipped.
        for(String sourceId: oldLines) {
            Style style = vkMapView.getStyle();
            DataSource oldDataSource = style.getDataSourceById(sourceId);
            if (oldDataSource != null) {
                style.removeDataSource(oldDataSource);
                vkMapView.setStyle(style, false);
            }
        }
        oldLines.clear();
    }

    void linePoints(LatLon start, LatLon finish) {
        try {
            // The id is recorded before the source is built, so clearOldLines still handles it if
            // a later step throws.
            String oldLineId = "line_" + oldLinesShift;
            oldLinesShift++;
            oldLines.add(oldLineId);
            JSONObject gson = generateGeoJSONLine(start, finish);
            String string = gson.toString();
            Log.e("ArtTest", "gson " + string);
            // Obtain the current style object
            Style style = vkMapView.getStyle();
            style.getDataSourceById(oldLineId);

            // The GeoJSON text is given to the source inline, under the same id as the line.
            DataSource lineDataSource = new DataSource(
                    oldLineId,
                    DataSource.Type.GeoJSON,
                    string,
                    false
            );
            // Changing the style:

            String layerString = "{\"id\":\""+oldLineId+"\"," +
                    "\"type\":\"line\"," +
                    "\"paint\":{\"line-width\":5,\"line-opacity\":1,\"line-color\":\"#FF6600\"}," +
                    "\"source\":" +
                    "\""+oldLineId+"\"}";

            Log.e("ArtTest", "layerString " + layerString);

            Layer layer = new Layer(layerString);
            // The source is added before the layer that refers to it.
            style.addDataSource(lineDataSource);
            style.addLayer(layer);
            // Apply the style with the new data source and layer
            vkMapView.setStyle(style, false);

        } catch (Exception e){
            // Errors are printed and swallowed, so one failed segment does not stop the others
            // from being drawn.
            e.printStackTrace();
        }
    }

    /**
     * Builds a GeoJSON Feature holding a two-point LineString with empty properties.
     */
    public JSONObject generateGeoJSONLine(LatLon startPoint, LatLon endPoint) {
        JSONArray coordinates = new JSONArray();

        // Define the start and end point coordinates
        JSONArray start = new JSONArray();
        JSONArray end = new JSONArray();

        JSONObject feature = new JSONObject();
        JSONObject geometry = new JSONObject();
        try {
            // GeoJSON puts longitude before latitude; for example, latitude 10 and longitude 20
            // become [20, 10].
            start.put(startPoint.getLongitude());
            start.put(startPoint.getLatitude());
            end.put(endPoint.getLongitude());
            end.put(endPoint.getLatitude());
        } catch (JSONException e){
            // JSONArray.put(double) throws for NaN or infinite values; this surfaces as an
            // unchecked exception, which linePoints catches.
            throw new RuntimeException(e);
        }
        coordinates.put(start);
        coordinates.put(end); // Add the end point to create a straight line

        try {
            // Create the GeoJSON geometry object

            geometry.put("type", "LineString");
            geometry.put("coordinates", coordinates);

            // Create the GeoJSON feature object
            feature.put("type", "Feature");
            feature.put("geometry", geometry);
            feature.put("properties", new JSONObject()); // Empty properties
        } catch (JSONException e){
            throw new RuntimeException(e);
        }


        return feature;
    }



}
