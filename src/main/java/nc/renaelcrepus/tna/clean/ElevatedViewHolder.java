package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A base view holder that can wrap its view in a {@link FrameLayout} while keeping the elevation of the wrapped view.
 *
 * @see ViewTransitionCompat#getElevationOf(android.view.View)
 */
public abstract class ElevatedViewHolder extends RecyclerView.ViewHolder
{
    public View originalView;
    public int lastKnownPosition = -1;

    /**
     * Construct an elevated view holder.
     *
     * @param view  The view that shall be wrapped if it should be elevated.
     * @param adapter The adapter instance that invoked the creation of the view holder.
     * @param wrap  {@code true} if the view shall be wrapped in a {@link FrameLayout}.
     */
    public ElevatedViewHolder(@NonNull View view, @NonNull ApkAdapter adapter, boolean wrap)
    {
        super(wrap ? new FrameLayout(view.getContext()) : view);

        if(wrap)
        {
            ViewGroup.LayoutParams params = adapter.recyclerView.getLayoutManager().generateLayoutParams(view.getLayoutParams());
            itemView.setLayoutParams(params);

            FrameLayout frameLayout = (FrameLayout) itemView;
            frameLayout.addView(view);
            float elevation = ViewTransitionCompat.getElevationOf(view);

            if(elevation > 0)
            {
                itemView.setBackground(view.getBackground());
                itemView.setElevation(elevation);
            }

            originalView = view;
        }
    }

    public final View getWrappedView()
    {
        return originalView != null ? originalView : itemView;
    }

    /**
     * Returns the current position, or the last known one if there is none.
     *
     * @return The current or last known position.
     */
    public final int getBindingPosition()
    {
        int position = getAdapterPosition();

        return position != RecyclerView.NO_POSITION ? position : lastKnownPosition;
    }
}
