/*
 * Lets the user pick a device model from a two-column grid and carries the choice to the next
 * setup step. Each tile's name resource id doubles as the model id: the adapter reports it through
 * onSelectItem, which stores it both in wearModel and in the args bundle that the continue button
 * sends. Back goes to the start screen through a fixed action instead of popping the stack.
 */
package com.brasavel.capsule.ui.adddeviceforms.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.adapter.WearAdapter;
import com.brasavel.capsule.bean.Wear;
import com.brasavel.capsule.ui.adddeviceforms.AddDeviceActivity;
import com.brasavel.utils.ElariUtils;

import java.util.ArrayList;

public class ChooseDeviceFragment extends BaseFragmentsAddDevice implements WearAdapter.OnSelectItemListener {
    /**
     * Filled once in onCreate, so it outlives view recreation; its order is the order of the tiles
     * in the grid.
     */
    ArrayList<Wear> wears = new ArrayList<>();
    RecyclerView recyclerViewWears;
    /**
     * Created in onCreate and reused, so it holds the latest selection for as long as the fragment
     * instance lives.
     */
    Bundle args;
    Button continueButton;
    /**
     * -1 means nothing has been chosen yet; otherwise it holds the string resource id of the
     * selected model.
     */
    int wearModel = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = new Bundle();

        wears.add(new Wear(R.string.kidphone_4gr_m,
                R.drawable.kid_phone_4gr_m));

        wears.add(new Wear(R.string.kidphone_mim,
                R.drawable.kid_phone_mim));

        wears.add(new Wear(R.string.kidphone_4gr,
                R.drawable.kid_phone_4gr));
        wears.add(new Wear(R.string.kidphone_wink,
                R.drawable.kid_phone_wink));

        wears.add(new Wear(R.string.kidphone_4gr_lite,
                R.drawable.kid_phone_4g_lite));

        wears.add(new Wear(R.string.kidphone_4g,
                R.drawable.kid_phone_4g));

        wears.add(new Wear(R.string.kidphone_fresh,
                R.drawable.kid_phone_fresh));

        wears.add(new Wear(R.string.fixitime_lite,
                R.drawable.fixitime_lite));
        wears.add(new Wear(R.string.kidphone_2,
                R.drawable.kid_phone_2));

        wears.add(new Wear(R.string.kidphone_lite,
                R.drawable.kid_phone_lite));
        // This entry is added only when ElariUtils.isRus returns true for the context, so in that
        // case every later tile moves one position down.
        if(ElariUtils.isRus(getContext())){

            wears.add(new Wear(R.string.kidphone_np,
                    R.drawable.kid_phone_np));
        }
        wears.add(new Wear(R.string.fixitime_3,
                R.drawable.fixitime_2));

        wears.add(new Wear(R.string.kidphone_3g,
                R.drawable.kid_phone_3g));
        wears.add(new Wear(R.string.kidphone_bubble,
                R.drawable.kid_phone_bubble));

        wears.add(new Wear(R.string.kidphone_fun,
                R.drawable.kid_phone_fun));


        // The catch-all entry is added last, so it always ends up after every named model.
        wears.add(new Wear(R.string.other,
                R.drawable.unknown_watch));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_choose_device, container, false);

        continueButton = (Button) view.findViewById(R.id.btnContinue);
        continueButton.setOnClickListener(view1 -> {
            // The velvidor choice follows its own action without arguments; any other id,
            // including the catch-all tile, goes to the shared next step with the chosen id in
            // args.
            if (wearModel == R.string.velvidor) {
                AddDeviceActivity.navController.navigate(R.id.action_velvidor_start);
            } else {
                AddDeviceActivity.navController.navigate(R.id.action_start_step3, args);
            }
        });

        recyclerViewWears = (RecyclerView) view.findViewById(R.id.wearRecyclerView);
        // The grid places two tiles in each row, filled in list order.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(container.getContext(), 2);
        recyclerViewWears.setLayoutManager(gridLayoutManager);
        WearAdapter wearAdapter = new WearAdapter(wears);
        wearAdapter.setSelectItemListener(this);
        recyclerViewWears.setAdapter(wearAdapter);

        setTopicText(getString(R.string.choose_model));

        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // An empty bundle is passed, so the start screen receives no arguments from here.
                Bundle bundle = new Bundle();
                Navigation.findNavController(view).navigate(R.id.action_chooseDeviceFragment_to_startAddDeviceFragment,
                        bundle);
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner()
                , backCallback);
        return view;
    }

    @Override
    public void onSelectItem(int name) {
        // Selecting again overwrites the earlier id in both wearModel and args, so continue always
        // sends the latest choice.
        continueButton.setVisibility(View.VISIBLE);
        wearModel = name;
        args.putInt(AddDeviceActivity.WEAR_MODEL, wearModel);
    }
}
