/*
 * Shows the current holder's pictures grouped by day in a pull-to-refresh, load-more list, and
 * adds a selection mode for previewing (sharing) or deleting chosen pictures. onRefresh asks for
 * the first page and onLoad for the next page after the fromDate cursor; both answers arrive in
 * onApiResult, which empties the list when needClear is set, appends the page and moves the cursor
 * to the last day. The mRefreshing and mLoading flags keep a refresh and a load from running at
 * once, and stopLoadAndRefresh clears them. A popup menu sets STATE, the bottom button then runs a
 * preview or a delete over the static selectList, and a successful delete reloads from the first
 * page.
 */
package com.brasavel.capsule.ui.picture;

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

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.recyclerloadandrefresh.library.LoadRecyclerView;
import com.recyclerloadandrefresh.library.RefreshRecyclerView;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.BabyPictureBean;
import com.brasavel.capsule.bean.DayPictureBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.msg.ArrowLoadViewCreator;
import com.brasavel.capsule.ui.msg.ArrowRefreshViewCreator;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.widget.MenuBabyPicture;
import com.brasavel.widget.ShareDialog;
import com.brasavel.widget.popupmenu.PopupMenuView;

import java.util.ArrayList;

public class BabyPictureActivity extends BaseActivity implements View.OnClickListener, LoadRecyclerView.onLoadListener, RefreshRecyclerView.onRefreshListener {

    private User user;
    private HolderBean holderBean;
    private ShareDialog dialog;
    private Context context;
    private ArrayList<BabyPictureBean> mList;
    /**
     * Selected pictures, kept static so the public static helpers at the bottom can change it
     * without an activity reference; initData swaps in a new empty list on every create.
     */
    private int listViewPosition;
    private BabyPictureAdapter adapter;
    /**
     * Paging cursor: "0" starts from the newest day, and after each non-empty page it holds the
     * day of the last loaded group.
     */
    private String fromDate = "0";
    /**
     * Sent with every load-more request; it is 0 until the first successful page arrives and is
     * reset to 0 after a delete.
     */
    private int viewFlag = 0;
    private static ArrayList<DayPictureBean> selectList;
    private boolean isChooseState;
    public static final int DELETE_CODE = 1002;

    private Typeface typeface;

    private int clickPosition;
    private PopupMenuView menuView;
    private MenuBabyPicture menu;
    private int itemWidth;
    /**
     * When true, the next successful list answer empties pictureBeanList before appending, so a
     * refresh replaces the list instead of adding to it.
     */
    private boolean needClear;
    private ArrayList<BabyPictureBean> pictureBeanList;
    private boolean mRefreshing = false;
    private boolean mLoading = false;
    private ListView dataListView;
    @ViewInject(R.id.baby_no_picture)
    private ImageView NoPictureIv;
    @ViewInject(R.id.ivShare)
    private ImageView ivShare;
    @ViewInject(R.id.ivDelete)
    private ImageView ivDelete;
    @ViewInject(R.id.button_layout)
    private RelativeLayout buttonLayout;
    @ViewInject(R.id.refresh_view)
    private LoadRecyclerView recyclerView;
    /**
     * Which action the bottom button performs in selection mode, set from the popup menu.
     */
    private PagerState STATE = PagerState.STATE_NONE;
    enum PagerState {
        STATE_NONE(0), STATE_SHARE(1), STATE_DELETE(2);
        private int state;

        private PagerState(int state) {
            this.state = state;
        }

        int getState() {
            return this.state;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithRightImg(R.layout.act_baby_picture, R.string.baby_picture_title, R.drawable.icon_menu, this, true);
        ViewUtils.inject(this);
        context = this;
        initData();
        initView();
    }

    private void initData() {
        needClear = true;
        selectList = new ArrayList<DayPictureBean>();
        pictureBeanList = new ArrayList<BabyPictureBean>();
        user = App.getUser(context);
        holderBean = DBAdapter.getCurrentHolder(context);
        // Date font handed to the adapter for the month and day labels.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/date_font.ttf");
        itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPxInt(context, 85)) / 3;
    }

    private void initView() {
        buttonLayout.setVisibility(View.GONE);
        adapter = new BabyPictureAdapter(this, R.layout.listitem_picture_list, pictureBeanList, typeface, holderBean, user, isChooseState);


        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        //=======================================================设置监听器事件
        recyclerView.addLoadViewCreator(new ArrowLoadViewCreator());
        recyclerView.addRefreshViewCreator(new ArrowRefreshViewCreator());
        recyclerView.setLoadListener(BabyPictureActivity.this);
        recyclerView.setRefreshListener(BabyPictureActivity.this);
        // Starts the first fetch at once, so the list fills without a pull gesture.
        onRefresh();
    }

