package com.brasavel.capsule.push;

import static org.junit.Assert.assertEquals;

import com.brasavel.capsule.base.App;
import com.brasavel.capsule.http.ApiHost;
import com.brasavel.utils.IntLibUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.BackendStandIn;

/** The support screens' statistics reach the statistics index, here the stand-in's log. */
@RunWith(RobolectricTestRunner.class)
public class UsageStatisticTest {
    private final BackendStandIn server = BackendStandIn.start();

    @After
    public void tearDown() {
        ApiHost.set(null);
        server.stop();
    }

    @Test
    public void statisticIsSentToTheLogEndpoint() throws Exception {
        RuntimeEnvironment.getApplication();
        ApiHost.set(server.baseUrl());

        IntLibUtils.sendStat(App.appContext, false, "Add new task", "Watch lost");

        List<JsonObject> log = server.items("log", 0);
        for (int i = 0; i < 100 && log.isEmpty(); i++) {
            Thread.sleep(50);
            log = server.items("log", 0);
        }
        assertEquals(1, log.size());
        assertEquals("Add new task", log.get(0).get("action").getAsString());
        assertEquals("Watch lost", log.get(0).get("query").getAsString());
        assertEquals("com.brasavel.capsule", log.get(0).get("app").getAsString());
    }
}
