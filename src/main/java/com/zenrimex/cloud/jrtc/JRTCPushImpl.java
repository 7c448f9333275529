/*
 * Collects push configuration strings, either from a JRTCPushTemplate or passed raw, and hands
 * each one to MtcEngine as a JRTCParam.Push. Every add flushes right away, forwarding all queued
 * entries in insertion order and then emptying the list.
 */
package com.zenrimex.cloud.jrtc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Push
 */
class JRTCPushImpl extends JRTCPush {

    final static String TAG = "JRTCPushImpl";

    private List<String> mData;

    JRTCPushImpl() {
        mData = new ArrayList<String>();
    }

    @Override
    public void destroyObj() {

    }

    @Override
    public void addPushInfo(JRTCPushTemplate template) {
        mData.add(template.getData());
        updatePushIfNeed();
    }

    @Override
    public void addPushTemplate(String data) {
        mData.add(data);
        updatePushIfNeed();
    }

    private void updatePushIfNeed() {
        if (mData.size() > 0) {
            JRTCParam.Push push = new JRTCParam.Push();
            Iterator<String> iterator = mData.iterator();
            while (iterator.hasNext()) {
                // One Push instance is reused for every entry, and its data field is overwritten
                // before each engine call.
                push.data = iterator.next();
                MtcEngine.getInstance().addPushInfo(push);
            }
            mData.clear();
        }
    }

}