    /**
     * Asks for 7 more day groups after fromDate; the answer comes back to onApiResult as
     * GET_BABY_PICTURE_LIST.
     */
    private void loadMoreData() {
        SWHttpApi.getBabyPictureList(this, user.getId(), holderBean.getHolderId(), fromDate, viewFlag, 7);
    }


    @Override
    @OnClick({R.id.act_abs_btn_right, R.id.button_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            // The right title button either leaves selection mode or opens the action menu, which
            // only opens when there is at least one day group.
            case R.id.act_abs_btn_right:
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
                    case STATE_SHARE:
                        previewPicture();
                        break;
                    case STATE_DELETE:
                        // The id string is built before resetSelectState because the reset clears
                        // selectList; swapping these lines would send "[]".
                        String fileIds = generateFileArrayString();
                        resetSelectState();
                        SWHttpApi.deleteBabyPicture(this, user.getId(), holderBean.getHolderId(), fileIds);
                        break;
                }
                break;
        }
    }


    /**
     * The ids are captured before the dialog shows, so confirming sends the selection as it was at
     * that moment, together with the typed title and content, and then leaves selection mode.
     */
    private void shareToPaipai() {
        log("已选中" + selectList.size() + "张照片");
        if (dialog == null) {
            dialog = new ShareDialog(context);
        }
        final String finalFileIds = generateFileArrayString();
        dialog.setShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onConfirmButtonClick(String title, String content) {
                SWHttpApi.shareToPaipai(BabyPictureActivity.this, user.getId(), holderBean.getHolderId(), finalFileIds, title, content);
                resetSelectState();
            }
        });
        dialog.show();
    }

    /**
     * Joins the selected file ids in selection order into a bracketed, comma-separated string: ids
     * 5 and 9 give "[5,9]", and an empty selection gives "[]".
     */
    private String generateFileArrayString() {

        String fileArray = "[";
        for (int i = 0; i < selectList.size(); i++) {
            if (i != selectList.size() - 1)
                fileArray += selectList.get(i).getFileId() + ",";
            else {
                fileArray += selectList.get(i).getFileId();
            }
        }
        fileArray += "]";

        log("选中的文件为：" + fileArray);

        return fileArray;
    }

    /**
     * Opens the preview screen with the selected URLs and leaves selection mode; with nothing
     * selected it does nothing and selection mode stays on.
     */
    private void previewPicture() {
        ArrayList<String> list = new ArrayList<String>();

        for (int i = 0; i < selectList.size(); i++) {
            list.add(selectList.get(i).getUrl());
        }

        if (list.size() != 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("shareList", list);
            intent.setClass(this, PreviewPictureActivity.class);
            startActivity(intent);
            resetSelectState();
        }
    }


    @Override
    public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object tag) {
        if (success) {
            switch (apiInt) {
                case GET_BABY_PICTURE_LIST:
                    if (needClear) {
                        needClear = false;
                        pictureBeanList.clear();
                    }
                    // The same branch handles refresh and load-more answers; needClear tells them
                    // apart.
                    mList = (ArrayList<BabyPictureBean>) result.getObject();
                    viewFlag = 1;
                    // An empty page leaves fromDate unchanged, so the next load-more asks from the
                    // same cursor.
                    if (mList != null && !mList.isEmpty()) {
                        pictureBeanList.addAll(mList);
                        fromDate = pictureBeanList.get(pictureBeanList.size() - 1).getDay();
                    }
                    stopLoadAndRefresh(true);
                    notifyDataChanged();
                    break;
                case SHARE_TO_PAIPAI:
                    Toast.makeText(context, R.string.share_success, Toast.LENGTH_SHORT).show();
                    break;
                case DELETE_BABY_PICTURE:
                    // After a delete the list is rebuilt from the first page with the load-more
                    // page size of 7, not the refresh size of 4.
                    needClear = true;
                    fromDate = "0";
                    viewFlag = 0;
                    loadMoreData();
                    break;
            }
        } else {
            switch (apiInt) {
                case GET_BABY_PICTURE_LIST:
                    stopLoadAndRefresh(false);
                    break;
                case SHARE_TO_PAIPAI:
                    Toast.makeText(context, R.string.baby_picture_share_fail, Toast.LENGTH_SHORT).show();
                    break;


            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the DELETE_CODE result from a child screen triggers a full refresh; cancelled and
        // other results are ignored.
        if (resultCode != RESULT_CANCELED) {
            if (resultCode == DELETE_CODE) {
                onRefresh();
            }
        }
    }

    /**
     * Either menu item switches on selection mode and shows the bottom button with only the
     * matching icon; the adapter is then told the new mode and rebound so the grids draw their
     * choose state.
     */
    private View.OnClickListener MenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            menu.dismiss();
            isChooseState = true;
            mRightTextBtn.setText(R.string.cancel);
            switch (view.getId()) {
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
            menu = null;
        }
    };

    private void showPopupWindow() {
        menu = new MenuBabyPicture(this, MenuClickListener);
        if (holderBean != null && holderBean.isAdmin()) {
            menu.setDeleteMenuVisible(View.VISIBLE);
        } else {
            menu.setDeleteMenuVisible(View.GONE);
        }
        // Offsets that line up the menu's right edge with the title bar's right edge: a 300 px
        // menu, a 1080 px title bar and a right view starting at 960 give 300 - 120 = 180, so the
        // menu is shifted 180 px left.
        int width = menu.getWidth() - (mTitleLayout.getWidth() - mRightView.getLeft());
        // Vertical gap from the right view's bottom to the title bar's bottom, so the menu opens
        // just under the bar.
        int height = (mTitleLayout.getBottom() - (mTitleLayout.getTop() + mRightView.getBottom()));
        menu.showAsDropDown(mRightView, -width, height);
    }

    @Override
    public void onBackPressed() {
        // In selection mode, Back only leaves selection mode and keeps the screen open.
        if (isChooseState) {
            resetSelectState();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Clears both selectList and the selected flag on every file in every day group, so a rebind
     * shows nothing checked.
     */
    private void resetSelectState() {
        isChooseState = false;
        adapter.setChooseState(false);
        buttonLayout.setVisibility(View.GONE);
        selectList.clear();
        for (int i = 0; i < pictureBeanList.size(); i++) {
            for (int j = 0; j < pictureBeanList.get(i).getFileList().size(); j++) {
                pictureBeanList.get(i).getFileList().get(j).setSelected(false);
            }
        }
        notifyDataChanged();
    }



    private void log(String s) {
        Log.e("BabyPictureActivity", s);
    }

    @Override
    public void onLoad() {

        // A load started during a refresh is stopped at once, so the two requests never mix their
        // answers.
        if (mRefreshing) {
            Toast.makeText(this, getString(R.string.refreshing), Toast.LENGTH_SHORT).show();
            recyclerView.onStopLoad(false);
            return;
        }
        loadMoreData();
        mLoading = true;
    }

    @Override
    public void onRefresh() {
        if (mLoading) {
            Toast.makeText(this, getString(R.string.now_loading), Toast.LENGTH_SHORT).show();
            recyclerView.onStopRefresh(false);
            return;
        }
        // Refresh always requests the first page ("0", flag 0) with 4 day groups and marks the
        // list to be replaced.
        needClear = true;
        mRefreshing = true;
        if (holderBean != null && user != null) {
            SWHttpApi.getBabyPictureList(this, user.getId(), holderBean.getHolderId(),
                    "0",0, 4);
        } else {
            // Without a user or holder no request is sent, so the refresh indicator is stopped
            // here.
            stopLoadAndRefresh(false);
        }
    }

    private void notifyDataChanged() {
        // An empty list hides the recycler and the menu button and shows the empty-state image
        // instead.
        if (pictureBeanList == null || pictureBeanList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            NoPictureIv.setVisibility(View.VISIBLE);
            mRightImgBtn.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            NoPictureIv.setVisibility(View.GONE);
            mRightImgBtn.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Stops only the indicator whose flag is set and clears that flag, so a later call does
     * nothing for an idle indicator.
     */
    private void stopLoadAndRefresh(Boolean hasNewData) {
        if (mLoading) {
            recyclerView.onStopLoad(hasNewData);
            mLoading = false;
        }
        if (mRefreshing) {
            recyclerView.onStopRefresh(hasNewData);
            mRefreshing = false;
        }
    }


    @Override
    protected void onDestroy() {
        stopLoadAndRefresh(false);
        super.onDestroy();
    }

    /**
     * Ignores a bean whose fileId is already selected, so tapping the same picture twice adds it
     * only once.
     */
    public static void addSelectPicture(DayPictureBean bean) {
        boolean isContains = false;
        for (DayPictureBean select : selectList) {
            if (select.getFileId().equals(bean.getFileId())) {
                isContains = true;
            }
        }
        if (!isContains) {
            selectList.add(bean);
        }
    }

    /**
     * Removes the first entry with a matching fileId; does nothing when none matches.
     */
    public static void removeFromSelectList(DayPictureBean bean) {
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getFileId().equals(bean.getFileId())) {
                selectList.remove(i);
                break;
            }
        }
    }

    /**
     * Returns 0 before any activity has created selectList.
     */
    public static int getSelectListSize() {
        return selectList == null ? 0 : selectList.size();
    }
}
