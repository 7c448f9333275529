/*
 * Main screen of the Ariel section: a member list plus buttons that lead to statistics, top-up,
 * token history and token burning through the NavController published by ArielActivity. A
 * back-press callback tied to the view lifecycle replaces the default back behaviour and returns
 * to MainTabActivity with the main-tab command. Tapping a member packs it into a bundle and opens
 * the member info screen, which reads it back under the same key. setMembers builds the member
 * list in code.
 */
package com.brasavel.capsule.ui.ariel.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.ariel.ArielActivity;
import com.brasavel.capsule.ui.ariel.models.members.ArielMember;
import com.brasavel.capsule.ui.ariel.recycler_adapters.ArielMemberRecyclerAdapter;
import com.brasavel.capsule.ui.dialogs.ArielInDevelopingDialog;

import java.util.ArrayList;

public class ArielMainFragment extends BaseFragmentsAriel {

    private ConstraintLayout loading, content;
    private TextView errorText;
    private LinearLayout btnSetLimits, btnStatistics, btnHistoryToken, btnBornToken;
    private TextView btnTopup;
    private RecyclerView memberRecycler;

    private ArielMemberRecyclerAdapter memberAdapter;

    void initView(View view) {
        loading = view.findViewById(R.id.load_layout);
        errorText = view.findViewById(R.id.error);
        content = view.findViewById(R.id.content);
        btnSetLimits = view.findViewById(R.id.btn_set_limits);
        btnStatistics = view.findViewById(R.id.btn_statistics);
        btnHistoryToken = view.findViewById(R.id.btn_history_token);
        btnBornToken = view.findViewById(R.id.btn_born_token);
        memberRecycler = view.findViewById(R.id.member_recycler);
        btnTopup = view.findViewById(R.id.btn_topup);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_ariel, container, false);

        initView(view);
        initBtnHelp(view);

        // Enabled from construction, so while this view exists, back never pops the navigation
        // stack. It starts MainTabActivity with the stored holderId and CMD_TO_MAIN, the same
        // request the activity's home button sends.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(getContext(), MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("holderId", ArielActivity.holderId);
                intent.putExtra("cmd", ArielActivity.CMD_TO_MAIN);
                startActivity(intent);
            }
        };
        // Bound to the view lifecycle, so the callback is removed when this view is destroyed and
        // added again with each new view. Callbacks do not accumulate across recreations.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
        // This button has no destination of its own; a tap only shows ArielInDevelopingDialog.
        btnSetLimits.setOnClickListener((v) -> {
            new ArielInDevelopingDialog(getContext()).show();
        });

        btnStatistics.setOnClickListener((v) -> {
            // Each action id must be defined on this fragment's destination in the navigation
            // graph. navigate throws IllegalArgumentException if the current destination lacks it.
            ArielActivity.navController.navigate(R.id.action_arielMainFragment_to_arielStatisticFragment);
        });

        btnTopup.setOnClickListener((v) -> {
            ArielActivity.navController.navigate(R.id.action_arielMainFragment_to_arielTopupFragment);
        });

        btnHistoryToken.setOnClickListener((v) -> {
            ArielActivity.navController.navigate(R.id.action_arielMainFragment_to_arielHistoryFragment);
        });

        btnBornToken.setOnClickListener((v) -> {
            ArielActivity.navController.navigate(R.id.action_arielMainFragment_to_arielTokenBurningFragment);
        });

        // The "member" key must match the key ArielMemberInfoFragment reads. putSerializable and
        // the cast on the receiving side both require ArielMember to be Serializable.
        memberAdapter = new ArielMemberRecyclerAdapter(getContext(), new ArielMemberRecyclerAdapter.iMemberClick() {
            @Override
            public void onMemberClick(ArielMember member) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("member", member);
                ArielActivity.navController.navigate(R.id.action_arielMainFragment_to_arielMemberInfoFragment, bundle);
            }
        });
        memberRecycler.setAdapter(memberAdapter);
        memberRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        setMembers();

        return view;
    }


    /**
     * Builds six members, the first flagged as admin, and gives them to the adapter in that order.
     * It runs at the end of onCreateView, after the adapter exists, because it writes through
     * memberAdapter.
     */
    void setMembers(){
        ArrayList<ArielMember> list = new ArrayList<>();
        // Ids are plain strings in two formats, with and without a leading plus, stored exactly as
        // given.
        list.add(new ArielMember()
                .setName("Oliver")
                .setId("+70000000001")
                .setIsAdmin(true)
        );
        list.add(new ArielMember()
                .setName("Mia")
                .setId("80000000002")
        );
        list.add(new ArielMember()
                .setName("Hugo")
                .setId("80000000003")
        );
        list.add(new ArielMember()
                .setName("Nora")
                .setId("+70000000004")
        );
        list.add(new ArielMember()
                .setName("Ivo")
                .setId("+70000000005")
        );
        list.add(new ArielMember()
                .setName("Tessa")
                .setId("80000000006")
        );
        memberAdapter.setData(list);
    }
}
