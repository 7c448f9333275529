/*
 * Shows one device's geozones from the Apex service in a swipeable list. It also lets the owner
 * add a zone, open a zone for editing, or delete one after confirming in a dialog. onCreate reads
 * the user and holder from the intent and the Apex login from shared preferences, and onResume
 * calls getListData to fetch the list. getListData turns each returned Geozone into a
 * SecurityZoneBean for the adapter and keeps the raw Geozone in a map keyed by fence id, which the
 * delete dialog reads later to build its request. The selected item is shared state: the swipe
 * menu or a row tap sets it, and the dialog reads it. Shared devices get no add button and no
 * swipe menu.
 */
package com.brasavel.capsule.ui.setting.apex.safezone;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvirio.api.ApexApi;
import com.evvirio.model.safityzone.DeleteGeozoneRequest;
import com.evvirio.model.safityzone.Geozone;
import com.evvirio.model.safityzone.GeozoneListRequest;
import com.evvirio.model.safityzone.GeozoneListResponse;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.SecurityZoneBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.swipemenulistview.SwipeMenu;
import com.brasavel.widget.swipemenulistview.SwipeMenuCreator;
import com.brasavel.widget.swipemenulistview.SwipeMenuItem;
import com.brasavel.widget.swipemenulistview.SwipeMenuListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Extends BaseActivity, which provides mRightView, the content-view helpers and the onApiResult
 * callback used below, since none of them is declared in this class.
 */
