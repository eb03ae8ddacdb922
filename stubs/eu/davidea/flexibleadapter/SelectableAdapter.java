/*
 * Stand-in for FlexibleAdapter 5.1.0's SelectableAdapter (eu.davidea, not served): the selected
 * positions; in single mode one position at most.
 */
package eu.davidea.flexibleadapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Set<Integer> mSelectedPositions = new LinkedHashSet<>();
    private int mMode = Mode.IDLE;

    public void setMode(int mode) {
        mMode = mode;
    }

    public boolean isSelected(int position) {
        return mSelectedPositions.contains(position);
    }

    /** Selects an unselected position and deselects a selected one; the changed rows redraw. */
    public void toggleSelection(int position) {
        if (!mSelectedPositions.remove(position)) {
            if (mMode == Mode.SINGLE) {
                for (int selected : new ArrayList<>(mSelectedPositions)) {
                    mSelectedPositions.remove(selected);
                    notifyItemChanged(selected);
                }
            }
            mSelectedPositions.add(position);
        }
        notifyItemChanged(position);
    }

    public interface Mode {
        int IDLE = 0;
        int SINGLE = 1;
    }
}
