// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView: a bottom dialog with one wheel (NumberPicker) over the options and cancel/confirm buttons.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/** The list given to setPicker is read when the picker is shown, so items added later appear. */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<? extends T> items;
    private Dialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<? extends T> options) {
        items = options;
    }

    public void show() {
        if (items == null || items.isEmpty()) return;
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T t = items.get(i);
            texts[i] = t instanceof IPickerViewData ? ((IPickerViewData) t).getPickerViewText() : String.valueOf(t);
        }
        final NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        final TextView cancel = button("取消"), ok = button("确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ok.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        ok.setOnClickListener(v -> {
            dismiss();
            // options2 and options3 are always 0 here, since this stub has one wheel; the library
            // fills them from its second and third wheels when those are set.
            if (listener != null) listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        });
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private TextView button(String text) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextSize(16);
        b.setTextColor(Color.parseColor("#17CB87"));
        int p = (int) (12 * context.getResources().getDisplayMetrics().density);
        b.setPadding(p, p, p, p);
        return b;
    }
}
