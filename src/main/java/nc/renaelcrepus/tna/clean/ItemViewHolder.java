/*
 * Binds a list row to an ItemAdapter by looking up five child views once in the constructor and
 * keeping them in final fields, so later binding code reads them without repeated findViewById
 * calls.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.oh.app.R;

public final class ItemViewHolder extends BaseViewHolder {
  public final TextView subtitleView;
  public final TextView titleView;
  public final Button processButton;
  public final AppCompatImageView checkMarkView;
  public final ImageView iconView;

  public ItemViewHolder(View itemView, ItemAdapter<?> adapter) {
    super(itemView, adapter, false);
    KotlinRuntime.checkParameterNotNull(itemView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    KotlinRuntime.checkParameterNotNull(adapter, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

    // Each lookup below is checked and then cast to the widget type the layout must supply; a
    // layout whose view under that id has another class fails here with a ClassCastException.
    View child = itemView.findViewById(R.id.iconImageView);
    KotlinRuntime.checkExpressionNotNull(child, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    // The field is typed ImageView, but this cast still requires the layout to use an
    // AppCompatImageView.
    this.iconView = (AppCompatImageView) child;

    child = itemView.findViewById(R.id.title);
    KotlinRuntime.checkExpressionNotNull(child, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    this.titleView = (TextView) child;

    child = itemView.findViewById(R.id.subTitle);
    KotlinRuntime.checkExpressionNotNull(child, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    this.subtitleView = (TextView) child;
    View buttonView = itemView.findViewById(R.id.processButton);
    KotlinRuntime.checkExpressionNotNull(buttonView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    this.processButton = (Button) buttonView;
    child = itemView.findViewById(R.id.checkMarkImageView);
    KotlinRuntime.checkExpressionNotNull(child, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    this.checkMarkView = (AppCompatImageView) child;
  }
}
