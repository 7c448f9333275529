/*
 * Hosts the Ariel section. It inflates a layout that holds a navigation host and publishes its
 * NavController and holder id through static fields that the fragments read. It also configures a
 * bottom row of four radio buttons: launch-intent extras decide whether three of them are visible.
 * Each button click hands control back to MainTabActivity with a command code saying which tab to
 * open.
 */
package com.brasavel.capsule.ui.ariel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.ui.MainTabActivity;

public class ArielActivity extends BaseActivity {

    /**
     * Static so fragments can navigate without holding a reference to this activity. Each onCreate
     * reassigns it, so it points to the controller of the most recently created instance.
     */
    static public NavController navController;
    /**
     * Command codes sent as the "cmd" extra to MainTabActivity, which must interpret the same
     * values.
     */
    public static final int CMD_TO_VELVIDOR = 10001;
    public static final int CMD_TO_CHAT = 10002;
    public static final int CMD_TO_MSG = 10003;
    public static final int CMD_TO_MAIN = 10004;
    /**
     * Taken from the launch intent, 0 when absent. It is forwarded with every return to
     * MainTabActivity, including from the fragments' back handlers.
     */
    public static Long holderId;

    public User currentUser;

    RadioButton rbHome, rbChat, rbMsg, rbVelviDor;

    private void initView() {
        rbHome = findViewById(R.id.rbHome);
        rbChat = findViewById(R.id.rbChat);
        rbMsg = findViewById(R.id.rbMsg);
        rbVelviDor = findViewById(R.id.rbVelviDor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUser = App.getUser(this);
        setContentView(R.layout.activity_ariel);
        // Must follow setContentView, because the lookup searches the inflated layout for the
        // nav_ariel view.
        navController = Navigation.findNavController(this, R.id.nav_ariel);
        // Получаем данные, переданные через Intent
        int velviDorVisibility = getIntent().getIntExtra("rbVelviDor_visibility", View.GONE);
        // Missing extras default to GONE, so a caller that passes none hides the chat, message and
        // VelviDor buttons. rbHome keeps whatever visibility the layout gives it.
        int chatVisibility = getIntent().getIntExtra("rbChat_visibility", View.GONE);
        int msgVisibility = getIntent().getIntExtra("rbMsg_visibility", View.GONE);
        // Read under the key "HolderId" but forwarded under "holderId".
        holderId = getIntent().getLongExtra("HolderId", 0);

        initView();

        // устанавливаем видимость RadioButton на основе переданных данных
        rbVelviDor.setVisibility(velviDorVisibility);
        rbChat.setVisibility(chatVisibility);
        rbMsg.setVisibility(msgVisibility);

        rbHome.setOnClickListener(setBtnClickLisener(CMD_TO_MAIN));
        rbChat.setOnClickListener(setBtnClickLisener(CMD_TO_CHAT));
        rbVelviDor.setOnClickListener(setBtnClickLisener(CMD_TO_VELVIDOR));
        rbMsg.setOnClickListener(setBtnClickLisener(CMD_TO_MSG));
    }

    /**
     * Builds one listener per command with cmd captured, so each button always sends its own code
     * along with the current holderId.
     */
    View.OnClickListener setBtnClickLisener(final int cmd) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ArielActivity.this, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("holderId", holderId);
                intent.putExtra("cmd", cmd);
                startActivity(intent);
            }
        };
    }
}
