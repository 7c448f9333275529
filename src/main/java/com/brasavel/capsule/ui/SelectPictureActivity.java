package com.brasavel.capsule.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.constants.Extras;
import com.brasavel.utils.GlideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a picture from the phone's albums, or takes one with the camera (first cell; not offered to
 * the chat, which has its own camera screen). With "need_crop" the picture goes through
 * CropperImageActivity first. Returns RESULT_OK with the file's path under "selected_picture_path".
 */
public class SelectPictureActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CROP = 2;
    private static final int REQUEST_READ = 3;

    private GridView gvPictures;
    private ListView dirList;
    /** Folder name -> its pictures, newest first; the first entry holds them all. */
    private final Map<String, List<String>> dirs = new LinkedHashMap<>();
    private final List<String> shown = new ArrayList<>();
    private boolean withCamera;
    private String selected;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
            photoFile = new File(savedInstanceState.getString("photo_file"));
        }
        setContentView(R.layout.act_select_picture, R.string.select_picture, true);
        withCamera = !getIntent().getBooleanExtra(Extras.FORM_CHAT_FRAGMENT, false);
        gvPictures = findViewById(R.id.gv_pictures);
        dirList = findViewById(R.id.listview);
        dirList.setVisibility(View.GONE);
        for (int id : new int[]{R.id.btn_back, R.id.btn_back_layout, R.id.btn_select, R.id.layout_choose_dir}) {
            findViewById(id).setOnClickListener(this);
        }
        gvPictures.setAdapter(gridAdapter);
        gvPictures.setOnItemClickListener((parent, view, position, id) -> {
            if (withCamera && position == 0) {
                takePhoto();
            } else {
                selected = shown.get(position - (withCamera ? 1 : 0));
                gridAdapter.notifyDataSetChanged();
            }
        });
        dirList.setOnItemClickListener((parent, view, position, id) -> {
            showDir(new ArrayList<>(dirs.keySet()).get(position));
            dirList.setVisibility(View.GONE);
        });
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadPictures();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) outState.putString("photo_file", photoFile.getAbsolutePath());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPictures();
        }
    }

    private void loadPictures() {
        dirs.clear();
        String all = getString(R.string.select_picture_all);
        dirs.put(all, new ArrayList<>());
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path == null || !new File(path).exists()) continue;
                dirs.get(all).add(path);
                String dir = new File(path).getParentFile().getName();
                if (!dirs.containsKey(dir)) dirs.put(dir, new ArrayList<>());
                dirs.get(dir).add(path);
            }
        }
        dirList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new ArrayList<>(dirs.keySet())));
        showDir(all);
    }

    private void showDir(String dir) {
        shown.clear();
        shown.addAll(dirs.get(dir));
        selected = null;
        gridAdapter.notifyDataSetChanged();
    }

    private void takePhoto() {
        File dir = new File(App.getSdCardPath(this), "Capsule");
        dir.mkdirs();
        photoFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, "com.wherecom.elarisafefamily.fileProvider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Crops first when asked to, else answers with the picture. */
    private void pick(String path) {
        if (getIntent().getBooleanExtra("need_crop", false)) {
            Intent crop = new Intent(this, CropperImageActivity.class);
            crop.putExtra(CropperImageActivity.IMAGE_PATH, path);
            startActivityForResult(crop, REQUEST_CROP);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("selected_picture_path", path));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && photoFile.exists()) {
            pick(photoFile.getAbsolutePath());
        } else if (requestCode == REQUEST_CROP && resultCode == CropperImageActivity.RESULT_CODE_IMG_URI && data != null) {
            setResult(RESULT_OK, new Intent().putExtra("selected_picture_path",
                    data.getStringExtra(CropperImageActivity.IMAGE_PATH)));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_select) {
            if (selected != null) pick(selected);
        } else if (id == R.id.layout_choose_dir) {
            dirList.setVisibility(dirList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            finish();
        }
    }

    private final BaseAdapter gridAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return shown.size() + (withCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            int side = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
            view.setLayoutParams(new AbsListView.LayoutParams(side, side));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (withCamera && position == 0) {
                view.setImageResource(android.R.drawable.ic_menu_camera);
                view.setAlpha(1f);
            } else {
                String path = shown.get(position - (withCamera ? 1 : 0));
                GlideUtil.showImage(SelectPictureActivity.this, path, view);
                // the picked picture stands out; the others are dimmed while one is picked
                view.setAlpha(selected == null || selected.equals(path) ? 1f : 0.4f);
            }
            return view;
        }
    };
}
