/*
 * Shows a tip dialog that steers the user toward the app lock screen, at most once per calendar
 * day, and reports the outcome through a ConnectionCallback. execute inflates a custom view and
 * sets its title text. It wires the close button, the confirm button and a dismiss listener to
 * three different callback methods, then shows the dialog at the top of the screen at full screen
 * width. It stores the current time once shown. shouldShow reads that stored time back, so the
 * timestamp written in execute is what suppresses the tip for the rest of that day.
 */
package nc.renaelcrepus.tna.clean;

import android.content.DialogInterface;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.oh.app.R;

import java.util.Calendar;

public final class AppLockTipDialog extends BaseTask {
    public final String tag = 
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});

    @Override
    public void execute(BaseActivity activity, 
                       ConnectionCallback callback) {
        // 描述文本
        var spannable = new SpannableString(
            XorDecoder.decodeXor(new byte[] {}, new byte[] {})
        );
        
        // The span runs from 0 to the full length of a second decoded string of the same kind, so
        // it covers the whole text.
        CollectionUtils.applySpan(spannable, 0, 
            XorDecoder.decodeXor(new byte[] {}, new byte[] {}).length());

        // 创建视图
        var contentView = 
            LayoutInflater.from(activity).inflate(R.layout.content_for_dialog_app_lock, null);
        ((TextView) contentView.findViewById(R.id.title)).setText(spannable);
        
        // 配置对话框
        var builder = new AlertDialogBuilder.Builder(
            activity, R.style.custom_dialog
        );
        // The builder's params are edited in place, so every setting here must be written before
        // create() builds the dialog.
        AlertDialogBuilder.Params params = builder.params;
        params.mView = contentView;
        params.mViewLayoutResId = 0;
        params.mViewSpacingSpecified = false;
        // Being cancelable lets the dialog close without either button, a path that runs neither
        // button handler.
        params.mCancelable = true;
        // Any dismissal handled by this listener reports onFailed, with the same null guard on the
        // callback as the two button handlers.
        DialogInterface.OnDismissListener dismissListener = dialog -> {
            if (callback != null) {
                callback.onFailed(AppLockTipDialog.this);
            }
        };
        builder.params.mOnDismissListener = dismissListener;
        
        var dialog = builder.create();

        // 关闭按钮
        ((AppCompatImageView) contentView.findViewById(R.id.closeImageView))
            .setOnClickListener(v -> {
                // In both button handlers the dialog is dismissed before the callback hears of the
                // choice.
                dialog.dismiss();
                if (callback != null) {
                    callback.onDisconnected(AppLockTipDialog.this);
                }
            });

        // 确认按钮
        ((Button) contentView.findViewById(R.id.button))
            .setOnClickListener(v -> {
                dialog.dismiss();
                // Confirming opens the app lock screen first and only then reports onConnected.
                AppUtils.openAppLock(activity);
                if (callback != null) {
                    callback.onConnected(AppLockTipDialog.this);
                }
            });

        // 显示对话框
        dialog.show();
        
        // 设置窗口属性
        Window window = dialog.getWindow();
        
        // getWindow may return null, so the top gravity and screen width are applied only after
        // show() and only when a window exists.
        if (window != null) {
            CommonUtils.setWindowLayout(
                Gravity.TOP, 
                BitmapConverter.getScreenWidth(), 
                window, 
                -2
            );
        }

        // 记录显示时间
        Constants4.logger.putLong(
            Constants4.TAG, System.currentTimeMillis()
        );
    }

    public boolean shouldShow() {
        // When RecentHistory reports a usable state the tip is never shown, whatever time was
        // stored.
        if (RecentHistory.hasUsableState()) {
            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            return false;
        }
        
        // 检查当前时间和上次显示时间
        var currentTime = System.currentTimeMillis();
        // Defaults to 0, the epoch, when nothing was stored, which lands on a different day from
        // the current date, so the first check passes.
        var lastTime = Constants4.logger.getLong(
            Constants4.TAG, 0L
        );
        
        // 检查是否是同一天
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(currentTime);
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(lastTime);
        
        // Compares calendar fields in the default time zone rather than a 24-hour gap: shown at
        // 23:50 and checked at 00:10 the next day, DAY_OF_MONTH differs, so the tip may show again
        // 20 minutes later.
        boolean isSameDay = now.get(Calendar.YEAR) == last.get(Calendar.YEAR) &&
                        now.get(Calendar.MONTH) == last.get(Calendar.MONTH) &&
                        now.get(Calendar.DAY_OF_MONTH) == last.get(Calendar.DAY_OF_MONTH);
        
        if (isSameDay) {
            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            return false;
        }
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        // Reached only when the last showing fell on a different calendar day.
        return true;
    }

    @Override
    public String getName() {
        return XorDecoder.decodeXor(new byte[] {}, new byte[] {});
    }

    public String getDescription() {
        return XorDecoder.decodeXor(new byte[] {}, new byte[] {});
    }

    public AppLockTipDialog(String name) {
        super(name);
    }
}
