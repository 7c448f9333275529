/*
 * Lists token batches with the date each one burns, in a vertical RecyclerView. onCreateView
 * inflates the layout, binds the views, and wires help, back press and the back arrow. It then
 * attaches an ArielBurnTokenRecyclerAdapter, and setTokens fills that adapter with a fixed list
 * built in code. Three visibility helpers switch the screen between the content, the loading panel
 * and the error text, and each one leaves exactly one of the three visible.
 */
package com.brasavel.capsule.ui.ariel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.ariel.ArielActivity;
import com.brasavel.capsule.ui.ariel.models.burning_token.BurningToken;
import com.brasavel.capsule.ui.ariel.recycler_adapters.ArielBurnTokenRecyclerAdapter;

import java.util.ArrayList;

public class ArielTokenBurningFragment extends BaseFragmentsAriel {

    /**
     * content and loading are the two panels the visibility helpers swap, and errorText is the
     * third state.
     */
    private ConstraintLayout loading, content;
    private RecyclerView tokensRecycler;
    private ArielBurnTokenRecyclerAdapter tokensRecyclerAdapter;
    private TextView errorText;
    private ImageView imgBack;

    void initView(View view){
        loading = view.findViewById(R.id.load_layout);
        errorText = view.findViewById(R.id.error);
        content = view.findViewById(R.id.content);
        imgBack = view.findViewById(R.id.imgBack);
        tokensRecycler = view.findViewById(R.id.tokens_recycler);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ariel_token_burning, container, false);
        initView(view);
        initBtnHelp(view);
        initDefaultBackPress(view);

        imgBack.setOnClickListener(vw->{
            ArielActivity.navController.popBackStack();
        });

        // The adapter must be assigned before setTokens runs, because setTokens hands its list
        // straight to this field; calling setTokens earlier would throw a NullPointerException.
        tokensRecyclerAdapter = new ArielBurnTokenRecyclerAdapter(this.getContext());
        tokensRecycler.setAdapter(tokensRecyclerAdapter);
        // The vertical orientation with false for reverseLayout shows the first list entry at the
        // top.
        tokensRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        setTokens();


        return view;
    }

    /**
     * Builds seven BurningToken entries with chained setters; each setter returns the same object,
     * so one expression fills the name, count and date. The date is kept as a display string and
     * is never parsed. Counts range from 300 to 3000000, all within int. The finished list goes to
     * the adapter's setData in a single call.
     */
    void setTokens(){
        ArrayList<BurningToken> lst = new ArrayList<>();
        lst.add(new BurningToken()
                .setName("Подарочные токены")
                .setCount(30000)
                .setBorningDate("24.05.24"));
        lst.add(new BurningToken()
                .setName("Подарочные токены")
                .setCount(10000)
                .setBorningDate("24.05.22"));
        lst.add(new BurningToken()
                .setName("Купленные токены")
                .setCount(300000)
                .setBorningDate("01.05.26"));
        lst.add(new BurningToken()
                .setName("Подарочные токены")
                .setCount(3000)
                .setBorningDate("05.03.24"));
        lst.add(new BurningToken()
                .setName("Купленные токены")
                .setCount(300)
                .setBorningDate("23.05.24"));
        lst.add(new BurningToken()
                .setName("Подарочные токены")
                .setCount(3000000)
                .setBorningDate("28.05.29"));
        lst.add(new BurningToken()
                .setName("Подарочные токены")
                .setCount(30000)
                .setBorningDate("31.07.24"));

        tokensRecyclerAdapter.setData(lst);
    }



    /**
     * Loading state: only the loading panel is visible.
     */
    private void beforeLoadData(){

        content.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);

    }

    /**
     * Loaded state: only the content is visible.
     */
    private void afterLoadData(){

        content.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);

    }

    /**
     * Error state: only errorText is visible, and it shows the given message.
     */
    private void errorLoadData(String errorMessage){

        content.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(errorMessage);

    }
}
