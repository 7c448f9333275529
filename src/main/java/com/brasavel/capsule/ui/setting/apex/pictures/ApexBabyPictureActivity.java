/*
 * Shows a device's photos grouped by day in a pull-to-refresh list, fetched through ApexApi for
 * the holder passed in the intent, using the access token from the login JSON saved in shared
 * preferences. Both pull-to-refresh and load-more run the same fetch, which rebuilds the whole day
 * list, and the mRefreshing and mLoading flags keep one from starting while the other runs. The
 * title menu switches the list into a choose mode, either for sharing, which opens a preview of
 * the chosen URLs, or for deleting, which sends one delete request per file and reloads. The
 * chosen pictures live in a static list that the public static methods edit and resetSelectState
 * empties.
 */
package com.brasavel.capsule.ui.setting.apex.pictures;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.evvirio.api.ApexApi;
import com.evvirio.model.chat.DeleteMessageRequest;
import com.evvirio.model.chat.MessageResponse;
import com.evvirio.model.pictures.GetPicturesRequest;
import com.evvirio.model.pictures.GetPicturesResponse;
import com.evvirio.model.pictures.Item;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.recyclerloadandrefresh.library.LoadRecyclerView;
import com.recyclerloadandrefresh.library.RefreshRecyclerView;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.BabyPictureBean;
import com.brasavel.capsule.bean.DayPictureBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.msg.ArrowLoadViewCreator;
import com.brasavel.capsule.ui.msg.ArrowRefreshViewCreator;
import com.brasavel.capsule.ui.picture.BabyPictureAdapter;
import com.brasavel.capsule.ui.picture.PreviewPictureActivity;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.widget.MenuBabyPicture;
import com.brasavel.widget.ShareDialog;
import com.brasavel.widget.popupmenu.PopupMenuView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 照片墙Activity
 */

public class ApexBabyPictureActivity extends BaseActivity implements View.OnClickListener, LoadRecyclerView.onLoadListener, RefreshRecyclerView.onRefreshListener {
    /**
     * Used as the request code when a day's picture is opened and checked as the result code when
     * that screen returns, so a preview that deleted a picture can be matched here.
     */
    public static final int DELETE_CODE = 1002;
    /**
     * Static so the public static add, remove and size methods can reach it without an activity
     * reference; initData replaces it on each create, so the selection never outlives the activity
     * that made it.
     */
    private static ArrayList<DayPictureBean> selectList;
    @ViewInject(R.id.baby_no_picture)
    private ImageView NoPictureIv;
    private PopupMenuView menuView;
    private BabyPictureAdapter adapter;
    private ListView dataListView;
    private Context context;
    private ShareDialog dialog;
    private User user;
    private Typeface typeface;
    private boolean isChooseState;
    @ViewInject(R.id.ivShare)
    private ImageView ivShare;
    @ViewInject(R.id.ivDelete)
    private ImageView ivDelete;
    private MenuBabyPicture menu;
    @ViewInject(R.id.button_layout)
    private RelativeLayout buttonLayout;
    private int itemWidth;
    private String fromDate = "0";
    private int viewFlag = 0;
    private HolderBean holderBean;
    private boolean mRefreshing = false;
    private boolean mLoading = false;
    private int listViewPosition;
    private int clickPosition;

    private boolean needClear;

    @ViewInject(R.id.refresh_view)
    private LoadRecyclerView recyclerView;

    private CompositeDisposable disposable = new CompositeDisposable();
    private ArrayList<BabyPictureBean> pictureBeanList, mList;
    /**
     * Chosen by the title menu and read when the bottom button is tapped, so that one button runs
     * either share or delete.
     */
    private PagerState STATE = PagerState.STATE_NONE;
    private LoginDetail apexAcc;

    /**
     * Choose-mode kinds, each carrying a numeric code that getState returns.
     */
    enum PagerState {
        STATE_NONE(0),
        STATE_SHARE(1),
        STATE_DELETE(2);

