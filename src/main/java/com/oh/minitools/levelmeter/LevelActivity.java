/*
 * Turns accelerometer and magnetic-field readings into a bubble-level display and two angle
 * labels. onResume registers both sensors, and onPause and onStop unregister them. onSensorChanged
 * keeps the latest value of each sensor, derives pitch and roll in radians and passes them to
 * showAngles. showAngles writes the angles, the bubble position and the centered flag into
 * LevelView's fields, then requests a redraw and refreshes the labels.
 */
package com.oh.minitools.levelmeter;

import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.oh.minitools.R;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.XorDecoder;

public class LevelActivity extends BaseActivity implements SensorEventListener {

    public SensorManager sensorManager;
    public Sensor accelerometerSensor;
    public Sensor magnetometerSensor;
    /**
     * Latest reading per sensor, kept between events because each event carries only one sensor;
     * all zeros until that sensor first reports.
     */
    public float[] accelerometerValues = new float[3];
    public float[] magnetometerValues = new float[3];
    public float[] rotationMatrix = new float[9];
    public float[] orientationAngles = new float[3];


    public TextView verticalTextView;
    public TextView horizontalTextView;
    public LevelView levelView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        androidx.appcompat.widget.Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        levelView = (LevelView) findViewById(R.id.gv_hv);
        verticalTextView = (TextView) findViewById(R.id.tvv_vertical);
        horizontalTextView = (TextView) findViewById(R.id.tvv_horz);

        // 获取传感器服务
        sensorManager = (SensorManager) getSystemService(SensorManager.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 获取加速的传感器
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // 获取地磁场的传感器
        magnetometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, magnetometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onStop() {
        sensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();

        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER:
                // The values array is copied so the stored reading does not change if the
                // framework reuses the event object.
                accelerometerValues = event.values.clone();
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                magnetometerValues = event.values.clone();
                break;
            default:
                break;
        }

        // 计算旋转矩阵
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues);
        // 获取设备的方向
        SensorManager.getOrientation(rotationMatrix, orientationAngles);

        // getRotationMatrix returns false and leaves rotationMatrix as it was when the gravity
        // reading is near zero, as before the first accelerometer event; the angles then come from
        // the previous matrix.
        float azimuth = orientationAngles[0]; // 方向角，以弧度为单位
        float pitch = orientationAngles[1]; // 俯仰角，以弧度为单位
        float roll = orientationAngles[2]; // 滚动角，以弧度为单位
        // Roll is negated before display, so a roll of 0.2 rad reaches showAngles as -0.2 and
        // moves the bubble left of center.
        showAngles(-roll, pitch);
    }


    public final void showAngles(float roll, float pitch) {
        LevelView view = levelView;
        double rollAngle = roll;
        double pitchAngle = pitch;
        view.pitchAngle = pitchAngle;
        view.rollAngle = rollAngle;

        // 气泡可移动的最大半径
        float limitRadius = view.limitRadius;
        // Keeps the whole bubble inside the limit circle: limitRadius 200 and bubbleRadius 30 give
        // 170.
        float maxRadius = limitRadius - view.bubbleRadius;
        // 每弧度对应的像素偏移
        double scale = limitRadius / Math.toRadians(90.0);
        PointF center = view.center;
        // scale maps 90 degrees to limitRadius pixels, about 127.3 px per radian for limitRadius
        // 200; subtracting the negated offset adds it, so roll -0.2 with center.x 300 gives x =
        // 300 - 25.5 = 274.5.
        double bubbleX = center.x - -(rollAngle * scale);
        double bubbleY = center.y - -(scale * pitchAngle);
        view.isOutsideLimit(view.bubblePosition = new PointF((float) bubbleX, (float) bubbleY), maxRadius);

        // 超出大圆范围时，把气泡放到大圆边缘上
        if (view.isOutsideLimit(view.bubblePosition, maxRadius)) {
            PointF position = view.bubblePosition;
            double angle = Math.atan2(position.y - view.center.y, position.x - view.center.x);
            if (angle < 0.0) {
                angle += 2 * Math.PI;
            }
            // Projects the point onto the circle of radius maxRadius along its direction from
            // center: center (300, 300), bubble (300, 520) and maxRadius 170 give angle pi/2 and
            // the new point (300, 470).
            position.set((float) (Math.cos(angle) * maxRadius + view.center.x),
                    (float) (Math.sin(angle) * maxRadius + view.center.y));
        }

        PointF bubble = view.bubblePosition;
        // The bubble counts as level when it is within 3 px of center on both axes; LevelView then
        // recolors and vibrates.
        view.centered = bubble != null
                && Math.abs(bubble.x - view.center.x) < 3.0F
                && Math.abs(bubble.y - view.center.y) < 3.0F;
        view.invalidate();

        // Radians are cast to whole degrees, truncating toward zero: -0.2 rad is -11.46 degrees
        // and shows as -11.
        horizontalTextView.setText((int) Math.toDegrees(rollAngle) + XorDecoder.decode(new byte[]{}, new byte[]{}));
        verticalTextView.setText((int) Math.toDegrees(pitchAngle) + XorDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
