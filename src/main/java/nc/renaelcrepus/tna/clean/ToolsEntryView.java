/*
 * Inflates the tools entry layout into itself and wires five of its items, compass, calculator,
 * level meter, marquee and ruler, each to start its own activity on click.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.oh.minitools.R;
import com.oh.minitools.calculator.CalculatorActivity;
import com.oh.minitools.compass.CompassActivity;
import com.oh.minitools.levelmeter.LevelActivity;
import com.oh.minitools.marquee.MarqueeActivity;
import com.oh.minitools.ruler.RulerActivity;

public final class ToolsEntryView extends LinearLayout {

    public ToolsEntryView(Context context) {
        super(context);

        // attachToRoot true makes the layout's views children of this LinearLayout, which the
        // findViewById calls below need; the layout must hold all five ids, or those calls throw
        // NullPointerException.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tools_entry, this, true);

        // Each handler starts the activity from the view's context without FLAG_ACTIVITY_NEW_TASK,
        // so that context should be an Activity.
        findViewById(R.id.item_compass).setOnClickListener(v -> {
            Context ctx = this.getContext();
            Intent intent = new Intent(ctx, CompassActivity.class);
            ctx.startActivity(intent);
        });

        findViewById(R.id.item_calculator).setOnClickListener(v -> {
            Context ctx = this.getContext();
            Intent intent = new Intent(ctx, CalculatorActivity.class);
            ctx.startActivity(intent);
        });

        findViewById(R.id.item_level_meter).setOnClickListener(v -> {
            Context ctx = this.getContext();
            Intent intent = new Intent(ctx, LevelActivity.class);
            ctx.startActivity(intent);
        });

        findViewById(R.id.item_marquee).setOnClickListener(v -> {
            Context ctx = this.getContext();
            Intent intent = new Intent(ctx, MarqueeActivity.class);
            ctx.startActivity(intent);
        });

        findViewById(R.id.item_ruler).setOnClickListener(v -> {
            Context ctx = this.getContext();
            Intent intent = new Intent(ctx, RulerActivity.class);
            ctx.startActivity(intent);
        });
    }
}
