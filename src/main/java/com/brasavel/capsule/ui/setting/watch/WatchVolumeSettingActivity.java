package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.VolumeInfoBean;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.wheel.ArrayWheelAdapter;
import com.brasavel.widget.wheel.WheelView;

import java.util.List;
import java.util.Locale;

/**
 * Edits one volume schedule: the volume (seek bar, 0 to 7), the days (index 0 is Sunday, as
 * VolumeAdapter reads them) and the time range, whose start is picked on the layout's first wheel
 * and its end on the second, in half-hour steps. Save hands the entry back to VolumeListActivity,
 * which sends it; a range that is empty or overlaps another entry on a shared day is refused here.
 */
public class WatchVolumeSettingActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.volume_image)
    private ImageView volumeImage;
    @ViewInject(R.id.volume_seekbar)
    private SeekBar volumeSeekBar;
    @ViewInject(R.id.volume_set_wheel_hour)
    private WheelView startWheel;
    @ViewInject(R.id.volume_set_wheel_minute)
    private WheelView endWheel;

    private final CheckBox[] dayChecks = new CheckBox[7];
    private final String[] times = new String[49];
    private VolumeInfoBean bean;
    private List<VolumeInfoBean> others;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithRightText(R.layout.act_volum_setting, R.string.volume, R.string.save, this, true);
        ViewUtils.inject(this);
        bean = (VolumeInfoBean) getIntent().getSerializableExtra("holder_volume");
        others = (List<VolumeInfoBean>) getIntent().getSerializableExtra(VolumeListActivity.VolumList);
        if (bean == null) {
            finish();
            return;
        }
        for (int i = 0; i < times.length; i++) {
            times[i] = String.format(Locale.US, "%02d:%02d", i / 2, i % 2 * 30);
        }
        initWheel(startWheel, bean.getStartTime(), 16);
        initWheel(endWheel, bean.getEndTime(), 44);

        volumeSeekBar.setMax(VolumeInfoBean.MaxValue);
        volumeSeekBar.setProgress(bean.getVolumeValue());
        showVolumeIcon(bean.getVolumeValue());
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showVolumeIcon(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        String repeat = bean.getRepeatExpression() != null ? bean.getRepeatExpression() : "0000000";
        String[] dayNames = getResources().getStringArray(R.array.week_days_short);
        for (int i = 0; i < 7; i++) {
            dayChecks[i] = (CheckBox) findViewById(getResources().getIdentifier("volume_set_rang_chk" + i, "id", getPackageName()));
            // week_days_short starts on Monday; the expression starts on Sunday.
            dayChecks[i].setText(dayNames[(i + 6) % 7]);
            dayChecks[i].setChecked(i < repeat.length() && repeat.charAt(i) == '1');
        }
    }

    private void initWheel(WheelView wheel, String time, int defaultIndex) {
        wheel.setAdapter(new ArrayWheelAdapter<>(times));
        wheel.setVisibleItems(5);
        int index = defaultIndex;
        for (int i = 0; i < times.length; i++) {
            if (times[i].equals(time)) {
                index = i;
            }
        }
        wheel.setCurrentItem(index, false);
    }

    private void showVolumeIcon(int volume) {
        volumeImage.setImageResource(volume == 0 ? R.drawable.mute : R.drawable.volume);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.act_abs_btn_right) {
            return;
        }
        StringBuilder repeat = new StringBuilder();
        for (CheckBox check : dayChecks) {
            repeat.append(check.isChecked() ? '1' : '0');
        }
        int start = startWheel.getCurrentItem();
        int end = endWheel.getCurrentItem();
        if (end <= start) {
            ToastUtil.show(this, R.string.volume_time_wrong);
            return;
        }
        if (overlaps(repeat.toString(), times[start], times[end])) {
            ToastUtil.show(this, R.string.volume_conflict);
            return;
        }
        bean.setStartTime(times[start]);
        bean.setEndTime(times[end]);
        bean.setRepeatExpression(repeat.toString());
        bean.setVolumeValue(volumeSeekBar.getProgress());
        Intent result = new Intent();
        result.putExtra("holder_volume", bean);
        setResult(VolumeListActivity.RESULT_CODE, result);
        finish();
    }

    /** True when another entry shares a day with this one and its range meets this one's. */
    private boolean overlaps(String repeat, String start, String end) {
        if (others == null) {
            return false;
        }
        for (VolumeInfoBean other : others) {
            if (other.getVolumeId() == bean.getVolumeId() || other.getRepeatExpression() == null
                    || other.getStartTime() == null || other.getEndTime() == null) {
                continue;
            }
            boolean sharedDay = false;
            for (int i = 0; i < 7 && i < other.getRepeatExpression().length(); i++) {
                sharedDay |= repeat.charAt(i) == '1' && other.getRepeatExpression().charAt(i) == '1';
            }
            if (sharedDay && start.compareTo(other.getEndTime()) < 0 && other.getStartTime().compareTo(end) < 0) {
                return true;
            }
        }
        return false;
    }
}
