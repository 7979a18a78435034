package com.oh.app.modules.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.oh.app.R;
import com.oh.app.permission.PermissionRequestActivity;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.StatusBarTint;

/** Settings screen (from the drawer): opens the phone-boost ignore list and the permission list. */
public final class SettingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        findViewById(R.id.rootView).setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.area01_nav_settings);
        ((LinearLayout) findViewById(R.id.boostIgnoreListLinear)).setOnClickListener(
                view -> startActivity(new Intent(this, BoostIgnoreListActivity.class)));
        findViewById(R.id.permissionsLinear).setOnClickListener(
                view -> startActivity(new Intent(this, PermissionRequestActivity.class)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