public class SafityZoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These injected views stay null until ViewUtils.inject runs in onCreate after the layout is
     * set.
     */
    @ViewInject(R.id.listView)
    private SwipeMenuListView mListView;
    @ViewInject(R.id.noDataLayout)
    private View              noDataLayout;
    @ViewInject(R.id.tvNoData)
    private TextView          tvNoData;
    @ViewInject(R.id.tvNoDataTip)
    private TextView          tvNoDataTip;
    @ViewInject(R.id.tvNoDataReadMore)
    private TextView          tvNoDataReadMore;

    /**
     * The adapter is both the list's data source and its row-click listener.
     */
    private SecurityZoneListAdapter mAdapter;
    /**
     * Built lazily on the first delete request and reused for later ones.
     */
    private DeleteSaveRegionDialog  deleteSaveDialog;

    /**
     * Holds this activity so the anonymous and inner classes can pass it as a Context.
     */
    private SafityZoneActivity      act;
    private User                    currentUser;
    private HolderBean              currentHolder;
    /**
     * Set by the swipe menu or a row tap. The delete dialog reads it to find the zone to remove.
     */
    private SecurityZoneBean        currentSelectedItem;
    private int                     currentSeletedItemPosition;

    /**
     * Holds every network subscription so that onDestroy can clear them together.
     */
    private CompositeDisposable     disposable = new CompositeDisposable();
    /**
     * Parsed from JSON in shared preferences at the end of onCreate. Its access token is sent with
     * every list and delete request.
     */
    private LoginDetail             apexAcc;
    /**
     * Maps a fence id, as a string, to the raw Geozone from the last fetch. Entries are put on
     * each load and the map is not cleared between loads.
     */
    private HashMap<String, Geozone> geozones   = new HashMap<String, Geozone>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing user sends the app to login and a missing holder just finishes. Both return
        // before any layout is set or views are injected.
        super.onCreate(savedInstanceState);

        act = this;
        currentUser = (User) getIntent().getSerializableExtra("current_user");
        if (currentUser == null) {
            App.exitToLogin(SafityZoneActivity.this);
            return;
        }

        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        if (currentHolder == null) {
            finish();
            return;
        }
        // Only a non-shared device gets the header with a right image, and this activity receives
        // its clicks, which open the add screen.
        if (!currentHolder.holderBeanApex.isIsShared()) {
            setContentViewWithRightImg(R.layout.act_setting_list_ex, R.string.security_setting, R.drawable.bg_add_security_zone, this, true);
        } else {
            setContentView(R.layout.act_setting_list_ex, R.string.security_setting, true);
        }
        // Must run after the content view is set, because the annotated views are looked up in
        // that layout.
        ViewUtils.inject(this);
        tvNoDataTip.setText(R.string.tip_geozones);
        // Builds an HTML anchor from the URL and label strings. LinkMovementMethod on the next
        // line makes it clickable in the TextView.
        tvNoDataReadMore.setText(Html
                .fromHtml("<a href=\"" + getString(R.string.tip_read_more_url) + "\">" + getString(R.string.tip_geozones_read_more) + "</a> "));
        tvNoDataReadMore.setMovementMethod(LinkMovementMethod.getInstance());

        mAdapter = new SecurityZoneListAdapter(SafityZoneActivity.this);

        // Each row gets one right-side item: a red delete button 90dp wide with white 20-size
        // text.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                deleteItem.setWidth(CommonUtils.dip2px(act, 90));
                deleteItem.setTitle(R.string.sos_number_delete);
                deleteItem.setTitleSize(20);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addRightMenuItem(deleteItem);
            }
        };
        mListView.setAdapter(mAdapter);
        // Swipe-to-delete is wired only for non-shared devices. Rows on shared devices can still
        // be tapped.
        if (!currentHolder.holderBeanApex.isIsShared()) {
            mListView.setMenuCreator(creator);
            mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, boolean rightSide, SwipeMenu menu, SwipeMenuItem item) {
                    currentSelectedItem = mAdapter.getItem(position);
                    if (currentSelectedItem != null) {
                        currentSeletedItemPosition = position;
                        showDeleteDialog();
                    }
                    return false;
                }
            });
        }

        // Row taps go to the adapter's onItemClick, which opens the zone for editing.
        mListView.setOnItemClickListener(mAdapter);
        tvNoData.setText(getString(R.string.secourity_add_null));

        // Runs before onResume, so apexAcc is set before the first getListData call.
        SharedPreferencesHelper spHelper = new SharedPreferencesHelper(this);
        Gson gson = new Gson();
        apexAcc = gson.fromJson(spHelper.getApexAcc(), LoginDetail.class);
    }

    @Override
    public void onClick(View v) {
        // Only the header's right button is handled. It opens the set screen with the holder but
        // no "zone" extra, unlike a row tap, which also passes the zone.
        switch (v.getId()) {
            case R.id.act_abs_btn_right:
                Intent activity = new Intent();
                activity.setClass(SafityZoneActivity.this, SafityZoneSetActivity.class);
                activity.putExtra("holder", currentHolder);
                SafityZoneActivity.this.startActivity(activity);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so the list is fresh after returning from the add or edit
        // screen.
        super.onResume();
        getListData();
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes pending requests so their callbacks do not touch views after the
        // activity is destroyed.
        disposable.clear();
        super.onDestroy();
    }

    /**
     * Fetches the zones on an IO thread, maps them off the main thread, then updates the adapter
     * and the add button on the main thread.
     */
    public void getListData() {
        GeozoneListRequest request = new GeozoneListRequest();
        request.setDeviceId(currentHolder.holderBeanApex.getId());
        // Joins the resource locale's language with the default locale's country. For example,
        // "en" and "US" give "en-US".
        String language = getApplicationContext().getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry();
        request.setLanguage(language);
        disposable.add(ApexApi
                                  .getInstance()
                                  .getApexInterface()
                                  .getGeozoneList(apexAcc.getAccessToken(), request)
                                  .subscribeOn(Schedulers.io())
                                  .map(new Function<GeozoneListResponse, List<SecurityZoneBean>>() {
                                      @Override
                                      public List<SecurityZoneBean> apply(GeozoneListResponse geozoneListResponse) throws Exception {
                                          ArrayList<SecurityZoneBean> result = new ArrayList<>();
                                          // Zones are mapped only when the state is 0 and the item
                                          // list is not empty. Any other response yields an empty
                                          // list, which makes the adapter show the no-data layout.
                                          if (geozoneListResponse.getState().longValue() == 0L && geozoneListResponse.getItems().size() > 0) {

                                              for (Geozone z : geozoneListResponse.getItems()) {
                                                  SecurityZoneBean bean = new SecurityZoneBean();
                                                  bean.setAddress(z.getAddress());
                                                  bean.setLatitude(z.getLatitude());
                                                  bean.setLongitude(z.getLongitude());
                                                  bean.setRadius(z.getRadius());
                                                  bean.setRailName(z.getFenceName());
                                                  // The Geozone fields used here carry no schedule, so
                                                  // each bean gets constant start, end and week
                                                  // values.
                                                  bean.setStartHours("00:00");
                                                  bean.setEndHours("23:59");
                                                  bean.setWeekTime("1111111");
                                                  // The fence id string links this bean to its raw
                                                  // Geozone in the map, which the delete dialog relies
                                                  // on.
                                                  bean.setBarrierId(String.valueOf(z.getFenceId()));
                                                  // The fence type is narrowed from a long to an int
                                                  // and stored as the bean's open value.
                                                  bean.setOpen((int) z.getFenceType().longValue());
                                                  result.add(bean);
                                                  geozones.put(bean.getBarrierId(), z);
                                              }
                                          }
                                          return result;
                                      }
                                  })
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .doOnSubscribe((v) -> ProgressHUD.showProgress(this, R.string.loading))
                                  .retry(2)
                                  .subscribe((values) -> {
                                      ProgressHUD.dismissProgress(this);
                                      // The add button is hidden once exactly five zones are
                                      // listed, or when the device is shared.
                                      if (values.size() == 5 || currentHolder.holderBeanApex.isIsShared()) {
                                          mRightView.setVisibility(View.GONE);
                                      } else {
                                          mRightView.setVisibility(View.VISIBLE);
                                      }
                                      mAdapter.updateList(values);
                                  }, (e) -> {
                                      // Reached only after all three attempts fail. The progress
                                      // is dismissed with an error message and the list is left
                                      // unchanged.
                                      Log.d("apex_api", e.toString());
                                      ProgressHUD.dismissProgress(this, false, R.string.something_error);
                                  }));
    }

    private void showDeleteDialog() {
        // Guards against being called with no selection. The swipe-menu listener already checks
        // for null before calling this.
        if (currentSelectedItem == null) {
            return;
        }

        // The dialog is created once with act as its context and reused, so later deletes just
        // show it again.
        if (deleteSaveDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View mView = inflater.inflate(R.layout.softupdate_progress, null);
            ProgressBar progress = (ProgressBar) mView.findViewById(R.id.update_progress);
            progress.setVisibility(View.GONE);

            deleteSaveDialog = new DeleteSaveRegionDialog(act);
            deleteSaveDialog.setCanceledOnTouchOutside(true);
        }
        deleteSaveDialog.show();
    }

    /**
     * Confirmation dialog: the left button cancels, and the right button sends a delete for
     * currentSelectedItem.
     */
    private class DeleteSaveRegionDialog extends Dialog implements View.OnClickListener {

        public DeleteSaveRegionDialog(Context context) {
            super(context, R.style.SW_Dialog);
            this.setContentView(R.layout.dialog_delete_security_region);
            findViewById(R.id.btn_alert_left).setOnClickListener(this);
            findViewById(R.id.btn_alert_right).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_alert_left:
                    dismiss();
                    break;
                case R.id.btn_alert_right:
                    DeleteGeozoneRequest request = new DeleteGeozoneRequest();
                    // Gets the raw Geozone for the selected bean through the fence id key that
                    // getListData stored. The request is then filled from that zone rather than
                    // from the bean.
                    Geozone zone = geozones.get(currentSelectedItem.getBarrierId());

                    request.setAddress(zone.getAddress());
                    request.setAlarmType(zone.getAlarmType());
                    request.setDeviceId(currentHolder.holderBeanApex.getId());
                    request.setFenceName(zone.getFenceName());
                    request.setFenceId(zone.getFenceId());
                    // Latitude and longitude are sent as strings, converted by concatenation.
                    request.setLatitude(zone.getLatitude() + "");
                    request.setLongitude(zone.getLongitude() + "");
                    request.setRadius(zone.getRadius());
                    disposable.add(ApexApi
                                           .getInstance()
                                           .getApexInterface()
                                           .deleteGeozone(apexAcc.getAccessToken(), request)
                                           .subscribeOn(Schedulers.io())
                                           .observeOn(AndroidSchedulers.mainThread())
                                           .doOnSubscribe((d) -> ProgressHUD.showProgress(SafityZoneActivity.this, R.string.loading))
                                           .retry(2)
                                           .doFinally(() -> {
                                               ProgressHUD.dismissProgress(SafityZoneActivity.this);
                                           })
                                           .subscribe((response) -> {
                                               // Only state 0 triggers a reload. Any other state or
                                               // error leaves the list as it is, and errors are
                                               // logged and shown to the user.
                                               if (response.getState() == 0) {
                                                   getListData();
                                               }
                                           }, (e) -> {
                                               Log.d("apex_api", e.toString());
                                               ToastUtil.show(act, getString(R.string.something_error));
                                           }));
                    // The dialog closes as soon as the request is subscribed, without waiting for
                    // the response.
                    dismiss();
                    break;
            }

        }
    }

    /**
     * Handles results from BaseActivity's ApiEnum request path. The list result toggles the add
     * button and fills the adapter, and a delete result triggers a reload through getListData.
     */
    @Override
    public void onApiResult(boolean success, String message, ApiEnum apiInt, ReturnBean<?> obj, Object tag) {
        if (success) {
            ProgressHUD.dismissProgress(this);
            switch (apiInt) {
                case GET_SECURITY_ZONE:
                    List<SecurityZoneBean> data = (List<SecurityZoneBean>) obj.getObject();
                    // On this path the add button is hidden at five zones or when the holder is
                    // not an admin, instead of the shared check used in getListData.
                    if (data.size() == 5 || currentHolder.isAdmin() == false) {
                        mRightView.setVisibility(View.GONE);
                    } else {
                        mRightView.setVisibility(View.VISIBLE);
                    }
                    mAdapter.updateList(data);
                    break;
                case DELETE_SECURITY_ZONE:
                    getListData();
                    break;
                default:
                    break;
            }
        } else {
            // On failure the server message from obj is shown when present, and a generic network
            // error otherwise.
            if (obj != null) {
                ProgressHUD.dismissProgress(this, false, obj.getMessage());
            } else {
                ProgressHUD.dismissProgress(this, false, R.string.unknown_network_error);
            }
        }
    }

    /**
     * Adapter over a list that updateList replaces as a whole. Count and item lookups return 0 and
     * null before the first load.
     */
    private class SecurityZoneListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        private List<SecurityZoneBean> list;
        private Context                context;

        public SecurityZoneListAdapter(Context cxt) {
            context = cxt;
        }

        public void updateList(List<SecurityZoneBean> list) {
            // The given list is kept by reference, and notifyDataSetChanged then refreshes the
            // rows and the empty-state views.
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public SecurityZoneBean getItem(int position) {
            // A position at or past the end returns null. Callers treat null as no selection.
            if (list != null && position < list.size()) {
                return list.get(position);
            }
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated and its views are cached in a ViewHolder
            // tag, and a reused row gets its holder back from the tag.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.listitem_security_zone, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.security_item_address_name);
                holder.address = (TextView) convertView.findViewById(R.id.security_item_address_detail);
                holder.radius = (TextView) convertView.findViewById(R.id.security_item_radius);
                holder.head = (ImageView) convertView.findViewById(R.id.security_user_head_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            SecurityZoneBean item = getItem(position);
            holder.name.setText(item.getRailName());
            holder.address.setText(item.getAddress());
            // The radius is truncated to an int before the unit string is appended, so 150.7 is
            // shown as 150 followed by the unit.
            holder.radius.setText(String.format(Locale.getDefault(), "%d%s", (int) item.getRadius(), context.getString(R.string.mile)));
            // isHome picks between the two zone icons.
            holder.head.setImageResource(item.isHome(context) ? R.drawable.icon_sec_zone_1 : R.drawable.icon_sec_zone_2);
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            currentSelectedItem = getItem(position);
            if (currentSelectedItem != null) {
                currentSeletedItemPosition = position;

                // Coordinates are scaled by one million and truncated. For example, longitude
                // 116.397 becomes 116397000, and any value below 0.000001 in magnitude becomes 0.
                int longitude = (int) (1000000 * currentSelectedItem.getLongitude());
                int latitude = (int) (1000000 * currentSelectedItem.getLatitude());
                // If either scaled coordinate is 0, the zone is treated as having no location, and
                // a toast is shown instead of opening the edit screen.
                if (longitude != 0 && latitude != 0) {
                    Intent activity = new Intent(SafityZoneActivity.this, SafityZoneSetActivity.class);
                    activity.putExtra("holder", currentHolder);
                    // Passing "zone" opens the set screen in edit mode for this item, unlike the
                    // header button, which passes only the holder.
                    activity.putExtra("zone", currentSelectedItem);
                    SafityZoneActivity.this.startActivity(activity);
                } else {
                    ToastUtil.show(act, getResources().getString(R.string.coordinate_info));
                }
            }
        }

        /**
         * Toggles the list against the empty-state views after each data change, showing the tip
         * and read-more link only when there are no rows.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (getCount() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                tvNoDataTip.setVisibility(View.VISIBLE);
                tvNoDataReadMore.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                tvNoDataTip.setVisibility(View.GONE);
                tvNoDataReadMore.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Caches one row's views so getView can skip findViewById when a row is reused.
     */
    class ViewHolder {
        TextView  name;
        TextView  address;
        ImageView head;
        TextView  radius;
    }
}
