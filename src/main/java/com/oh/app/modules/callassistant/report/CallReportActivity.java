/*
 * Shows a post-call report dialog filled from intent extras. onCreate first lets the window appear
 * over the lock screen, unless RomDetector reports isRomThree or isRomFour. It then copies the
 * caller's name, number, time, direction and block state into fields. The first
 * onWindowFocusChanged builds a non-cancelable dialog from those fields, and each button routes
 * through a static handler that takes the activity as its first argument. Dismissing the dialog
 * finishes the activity, and the popup menu's item turns the report off in preferences before
 * finishing.
 */
package com.oh.app.modules.callassistant.report;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.oh.app.R;
import com.oh.app.modules.callassistant.data.BlackListData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.AlertDialogBuilder;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BlockListManager;
import nc.renaelcrepus.tna.clean.CallReportNotifier;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.KeyguardDismissHandler;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.PrefsManager;
import nc.renaelcrepus.tna.clean.RomDetector;
import nc.renaelcrepus.tna.clean.XorDecoder;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;

public final class CallReportActivity extends BaseActivity {

	/**
	 * Intent extra keys read in onCreate; a sender must use these same constants for the dialog to
	 * get its data.
	 */
	public static final String EXTRA_CONTACT_NAME = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

	public static final String EXTRA_PHONE_NUMBER = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

	public static final String EXTRA_CALL_TIME = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

	public static final String EXTRA_INCOMING = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

	public static final String EXTRA_BLOCKED = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

	/**
	 * Set on the first focus change so the dialog is built only once per activity instance, even
	 * though focus changes repeat.
	 */
	public boolean dialogShown;

	/**
	 * Not null after onCreate: a missing extra becomes "", which the dialog treats as an unknown
	 * contact.
	 */
	public String contactName;

	public String phoneNumber;

	public boolean incoming;

	public boolean blocked;

	/**
	 * Milliseconds handed to Date for the subtitle; 0 when the extra is absent.
	 */
	public long callTime;

	/**
	 * Created lazily by showMenuWindow on first use and reused after that.
	 */
	public PopupWindow menuWindow;

