package com.oh.minitools.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.oh.minitools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The compass: with the phone flat, the magnetic field gives the heading in degrees and its direction, and turns the dial back. */
@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    private static void feel(CompassActivity compass, Sensor sensor, float x, float y, float z) {
        compass.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{x, y, z}).build());
    }

    private static void assertHeading(CompassActivity compass, String degrees, String direction) {
        assertEquals(degrees, ((TextView) compass.findViewById(R.id.tv_degree)).getText().toString());
        assertEquals(direction, ((TextView) compass.findViewById(R.id.tv_direction)).getText().toString());
        assertEquals(-Integer.parseInt(degrees), compass.findViewById(R.id.iv_dial).getRotation(), 0f);
    }

    @Test
    public void theHeadingShowsInDegreesWithItsDirection() {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).setup();
        CompassActivity compass = controller.get();
        assertTrue(shadowOf(sensors).hasListener(compass));

        // flat, north to the front left: the top points north-east
        feel(compass, accelerometer, 0f, 0f, 9.81f);
        feel(compass, magnetometer, -20f, 20f, -40f);
        assertHeading(compass, "45", "NE");

        // north to the right: -90 degrees comes round to 270, west
        feel(compass, magnetometer, 30f, 0f, -40f);
        assertHeading(compass, "270", "W");

        controller.pause();
        assertFalse(shadowOf(sensors).hasListener(compass));
    }
}
