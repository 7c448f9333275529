/*
 * Shows and edits a device's contact list, which a remote Apex service stores as a command value.
 * onCreate checks the intent extras, loads the access token from preferences and fetches the
 * command list. It then extracts the contacts entry into the shared members list that the adapter
 * renders. Adding, editing (through AddContactActivity results) and swipe-deleting each change
 * members locally first, and then sendCommand serializes the whole list and sends it back in one
 * request. Editing controls are installed only when the holder is not shared, and every request is
 * held in one CompositeDisposable that is cleared in onDestroy.
 */
package com.brasavel.capsule.ui.setting.apex.contacts;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvirio.ApexUtils;
import com.evvirio.api.ApexApi;
import com.evvirio.api.CommandList;
import com.evvirio.model.CommandBody;
import com.evvirio.model.CommandItem;
import com.evvirio.model.CommandItemList;
import com.evvirio.model.CommandListRequest;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.ui.setting.apex.contacts.contactmodel.Contact;
import com.brasavel.capsule.ui.setting.apex.contacts.contactmodel.ContactModelNew;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.widget.CustomAlertDialog;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.swipemenulistview.SwipeMenu;
import com.brasavel.widget.swipemenulistview.SwipeMenuCreator;
import com.brasavel.widget.swipemenulistview.SwipeMenuItem;
import com.brasavel.widget.swipemenulistview.SwipeMenuListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactsActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.listView)
    private SwipeMenuListView mListView;
    @ViewInject(R.id.noDataLayout)
    private View noDataLayout;
    @ViewInject(R.id.tvNoData)
    private TextView tvNoData;
    /**
     * Alias of this, used as the Context inside anonymous classes and lambdas.
     */
    private ContactsActivity act;
    /**
     * holdeId and memberId are filled from the extras in onCreate.
     */
    private long holdeId = 0;
    private long memberId = 0;
    private User currentUser;
    private HolderBean currentHolder = null;
    private FollowMemberAdapter mAdapter = null;
    /**
     * Single list shared by the adapter, the delete dialog, the result handler and sendCommand. A
     * fetch replaces it wholesale, and it becomes null if the parsed model carries no contacts
     * array, which getCount and getItem tolerate.
     */
    private List<Contact> members = new ArrayList<>();
    /**
     * Set by a swipe-menu or row click and read later, when the delete dialog's confirm button
     * fires.
     */
    private Contact currentSelectedItem;
    private int currentSelectedPosition;
    private CustomAlertDialog deleteDialog;
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * onActivityResult does not check which of these codes came back; it tells an add from an edit
     * by the returned contact's id.
     */
    private final int REQUEST_CODE_ADD_FAMILY_MEMBER = 1024;
    private final int REQUEST_CODE_EDIT_FAMILY_MEMBER = 2048;
    /**
     * Index table for single-digit icon values: nine entries, so valid indexes run from 0 to 8,
     * and the last three give the same drawable.
     */
    public int[] HEAD_ICONS = {R.drawable.ic_apex_father,
            R.drawable.ic_apex_mather, R.drawable.ic_apex_sister,
            R.drawable.ic_apex_grandpa, R.drawable.ic_apex_grany,
            R.drawable.ic_apex_brother, R.drawable.ic_apex_other,
            R.drawable.ic_apex_other, R.drawable.ic_apex_other};

    /**
     * Parsed from the JSON saved in preferences; its access token authorizes every request here,
     * and its item supplies the user id for commands.
     */
    private LoginDetail apexAcc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        currentUser = (User) getIntent()
                .getSerializableExtra("current_user");

        // The screen cannot work without a user, so the app returns to login; without a holder the
        // activity just closes. Both cases return before setContentView, so nothing else runs.
        if (null == currentUser) {
            App.exitToLogin(act);
            return;
        }


        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");

        if (null == currentHolder) {
            finish();
            return;
        }
        // A non-shared holder gets a title-bar image whose click reaches onClick to add a contact;
        // a shared holder gets the plain title with no add entry.
        if (!currentHolder.holderBeanApex.isIsShared())
            setContentViewWithRightImg(R.layout.act_setting_list, R.string.family_members, R.drawable.bg_add_security_zone, this, true);
        else {
            setContentView(R.layout.act_setting_list, R.string.family_members, true);
        }

        // Must run after setContentView so that the ViewInject fields find their views in the
        // inflated layout.
        ViewUtils.inject(this);

        holdeId = currentHolder.getHolderId();
        memberId = currentUser.getId();
        SharedPreferencesHelper sh = new SharedPreferencesHelper(this);
        String json = sh.getApexAcc();
        apexAcc = new Gson().fromJson(json, LoginDetail.class);
        // The request starts before initListView creates mAdapter. Its result is posted to the
        // main thread, so it cannot arrive before onCreate returns and mAdapter exists.
        getMemberList();
        initListView();

        tvNoData.setText(getString(R.string.no_cntacts));
    }

    private void initListView() {
        mAdapter = new FollowMemberAdapter();
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Every row reports view type 1, so each row gets this single red delete item, 90
                // dp wide.
                if (menu.getViewType() == 1) {
                    SwipeMenuItem swipeMenuItem = new SwipeMenuItem(getApplicationContext());
                    swipeMenuItem.setBackground(new ColorDrawable(Color.rgb(0xf9, 0x3f, 0x25)));
                    swipeMenuItem.setWidth(CommonUtils.dip2px(act, 90));
                    swipeMenuItem.setTitle(R.string.sos_number_delete);
                    swipeMenuItem.setTitleSize(20);
                    swipeMenuItem.setTitleColor(Color.WHITE);
                    menu.addRightMenuItem(swipeMenuItem);
                }
            }
        };

        mListView.setAdapter(mAdapter);
        // Swipe delete and row editing are wired only for non-shared holders; a shared holder's
        // list is read-only.
        if (!currentHolder.holderBeanApex.isIsShared()) {
            mListView.setMenuCreator(swipeMenuCreator);
            mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, boolean isRightMenu, SwipeMenu menu, SwipeMenuItem item) {
                    // getItem returns null for a position outside members, and then the click is
                    // ignored.
                    currentSelectedItem = mAdapter.getItem(position);
                    if (null != currentSelectedItem) {
                        currentSelectedPosition = position;
                        showDeleteDialog();
                    }
                    return false;
                }
            });

            mListView.setOnItemClickListener(mAdapter);
        }
    }

    private void getMemberList() {
        CommandListRequest params = new CommandListRequest();
        // Device id and language select which commands to fetch. The language is the locale
        // language plus the default country, so en and US give "en-US".
        params.setDeviceId(Long.valueOf(currentHolder.holderBeanApex.getId()));
        params.setIsNewCmdFormat(1L);
        String language = getApplicationContext().getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry();
        params.setLanguage(language);
        // retry(2L) resubscribes the whole chain after a failure, progress HUD included, so the
        // list is requested at most three times before the error consumer logs it. The map steps
        // come after observeOn, so parsing runs on the main thread.
        disposable.add(ApexApi.getInstance().getApexInterface()
                .getCommandList(apexAcc.getAccessToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ProgressHUD.showProgress(act, R.string.loading))
                .doFinally(() -> ProgressHUD.dismissProgress(act))
                .map(new Function<CommandItemList, String>() {
                    @Override
                    public String apply(CommandItemList comandItemList) throws Exception {
                        // Returns the value of the first item whose code equals CONTACTS_CODE; if
                        // there is no such item, the empty string leads the next step to an empty
                        // contact list.
                        for (CommandItem commandItem : comandItemList.getItems()) {
                            if (commandItem.getCode().equals(CommandList.CONTACTS_CODE)) {
                                return commandItem.getCmdValue();
                            }
                        }
                        return "";
                    }
                })
                .map(new Function<String, ContactModelNew>() {
                    @Override
                    public ContactModelNew apply(String cmdValue) throws Exception {
                        Log.d("apex_api", cmdValue);
                        if (!cmdValue.isEmpty()) {
                            // cmdValue is a bare JSON array, so it is wrapped as the Contacts
                            // field to match ContactModelNew. Example: [a,b,c] becomes
                            // {"Contacts":[a,b,c]}, and the three contacts get ids 0, 1 and 2.
                            String json = "{ \"Contacts\":" + cmdValue + "}";
                            ContactModelNew contactModelNew = new Gson().fromJson(json, ContactModelNew.class);
                            if (contactModelNew != null && contactModelNew.getContacts() != null) {
                                // number the contacts by their position in the list
                                int id = 0;
                                for (Contact contact : contactModelNew.getContacts()) {
                                    contact.id = id++;
                                }
                            }
                            return contactModelNew;
                        } else
                            return new Gson().fromJson("{ \"Contacts\":[]}", ContactModelNew.class);
                    }
                }).retry(2L).subscribe(new Consumer<ContactModelNew>() {
                    @Override
                    public void accept(ContactModelNew list) throws Exception {
                        Log.d("apex_api", list.toString());
                        // The fetched list replaces members outright, and notifyDataSetChanged
                        // also toggles the empty-state layout.
                        members = list.getContacts();
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure, members keeps whatever it held before.
                        Log.d("apex_api", throwable.toString());
                    }
                }));


    }


    /**
     * The dialog is built once and reused. Its confirm handler reads currentSelectedItem at click
     * time, so it acts on whichever row was swiped last.
     */
    private void showDeleteDialog() {
        if (null == deleteDialog) {
            (deleteDialog = new CustomAlertDialog(ContactsActivity.this) {
                @Override
                public void onRightBtnClick() {
                    final Contact removed = currentSelectedItem;
                    // The index is taken before removal so that a failed request can put the
                    // contact back in the same place. Example: deleting the item at index 2 of
                    // five and then failing restores it at index 2.
                    final int removedPosition = members.indexOf(removed);
                    members.remove(currentSelectedItem);
                    // sendCommand reads members, so it must run after the removal; the server
                    // receives the full remaining list, not a delete instruction.
                    CommandBody cmdList = sendCommand();
                    // As with the fetch, retry(2L) allows up to three send attempts before the
                    // error handler runs.
                    disposable.add(ApexApi.getInstance().getApexInterface()
                            .sendCommand(apexAcc.getAccessToken(), cmdList)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(disposable -> ProgressHUD.showProgress(act, R.string.saving))
                            .doFinally(() -> ProgressHUD.dismissProgress(act))
                            .retry(2L)
                            .subscribe(response -> {
                                deleteDialog.dismiss();
                                mAdapter.notifyDataSetChanged();
                            }, e -> {
                                // indexOf returns -1 when the contact was not in the list, and
                                // then nothing is reinserted.
                                if (removedPosition >= 0) {
                                    members.add(removedPosition, removed);
                                }
                                deleteDialog.dismiss();
                                mAdapter.notifyDataSetChanged();
                            }));
                }
            }).setCusTitle(R.string.member_delete_nofity).setMsg(R.string.member_delete_content).setLeftBtnText(R.string.cancel).setRightBtnText(R.string.ok);
        }

        deleteDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes every pending request, so no callback touches the views after
        // destruction.
        disposable.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Opens the editor without a contact; a contact that comes back with id -1 is taken as new
        // in onActivityResult.
        Intent intent = new Intent(act, AddContactActivity.class);
        intent.putExtra("current_holder", currentHolder);
        startActivityForResult(intent, REQUEST_CODE_ADD_FAMILY_MEMBER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is handled, whatever its request code, and data is expected to
        // carry the contact.
        if (resultCode == RESULT_OK) {
            Contact member = (Contact) data.getSerializableExtra("holder_family_member");
            if (member.id == -1) {
                // A new contact gets one more than the last list id rather than the list size,
                // because deletions leave gaps. Example: ids 0, 1 and 3 give the new contact id 4;
                // an empty list gives 0.
                member.id = members.isEmpty() ? 0 : members.get(members.size() - 1).id + 1;
                members.add(member);
            } else {
                // An edited contact replaces, in place, the entry with the same id, so it keeps
                // its position in the list.
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).id == member.id) {
                        members.remove(i);
                        members.add(i, member);
                    }
                }
            }
            //发送指令修改表单
            disposable.add(ApexApi.getInstance().getApexInterface()
                    .sendCommand(apexAcc.getAccessToken(), sendCommand())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> ProgressHUD.showProgress(act, R.string.saving))
                    .doFinally(() -> ProgressHUD.dismissProgress(act))
                    .retry(2L)
                    .subscribe(response -> {
                        // The call to sendCommand runs after the list change, so the whole updated
                        // list is sent. Unlike deletion, the local change stays whatever the
                        // response.
                        ApexUtils.isApexApiResultCorrect(response.getState());
                        Log.d("apex_api", response.getMessage());
                        mAdapter.notifyDataSetChanged();

                    }, e -> {
                        Log.d("apex_api", e.toString());
                        mAdapter.notifyDataSetChanged();
                    }));
        }
    }

    @Override
    public void onApiResult(boolean isOk, String message, ApiEnum code, ReturnBean<?> result, Object otherParams) {
        // Handles only failures, and only while the activity is not finishing and has a holder.
        // The HUD is dismissed with a message chosen by the API code: a delete failure, an add
        // failure with the server message, or a generic network error.
        if (!isFinishing() && null != currentHolder) {
            if (!isOk) {
                if (code == ApiEnum.DELETE_FOLLOW_MEMBER_FOR_BABY2) {
                    ProgressHUD.dismissProgress(this, false, R.string.scsb);
                } else if (code == ApiEnum.ADD_FOLLOW_MEMBER_FOR_BABY2) {
                    ProgressHUD.dismissProgress(this, false, message);
                } else {
                    ProgressHUD.dismissProgress(this, false, R.string.unknown_network_error);
                }
            }
        }
    }

    /**
     * Splits a pipe-separated string: field 0 is the name, 1 and 2 go to n1 and n2, 3 is the
     * number and 4 is n3. Example: "Ann|x|y|555|z" gives name Ann and number 555. Fewer than five
     * fields, counting that split drops trailing empty ones, throws
     * ArrayIndexOutOfBoundsException.
     */
    private ContactModel convertString(String message, int id) {
        ContactModel result = new ContactModel();
        result.name = message.split("\\|")[0];
        result.number = message.split("\\|")[3];
        result.n1 = message.split("\\|")[1];
        result.n2 = message.split("\\|")[2];
        result.n3 = message.split("\\|")[4];
        result.id = id;
        return result;
    }

    /**
     * Reads the activity's members field directly instead of holding its own list, and also serves
     * as the row click listener.
     */
    class FollowMemberAdapter extends BaseAdapter implements
            AdapterView.OnItemClickListener {

        class ViewHolder {
            public TextView name = null;
            public ImageView head = null;
            public TextView sign = null;
            public TextView admin;
            public ImageView sosIcon, location, chat, call;
        }


        public FollowMemberAdapter() {
        }

        @Override
        public int getCount() {
            return (members != null) ? members.size() : 0;
        }

        @Override
        public Contact getItem(int position) {
            // Positions at or past the end give null instead of throwing.
            if ((members != null) && (position < members.size())) {
                return members.get(position);
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // Both branches return 1, so every row has type 1, which is what makes the menu
            // creator add the delete item.
            return getItem(position) == null ? 1 : 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // The count must exceed the largest type returned, so 2 is the smallest count that
            // allows type 1.
            return 2;
        }

        @Override
        public View getView(int idx, View convertView, ViewGroup parent) {
            // Recycled rows reuse the ViewHolder stored in the tag, so findViewById runs only when
            // a row is first inflated.
            View forReturn = convertView;
            ViewHolder viewHolder = null;
            if (null == forReturn) {
                forReturn = LayoutInflater.from(act).inflate(R.layout.listitem_follow_member, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.name = (TextView) forReturn.findViewById(R.id.item_name);
                viewHolder.sign = (TextView) forReturn.findViewById(R.id.item_phone);
                viewHolder.admin = (TextView) forReturn.findViewById(R.id.tv_admin);
                viewHolder.head = (ImageView) forReturn.findViewById(R.id.user_head_image);
                viewHolder.location = (ImageView) forReturn.findViewById(R.id.iv_location_icon);
                viewHolder.chat = (ImageView) forReturn.findViewById(R.id.iv_chat_icon);
                viewHolder.call = (ImageView) forReturn.findViewById(R.id.iv_call_icon);
                viewHolder.sosIcon = (ImageView) forReturn.findViewById(R.id.sos_icon);
                forReturn.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) forReturn.getTag();
            }
            Contact rmc = members.get(idx);
            viewHolder.name.setText(rmc.getName());

            viewHolder.sign.setText(rmc.getNumber());
            viewHolder.admin.setVisibility(View.GONE);

            // The SOS marker shows only for a positive flag.
            viewHolder.sosIcon.setVisibility(rmc.getSosFlag() > 0 ? View.VISIBLE : View.GONE);
            // single-digit icon values pick a built-in head icon, anything else falls back to the last one
            int iconPosition = 8;
            // Example: "3" selects HEAD_ICONS[3], while "12" or any longer value keeps index 8.
            if (rmc.getIcon().length() == 1 && Integer.parseInt(rmc.getIcon()) < HEAD_ICONS.length)
                iconPosition = Integer.parseInt(rmc.getIcon());
            // Both the raw icon value and the chosen drawable are passed to GlideUtil.showImage.
            GlideUtil.showImage(act, rmc.getIcon(), viewHolder.head, HEAD_ICONS[iconPosition]);
            // For contacts the call icon is always shown, while admin, location and chat are
            // always hidden.
            viewHolder.call.setVisibility(View.VISIBLE);
            viewHolder.location.setVisibility(View.GONE);
            viewHolder.chat.setVisibility(View.GONE);

            return forReturn;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Opens the editor with the tapped contact; its id lets onActivityResult find the
            // entry to replace.
            currentSelectedItem = mAdapter.getItem(position);
            if (null != currentSelectedItem) {
                currentSelectedPosition = position;
                Intent intent = new Intent(act, AddContactActivity.class);
                intent.putExtra("holder_family_member", currentSelectedItem);
                intent.putExtra("current_holder", currentHolder);
                startActivityForResult(intent, REQUEST_CODE_EDIT_FAMILY_MEMBER);
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // The empty-state view and the list are shown one at a time, so every refresh,
            // including the one after a failed delete, updates which of them is visible.
            if (getCount() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the command that stores the contact list for the device, always sending the full
     * current members list as params, so callers must change members before calling it.
     */
    private CommandBody sendCommand() {
        CommandBody cmdBody = new CommandBody();
        cmdBody.setUserId(apexAcc.getItem().getUserId());
        cmdBody.setIsNewCmdFormat(1L);
        cmdBody.setDeviceModel(String.valueOf(currentHolder.holderBeanApex.getModel()));
        String language = getApplicationContext().getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry();
        cmdBody.setLanguage(language);
        cmdBody.setDeviceId((long) currentHolder.holderBeanApex.getId());
        cmdBody.setCmdCode(CommandList.CONTACTS_CODE);
        // serialize all contacts as a JSON-style array
        String params = "[";
        // Each element is the contact's toString output, joined by commas. Example: no contacts
        // give "[]", one gives "[A]" and three give "[A,B,C]"; the single-contact branch yields
        // the same text the loop would.
        if (members.size() == 1) {
            params += members.get(0).toString();
        } else if (!members.isEmpty()) {
            StringBuilder cmdBuilder = new StringBuilder();
            for (int i = 0; i < members.size(); i++) {
                if (i < members.size() - 1)
                    cmdBuilder.append(members.get(i).toString() + ",");
                else
                    cmdBuilder.append(members.get(i).toString());
            }
            params += cmdBuilder.toString();
        }
        params += "]";
        Log.d("apex_api", params);
        cmdBody.setParams(params);
        return cmdBody;
    }

}
