package com.brasavel.capsule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;

/**
 * Picks the child's sex and returns it under "sex_result": 0 male, 1 female.
 */
public class SexChooseActivity extends BaseActivity {

    @ViewInject(R.id.male_chose)
    private ImageView maleChose;
    @ViewInject(R.id.femail_chose)
    private ImageView femaleChose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sex_choose, R.string.add_capsule_sex, true);
        ViewUtils.inject(this);
        maleChose.setVisibility(View.INVISIBLE);
        femaleChose.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.layout_man, R.id.layout_femail})
    public void onClick(View v) {
        int sex = v.getId() == R.id.layout_man ? 0 : 1;
        maleChose.setVisibility(sex == 0 ? View.VISIBLE : View.INVISIBLE);
        femaleChose.setVisibility(sex == 1 ? View.VISIBLE : View.INVISIBLE);
        setResult(RESULT_OK, new Intent().putExtra("sex_result", sex));
        finish();
    }
}
