package cn.smssdk;

import com.mob.MobSDK;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for MobTech's SMS SDK (cn.smssdk.SMSSDK). No SMS gateway is reached: getVerificationCode makes a
 * six-digit code for the number and reports EVENT_GET_VERIFICATION_CODE with RESULT_COMPLETE;
 * submitVerificationCode checks the code given against it and reports EVENT_SUBMIT_VERIFICATION_CODE. Errors
 * come as a Throwable whose message is the JSON {"status":..., "detail":...} the real SDK sends (457 wrong
 * number, 467 code expired or never sent, 468 wrong code, 603 SDK not initialized). Results are delivered on a
 * worker thread, as the real SDK does.
 */
public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> sentCodes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        getVerificationCode(null, country, phone);
    }

    /**
     * tempCode is ignored here; the real SDK picks the SMS template by it.
     */
    public static void getVerificationCode(String tempCode, String country, String phone) {
        if (MobSDK.getAppkey() == null || MobSDK.getAppkey().isEmpty()) {
            deliver(EVENT_GET_VERIFICATION_CODE, error(603, "SDK not initialized"));
        } else if (phone == null || !phone.matches("1\\d{10}")) {
            deliver(EVENT_GET_VERIFICATION_CODE, error(457, "wrong phone number"));
        } else {
            synchronized (sentCodes) {
                sentCodes.put(country + phone, String.format("%06d", random.nextInt(1000000)));
            }
            deliver(EVENT_GET_VERIFICATION_CODE, null);
        }
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String sent;
        synchronized (sentCodes) {
            // Stub codes never expire by time, unlike real ones; a correct submit removes one, a
            // new request replaces it.
            sent = sentCodes.get(country + phone);
        }
        if (sent == null) {
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, error(467, "code expired, get a new one"));
        } else if (!sent.equals(code)) {
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, error(468, "wrong code"));
        } else {
            synchronized (sentCodes) {
                sentCodes.remove(country + phone);
            }
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, null);
        }
    }

    private static Throwable error(int status, String detail) {
        return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
    }

    private static void deliver(int event, Throwable error) {
        new Thread(() -> {
            for (EventHandler handler : handlers) {
                handler.afterEvent(event, error == null ? RESULT_COMPLETE : RESULT_ERROR, error);
            }
        }).start();
    }
}
