package com.evvirio;

import com.brasavel.capsule.bean.HolderBean;
import com.evvirio.model.HolderBeanApex;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the Apex server's devices as the app's HolderBean, whose getters then read the wrapped
 * device (id, IMEI, name, avatar, type). A device shared with this account is not its admin.
 */
public class HolderBeanConverter {
    public static List<HolderBean> convert(List<HolderBeanApex> devices) {
        List<HolderBean> holders = new ArrayList<>();
        for (HolderBeanApex device : devices) {
            HolderBean holder = new HolderBean();
            holder.setHolderBeanApex(device);
            holder.setIsAdmin(device.isIsShared() ? 0 : 1);
            holders.add(holder);
        }
        return holders;
    }
}
