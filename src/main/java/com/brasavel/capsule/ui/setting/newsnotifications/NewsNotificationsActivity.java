package com.brasavel.capsule.ui.setting.newsnotifications;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.models.news_notifications.Item;
import com.models.news_notifications.NewsNotifications;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.databinding.FragmentNewsNotificationsBinding;
import com.brasavel.capsule.databinding.ItemNewsNotificationBinding;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The news and offers that the main screen's bell announces, as the account server lists them.
 * An item's link opens in the browser.
 */
public class NewsNotificationsActivity extends BaseActivity {

    private final List<Item> items = new ArrayList<>();
    private NewsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentNewsNotificationsBinding binding = FragmentNewsNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgBack.setOnClickListener(v -> finish());
        adapter = new NewsAdapter();
        binding.newsRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.newsRecycler.setAdapter(adapter);

        User user = (User) getIntent().getSerializableExtra("current_user");
        if (user == null) {
            return;
        }
        String lang = getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry();
        ElariApi.elariNewsNotifications(getLoaderManager(), this, new ElariApi.iElariApiCallBAck() {
            @Override
            public void onSuccess(String s) {
                try {
                    NewsNotifications newsNotifications = new Gson().fromJson(s, NewsNotifications.class);
                    if (newsNotifications != null && newsNotifications.getItems() != null) {
                        items.clear();
                        items.addAll(newsNotifications.getItems());
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
            }
        }, lang, CommonUtils.respaceJtoA(user.getMobile()));
    }

    private class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ItemNewsNotificationBinding b;

            Holder(ItemNewsNotificationBinding b) {
                super(b.getRoot());
                this.b = b;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemNewsNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Item item = items.get(position);
            holder.b.adText.setText(item.getAdText());
            holder.b.time.setText(item.getDate());
            holder.b.timeLayout.setVisibility(TextUtils.isEmpty(item.getDate()) ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(item.getImg())) {
                holder.b.newsImg.setVisibility(View.GONE);
            } else {
                holder.b.newsImg.setVisibility(View.VISIBLE);
                Glide.with(holder.b.newsImg).load(item.getImg()).into(holder.b.newsImg);
            }
            holder.b.moreLink.setVisibility(TextUtils.isEmpty(item.getLink()) ? View.GONE : View.VISIBLE);
            holder.b.moreLink.setOnClickListener(v ->
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()))));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
