/*
 * Common parent for the dialog bindings, declaring zero observable local fields to
 * ViewDataBinding.
 */
package app.dialog.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBindingBase extends ViewDataBinding {

    public DialogBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