        private int state;

        PagerState(int state) {
            this.state = state;
        }

        int getState() {
            return state;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithRightImg(R.layout.act_baby_picture, R.string.baby_picture_title, R.drawable.icon_menu, this, true);
        ViewUtils.inject(this);
        context = this;
        holderBean = (HolderBean) getIntent().getSerializableExtra("current_holder");
        // The saved login JSON gives the access token and user id that every ApexApi call below
        // needs, so it must be read before initView starts the first refresh.
        apexAcc = new Gson().fromJson(new SharedPreferencesHelper(this).getApexAcc(), LoginDetail.class);
        initData();
        initView();
    }

    private void initData() {
        needClear = true;
        selectList = new ArrayList<DayPictureBean>();
        pictureBeanList = new ArrayList<BabyPictureBean>();
        user = App.getUser(context);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/date_font.ttf");
        // Three grid cells share what is left after 85 dp of margins; if the screen is 1080 px and
        // 85 dp comes to 255 px, each cell is (1080 - 255) / 3 = 275 px.
        itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPxInt(context, 85)) / 3;
    }

    private void initView() {
        buttonLayout.setVisibility(View.GONE);
        // The adapter gets the list object that exists now; later fetches assign a new list, which
        // only reaches the adapter through updateNewDatas in notifyDataChanged.
        adapter = new BabyPictureAdapter(this, R.layout.listitem_picture_list, pictureBeanList,
                typeface, holderBean, user, isChooseState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addLoadViewCreator(new ArrowLoadViewCreator());
        recyclerView.addRefreshViewCreator(new ArrowRefreshViewCreator());
        recyclerView.setLoadListener((LoadRecyclerView.onLoadListener) this);
        recyclerView.setRefreshListener((RefreshRecyclerView.onRefreshListener) this);
        // Starts the first fetch straight away, after the listeners are set.
        onRefresh();
    }

    /**
     * Paging has no separate request here, so load-more fetches the same window from today again.
     */
    private void loadMoreData() {
        onRefresh();
    }


    @Override
    @OnClick({R.id.act_abs_btn_right, R.id.button_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_abs_btn_right:
                // In choose mode the right button acts as cancel; otherwise the menu opens only
                // when there is at least one day to act on.
                if (isChooseState) {
                    resetSelectState();
                    mRightTextBtn.setText(R.string.share);
                } else {
                    if (pictureBeanList != null && pictureBeanList.size() != 0) {
                        showPopupWindow();
                    }
                }
                break;
            case R.id.button_layout:
                switch (STATE) {
                    case STATE_SHARE: {
                        previewPicture();
                        break;
                    }
                    case STATE_DELETE: {
                        //删除照片
                        for (int i = 0; i < selectList.size(); i++) {
                            deleteApexPicture(selectList.get(i).getFileId());
                        }
                        resetSelectState();
                        break;
                    }
                }
                break;
        }
    }

    private void deleteApexPicture(String fileID) {
        DeleteMessageRequest request = new DeleteMessageRequest();
        request.setFileIds(fileID);
        // Language tag is built as language, a hyphen and the default country, for example
        // "en-US".
        request.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
        disposable.add(ApexApi.getInstance()
                .getApexInterface()
                .deleteMessage(apexAcc.getAccessToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((MessageResponse deleteResponse) -> {
                    // State 0 means the server accepted the delete; any other value, like a
                    // network error, only shows a toast and leaves the list as it is.
                    if (deleteResponse.getState() == 0) {
                        needClear = true;
                        fromDate = "0";
                        viewFlag = 0;
                        loadMoreData();
                    } else {
                        Toast.makeText(this, R.string.load_error, Toast.LENGTH_SHORT).show();
                    }
                }, (Throwable e) -> {
                    Log.d("apex_api", e.toString());
                    Toast.makeText(this, R.string.load_error, Toast.LENGTH_SHORT).show();
                }));
    }

    /**
     * Opens the share dialog; the chosen ids are captured as one string before the dialog shows,
     * and confirming sends them and leaves choose mode.
     */
    private void shareToPaipai() {
        log("已选中" + selectList.size() + "张照片");
        if (dialog == null) {
            dialog = new ShareDialog(context);
        }
        final String finalFileIds = generateFileArrayString();//多个fileid 以逗号拼接

        dialog.setShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onConfirmButtonClick(String title, String content) {

                SWHttpApi.shareToPaipai(ApexBabyPictureActivity.this, user.getId(), holderBean.getHolderId(), finalFileIds, title, content);
                resetSelectState();
            }
        });
        dialog.show();
    }

