/*
 * Shows the app's About screen. On creation it reads the current holder's id and the installed
 * version name. Each tapped row then opens a page in the in-app WebViewActivity, hands a URI to an
 * external viewer, or shows a QR-code dialog. Most web rows go through loadUrl, which turns an
 * integer type code into a URL and sends it with a title under EXTRA_URL and EXTRA_TITLE; the
 * weibo row builds the same extras itself.
 */
package com.brasavel.capsule.ui.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.ui.WebViewActivity;
import com.brasavel.widget.MessageDialog;

public class AboutCapsuleActivity extends BaseActivity {
    @ViewInject(R.id.version_name)
    private TextView tvVersion;
    /**
     * Id of the holder returned by DBAdapter.getCurrentHolder when the screen opened, or 0 when
     * there is none.
     */
    private long holderId;

    /**
     * Intent extra keys for the page title and address; the literal "title" and "url" in onClick
     * are the same keys.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_capsule, R.string.about, true);
        // Injection must follow setContentView so the annotated views exist in the inflated
        // layout.
        ViewUtils.inject(this);

        if (DBAdapter.getCurrentHolder(this) != null) {
            holderId = DBAdapter.getCurrentHolder(this).getHolderId();
        } else
            holderId = 0;

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the lookup failed, the version view keeps the layout's own text. Example: a
        // versionName of 2.3.1 shows the capital app name followed by " v2.3.1".
        if (info != null) {
            tvVersion.setText(getString(R.string.app_name_capital) + " v" + info.versionName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler serves all eight rows; xUtils wires these ids to it during ViewUtils.inject in
     * onCreate.
     */
    @OnClick({R.id.stvTermOfUse, R.id.stvFaq, R.id.stvRate, R.id.stvLicense, R.id.stvWechat, R.id.stvWebsite, R.id.stvWeibo, R.id.stvFacebook})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvTermOfUse:
                // The numbers passed to loadUrl are its type codes: 6 is TERMS_OF_USE, 1 is GFWZ,
                // 2 is FACEBOOK and 5 is PRIVACY_POLICY.
                loadUrl(getString(R.string.terms_of_use), 6);
                break;
            case R.id.stvFaq:
                // The FAQ opens outside the app through ACTION_VIEW, so whichever browser handles
                // the URI shows it.
                Uri uri = Uri.parse("https://help.example/a/solutions/categories/44000298994/folders/44000440856?lang=");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.stvWebsite:
                loadUrl(getString(R.string.about_gfwz), 1);
                break;
            case R.id.stvWechat:
                weixinShow();
                break;
            case R.id.stvWeibo:
                Intent weiboIntent = new Intent();
                weiboIntent.setClass(this, WebViewActivity.class);
                weiboIntent.putExtra("url", getString(R.string.about_gfwb_html));
                weiboIntent.putExtra("title", getString(R.string.about_gfwb));
                startActivity(weiboIntent);
                break;
            case R.id.stvFacebook:
                loadUrl(getString(R.string.app_name_capital), 2);
                break;
            case R.id.stvLicense:
                loadUrl(getString(R.string.privacy_policy), 5);
                break;
            case R.id.stvRate:
                // A market: URI is handled only when a store app is installed; otherwise
                // startActivity throws ActivityNotFoundException, which is caught so the tap does
                // nothing. NEW_TASK starts the store in its own task.
                Uri rateUri = Uri.parse("market://details?id=com.wherecom.elarisafefamily");
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, rateUri);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the QR-code layout inside a MessageDialog; the dialog is final so the cancel button's
     * listener can dismiss it.
     */
    private void weixinShow() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_weixin_qrcode, null);
        Button next_button = (Button) view.findViewById(R.id.btn_cancel);
        final MessageDialog dialog = new MessageDialog(this, R.style.dw_dialog, view);
        dialog.show();
        next_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Type codes matched by loadUrl's switch.
     */
    private final int GFWZ = 1;
    private final int FACEBOOK = 2;
    private final int FAQ = 3;
    private final int LICENSE_AGREEMENT = 4;
    private final int PRIVACY_POLICY = 5;
    private final int TERMS_OF_USE = 6;

    /**
     * Codes 1 to 3 get fixed addresses and codes 4 to 6 get string resources, then WebViewActivity
     * opens with the URL and title. A code outside 1 to 6 matches no case, so url stays null and
     * the page still opens.
     */
    private void loadUrl(String title, int type) {
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);

        String url = null;
        switch (type) {
            case GFWZ:
                url = "http://brand.example/";
                break;
            case FACEBOOK:
                url = "https://www.facebook.com/ExampleBrandPage/";
                break;
            case FAQ:
                url = "https://help.example/a/solutions/categories/44000298994/folders/44000440856?lang=";
                break;
            case LICENSE_AGREEMENT:
                url = getString(R.string.license_agreement_url);
                break;
            case PRIVACY_POLICY:
                url = getString(R.string.privacy_policy_link);
                break;
            case TERMS_OF_USE:
                url = getString(R.string.terms_of_use_link);
                break;
        }

        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        startActivity(intent);
    }
}
