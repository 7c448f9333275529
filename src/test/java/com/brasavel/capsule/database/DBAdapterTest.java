package com.brasavel.capsule.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brasavel.capsule.bean.HolderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The watches kept in App.getDataBase, through DBAdapter as the screens use it. */
@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

    private static HolderBean holder(long holderId, String name) {
        HolderBean h = new HolderBean();
        h.setHolderId(holderId);
        h.setHolderName(name);
        h.setDevicetype("18");
        return h;
    }

    @Test
    public void saveFindUpdateDelete() {
        Context ctx = RuntimeEnvironment.getApplication();
        HolderBean anna = holder(11, "Anna");
        HolderBean boris = holder(12, "Boris");
        assertTrue(DBAdapter.addHolder(ctx, anna) > 0);
        assertTrue(DBAdapter.addHolder(ctx, boris) > 0);
        // a second add of the same watch keeps the stored row
        assertEquals(anna.getId(), DBAdapter.addHolder(ctx, holder(11, "Other")));

        assertEquals("Anna", DBAdapter.getHolderById(ctx, 11).getHolderName());
        assertEquals(11, DBAdapter.getCurrentHolder(ctx).getHolderId());
        DBAdapter.setCurrentHolder(ctx, boris);
        assertEquals(12, DBAdapter.getCurrentHolder(ctx).getHolderId());

        HolderBean renamed = holder(11, "Anna K.");
        DBAdapter.updateHolder(ctx, renamed);
        assertEquals("Anna K.", DBAdapter.getHolderById(ctx, 11).getHolderName());
        assertEquals(2, DBAdapter.getHolders(ctx).size());

        DBAdapter.delHolder(ctx, DBAdapter.getHolderById(ctx, 12));
        assertNull(DBAdapter.getHolderById(ctx, 12));
        // the selection passes to the watch that is left
        assertEquals(11, DBAdapter.getCurrentHolder(ctx).getHolderId());
    }
}
