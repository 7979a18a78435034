package com.oh.app.modules.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.appwidget.provider.BannerWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;

import nc.renaelcrepus.tna.clean.MemoryUtils;

/** The banner widget shows the memory in use and opens the main screen or the boost. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void bannerShowsTheMemoryUsedAndItsTapsOpenTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(BannerWidgetProvider.class, R.layout.app_widget_home_banner);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        View banner = widgets.getViewFor(id);
        String used = app.getString(R.string.app_widget_banner_title, MemoryUtils.getUsedPercent());
        assertEquals(used, ((TextView) banner.findViewById(R.id.title_label)).getText().toString());
        assertTrue(banner.findViewById(R.id.top_content_view).performClick());
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(banner.findViewById(R.id.boost_container).performClick());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
