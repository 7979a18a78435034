package com.oh.minitools.levelmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.widget.TextView;

import com.oh.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * The bubble level: the accelerometer and magnetic sensors give the tilt, shown in degrees; level, the bubble sits in
 * the middle, changes colour and the phone vibrates.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    private static void feel(LevelActivity level, Sensor sensor, float x, float y, float z) {
        level.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{x, y, z}).build());
    }

    @Test
    public void theTiltShowsInDegreesAndLevelVibrates() {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class).setup().get();
        assertTrue(shadowOf(sensors).hasListener(level));

        // tilted to the side by 30.5 degrees: gravity partly along x
        feel(level, magnetometer, 0f, 22f, -40f);
        feel(level, accelerometer, 4.979f, 0f, 8.453f);
        assertEquals("30", ((TextView) level.findViewById(R.id.tvv_horz)).getText().toString());
        assertEquals("0", ((TextView) level.findViewById(R.id.tvv_vertical)).getText().toString());
        LevelView bubble = level.findViewById(R.id.gv_hv);
        assertFalse(bubble.centered);

        feel(level, accelerometer, 0f, 0f, 9.81f);
        assertTrue(bubble.centered);
        bubble.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
    }
}
