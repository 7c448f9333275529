package com.brasavel.capsule.ui;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.models.calls.callsleft.Callsleft;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.LazyFragment;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderPositionDto;
import com.brasavel.capsule.bean.PaipaiPictureBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.constants.DeviceType;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.databinding.ActMainContentBinding;
import com.brasavel.capsule.databinding.NextMobileInfoElementBinding;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.map.MapFragment;
import com.brasavel.capsule.ui.picture.BabyCenterActivity;
import com.brasavel.capsule.ui.picture.BabyPictureActivity;
import com.brasavel.capsule.ui.setting.nextmobile.NextMobileActivity;
import com.brasavel.capsule.ui.setting.nextmobile.dialogs.SimpleDialog;
import com.brasavel.utils.GlideUtil;
import com.brasavel.widget.imageview.rounded.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The home tab: the watch's map thumbnail (a MapFragment in thumbnail mode), the remote calls left
 * for the current watch and the NextMobile SIM panel. The watch platform's watches get their last
 * position from the server here; it is stored, so LocationActivity shows it too.
 */
public class MainContentFrag extends LazyFragment implements MainTabActivity.UpdateAble {

    /**
     * The holder shown on the home tab; the NextMobile screens key their stored values by it.
     */
    public static long currentHolderID;
    public static View nextMobileBlock;
    public static View nextMobileWaitBlock;
    public static TextView next_wait_txt;
    private static View[] nextMobileOffers;

    private ActMainContentBinding binding;
    private MapFragment mapFragment;
    private HolderBean currentHolder;
    private User currentUser;
    private LoaderManager loaderManager;
    private boolean isPrepared;
    private BaseApi.SampleCallback mCallback;

    /**
     * Implemented by the map that the home tab embeds.
     */
    public interface IRefresh {
        void refreshPosition(HolderPositionDto currentHolderPosition);

        void refreshHolderInfo(HolderBean currentHolder);
    }

    public static MainContentFrag newInstance(HolderBean holderBean, User user) {
        MainContentFrag frag = new MainContentFrag();
        Bundle args = new Bundle();
        args.putSerializable("current_holder", holderBean);
        args.putSerializable("current_user", user);
        frag.setArguments(args);
        return frag;
    }

    public void setLoaderManager(LoaderManager loaderManager) {
        this.loaderManager = loaderManager;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        currentHolder = (HolderBean) args.getSerializable("current_holder");
        currentUser = (User) args.getSerializable("current_user");
        currentHolderID = currentHolder != null ? currentHolder.getHolderId() : 0;
        mCallback = new BaseApi.SampleCallback() {
            @Override
            public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object tag) {
                if (success && apiInt == ApiEnum.BABY2_GET_MAIN && result.getObject() instanceof HolderPositionDto) {
                    HolderPositionDto position = (HolderPositionDto) result.getObject();
                    // The answer is for the holder the request named.
                    position.setHolderID((Long) tag);
                    DBAdapter.addHolderPosition(App.appContext, position);
                    if (mapFragment != null && currentHolder != null && currentHolder.getHolderId() == (Long) tag) {
                        mapFragment.refreshPosition(position);
                    }
                }
                if (success && apiInt == ApiEnum.GET_PAIPAI_LIST && binding != null) {
                    showWall((List<PaipaiPictureBean>) result.getObject());
                }
            }

            @Override
            public void onFailure(Exception e, ApiEnum apiInt, Object tag) {
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActMainContentBinding.inflate(inflater, container, false);
        NextMobileInfoElementBinding next = NextMobileInfoElementBinding.inflate(inflater,
                binding.nextMobileMainBlock, true);
        nextMobileBlock = next.nextMobileBlock;
        nextMobileWaitBlock = next.nextMobileWaitBlock;
        next_wait_txt = next.nextWait;
        nextMobileOffers = new View[]{binding.nextMobileBigStub, binding.nextMobileSmallStub};
        binding.picFrame.setOnClickListener(v -> startActivity(new Intent(getActivity(), BabyPictureActivity.class)));
        binding.nextMobileMainBlock.setOnClickListener(v -> {
            if (currentHolder != null) {
                startActivity(new Intent(getActivity(), NextMobileActivity.class)
                        .putExtra("current_holder", currentHolder));
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map thumbnail goes into mapFrame, which the child fragments find only once this
        // fragment has its view.
        mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.mapFrame);
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance(currentHolder, currentUser, true);
        }
        // A tap on the thumbnail opens the full map of the current watch, as its VK map's tap does.
        mapFragment.setMapOnClickListener(() -> {
            if (currentHolder == null) {
                App.showAddCapsule(getActivity());
                return;
            }
            startActivity(new Intent(getActivity(), LocationActivity.class)
                    .putExtra("current_user", currentUser).putExtra("current_holder", currentHolder));
        });
        if (!mapFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.mapFrame, mapFragment).commitNow();
        }
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        mapFragment.setViewVisibleHint(true);
        initView();
    }

    @Override
    protected void onInvisible() {
        if (mapFragment != null) {
            mapFragment.setViewVisibleHint(false);
        }
    }

    @Override
    protected void hideHandle() {
    }

    /**
     * Shows the current holder: its position (asked of the server for the watch platform's
     * watches), its premium line and its SIM panel.
     */
    public void initView() {
        if (binding == null) {
            return;
        }
        if (currentHolder != null && currentHolder.holderBeanApex == null && currentHolder.holderBeanVelvidor == null) {
            getLocation(currentHolder.getDevicetype(), currentHolder.getHolderId());
            if (currentUser != null) {
                SWHttpApi.getPaiPaiList(mCallback, currentUser.getId(), currentHolder.getHolderId(), "", 0, 1, 4);
            }
        } else {
            showWall(null);
        }
        updateCallsLeft();
        updateNextMobilePanel();
    }

    @Override
    public int getTitleRes() {
        return currentHolder != null ? -1 : R.string.Home;
    }

    @Override
    public void onUpdate(HolderBean holder) {
        currentHolder = holder;
        currentHolderID = holder != null ? holder.getHolderId() : 0;
        if (mapFragment != null) {
            mapFragment.refreshHolderInfo(holder);
        }
        lazyLoad();
    }

    /**
     * Asks the watch for a fresh position; it arrives later by push (refresh_position).
     */
    public void reportLocation() {
        if (mapFragment != null && mapFragment.isPrepared) {
            mapFragment.refreshHolderLocation();
        }
    }

    /**
     * Loads the watch's last position of today from the watch platform's server.
     */
    public void getLocation(String devicetype, long holderId) {
        if (currentUser == null) {
            return;
        }
        String today = new SimpleDateFormat(MainTabActivity.DATE_FORMAT_YYYY_MM_DD, Locale.getDefault()).format(new Date());
        SWHttpApi.getBaby2MainData(mCallback, currentUser.getId(), holderId, today);
    }

    /**
     * The first pictures of the watch's photo wall, as the server lists them; one opens the wall (its baby centre).
     */
    private void showWall(List<PaipaiPictureBean> wall) {
        RoundedImageView[] views = {binding.mainPagePicture1, binding.mainPagePicture2,
                binding.mainPagePicture3, binding.mainPagePicture4};
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(wall != null && i < wall.size() ? View.VISIBLE : View.GONE);
            if (views[i].getVisibility() == View.VISIBLE) {
                PaipaiPictureBean picture = wall.get(i);
                GlideUtil.showImage(getActivity(), picture.getUrl(), views[i]);
                views[i].setOnClickListener(v -> startActivity(new Intent(getActivity(), BabyCenterActivity.class)
                        .putExtra("PaipaiPictureBean", picture)));
            }
        }
    }

