/*
 * Checks that baseUrlOf keeps the service path and swaps only the server part: it falls back to
 * the loopback default when the system property is unset, and follows the property once it is set.
 */
package com.dornelin.core.retrofit;

import static org.junit.Assert.assertEquals;

import com.dorrotec.draw.api.UserApi;
import org.junit.After;
import org.junit.Test;

public class RetrofitManagerTest {

    @After
    public void clearSetting() {
        // Clears the property after each test so that a value set here cannot change the default
        // expected by later tests in the same JVM.
        System.clearProperty(RetrofitManager.SERVER_PROPERTY);
    }

    @Test
    public void baseUrlKeepsTheServicePathOnTheConfiguredServer() {
        assertEquals("http://127.0.0.1:8075/CloudServiceApp/", RetrofitManager.INSTANCE.baseUrlOf(UserApi.class));
        System.setProperty(RetrofitManager.SERVER_PROPERTY, "http://localhost:9123");
        assertEquals("http://localhost:9123/CloudServiceApp/", RetrofitManager.INSTANCE.baseUrlOf(UserApi.class));
    }
}
