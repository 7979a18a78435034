/*
 * Settings screen for a scrolling text display: the user types the text, sets a size with the seek
 * bar and picks foreground and background colors, and a preview TextView follows each change. The
 * color swatches open ColorPickerDialog with style 0 for foreground and 1 for background, and
 * onColorPicked uses that style to decide which color to update. The play button packs the current
 * values into an Intent for MarqueePlayActivity under its public extra keys, unless the text is
 * empty.
 */
package com.oh.minitools.marquee;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.oh.minitools.R;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.ColorLoader;
import nc.renaelcrepus.tna.clean.ColorPickerDialog;
import nc.renaelcrepus.tna.clean.XorDecoder;

public class MarqueeActivity extends BaseActivity implements ColorPickerDialog.OnColorPickedListener {

    public int foregroundColor;
    public View foregroundColorView;
    public int backgroundColor;
    public View backgroundColorView;
    public EditText contentInput;
    public SeekBar sizeSeekBar;
    public TextView previewText;
    public Button playButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marquee_setting);
        androidx.appcompat.widget.Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Both colors start from resources and are what the play screen receives unless the user
        // picks new ones.
        foregroundColor = ColorLoader.getColor(this, R.color.default_foreground_color);
        backgroundColor = ColorLoader.getColor(this, R.color.default_background_color);
        contentInput = (EditText) findViewById(R.id.et_content);
        sizeSeekBar = (SeekBar) findViewById(R.id.sb_size);
        foregroundColorView = findViewById(R.id.foreground_color);
        backgroundColorView = findViewById(R.id.background_color);
        previewText = (TextView) findViewById(R.id.tv_preview);
        playButton = (Button) findViewById(R.id.btn_play);

        // Only the swatches show the starting colors; the preview keeps its layout colors until
        // the first pick reaches onColorPicked.
        foregroundColorView.setBackgroundColor(foregroundColor);
        backgroundColorView.setBackgroundColor(backgroundColor);

        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview is replaced with the full text after every edit, deletions included.
                previewText.setText(s.toString());
            }
        });

        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly as a size in dp, so 48 gives 48 dp; the preview keeps
                // its layout size until the bar first moves.
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        foregroundColorView.setOnClickListener(view -> {
            // Style 0 marks the foreground request; onColorPicked reads it back to choose which
            // color to update.
            ColorPickerDialog.show(MarqueeActivity.this, 0, foregroundColor, true, 2);
        });
        backgroundColorView.setOnClickListener(view -> {
            ColorPickerDialog.show(MarqueeActivity.this, 1, backgroundColor, true, 2);
        });

        playButton.setOnClickListener(view -> {
            String contentStr = contentInput.getEditableText().toString();
            // Only empty text is rejected; text of only whitespace still starts playback.
            if (TextUtils.isEmpty(contentStr)) {
                Toast.makeText(MarqueeActivity.this, XorDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(MarqueeActivity.this, MarqueePlayActivity.class);
                intent.putExtra(MarqueePlayActivity.EXTRA_FOREGROUND_COLOR, foregroundColor);
                intent.putExtra(MarqueePlayActivity.EXTRA_BACKGROUND_COLOR, backgroundColor);
                intent.putExtra(MarqueePlayActivity.EXTRA_CONTENT, contentStr);
                // The raw seek bar progress is sent, not a converted size.
                intent.putExtra(MarqueePlayActivity.EXTRA_TEXT_SIZE, sizeSeekBar.getProgress());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onColorPicked(int style, int colorPickerViewStyle, int newColor) {
        // Any style other than 0 is treated as the background.
        if (0 == style) {
            foregroundColor = newColor;
            foregroundColorView.setBackgroundColor(newColor);
        } else {
            backgroundColor = newColor;
            backgroundColorView.setBackgroundColor(newColor);
        }
        // Both colors are reapplied after any pick, so the preview always shows the current pair.
        previewText.setTextColor(foregroundColor);
        previewText.setBackgroundColor(backgroundColor);
    }


}
