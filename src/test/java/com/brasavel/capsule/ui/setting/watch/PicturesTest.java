package com.brasavel.capsule.ui.setting.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brasavel.capsule.R;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.CropperImageActivity;
import com.brasavel.capsule.ui.MainContentFrag;
import com.brasavel.capsule.ui.SelectPictureActivity;
import com.brasavel.capsule.ui.picture.BabyCenterActivity;
import com.brasavel.capsule.ui.picture.BabyPictureActivity;
import com.brasavel.capsule.ui.picture.BabySinglePictureActivity;
import com.brasavel.capsule.ui.picture.CenterSinglePictureActivity;
import com.brasavel.capsule.ui.picture.PreviewPictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The watch's photos (sent to the stand-in as the watch sends them), their day list, the photo
 * wall, and picking a picture for an avatar. It shares WatchRig's ground, hence this package.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    /** A watch with photos: ten today, one on each of the five days before. */
    private static WatchRig withPhotos() {
        WatchRig rig = WatchRig.bound("36");
        rig.holder.setHolderName("Kate");
        com.brasavel.capsule.database.DBAdapter.saveHolders(RuntimeEnvironment.getApplication(), java.util.List.of(rig.holder));
        com.brasavel.capsule.database.DBAdapter.setCurrentHolder(RuntimeEnvironment.getApplication(), rig.holder);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        for (int i = 0; i < 10; i++) {
            WatchRig.server.photo(rig.imei, jpeg.toByteArray());
        }
        for (int d = 1; d <= 5; d++) {
            WatchRig.server.photo(rig.imei, new byte[]{(byte) d}, java.time.LocalDate.now().minusDays(d).toString());
        }
        return rig;
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static GridView grid(RecyclerView days, int day) {
        return row(days, 1 + day).findViewById(R.id.picture_gridview);
    }

    @Test
    public void photosComeByDayWithMoreOfADayAndOlderDaysOnLoad() {
        WatchRig rig = withPhotos();
        BabyPictureActivity screen = rig.open(BabyPictureActivity.class);
        RecyclerView days = screen.findViewById(R.id.refresh_view);
        assertEquals(4 + 2, days.getAdapter().getItemCount()); // four days between the pull header and footer
        assertEquals(9, grid(days, 0).getAdapter().getCount());
        assertEquals(screen.getString(R.string.baby_picture_upload_format, "Kate", 10), ((TextView) row(days, 1).findViewById(R.id.picture_title)).getText().toString());

        row(days, 1).findViewById(R.id.picture_load_more).performClick();
        WatchRig.settle();
        assertEquals(10, grid(days, 0).getAdapter().getCount());
        assertEquals(View.GONE, row(days, 1).findViewById(R.id.picture_load_more).getVisibility());

        screen.onLoad();
        WatchRig.settle();
        assertEquals(6 + 2, days.getAdapter().getItemCount());

        screen.onRefresh();
        WatchRig.settle();
        assertEquals(4 + 2, days.getAdapter().getItemCount());
    }

    @Test
    public void aDayIsFavouredOnce() {
        WatchRig rig = withPhotos();
        BabyPictureActivity screen = rig.open(BabyPictureActivity.class);
        RecyclerView days = screen.findViewById(R.id.refresh_view);
        row(days, 2).findViewById(R.id.picture_favor).performClick();
        WatchRig.settle();
        assertEquals(1, WatchRig.server.items("dayfavor", rig.holder.getHolderId()).size());

        screen.onRefresh();
        WatchRig.settle();
        row(days, 2).findViewById(R.id.picture_favor).performClick();
        assertEquals(screen.getString(R.string.baby_picture_already_favor), ShadowToast.getTextOfLatestToast());
        assertEquals(1, WatchRig.server.items("dayfavor", rig.holder.getHolderId()).size());
    }

    @Test
    public void chosenPhotosAreDeleted() {
        WatchRig rig = withPhotos();
        BabyPictureActivity screen = rig.open(BabyPictureActivity.class);
        RecyclerView days = screen.findViewById(R.id.refresh_view);
        screen.findViewById(R.id.act_abs_btn_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_delete).performClick();
        GridView today = grid(days, 0);
        today.getAdapter().getView(0, null, today).performClick();
        today.getAdapter().getView(1, null, today).performClick();
        screen.findViewById(R.id.button_layout).performClick();
        WatchRig.settle();
        assertEquals(15 - 2, WatchRig.server.items("picture", rig.holder.getHolderId()).size());
        assertEquals(8, grid(days, 0).getAdapter().getCount());
        assertEquals(screen.getString(R.string.baby_picture_upload_format, "Kate", 8), ((TextView) row(days, 1).findViewById(R.id.picture_title)).getText().toString());
    }

    @Test
    public void aPhotoIsShownFullScreenPagedSavedAndDeleted() {
        WatchRig rig = withPhotos();
        BabyPictureActivity screen = rig.open(BabyPictureActivity.class);
        RecyclerView days = screen.findViewById(R.id.refresh_view);
        GridView today = grid(days, 0);
        String second = rig.server.items("picture", rig.holder.getHolderId()).get(8).get("fileId").getAsString();
        today.getAdapter().getView(0, null, today).performClick();
        BabySinglePictureActivity single = WatchRig.child(screen, BabySinglePictureActivity.class);
        ViewPager pager = single.findViewById(R.id.picture_pager);
        assertEquals(9, pager.getAdapter().getCount());

        pager.setCurrentItem(1);
        single.findViewById(R.id.single_picture_download).performClick();
        java.io.File saved = new java.io.File(com.brasavel.capsule.base.App.getAppSDDir() + "/download/" + second + ".jpg");
        WatchRig.until(() -> saved.length() > 0);
        // the saving thread ends once the picture is saved, and the success shows
        WatchRig.until(() -> single.getString(R.string.sucess).equals(ShadowToast.getTextOfLatestToast())
                && Thread.getAllStackTraces().values().stream().flatMap(java.util.Arrays::stream)
                        .noneMatch(f -> f.getClassName().startsWith(com.brasavel.utils.GlideUtil.class.getName())));
        single.findViewById(R.id.single_picture_delete).performClick();
        WatchRig.confirm();
        assertTrue(WatchRig.server.items("picture", rig.holder.getHolderId()).stream().noneMatch(p -> p.get("fileId").getAsString().equals(second)));
        assertTrue(single.isFinishing());
        WatchRig.back(screen, single);
        assertEquals(screen.getString(R.string.baby_picture_upload_format, "Kate", 9), ((TextView) row(days, 1).findViewById(R.id.picture_title)).getText().toString());
    }

    /** The watch's first photos (oldest first) shared to its wall with a title and a text. */
    private static String shared(WatchRig rig, int count) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < count; i++) {
            ids.append(i == 0 ? "" : ",").append(WatchRig.server.items("picture", rig.holder.getHolderId()).get(i).get("fileId").getAsString());
        }
        WatchRig.call(cb -> SWHttpApi.shareToPaipai(cb, rig.user.getId(), rig.holder.getHolderId(), "[" + ids + "]", "Park", "Sunday"));
        return ids.toString();
    }

    /** The home tab of the watch, as the main screen shows it. */
    private static MainContentFrag home(WatchRig rig) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainContentFrag home = MainContentFrag.newInstance(rig.holder, rig.user);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.setViewVisibleHint(true);
        WatchRig.settle();
        return home;
    }

    @Test
    public void theHomeTabOpensThePhotosAndTheWallWhereAPictureIsLikedAndDeleted() {
        WatchRig rig = withPhotos();
        shared(rig, 2);
        MainContentFrag home = home(rig);
        home.getView().findViewById(R.id.picFrame).performClick();
        assertEquals(BabyPictureActivity.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, home.getView().findViewById(R.id.main_page_picture_3).getVisibility());
        home.getView().findViewById(R.id.main_page_picture_1).performClick();
        BabyCenterActivity wall = WatchRig.started(home.getActivity(), BabyCenterActivity.class);
        assertEquals("Sunday", ((TextView) wall.findViewById(R.id.baby_center_baby_address)).getText().toString());
        GridView grid = wall.findViewById(R.id.baby_center_picture_list);
        assertEquals(2, grid.getAdapter().getCount());

        View cell = grid.getAdapter().getView(0, null, grid);
        cell.findViewById(R.id.image_favor).performClick();
        WatchRig.settle();
        assertEquals("1", ((TextView) cell.findViewById(R.id.favor_sum)).getText().toString());
        assertEquals(1, WatchRig.server.items("wall", rig.holder.getHolderId()).get(0).get("zanNum").getAsInt());
        // the cell bound again, as after a scroll, still shows the like
        android.widget.ImageView liked = grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_favor);
        assertEquals(R.drawable.icon_favor_small_pressed, shadowOf(liked.getDrawable()).getCreatedFromResId());

        java.util.List<com.brasavel.capsule.bean.BabyZonePictureBean> shown = org.robolectric.util.ReflectionHelpers.getField(wall, "pictureList");
        String kept = shown.get(0).getFileId();
        cell.findViewById(R.id.gridView_picture).performClick();
        CenterSinglePictureActivity one = WatchRig.child(wall, CenterSinglePictureActivity.class);
        // the picture shown when deleting is the next one, reached by a swipe
        ((androidx.viewpager.widget.ViewPager) one.findViewById(R.id.picture_pager)).setCurrentItem(1);
        one.findViewById(R.id.center_picture_delete).performClick();
        WatchRig.confirm();
        WatchRig.back(wall, one);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(kept, shown.get(0).getFileId());
        assertEquals(1, WatchRig.server.items("wall", rig.holder.getHolderId()).size());
    }

    @Test
    public void aWallPictureIsSharedWithATitleAndAText() {
        WatchRig rig = withPhotos();
        String id = shared(rig, 1);
        MainContentFrag home = home(rig);
        home.getView().findViewById(R.id.main_page_picture_1).performClick();
        BabyCenterActivity wall = WatchRig.started(home.getActivity(), BabyCenterActivity.class);
        GridView grid = wall.findViewById(R.id.baby_center_picture_list);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.gridView_picture).performClick();
        CenterSinglePictureActivity one = WatchRig.child(wall, CenterSinglePictureActivity.class);
        one.findViewById(R.id.share_to_weixiaobao).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_share_title_et)).setText("Zoo");
        ((TextView) dialog.findViewById(R.id.dialog_share_content_et)).setText("A giraffe");
        dialog.findViewById(R.id.dialog_share_btn).performClick();
        WatchRig.settle();
        com.google.gson.JsonObject onWall = WatchRig.server.items("wall", rig.holder.getHolderId()).get(0);
        assertEquals(id, onWall.get("fileId").getAsString());
        assertEquals("Zoo", onWall.get("title").getAsString());
        assertEquals("A giraffe", onWall.get("desc").getAsString());
    }

    @Test
    public void theCollageIsSharedAsAJpegThroughTheFileProvider() throws Exception {
        WatchRig rig = withPhotos();
        rig.open(BabyPictureActivity.class); // the current holder
        java.util.ArrayList<String> urls = new java.util.ArrayList<>();
        urls.add(WatchRig.server.items("picture", rig.holder.getHolderId()).get(0).get("url").getAsString());
        PreviewPictureActivity preview = Robolectric.buildActivity(PreviewPictureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreviewPictureActivity.class).putStringArrayListExtra("shareList", urls)).setup().get();
        WatchRig.settle();
        android.content.pm.ResolveInfo target = new android.content.pm.ResolveInfo();
        target.activityInfo = new android.content.pm.ActivityInfo();
        target.activityInfo.packageName = "org.example.mail";
        target.activityInfo.name = "Send";
        shadowOf(preview.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), target);
        try {
            preview.findViewById(R.id.act_abs_btn_right).performClick();
            Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            android.net.Uri jpeg = send.getParcelableExtra(Intent.EXTRA_STREAM);
            try (android.database.Cursor shared = preview.getContentResolver().query(jpeg, null, null, null, null)) {
                assertTrue(shared.moveToFirst());
                assertTrue(shared.getString(shared.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)).endsWith(".jpg"));
                assertTrue(shared.getLong(shared.getColumnIndex(android.provider.OpenableColumns.SIZE)) > 0);
            }
        } finally { // FileProvider keeps its roots, here this test's folders, for the class loader's life
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        }
    }

    @Test
    public void aPickedPictureIsCroppedForTheWatchAvatar() throws Exception {
        WatchRig rig = WatchRig.bound("36");
        android.content.ContentResolver phone = RuntimeEnvironment.getApplication().getContentResolver();
        android.content.ContentValues picture = new android.content.ContentValues(); // a picture in the phone's gallery
        picture.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "kid.jpg");
        picture.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        android.net.Uri inGallery = phone.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        String path;
        try (android.database.Cursor row = phone.query(inGallery, new String[]{android.provider.MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            path = row.getString(0);
        }
        new java.io.File(path).getParentFile().mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(path)) {
            android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);

        ModifyHolderBaseInfoActivity form = rig.open(ModifyHolderBaseInfoActivity.class);
        form.findViewById(R.id.ll_avatar).performClick();
        SelectPictureActivity select = WatchRig.child(form, SelectPictureActivity.class);
        GridView grid = select.findViewById(R.id.gv_pictures);
        grid.performItemClick(null, 1, 1); // the first cell is the camera
        select.findViewById(R.id.btn_select).performClick();
        CropperImageActivity crop = WatchRig.child(select, CropperImageActivity.class);
        crop.findViewById(R.id.btn_crop).performClick();
        WatchRig.back(select, crop);
        WatchRig.back(form, select);
        ((TextView) form.findViewById(R.id.name)).setText("Kate");
        ((TextView) form.findViewById(R.id.phone_number)).setText("79001112233");
        form.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.settle();
        assertTrue(String.valueOf(rig.reloadHolder().getFullAvatar()).startsWith(WatchRig.server.baseUrl()));
    }
}
