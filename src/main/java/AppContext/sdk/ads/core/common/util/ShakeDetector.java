/*
 * Detects shakes from the accelerometer and reports each one once through a Callback. register
 * subscribes at the fastest rate. onSensorChanged turns the change between samples at least 100 ms
 * apart into a speed. A strong speed schedules a delayed message on a handler bound to the main
 * looper, and that handler calls triggerCallback, which calls onShake. Call setCallback and
 * register first; release unregisters the listener and drops everything.
 */
package AppContext.sdk.ads.core.common.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.lang.ref.WeakReference;

import app.util.AdConstants;

/**
 * 加速度传感器摇一摇监听
 */
public class ShakeDetector implements SensorEventListener {

    /**
     * The message code used only for the shake debounce; both removeMessages and handleMessage
     * match on it.
     */
    private static final int SHAKE_MSG_TAG = 10011;

    public interface Callback {
        void onShake();
    }

    /**
     * Set to null by release, so onSensorChanged after release would fail; unregister first.
     */
    public ShakeHandler handler = new ShakeHandler(this);

    /**
     * The shake callback, despite the field's name. When it is null, shakes are still detected but
     * nothing is told.
     */
    public Callback context;

    /**
     * Both are cached by the first register call and cleared by release.
     */
    public SensorManager sensorManager;
    public Sensor sensor;

    /**
     * lastTime starts at 0, so the first sample always passes the 100 ms gate. lastX, lastY and
     * lastZ also start at 0, so the first delta is the whole reading. It is then divided by the
     * current time in milliseconds, which keeps the speed far below the threshold.
     */
    public long lastTime;
    public float lastX;
    public float lastY;
    public float lastZ;

    /*
     * 监听 就规定了摇一摇的灵敏度 这个值越大代表灵敏度越低
     */
    private static final int FLUCTUATION = 3000;

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from any other sensor type are ignored.
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastTime;
        // Samples closer than 100 ms are skipped so timeDiff stays at least 100 and the speed
        // division never sees zero.
        if (timeDiff < 100) {//两次摇动太快，不敏感
            return;
        }

        // Updated only for accepted samples, so the 100 ms gap is always measured from the last
        // sample that was used.
        lastTime = currentTime;

        // The acceleration along the device's x, y and z axes.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // Movement per millisecond scaled by 10000; e.g. a change of 30 over 100 ms gives 3000,
        // the threshold.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeDiff * 10000;
        if (speed >= FLUCTUATION) {
            // Debounce: each strong sample restarts a 300 ms wait, so one shake fires once, 300 ms
            // after the last strong sample.
            handler.removeMessages(SHAKE_MSG_TAG);
            handler.sendEmptyMessageDelayed(SHAKE_MSG_TAG, 300L);
        }
    }

    public static class ShakeHandler extends Handler {

        public final WeakReference<ShakeDetector> bridgeRef;

        public ShakeHandler(ShakeDetector shaker) {
            // Bound to the main looper so onShake always runs on the main thread, and held weakly
            // so pending messages do not keep the bridge alive.
            super(Looper.getMainLooper());
            bridgeRef = new WeakReference<>(shaker);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns silently when the reference is missing or the detector has been collected,
            // so a late message does nothing.
            if (bridgeRef == null) {
                return;
            }

            ShakeDetector bridge = bridgeRef.get();
            if (bridge == null) {
                return;
            }

            // Messages with any other code are ignored.
            if (msg.what == SHAKE_MSG_TAG) {
                bridge.triggerCallback();
            }
        }
    }

    /**
     * The callback is read when the debounced message arrives, so the callback in place at that
     * moment is the one called.
     */
    public final void triggerCallback() {
        if (context != null) {
            context.onShake();
        }
    }

    /**
     * Unregisters from the sensor manager and drops pending shakes; register must be called again
     * on a fresh instance since the handler is gone.
     */
    public void release() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        if (handler != null) {
            handler.removeMessages(SHAKE_MSG_TAG);
            handler = null;
        }
        context = null;
        sensor = null;
    }

    /**
     * Can be replaced at any time; the change applies to the next shake that is delivered.
     */
    public void setCallback(Callback callback) {
        this.context = callback;
    }

    /**
     * 注册加速度传感器
     */
    public void register() {
        // Looked up once from the app context and reused by later register calls.
        if (sensorManager == null) {
            sensorManager = (SensorManager) AdConstants.getContext().getSystemService(Base64DecryptUtils.decrypt(new byte[]{67, 87, 119, 67, 99, 82, 53, 115, 10}, 122));
        }
        // Devices without an accelerometer return null here, and register then subscribes to
        // nothing.
        if (sensorManager != null && sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensorManager != null && sensor != null) {
            // Registering again without release adds no second delivery path for the same listener
            // and sensor.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }
}
