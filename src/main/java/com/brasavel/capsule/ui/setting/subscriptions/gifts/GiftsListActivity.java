/*
 * Loads the gifts available for the current holder's device, lists them, and claims one when its
 * button is tapped. onCreate reads the holder from the intent and the user from App, and it closes
 * immediately if either is missing. It then wires the recycler, adapter and pull-to-refresh before
 * starting the first load. Both the list request and the claim request reply with GiftsList JSON,
 * and when its code is 0 the reply's items replace the adapter's data. The screen switches among
 * three states (list, loading overlay and error text) through beforeLoadData, afterLoadData and
 * errorLoadData.
 */
package com.brasavel.capsule.ui.setting.subscriptions.gifts;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.setting.subscriptions.models.gifts.GiftsList;
import com.brasavel.capsule.ui.setting.subscriptions.models.gifts.Item;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.SharedPreferencesHelper;

import java.util.ArrayList;

public class GiftsListActivity extends BaseActivity {
    private long mUserId;
    private long mHolderId;
    User user;
    RecyclerView rv;
    ConstraintLayout loading;
    TextView errorText;
    private HolderBean currentHolder;
    private LoginDetail apexAcc;
    ArrayList<Item> giftItems;
    GiftsRecyclerViewAdapter giftAdapter;
    SwipeRefreshLayout refresh;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gifts_list, R.string.my_subscriptions);
        ViewUtils.inject(this);




        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        user = App.getUser(this);
        // Both values are dereferenced later: the user for its mobile number and the holder for
        // its IMEI. The activity therefore finishes and returns before any view setup when either
        // is absent.
        if (user == null || currentHolder == null) {
            finish();
            return;
        }
        mUserId = user.getId();

        mHolderId = currentHolder.getHolderId();


        apexAcc = new Gson().fromJson(new SharedPreferencesHelper(this).getApexAcc(), LoginDetail.class);



        initView();


        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        // Starts empty so the adapter has a list before the first response arrives. updateData
        // later replaces the adapter's reference, so giftItems itself stays empty.
        giftItems = new ArrayList<>();

        giftAdapter = new GiftsRecyclerViewAdapter(giftItems, getApplicationContext(), this, new GiftsRecyclerViewAdapter.iElementClickListener() {
            @Override
            public void getGift(Item item) {
                GiftsListActivity.this.getGift(item);
            }
        });

        rv.setAdapter(giftAdapter);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateList();
                // Clears the swipe spinner at once, because updateList shows its own loading
                // overlay instead.
                refresh.setRefreshing(false);
            }
        });

        updateList();




    }

    private void updateList(){

        // Hides the list and the error text and shows the loading layout until a callback replaces
        // that state.
        beforeLoadData();
        ElariApi.elariGetGiftsList(getLoaderManager(), getApplicationContext(), new ElariApi.iElariApiCallBAck() {
            @Override
            public void onError() {
                errorLoadData(getResources().getString(R.string.load_error));
            }

            @Override
            public void onSuccess(String result) {
                try {



                    Gson gson = new Gson();

                    GiftsList response = gson.fromJson(result,GiftsList.class);
                    // Code 0 means success. Any other code, a network error or a parse exception
                    // (including the null that Gson returns for null input) all end in the same
                    // load_error text.
                    if(response.getCode() == 0){
                        afterLoadData();
                        giftAdapter.updateData(response.getItems());

                    }else{
                        errorLoadData(getResources().getString(R.string.load_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorLoadData(getResources().getString(R.string.load_error));
                }
            }
        }, currentHolder.getImei());

    }


    /**
     * Claims a gift for the current device, using the user's mobile passed through
     * CommonUtils.respaceJtoA and the item's tariff id. Unlike updateList, it does not show the
     * loading state first. A successful reply is read as a full GiftsList that replaces the
     * displayed items.
     */
    private void getGift(Item item){

        String userName = CommonUtils.respaceJtoA(user.getMobile());
        ElariApi.elariGetGift(getLoaderManager(), getApplicationContext(), new ElariApi.iElariApiCallBAck() {
            @Override
            public void onError() {
                errorLoadData(getResources().getString(R.string.load_error));
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    GiftsList response = gson.fromJson(result,GiftsList.class);
                    if(response.getCode() == 0){
                        afterLoadData();
                        giftAdapter.updateData(response.getItems());

                    }else{
                        errorLoadData(getResources().getString(R.string.load_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorLoadData(getResources().getString(R.string.load_error));
                }
            }
        }, userName, currentHolder.getImei(),item.getTariffId());

    }

    private void initView(){
        rv = findViewById(R.id.gift_recycler);
        refresh = findViewById(R.id.refresh_layout);
        loading = findViewById(R.id.load_layout);
        errorText = findViewById(R.id.error);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }



    private void beforeLoadData() {
        rv.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
    }

    private void afterLoadData() {
        rv.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
    }

    /**
     * Any failure hides the whole list, so a failed claim also hides gifts already shown until a
     * later load succeeds.
     */
    private void errorLoadData(String err){
        rv.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(err);

    }
}
