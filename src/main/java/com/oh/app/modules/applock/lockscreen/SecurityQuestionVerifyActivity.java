/*
 * Asks the user to answer the stored security question and, on a match, moves on to
 * PasswordSetActivity. onCreate shows the question read from RecentHistory. It applies the same
 * status bar padding, up arrow and text-driven button state as the set screen. The button calls
 * verifyAnswer, which compares the typed text with the stored answer. A match shows a toast and,
 * 500 ms later through the handler, opens the password screen and closes this one. A mismatch only
 * shows a toast, so the user stays on this screen and can retry.
 */
package com.oh.app.modules.applock.lockscreen;

import androidx.appcompat.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.oh.app.R;
import com.oh.app.modules.applock.main.PasswordSetActivity;
import com.oh.app.view.FlashButton;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.MapBackedBase;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.RecentHistory;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;
import nc.renaelcrepus.tna.clean.CommonUtils;

public final class SecurityQuestionVerifyActivity extends MapBackedBase {
    /**
     * Maps a view id to its view; it is filled lazily by findCachedView, one entry per id that was
     * found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final Handler handler = new Handler();

    // Looks a view up by id once and keeps it in the cache.
    public View findCachedView(int i) {
        Map<Integer, View> map = viewCache;
        View view = map.get(i);
        // On a miss it falls back to findViewById; null results are not cached, so an absent id is
        // looked up again each time.
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                view = null;
            } else {
                map.put(i, view);
            }
        }
        return view;
    }

    /**
     * Click handler for the bottom button; it reads the answer field and checks it against
     * RecentHistory.getSecurityAnswer.
     */
    public static final void verifyAnswer(SecurityQuestionVerifyActivity activity, View view) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        CharSequence answer = String.valueOf(((AppCompatEditText) activity.findCachedView(R.id.editTextView)).getText());
        // With nothing typed it returns without any toast, so an early click gives no feedback.
        if (answer.length() == 0) {
            return;
        }
        // The text is turned into a String before the comparison with the stored answer through
        // Preconditions.areEqual. No trimming or case folding is done here, so "Rex " does not
        // match "Rex".
        if (Preconditions.areEqual(answer, RecentHistory.getSecurityAnswer())) {
            Toast.makeText(BaseApplication.appContext, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
            // The switch happens 500 ms later on the handler; the lambda holds the activity until
            // it runs.
            activity.handler.postDelayed(() -> openPasswordSet(activity), 500);
        }
        else {
            Toast.makeText(BaseApplication.appContext, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts the password screen and then finishes this one, so pressing back from there does not
     * return here.
     */
    public static final void openPasswordSet(SecurityQuestionVerifyActivity SecurityQuestionVerifyActivity) {
        Preconditions.checkNotNull(SecurityQuestionVerifyActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // CLEAR_TOP removes activities above an existing PasswordSetActivity in the task. With
        // SINGLE_TOP, an instance already on top is reused instead of a new one being created.
        SecurityQuestionVerifyActivity.startActivity(new Intent(SecurityQuestionVerifyActivity, PasswordSetActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        SecurityQuestionVerifyActivity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question_verify);
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        ((RelativeLayout) findCachedView(R.id.rootView)).setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        setupToolbar((Toolbar) findCachedView(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // The up arrow is enabled only when an action bar exists; its home item is handled in
        // onOptionsItemSelected.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((TextView) findCachedView(R.id.questionView)).setText(RecentHistory.getSecurityQuestion());
        ((AppCompatEditText) findCachedView(R.id.editTextView)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Preconditions.checkNotNull(s, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                // Any text makes the button active and clickable, and empty text disables it
                // again. This mirrors the set screen, so a click with text always reaches
                // verifyAnswer's comparison.
                if (s.length() > 0) {
                    ((AppCompatImageView) findCachedView(R.id.buttonShadowView)).setVisibility(View.VISIBLE);
                    ((FlashButton) findCachedView(R.id.bottomButton)).setBackgroundResource(R.drawable.selector_or_ripple_guide_app_lock_flash_button);
                    ((FlashButton) findCachedView(R.id.bottomButton)).setClickable(true);
                }
                else {
                    ((FlashButton) findCachedView(R.id.bottomButton)).setBackgroundResource(R.drawable.shape_corner_app_lock_button_disable);
                    ((AppCompatImageView) findCachedView(R.id.buttonShadowView)).setVisibility(View.GONE);
                    ((FlashButton) findCachedView(R.id.bottomButton)).setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ((FlashButton) findCachedView(R.id.bottomButton)).setOnClickListener((v) -> {
            SecurityQuestionVerifyActivity.verifyAnswer(SecurityQuestionVerifyActivity.this, v);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes only for the home id; super still handles every item.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
