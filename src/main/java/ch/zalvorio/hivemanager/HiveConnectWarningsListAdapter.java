package ch.zalvorio.hivemanager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the Hive Connect warnings list: one row per warning title. getItem returns the title,
 * which the list's click listener compares with the warning strings.
 */
public class HiveConnectWarningsListAdapter extends ArrayAdapter<String> {

    private final int layout;
    private final Activity activity;

    public HiveConnectWarningsListAdapter(Context context, int layout, ArrayList<String> warnings, Activity activity) {
        super(context, layout, warnings);
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(layout, parent, false);

        showTitleOnly(view, getItem(position));
        return view;
    }

    /**
     * Warning rows use the apiary row layout: only its title line is used, and the apiary's
     * counts, weather and bars are hidden. SystemWarningsListAdapter's rows share this.
     */
    static void showTitleOnly(View row, String title) {
        ((TextView) row.findViewById(R.id.apiarylist_item1)).setText(title);
        row.findViewById(R.id.apiarylist_item2).setVisibility(View.GONE);
        row.findViewById(R.id.apiarylist_item3).setVisibility(View.GONE);
        ((View) row.findViewById(R.id.apiary_wather_icon_1).getParent().getParent()).setVisibility(View.GONE);
        ((View) row.findViewById(R.id.apiary_strength_percentage).getParent()).setVisibility(View.GONE);
    }
}
