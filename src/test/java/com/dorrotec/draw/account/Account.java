package com.dorrotec.draw.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.dornelin.core.retrofit.RetrofitManager;
import com.dorrotec.draw.api.UserApi;
import com.dorrotec.draw.api.UserRequestsKt;
import com.dorrotec.draw.data.User;
import com.dorrotec.userserver.UserServer;
import java.util.function.BooleanSupplier;

/** The in-process user server the app's requests go to, and a wait for the replies of the IO thread. */
final class Account {
    private Account() {}

    static UserServer server() throws Exception {
        UserServer server = new UserServer().start(0);
        System.setProperty("draw.server", server.getBaseUrl());
        return server;
    }

    /** A user the server keeps, registered through the app's own request. */
    static User registered(String phone, String password) {
        return UserRequestsKt.register(RetrofitManager.INSTANCE.create(UserApi.class), phone, password).blockingFirst().getData();
    }

    /** Runs the main looper until the condition holds (requests answer on another thread). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