    /**
     * The remote calls left for the current watch, as the account server counts them (a negative
     * count shows as "+"). The label stays hidden until the server answers.
     */
    public void updateCallsLeft() {
        if (binding == null) {
            return;
        }
        binding.lblCallsLeft.setVisibility(View.GONE);
        if (currentHolder == null || loaderManager == null || DeviceType.noSpyCountry(currentHolder.getMcc())) {
            return;
        }
        final String imei = currentHolder.getImei();
        ElariApi.elariCallsTotalLeft(loaderManager, App.appContext, new ElariApi.iElariApiCallBAck() {
            @Override
            public void onSuccess(String res) {
                try {
                    Callsleft callsleft = new Gson().fromJson(res, Callsleft.class);
                    if (binding != null && currentHolder != null && imei.equals(currentHolder.getImei())
                            && callsleft.getError().longValue() == 0L) {
                        binding.lblCallsLeft.setText(callsleft.getCallsLast() < 0 ? "+" : "" + callsleft.getCallsLast());
                        binding.lblCallsLeft.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
            }
        }, imei);
    }

    /**
     * The SIM panel shows the values stored for the watch's NextMobile SIM; it is hidden when the
     * watch has none.
     */
    private void updateNextMobilePanel() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String id = currentHolderID + "_";
        boolean hasSim = currentHolder != null && sp.getString(id + "ICCID", "").length() > 0;
        binding.nextMobileMainBlock.setVisibility(hasSim ? View.VISIBLE : View.GONE);
        hideNextMobilePanel();
        if (!hasSim) {
            return;
        }
        NextMobileInfoElementBinding next = NextMobileInfoElementBinding.bind(binding.nextMobileMainBlock.getChildAt(0));
        next.moneyVal.setText(sp.getString(id + "BALANCE", "") + sp.getString(id + "CURRENCY", ""));
        next.phoneVal.setText(sp.getString(id + "CALLS_REMAIN", "") + " " + sp.getString(id + "CALLS_UNIT", ""));
        next.smsVal.setText(sp.getString(id + "SMS_REMAIN", "") + " " + sp.getString(id + "SMS_UNIT", ""));
        next.inetVal.setText(sp.getString(id + "INET_REMAIN", "") + " " + sp.getString(id + "INET_UNIT", ""));
        next.msisdn.setText(sp.getString(id + "MSISDN", ""));
        nextMobileBlock.setVisibility(View.VISIBLE);
        nextMobileWaitBlock.setVisibility(View.GONE);
    }

    /**
     * Hides the offers to add a NextMobile SIM.
     */
    public static void hideNextMobilePanel() {
        if (nextMobileOffers != null) {
            for (View offer : nextMobileOffers) {
                offer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tells about the SIM of the home tab's watch; Yes opens its NextMobile screen.
     */
    public static void nextDialogShow(String msg, Context cnt) {
        final HolderBean holder = DBAdapter.getHolderById(cnt, currentHolderID);
        new SimpleDialog(cnt, msg.isEmpty() ? cnt.getString(R.string.nextmobile) : msg, new SimpleDialog.iYesNoInterface() {
            @Override
            public void yes() {
                if (holder != null) {
                    cnt.startActivity(new Intent(cnt, NextMobileActivity.class).putExtra("current_holder", holder));
                }
            }

            @Override
            public void no() {
            }
        }).show();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        isPrepared = false;
        super.onDestroyView();
    }
}
