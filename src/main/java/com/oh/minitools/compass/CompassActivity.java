package com.oh.minitools.compass;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.oh.minitools.R;

import nc.renaelcrepus.tna.clean.BaseActivity;

public class CompassActivity extends BaseActivity implements SensorEventListener {

    // 八个方向，每 45 度一个
    public static final int[] DIRECTIONS = {R.string.area08_compass_n, R.string.area08_compass_ne,
            R.string.area08_compass_e, R.string.area08_compass_se, R.string.area08_compass_s,
            R.string.area08_compass_sw, R.string.area08_compass_w, R.string.area08_compass_nw};

    public SensorManager sensorManager;
    public float[] accelerometerValues = new float[3];
    public float[] magnetometerValues = new float[3];
    public float[] rotationMatrix = new float[9];
    public float[] orientationAngles = new float[3];

    public TextView degreeTextView;
    public TextView directionTextView;
    public ImageView dialView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        setToolbar((Toolbar) findViewById(R.id.toolbar));

        degreeTextView = (TextView) findViewById(R.id.tv_degree);
        directionTextView = (TextView) findViewById(R.id.tv_direction);
        dialView = (ImageView) findViewById(R.id.iv_dial);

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
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magnetometerValues = event.values.clone();
        }
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues);
        SensorManager.getOrientation(rotationMatrix, orientationAngles);
        // 方向角 -180..180 度，换成 0..359
        showHeading((Math.round((float) Math.toDegrees(orientationAngles[0])) + 360) % 360);
    }

    public final void showHeading(int degrees) {
        degreeTextView.setText(String.valueOf(degrees));
        directionTextView.setText(DIRECTIONS[Math.round(degrees / 45f) % 8]);
        dialView.setRotation(-degrees);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
