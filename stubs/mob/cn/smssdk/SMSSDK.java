// Stand-in for Mob SMSSDK's cn.smssdk.SMSSDK: no SMS is sent; a random code per phone is logged and checked locally.
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;

    private static final String TAG = "SMSSDK";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();

    private SMSSDK() {
    }

    public static synchronized void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static synchronized void unregisterAllEventHandler() {
        handlers.clear();
    }

    /** Issues a new six-digit code for the phone, logs it in place of the SMS and reports the send. */
    public static void getVerificationCode(String country, String phone) {
        if (phone == null || phone.trim().isEmpty()) {
            dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new Throwable("phone number is empty"));
            return;
        }
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        synchronized (SMSSDK.class) {
            codes.put(key(country, phone), code);
        }
        Log.i(TAG, "verification code for +" + country + " " + phone + ": " + code);
        dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, false);
    }

    /** Reports success (data holds "phone" and "country") only for the last code issued to the phone. */
    public static void submitVerificationCode(String country, String phone, String code) {
        String expected;
        synchronized (SMSSDK.class) {
            expected = codes.get(key(country, phone));
        }
        if (expected != null && expected.equals(code)) {
            synchronized (SMSSDK.class) {
                codes.remove(key(country, phone));
            }
            HashMap<String, Object> data = new HashMap<>();
            data.put("phone", phone);
            data.put("country", country);
            dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("verification code is wrong"));
        }
    }

    /** The code last issued to the phone and not yet used, or null. */
    public static synchronized String getLastCode(String country, String phone) {
        return codes.get(key(country, phone));
    }

    private static String key(String country, String phone) {
        return country + ":" + phone;
    }

    private static void dispatch(int event, int result, Object data) {
        List<EventHandler> copy;
        synchronized (SMSSDK.class) {
            copy = new ArrayList<>(handlers);
        }
        for (EventHandler handler : copy) {
            handler.afterEvent(event, result, data);
        }
    }
}
