/*
 * Binds a dialog layout whose root RelativeLayout holds a header, a cyclic progress bar, a list, a
 * no-device text and a close action. The constructor resolves each view a single time, and
 * rebinding is then governed by one dirty-flag word that invalidateAll sets and executeBindings
 * resets.
 */
package app.dialog.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calvebex.travelsafely.lib.R;

public final class PedStopDialogBinding extends DialogBindingBase {

    /**
     * Maps each child view id to one of slots 1 to 5 in the mapBindings result. Slot 0 goes to the
     * root RelativeLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * An initial -1 sets every bit, so a rebind stays pending until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.dialog_header, 1);
        viewIdMap.put(R.id.progressBar_cyclic, 2);
        viewIdMap.put(R.id.list_view, 3);
        viewIdMap.put(R.id.no_device, 4);
        viewIdMap.put(R.id.action_close, 5);
    }

    public PedStopDialogBinding(View root) {
        super(null, root);
        // Must be above the highest slot in viewIdMap. Slot 0 for the root and slots 1 to 5 for
        // the children total 6.
        int valueObj = 6;
        Object[] values = ViewDataBinding.mapBindings(null, root, valueObj, null, viewIdMap);

        TextView actionClose = (TextView) values[5];
        TextView dialogHeader = (TextView) values[1];
        ListView listView = (ListView) values[3];
        TextView noDevice = (TextView) values[4];
        ProgressBar progressCyclic = (ProgressBar) values[2];

        RelativeLayout rl = (RelativeLayout) values[0];
        // Clears the tag mapBindings read off the root, so setRootTag can attach this binding to
        // it.
        rl.setTag(null);

        setRootTag(root);
        // Sets every flag and schedules a rebind, and its executeBindings returns the flags to 0.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is handled. Any other id returns false, showing that this layout does
        // not declare it.
        if (1 == variableId) {
            String value = (String) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object object, int typeId) {
        return false;
    }
}
