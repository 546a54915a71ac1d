// Stand-in for androidx.databinding:databinding-adapters CompoundButtonBindingAdapter (not served): the checked setter the generated bindings call.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    /** Sets the state only when it differs, so an unchanged value does not refire the change listener. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) view.setChecked(checked);
    }
}
