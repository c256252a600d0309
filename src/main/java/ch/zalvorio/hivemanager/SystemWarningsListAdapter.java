package ch.zalvorio.hivemanager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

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

        HiveConnectWarningsListAdapter.showTitleOnly(view, getItem(position).getWarningName());
        return view;
    }
}
