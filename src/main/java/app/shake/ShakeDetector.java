/*
 * Listens to the accelerometer and, when any axis exceeds 35 in magnitude, runs a one-second
 * sequence: two 300 ms vibrations half a second apart, then launching a scheme chosen from a
 * cached card type. A background thread times the sequence and posts messages 1, 2 and 3 to a
 * handler on the thread that called start, and the handler does the vibrating and launching. The
 * shaking flag blocks new triggers from the first strong reading until message 3 clears it.
 * getInstance builds one shared detector, start creates the handler and vibrator and registers the
 * listener, and stop unregisters it.
 */
package app.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

import com.myapp.fzdt.App;
import com.myapp.fzdt.util.CacheUtils;
import com.myapp.fzdt.util.SchemeLauncher;
import com.myapp.jiankangma.beans.CityUrlScheme;

import java.lang.ref.WeakReference;

public class ShakeDetector implements SensorEventListener {
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private ShakeHandler handler;
    private Vibrator vibrator;
    private static ShakeDetector instance;
    private Context context;
    /**
     * Set in onSensorChanged and cleared on message 3; while true, every sensor event returns
     * early.
     */
    private boolean shaking = false;

    /**
     * Keeps the context from the first getInstance call; it is used to register the sensor and to
     * launch the scheme.
     */
    private ShakeDetector(Context context) {
        this.context = context;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            //获得x,y,z
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            //判断摇动幅度过大
            if (!(Math.abs(x) > 35 || Math.abs(y) > 35 || Math.abs(z) > 35)||shaking) {
                return;
            }
            // Set before the thread starts so events arriving during the sequence return early.
            shaking = true;
            // Timing runs on its own thread so the sleeps do not block the sensor callback; the
            // handler carries out the vibrating and launching on its looper.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        //向Handler发送信息并写入指标
                        handler.obtainMessage(1).sendToTarget();
                        //暂停0.5秒
                        Thread.sleep(500);
                        //向Handler发送信息并写入指标
                        handler.obtainMessage(2).sendToTarget();
                        //暂停0.5秒
                        Thread.sleep(500);
                        //向Handler发送信息并写入指标
                        handler.obtainMessage(3).sendToTarget();
                    } catch (InterruptedException e) {
                        // If interrupted, the remaining messages are not sent and shaking stays
                        // true.
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }


    private class ShakeHandler extends Handler {


        private WeakReference<ShakeDetector> detectorRef;
        /**
         * The weak reference is read once in the constructor and the result kept in this strong
         * field, which handleMessage uses for every message.
         */
        private ShakeDetector detector;

        public ShakeHandler(ShakeDetector detector) {
            this.detectorRef = new WeakReference<>(detector);
            if (detectorRef != null) {
                this.detector = detectorRef.get();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //判断msg的指标
            switch (msg.what) {
                // Messages 1 and 2 each vibrate for 300 ms.
                case 1:
                    this.detector.vibrator.vibrate(300);
                    break;
                case 2:
                    this.detector.vibrator.vibrate(300);

                    break;
                case 3:
                    // Cleared before launching so that the next strong reading can start a new
                    // sequence.
                    detector.shaking = false;
                    // Card type comes from the cache, defaulting to the first label; each of the
                    // three known labels maps to a fixed CityUrlScheme and any other value leaves
                    // scheme null.
                    String carType = (String) CacheUtils.getInstance().get("CACHE", "CACHE_CAR_TYPE", "支付宝");
                    CityUrlScheme scheme;
                    switch (carType) {
                        case "支付宝":
                            scheme = new CityUrlScheme("支付宝乘车卡", "", "alipayqr://platformapi/startapp?saId=200011235", "");
                            break;
                        case "云闪付":
                            scheme = new CityUrlScheme("云闪付乘车卡", "", "upwallet://rn/rnhtmlridingcode", "");
                            break;
                        case "微信":
                            scheme = new CityUrlScheme("微信乘车卡", "", "zsl://weixin/pages/qrcode/index.html", "");
                            break;
                        default:
                            scheme = null;
                            break;
                    }
                    SchemeLauncher.launch(context,scheme,null);
                    break;
            }
        }
    }

    /**
     * Must run before any shake is handled, since onSensorChanged uses handler; registering the
     * sensor last means handler and vibrator already exist when events arrive.
     */
    private void initialize() {
        // Handler() binds to the current thread's Looper, so start must be called on a looper
        // thread, normally the main one.
        handler = new ShakeHandler(this);

        // The vibrator comes from the application context, not the stored one.
        vibrator = (Vibrator) App.getContext().getSystemService(Context.VIBRATOR_SERVICE);

        registerSensor(context);
    }

    // 默认 开启监听
    public void start() {
        // Each call rebuilds the handler and vibrator and calls registerListener again.
        initialize();
    }


    public static ShakeDetector getInstance(Context context) {
        // Only the first caller's context is kept; contexts passed on later calls are ignored.
        if (instance == null) {
            synchronized (ShakeDetector.class) {
                if (instance == null) {
                    instance = new ShakeDetector(context);
                }
            }
        }
        return instance;
    }

    private void registerSensor(Context context) {
        // With no sensor service or no accelerometer, nothing is registered and no shake is ever
        // detected.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            //获取加速度传感器
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                //采取中速更新率监听加速度
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    //不用可以取消监听
    public void stop() {
        if (sensorManager != null) {
            // Unregisters this listener from all sensors; handler, vibrator and the shaking flag
            // are left as they are, so a sequence already running still completes.
            sensorManager.unregisterListener(this);
        }
    }


    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

}
