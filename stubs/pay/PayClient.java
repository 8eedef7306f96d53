// Stand-in for the payment service that VIP is bought through (billing, not rebuilt here). It
// answers unpaid; only a test's own call to setPaidForTest makes it answer paid.
package pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PayClient {
    private static boolean paid;

    private PayClient() {
    }

    public static void setPaidForTest(boolean paid) {
        PayClient.paid = paid;
    }

    public static void pay(Activity activity, String product, double price, PayCallback callback) {
        boolean answer = paid;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(answer));
    }

    public interface PayCallback {
        void onResult(boolean paid);
    }
}
