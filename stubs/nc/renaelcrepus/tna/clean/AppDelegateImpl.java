// Stand-in for appcompat's AppCompatDelegateImpl under the copied AppCompatDelegate's name: hands on to the served AppCompatDelegate of the host.
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;

public class AppDelegateImpl extends AppDelegate {
    public final AppCompatDelegate delegate;

    public AppDelegateImpl(Context context, Window window, Callback callback, Object host) {
        AppCompatCallback compatCallback = callback instanceof AppCompatCallback ? (AppCompatCallback) callback : null;
        if (host instanceof Activity) {
            delegate = AppCompatDelegate.create((Activity) host, compatCallback);
        } else if (host instanceof Dialog) {
            delegate = AppCompatDelegate.create((Dialog) host, compatCallback);
        } else {
            delegate = AppCompatDelegate.create(context, window, compatCallback);
        }
    }

    @Override
    public void setLocalNightMode(int nightMode) {
        delegate.setLocalNightMode(nightMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
    }

    @Override
    public void onStop() {
        delegate.onStop();
    }

    @Override
    public void invalidateMenu() {
        delegate.invalidateOptionsMenu();
    }

    @Override
    public void setTitle(CharSequence title) {
        delegate.setTitle(title);
    }

    @Override
    public void setContentView(View v) {
        delegate.setContentView(v);
    }

    @Override
    public void setContentViewWithParams(View v, ViewGroup.LayoutParams lp) {
        delegate.setContentView(v, lp);
    }

    @Override
    public void addContentView(View v, ViewGroup.LayoutParams lp) {
        delegate.addContentView(v, lp);
    }

    @Override
    public boolean requestFeature(int featureId) {
        return delegate.requestWindowFeature(featureId);
    }
}
