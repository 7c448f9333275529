/*
 * Shows one member's name and id, received as a serialized ArielMember under the "member"
 * argument. It adds a back arrow and an underlined delete action that opens a confirmation dialog.
 */
package com.brasavel.capsule.ui.ariel.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.ariel.ArielActivity;
import com.brasavel.capsule.ui.ariel.models.members.ArielMember;
import com.brasavel.capsule.ui.dialogs.DeleteArielDialog;

public class ArielMemberInfoFragment extends BaseFragmentsAriel {

    private ImageView imgBack;
    private TextView name, id, btnDeleteAriel;

    private ArielMember member;

    void initView(View view) {
        imgBack = view.findViewById(R.id.imgBack);
        name = view.findViewById(R.id.name);
        id = view.findViewById(R.id.id);
        btnDeleteAriel = view.findViewById(R.id.btn_delete_ariel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_ariel_member_info, container, false);

        // getArguments() is dereferenced directly, so this screen must be opened with a bundle, as
        // ArielMainFragment does. A bundle without "member" leaves member null, and the text views
        // keep their layout text.
        member = (ArielMember) getArguments().getSerializable("member");
        initView(view);
        initBtnHelp(view);
        initDefaultBackPress(view);
        // OR-ing in UNDERLINE_TEXT_FLAG adds the underline while keeping any paint flags already
        // set.
        btnDeleteAriel.setPaintFlags(btnDeleteAriel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Pops the shared back stack, which returns to the member list when this screen was opened
        // from there.
        imgBack.setOnClickListener((v) -> ArielActivity.navController.popBackStack());

        if(member!=null){
            name.setText(member.getName());
            id.setText(member.getId());
        }

        btnDeleteAriel.setOnClickListener((v) -> {
            new  DeleteArielDialog(getContext(), new DeleteArielDialog.iDeleteArielDialog() {
                @Override
                public void applayBtnClick() {

                }
            }).show();
        });

        return view;
    }
}