    /**
     * 生成用逗号隔开的FileId字符串
     */
    private String generateFileArrayString() {
        // Builds a bracketed, comma-joined list in selection order, for example ids "7" and "9"
        // give "[7,9]", and an empty selection gives "[]".
        String fileArray = "[";
        for (int i = 0; i < selectList.size(); i++) {
            if (i != selectList.size() - 1) {
                fileArray += selectList.get(i).getFileId() + ",";
            } else {
                fileArray += selectList.get(i).getFileId();
            }
        }
        fileArray += "]";
        log("选中的文件为：" + fileArray);
        return fileArray;
    }

    /**
     * Collects the full URL of each chosen picture; when nothing is chosen no preview opens and
     * choose mode stays on.
     */
    private void previewPicture() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            list.add(selectList.get(i).getUrl());
        }
        if (list.size() != 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("shareList", list);
            intent.setClass(ApexBabyPictureActivity.this, PreviewPictureActivity.class);
            startActivity(intent);
            resetSelectState();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The grid opens a picture with its day's own list and its index, kept here for the delete
        // result.
        if (requestCode == DELETE_CODE) {
            for (int i = 0; i < pictureBeanList.size(); i++) {
                // Compared by identity, not by contents, so a day matches only when the extra is
                // that very list object; if none matches, listViewPosition keeps its previous
                // value.
                if (pictureBeanList.get(i).getFileList() == intent.getSerializableExtra("dayPictureList")) {
                    listViewPosition = i;
                }
            }
            // Defaults to 0 when the extra is absent, and onActivityResult uses it as the fallback
            // index.
            clickPosition = intent.getIntExtra("position", 0);
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DELETE_CODE is matched against the result code, not the request code. listViewPosition
        // points at the day that was opened, as startActivityForResult set it, and the preview
        // sends back the position of the picture it showed.
        if (resultCode == DELETE_CODE) {
            // Removes the picture by index from the opened day's own list, which is the same
            // object the adapter draws from.
            pictureBeanList.get(listViewPosition).getFileList().remove(data.getIntExtra("position", clickPosition));
            // Days left with no pictures are dropped so that no empty date header stays on screen.
            for (int i = 0; i < pictureBeanList.size(); i++) {
                if (pictureBeanList.get(i).getFileList().size() == 0) {
                    pictureBeanList.remove(i);
                }
            }
            notifyDataChanged();
        }
    }

    private void showPopupWindow() {
        menu = new MenuBabyPicture(this, MenuClickListener);
        // Only an admin holder is offered the delete entry; a null holder is treated as not admin.
        if (holderBean != null && holderBean.isAdmin()) {
            menu.setDeleteMenuVisible(View.VISIBLE);
        } else {
            menu.setDeleteMenuVisible(View.GONE);
        }
        // Moves the menu left so its right edge meets the title bar's right edge; with a 300 px
        // menu, a 1080 px title bar and the right view starting at 960, offsetX is 300 - 120 = 180
        // and the menu spans 780 to 1080.
        int offsetX = menu.getWidth() - (this.mTitleLayout.getWidth() - this.mRightView.getLeft());
        // Vertical drop from the anchor, equal to the title bar's bottom minus its top plus the
        // right view's bottom.
        int offsetY = this.mTitleLayout.getBottom() - (this.mTitleLayout.getTop() + this.mRightView.getBottom());
        menu.showAsDropDown(this.mRightView, -offsetX, offsetY);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves choose mode and only closes the screen when not choosing.
        if (isChooseState) {
            resetSelectState();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Any menu item enters choose mode and turns the right button into cancel; the two known items
     * also set STATE and show the matching bottom icon.
     */
    private View.OnClickListener MenuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            menu.dismiss();
            isChooseState = true;
            mRightTextBtn.setText(R.string.cancel);
            switch (v.getId()) {
                case R.id.menu_delete:
                    STATE = PagerState.STATE_DELETE;
                    buttonLayout.setVisibility(View.VISIBLE);
                    ivShare.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.VISIBLE);
                    break;
                case R.id.menu_share:
                    STATE = PagerState.STATE_SHARE;
                    buttonLayout.setVisibility(View.VISIBLE);
                    ivShare.setVisibility(View.VISIBLE);
                    ivDelete.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            adapter.setChooseState(isChooseState);
            notifyDataChanged();
            // Cleared so the next tap on the right button builds a fresh menu with the current
            // admin rights.
            menu = null;
        }
    };

    /**
     * Leaves choose mode: empties the shared selection and clears the selected flag on every
     * picture in every day so that no checkmarks stay drawn.
     */
    private void resetSelectState() {
        isChooseState = false;
        adapter.setChooseState(isChooseState);
        mRightTextBtn.setText(R.string.share);
        buttonLayout.setVisibility(View.GONE);
        selectList.clear();
        for (int i = 0; i < pictureBeanList.size(); i++) {
            for (int j = 0; j < pictureBeanList.get(i).getFileList().size(); j++) {
                pictureBeanList.get(i).getFileList().get(j).setSelected(false);
            }
        }
        notifyDataChanged();
    }

    private void log(String str) {
        Log.e("BabyPictureActivity", str);
    }

    @Override
    public void onLoad() {
        // A load is refused while a refresh is still running; otherwise the fetch starts and
        // mLoading is raised afterwards, so stopLoadAndRefresh ends both indicators when the reply
        // comes.
        if (mRefreshing) {
            Toast.makeText(this, getString(R.string.refreshing), Toast.LENGTH_SHORT).show();
        } else {
            loadMoreData();
            mLoading = true;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh is refused while a load-more is running, which keeps two fetches from racing
        // to replace pictureBeanList.
        if (mLoading) {
            Toast.makeText(this, getString(R.string.now_loading), Toast.LENGTH_SHORT).show();
        } else {
            needClear = true;
            // Without a holder or user no request is sent, but mRefreshing is still raised at the
            // end of this branch.
            if (holderBean != null && user != null) {
                GetPicturesRequest req = new GetPicturesRequest();
                req.setImei(holderBean.holderBeanApex.getSerialNumber());//imei
                req.setAppId("111");
                req.setUserId((long) apexAcc.getItem().getUserId());
                req.setLanguage(context.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINESE);
                Date date = Calendar.getInstance().getTime();

                String currentDate = format.format(date);
                // Asks for pages of 30 days, starting from today's date formatted as yyyy-MM-dd.
                req.setMinDate(currentDate);
                req.setDayPerPage(30L);
                disposable.add(ApexApi.getInstance()
                        .getApexInterface()
                        .getPictures(apexAcc.getAccessToken(), req)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .retry(2)
                        .subscribe(new Consumer<GetPicturesResponse>() {
                            @Override
                            public void accept(GetPicturesResponse response) throws Exception {
                                // Each reply replaces the whole list rather than appending, so
                                // load-more and refresh both show the same newest window.
                                pictureBeanList = new ArrayList<BabyPictureBean>();
                                if (response != null) {
                                    List<Item> lists = response.getItems();
                                    // Top-level items are days and their own items are the
                                    // pictures of that day; each day becomes one bean holding its
                                    // pictures.
                                    for (Item itm : lists) {
                                        String datetime = itm.getDate();
                                        BabyPictureBean bean = new BabyPictureBean();
                                        bean.setDay(datetime);
                                        bean.setHolderId(holderBean.getHolderId());
                                        ArrayList<DayPictureBean> dayFileList = new ArrayList<DayPictureBean>();
                                        for (Item subItem : itm.getItems()) {
                                            DayPictureBean dayBean = new DayPictureBean();
                                            dayBean.setSelected(false);
                                            SimpleDateFormat allFormat = new SimpleDateFormat("hmmaa");
                                            Date allDate = Calendar.getInstance().getTime();
                                            try {
                                                // The created time is read as hour, minutes and
                                                // AM/PM; when it does not parse, the upload time
                                                // falls back to the current time set just above.
                                                allDate = allFormat.parse(subItem.getCreated());
                                            } catch (ParseException e) {

                                            }
                                            if (allDate != null)
                                                dayBean.setUploadTime(allDate.getTime());
                                            // The same file name serves as both the full and the
                                            // thumbnail URL.
                                            dayBean.setUrl(subItem.getFileName());
                                            dayBean.setThumbnailUrl(subItem.getFileName());
                                            dayBean.setFileId(subItem.getFileId() + "");
                                            dayFileList.add(dayBean);
                                        }
                                        bean.setFileList(dayFileList);
                                        pictureBeanList.add(bean);
                                    }
                                }
                                // Ends whichever indicator is active and reports success before
                                // the list is redrawn.
                                stopLoadAndRefresh(true);
                                notifyDataChanged();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.d("apex_api", throwable.toString());
                                stopLoadAndRefresh(false);
                            }
                        }));
            }
            mRefreshing = true;
        }
    }

    private void notifyDataChanged() {
        // An empty or null list shows the no-picture image and hides the menu button, so choose
        // mode cannot be entered with nothing to pick.
        if (pictureBeanList == null || pictureBeanList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            NoPictureIv.setVisibility(View.VISIBLE);
            mRightImgBtn.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            NoPictureIv.setVisibility(View.GONE);
            mRightImgBtn.setVisibility(View.VISIBLE);
        }
        // The new list object is passed in here because fetches replace pictureBeanList instead of
        // changing the adapter's copy.
        adapter.updateNewDatas(pictureBeanList);
        adapter.notifyDataSetChanged();
    }

    // 停止加载和刷新
    private void stopLoadAndRefresh(Boolean success) {
        if (mLoading) {
            recyclerView.onStopLoad(success);
            mLoading = false;
        }
        if (mRefreshing) {
            recyclerView.onStopRefresh(success);
            mRefreshing = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are disposed so that no reply can touch views after the activity is
        // gone.
        stopLoadAndRefresh(false);
        disposable.dispose();
        super.onDestroy();
    }

    /**
     * Adds a picture only if no entry already has the same file id, so tapping a picture twice
     * cannot count it twice.
     */
    public static void addSelectPicture(DayPictureBean bean) {
        boolean hasHandled = false;
        for (DayPictureBean bb : selectList) {
            if (bb.getFileId().equals(bean.getFileId())) {
                hasHandled = true;
            }
        }
        if (!hasHandled) selectList.add(bean);
    }

    /**
     * Removes the first entry whose file id matches; nothing changes when none does.
     */
    public static void removeFromSelectList(DayPictureBean bean) {
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getFileId().equals(bean.getFileId())) {
                selectList.remove(i);
                break;
            }

        }
    }

    public static int getSelectListSize() {
        // Returns 0 before initData has created the list, so a caller may ask before the activity
        // finishes creating.
        return selectList == null ? 0 : selectList.size();
    }
}