	public CallReportActivity() {
		new LinkedHashMap<>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Preconditions.checkNotNullParameter(this, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		// Lock-screen handling is skipped entirely on these two ROM checks; reading the extras
		// below runs either way.
		if (!RomDetector.INSTANCE.isRomThree() && !RomDetector.INSTANCE.isRomFour()) {
			KeyguardManager km = (KeyguardManager) getSystemService(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
			boolean isLocked = false;
			// Any failure while querying the keyguard leaves isLocked false, so the dismiss
			// request below is still attempted.
			try {
				if (km != null) {
					isLocked = km.isKeyguardSecure();
				}
			} catch (Throwable t) {
			}
			// O_MR1 and later use setShowWhenLocked; older releases add a window flag in its
			// place.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
				setShowWhenLocked(true);
			} else {
				getWindow().addFlags(524288);
			}
			// A dismiss is requested only when the keyguard is not secure; with a secure keyguard
			// no dismiss is requested.
			if (!isLocked) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					if (km != null) {
						km.requestDismissKeyguard(this, new KeyguardDismissHandler());
					}
				} else {
					getWindow().addFlags(4194304);
				}
			}
			// Layout extends under the status bar, which is made transparent.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		contactName = getIntent().getStringExtra(EXTRA_CONTACT_NAME);
		if (contactName == null) {
			contactName = "";
		}
		phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
		if (phoneNumber == null) {
			phoneNumber = "";
		}
		// Absent extras give time 0, an outgoing call and a not-blocked number.
		callTime = getIntent().getLongExtra(EXTRA_CALL_TIME, 0);
		incoming = getIntent().getBooleanExtra(EXTRA_INCOMING, false);
		blocked = getIntent().getBooleanExtra(EXTRA_BLOCKED, false);
		ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// This runs on both focus gain and loss; only the first call builds the dialog.
		if (dialogShown) {
			return;
		}
		dialogShown = true;
		AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
		View content = LayoutInflater.from(this).inflate(R.layout.call_assistant_block_report_dialog, null);
		content.findViewById(com.clean.iandroidh.scts.hawk.R.id.hh).setOnClickListener(v -> onDialogCloseClick(CallReportActivity.this, v));
		content.findViewById(R.id.setting_view).setOnClickListener(v -> showMenuWindow(CallReportActivity.this, v));
		// Title falls back to the number when no name is known, e.g. name "" and number "12345"
		// show "12345".
		View titleView = content.findViewById(R.id.title_label);
		Preconditions.checkNotNullExpressionValue(titleView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		((TextView) titleView).setText(!TextUtils.isEmpty(contactName) ? contactName : phoneNumber);
		View iconTextFound = content.findViewById(R.id.icon_text_view);
		Preconditions.checkNotNullExpressionValue(iconTextFound, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		TextView iconTextView = (TextView) iconTextFound;
		View iconImageFound = content.findViewById(R.id.icon_image_view);
		Preconditions.checkNotNullExpressionValue(iconImageFound, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		ImageView iconView = (ImageView) iconImageFound;
		// A letter badge is used only when the name's first character passes isValidInitial, e.g.
		// "Anna" shows "A" if 'A' is accepted; otherwise the generic image shows. INVISIBLE rather
		// than GONE keeps the space of both views.
		if (contactName != null && contactName.length() > 0 && BlockListManager.INSTANCE.isValidInitial(contactName.charAt(0))) {
			iconTextView.setVisibility(View.VISIBLE);
			iconView.setVisibility(View.INVISIBLE);
			iconTextView.setText(String.valueOf(contactName.charAt(0)));
		} else {
			iconTextView.setVisibility(View.INVISIBLE);
			iconView.setVisibility(View.VISIBLE);
		}
		View subtitleFound = content.findViewById(R.id.subtitle_label);
		Preconditions.checkNotNullExpressionValue(subtitleFound, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		TextView subtitleLabel = (TextView) subtitleFound;
		// A callTime of 0 formats as the epoch instant in the device time zone.
		String formatDate = new SimpleDateFormat(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).format(new Date(callTime));
		// The incoming flag picks which string resource wraps the formatted time.
		subtitleLabel.setText(incoming ? getString(R.string.call_assistant_report_incoming_time, formatDate) : getString(R.string.call_assistant_report_call_time, formatDate));
		View addImageFound = content.findViewById(R.id.add_image_view);
		Preconditions.checkNotNullExpressionValue(addImageFound, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		ImageView addImageView = (ImageView) addImageFound;
		// The add-contact click is wired only for unknown callers; with a known name, only the
		// icon changes and this code sets no listener on the container.
		if (TextUtils.isEmpty(contactName)) {
			addImageView.setImageResource(R.drawable.svg_call_assistant_add_contacts_1);
			content.findViewById(R.id.add_container).setOnClickListener(v -> onAddContactClick(CallReportActivity.this, v));
		} else {
			addImageView.setImageResource(R.drawable.svg_call_assistant_add_contacts_2);
		}
		// The label shows the state at launch; onBlockContainerClick chooses add or remove from
		// the same blocked field.
		View blockTitleFound = content.findViewById(R.id.block_title);
		Preconditions.checkNotNullExpressionValue(blockTitleFound, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		((TextView) blockTitleFound).setText(getString(blocked ? R.string.cancel_block_incoming_call : R.string.block_incoming_call));
		content.findViewById(R.id.call_container).setOnClickListener(v -> onCallClick(CallReportActivity.this, v));
		content.findViewById(R.id.block_container).setOnClickListener(v -> onBlockContainerClick(CallReportActivity.this, v));
		// Custom view, not cancelable
		AlertDialogBuilder.Params params = builder.params;
		params.mView = content;
		params.mViewLayoutResId = 0;
		params.mViewSpacingSpecified = false;
		params.mCancelable = false;
		// Dismissal finishes the activity, so the activity lasts only as long as its dialog.
		DialogInterface.OnDismissListener listener = dialog -> onDialogDismiss(CallReportActivity.this, dialog);
		builder.params.mOnDismissListener = listener;
		showDialog(builder.create());
	}

	@Override
	public void finish() {
		super.finish();
		// Zero for both animations removes the exit transition, so the activity disappears
		// together with its dialog.
		overridePendingTransition(0, 0);
	}

	/**
	 * Static handlers receive the activity explicitly; the lambdas in onWindowFocusChanged and
	 * showMenuWindow pass it in.
	 */
	public static final void onDialogCloseClick(CallReportActivity this_, View view) {
		Preconditions.checkNotNullParameter(this_, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		this_.closeDialog();
	}

	public static final void onDialogDismiss(CallReportActivity this_, DialogInterface dialog) {
		Preconditions.checkNotNullParameter(this_, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		this_.finish();
	}

	public static final void onCallClick(CallReportActivity this_, View view) {
		Preconditions.checkNotNullParameter(this_, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		// Passes the stored number, or "" if the field is null.
		CallReportNotifier.INSTANCE.callNumber(this_, this_.phoneNumber != null ? this_.phoneNumber : "");
	}

	public static final void onBlockContainerClick(CallReportActivity this_, View view) {
		Preconditions.checkNotNullParameter(this_, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		// An empty number passes this check and is added or removed like any other.
		String number = this_.phoneNumber;
		if (number == null) {
			return;
		}
		String name = this_.contactName != null ? this_.contactName : "";
		// Removal uses the number alone; adding stores the number and the name, with "" for a
		// missing name.
		if (this_.blocked) {
			BlockListManager.INSTANCE.remove(CollectionUtils.asList(new String[]{number}));
		} else {
			BlockListManager.INSTANCE.add(CollectionUtils.asList(new BlackListData.Item[]{new BlackListData.Item(number, name)}));
		}
	}

	public static final void onAddContactClick(CallReportActivity this_, View view) {
		Preconditions.checkNotNullParameter(this_, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		String name = this_.contactName;
		String number = this_.phoneNumber;
		if (number == null) {
			number = "";
		}
		Preconditions.checkNotNullParameter(this_, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		Preconditions.checkNotNullParameter(number, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		// The action, base URI, appended path, MIME type and extra keys are all fixed strings. The
		// number is always attached as an extra, and the name extra gets either the name or the
		// number.
		Intent intent = new Intent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
				Uri.withAppendedPath(Uri.parse(XorDecoder.decodeXor(new byte[]{}, new byte[]{})),
						XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
		intent.setType(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		// Prefill the name with the number when no contact name is known
		if (TextUtils.isEmpty(name)) {
			intent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), number);
		} else {
			intent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), name);
		}
		intent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), number);
		this_.startActivity(intent);
	}

	public static final void showMenuWindow(CallReportActivity this_, View source) {
		Preconditions.checkNotNullParameter(this_, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		Preconditions.checkNotNullExpressionValue(source, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		// The popup and its click wiring are built once; later calls only show it again.
		if (this_.menuWindow == null) {
			LayoutInflater inflater = LayoutInflater.from(this_);
			View menuView = inflater.inflate(R.layout.call_assistant_call_report_menu, null);
			menuView.findViewById(com.clean.iandroidh.scts.hawk.R.id.hh).setOnClickListener(v -> onMenuDeleteClick(this_, v));
			this_.menuWindow = new PopupWindow(menuView);
			Preconditions.checkNotNull(this_.menuWindow);
			this_.menuWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			Preconditions.checkNotNull(this_.menuWindow);
			this_.menuWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			Preconditions.checkNotNull(this_.menuWindow);
			// Focusable and outside-touchable, together with a background drawable, let a touch
			// outside the popup close it.
			this_.menuWindow.setFocusable(true);
			Preconditions.checkNotNull(this_.menuWindow);
			this_.menuWindow.setOutsideTouchable(true);
			Preconditions.checkNotNull(this_.menuWindow);
			this_.menuWindow.setBackgroundDrawable(new BitmapDrawable());
			Preconditions.checkNotNull(this_.menuWindow);
			this_.menuWindow.update();
		}
		Preconditions.checkNotNull(this_.menuWindow);
		// Nothing happens while the popup is already visible, so repeated taps do nothing until it
		// closes.
		if (!this_.menuWindow.isShowing()) {
			Preconditions.checkNotNull(this_.menuWindow);
			// Converts -25 dp to pixels to shift the popup left of its anchor: at density 2.0 this
			// is -50 px, and at 2.75 the cast truncates -68.75 to -68.
			int xOffset = (int) (-25 * this_.getResources().getDisplayMetrics().density);
			this_.menuWindow.showAsDropDown(source, xOffset, 0);
		}
	}

	public static final void onMenuDeleteClick(CallReportActivity this_, View view) {
		Preconditions.checkNotNullParameter(this_, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		// Writes false under KEY_CALL_REPORT_ENABLED in the store named
		// BlockListManager.PREFS_NAME.
		PrefsManager.Companion.getInstance(BlockListManager.PREFS_NAME).putBoolean(BlockListManager.KEY_CALL_REPORT_ENABLED, false);
		// The popup is dismissed before finish so its window does not outlive the activity.
		if (this_.menuWindow != null) {
			this_.menuWindow.dismiss();
		}
		this_.finish();
	}
}
