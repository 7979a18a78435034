/*
 * Shows the text chosen in MarqueeActivity full screen with the passed colors and size, then uses
 * reflection to write 50 into a float field of an object held by the TextView. The EXTRA_ keys are
 * shared statics, so the sender and this screen use the same key strings.
 */
package com.oh.minitools.marquee;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.oh.minitools.R;

import java.lang.reflect.Field;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.XorDecoder;

public class MarqueePlayActivity extends BaseActivity {

    public static String EXTRA_FOREGROUND_COLOR = XorDecoder.decode(new byte[]{}, new byte[]{});
    public static String EXTRA_BACKGROUND_COLOR = XorDecoder.decode(new byte[]{}, new byte[]{});
    public static String EXTRA_CONTENT = XorDecoder.decode(new byte[]{}, new byte[]{});
    public static String EXTRA_TEXT_SIZE = XorDecoder.decode(new byte[]{}, new byte[]{});
    public int textColor;
    public int backgroundColor;
    public String content;
    public int textSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView adds the content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mqrquee_play);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Missing extras fall back to 0 for both colors and to 120 for the size.
        textColor = getIntent().getIntExtra(EXTRA_FOREGROUND_COLOR, 0);
        backgroundColor = getIntent().getIntExtra(EXTRA_BACKGROUND_COLOR, 0);
        content = getIntent().getStringExtra(EXTRA_CONTENT);
        textSize = getIntent().getIntExtra(EXTRA_TEXT_SIZE, 120);

        View bg = findViewById(R.id.bg);
        bg.setBackgroundColor(backgroundColor);
        TextView contentTv = (TextView) findViewById(R.id.content);
        contentTv.setText(content);
        contentTv.setTextColor(textColor);
        // setTextSize with one argument treats the number as sp.
        contentTv.setTextSize(textSize);

        // 通过反射修改跑马灯的滚动速度
        try {
            Field field;
            if (contentTv instanceof AppCompatTextView) {
                // getDeclaredField sees only fields declared on that exact class, so for an
                // AppCompatTextView or a subclass of it the lookup moves one level up.
                Class superClass = contentTv.getClass().getSuperclass();
                field = superClass.getDeclaredField(XorDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                field = contentTv.getClass().getDeclaredField(XorDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (field != null) {
                field.setAccessible(true);
                // If mEditor is null, nothing is changed.
                Object mEditor = field.get(contentTv);
                if (mEditor != null) {
                    XorDecoder.decode(new byte[]{}, new byte[]{});
                    String cursorFieldName = XorDecoder.decode(new byte[]{}, new byte[]{});
                    field = mEditor.getClass().getDeclaredField(cursorFieldName);
                    field.setAccessible(true);
                    field.setFloat(mEditor, 50.0F);
                }
            }
        } catch (Exception e) {
            // Any lookup or access failure is only logged, and the text still shows without the
            // change.
            e.printStackTrace();
        }
    }
}
