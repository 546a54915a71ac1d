// Stand-in for com.lljjcoder.style.cityjd.JDCityPicker: a bottom dialog that picks province, city and district level by level from the region list in res/raw/jd_city_data.json (data of the npm package china-area-data 5.0.1, MIT, see ../../china-area-data-LICENSE.txt).
package com.lljjcoder.style.cityjd;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.R;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the region table once per process into a static field, then shows a bottom dialog whose
 * list offers one level at a time, starting with the children of "86". Each tap stores that name
 * and code, and moves down a level while fewer than two levels (PRO_CITY) or three levels have
 * been picked and the tapped region has children. Otherwise the remaining levels are set to empty
 * strings, done is set, and onSelected receives all three beans. Dismissing the dialog before
 * that, or failing to load the table, calls onCancel. init must be called first.
 */
public class JDCityPicker {
    private static JSONObject regions;
    private Context context;
    private JDCityConfig config = new JDCityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final String[] picked = new String[3];
    private final String[] pickedId = new String[3];
    private boolean done;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** The region table: "86" maps province codes to names, each code maps its children's codes to names. */
    private static synchronized JSONObject regions(Context context) throws Exception {
        if (regions == null) {
            try (InputStream in = context.getResources().openRawResource(R.raw.jd_city_data)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                regions = new JSONObject(out.toString("UTF-8"));
            }
        }
        return regions;
    }

    public void showCityPicker() {
        final JSONObject data;
        try {
            data = regions(context);
        } catch (Exception e) {
            if (listener != null) listener.onCancel();
            return;
        }
        final int levels = config.getShowType() == JDCityConfig.ShowType.PRO_CITY ? 2 : 3;
        final TextView title = new TextView(context);
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#333333"));
        int p = (int) (14 * context.getResources().getDisplayMetrics().density);
        title.setPadding(p, p, p, p);
        final ListView list = new ListView(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(title);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5)));

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOnDismissListener(d -> {
            if (!done && listener != null) listener.onCancel();
        });
        final int[] level = {0};
        final List<String> codes = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        final Runnable fill = new Runnable() {
            @Override
            public void run() {
                codes.clear();
                names.clear();
                JSONObject children = data.optJSONObject(level[0] == 0 ? "86" : pickedId[level[0] - 1]);
                if (children != null) {
                    for (Iterator<String> it = children.keys(); it.hasNext(); ) {
                        String code = it.next();
                        codes.add(code);
                        names.add(children.optString(code));
                    }
                }
                StringBuilder t = new StringBuilder();
                for (int i = 0; i < level[0]; i++) t.append(picked[i]).append(' ');
                title.setText(t.append("请选择").toString());
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>(names)));
            }
        };
        list.setOnItemClickListener((parent, view, position, id) -> {
            picked[level[0]] = names.get(position);
            pickedId[level[0]] = codes.get(position);
            level[0]++;
            // a region with no lower level ends the choice with an empty one
            if (level[0] < levels && data.optJSONObject(pickedId[level[0] - 1]) != null) {
                fill.run();
                return;
            }
            for (int i = level[0]; i < 3; i++) {
                picked[i] = "";
                pickedId[i] = "";
            }
            done = true;
            dialog.dismiss();
            if (listener != null) {
                listener.onSelected(new ProvinceBean(pickedId[0], picked[0]), new CityBean(pickedId[1], picked[1]),
                        new DistrictBean(pickedId[2], picked[2]));
            }
        });
        done = false;
        fill.run();
        dialog.show();
    }
}
