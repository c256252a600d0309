package ch.zalvorio.hivemanager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.zalvorio.hivemanager.Models.Warnings.SystemWarning;

import java.util.ArrayList;

/**
 * The ApiBrain's system warnings, one row per warning showing its name. Rows use the apiary row
 * layout, with only its title line in use.
 */
public class SystemWarningsListAdapter extends ArrayAdapter<SystemWarning> {

    private final int layout;
    private final Activity activity;

    public SystemWarningsListAdapter(Context context, int layout, ArrayList<SystemWarning> warnings, Activity activity) {
        super(context, layout, warnings);
        this.layout = layout;
        this.activity = activity;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(layout, parent, false);
        }

        TextView name = view.findViewById(R.id.apiarylist_item1);
        name.setText(getItem(position).getWarningName());

        // The apiary's counts and bars have no counterpart in a warning
        view.findViewById(R.id.apiarylist_item2).setVisibility(View.GONE);
        view.findViewById(R.id.apiarylist_item3).setVisibility(View.GONE);
        ((View) view.findViewById(R.id.apiary_strength_percentage).getParent()).setVisibility(View.GONE);

        return view;
    }
}
