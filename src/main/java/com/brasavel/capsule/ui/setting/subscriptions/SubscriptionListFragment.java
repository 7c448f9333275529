/*
 * Shows a vertical, swipe-refreshable list of subscription items and passes user actions to a host
 * callback. The host sets that callback with updateInterface and supplies data with update.
 * onCreateView builds the adapter over whatever list mDataset holds at that moment, so items
 * supplied before the view exists still appear. A pull-to-refresh asks the host to reload, and a
 * cancel tap asks the host to cancel only after the user confirms in a dialog.
 */
package com.brasavel.capsule.ui.setting.subscriptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.dialogs.CancelSubscribeDialog;
import com.brasavel.capsule.ui.setting.subscriptions.models.subscriptions.Item;

import java.util.ArrayList;

public class SubscriptionListFragment extends Fragment {
    RecyclerView subRecycler;
    SubscriptionRecyclerViewAdapter recyclerAdapter;
    /**
     * Starts empty so the adapter always receives a non-null list, even if update has not run yet.
     * update replaces this reference rather than filling it.
     */
    private ArrayList<Item> mDataset = new ArrayList<Item>();
    /**
     * Assigned only through updateInterface. Both the refresh gesture and a confirmed cancel call
     * it, so it must be set before the user can trigger either.
     */
    MySubscriptionsActivity.iSubscribeActivity activityCallback;
    SwipeRefreshLayout refresh;



    public static SubscriptionListFragment newInstance() {
        SubscriptionListFragment fragment = new SubscriptionListFragment();

        return fragment;
    }


    void updateInterface(MySubscriptionsActivity.iSubscribeActivity callback){
        activityCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =   inflater.inflate(R.layout.fragment_subscription_list, container, false);
        initView(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        subRecycler.setLayoutManager(layoutManager);

        recyclerAdapter = new SubscriptionRecyclerViewAdapter(mDataset, getContext(),getActivity(), new SubscriptionRecyclerViewAdapter.iElementClickListener() {
            @Override
            public void onCancelSubClick() {
                // The host's btnCancelClick runs from the dialog's btnCancel callback, not from
                // the row tap itself.
                CancelSubscribeDialog dialog = new CancelSubscribeDialog(getContext(), new CancelSubscribeDialog.iCancelSubscribeDialog() {
                    @Override
                    public void btnCancel() {
                        activityCallback.btnCancelClick();
                    }
                });
                dialog.show();
            }

            @Override
            public void onClick(Item task) {

            }

            @Override
            public void onLongClick() {

            }
        });
        subRecycler.setAdapter(recyclerAdapter);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                activityCallback.updateList();
                // The spinner is cleared as soon as the reload is requested, so it does not follow
                // the progress of the reload.
                refresh.setRefreshing(false);
            }
        });
        return view;
    }



    void initView(View v){
        subRecycler = v.findViewById(R.id.sub_recycler);
        refresh = v.findViewById(R.id.refresh_layout);
    }




    /**
     * Can be called before the view exists. The list is kept in mDataset for onCreateView to use,
     * and the adapter is told only once it has been built.
     */
    void update(ArrayList<Item> items){
        mDataset = items;
        if(recyclerAdapter != null)
            recyclerAdapter.updateData(items);
    }

}
