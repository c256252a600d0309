/*
 * Fills a plain list with one summary row per hive. Each row reads the hive's colony id and asks
 * the shared storage singleton for that colony's reminders, its queen and its harvest for the
 * year. Empty hives get a gray name badge with no harvest or queen shown, while occupied hives
 * also show the harvest total and the queen's race.
 */
package ch.zalvorio.hivemanager.YardHives;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ch.zalvorio.hivemanager.Models.Actions.ActionReminder;
import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Queen;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;

import java.util.ArrayList;

public class hiveListAdapter extends BaseAdapter
{
    private Context context;
    private int layout;
    private ArrayList<Box> hives;

    public hiveListAdapter(Context context, int layout, ArrayList<Box> hives)
    {
        this.context = context;
        this.layout = layout;
        this.hives = hives;
    }

    @Override
    public int getCount() {
        return hives.size();
    }

    @Override
    public Object getItem(int position) {
        return hives.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the id, so ids follow the order of the list, not the identity
        // of the hive.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflates a new row on every call without reusing convertView, so any text that is not
        // set below keeps the layout's default.
        View view = inflater.inflate(R.layout.fragment_hive_summary, null);

        TextView textView_hiveName = view.findViewById(R.id.textView_hiveName);
        TextView textView_queenName = view.findViewById(R.id.hiveSummary_queenName);
        TextView textView_reminderCount = view.findViewById(R.id.hiveSummary_remider_number);
        TextView textView_totalHarvest = view.findViewById(R.id.hiveSummary_totalHarvest);
        ImageView image_reminderTag = view.findViewById(R.id.apiary_remider_tag);
        Box tempHive = hives.get(position);

        // Storage lookups happen for every bound row, so the reminder count is current each time
        // the list is redrawn.
        ArrayList<ActionReminder> reminders = Storage.getInstance().getRemindersForColony(tempHive.getColonyId());

        // With, say, 3 reminders the tag and the text "3" appear; with none, both are INVISIBLE,
        // which keeps their space so rows stay aligned.
        if (!reminders.isEmpty())
        {
            image_reminderTag.setVisibility(View.VISIBLE);
            textView_reminderCount.setVisibility(View.VISIBLE);
            textView_reminderCount.setText("" + reminders.size());
        }
        else
        {
            image_reminderTag.setVisibility(View.INVISIBLE);
            textView_reminderCount.setVisibility(View.INVISIBLE);
        }

        // For an empty hive the harvest and queen fields are never set, so they show whatever the
        // layout defines.
        if (tempHive.isEmpty())
        {
            textView_hiveName.setBackground(context.getResources().getDrawable(R.drawable.bg_gray));
        }
        else
        {
            textView_hiveName.setBackground(context.getResources().getDrawable(R.drawable.bg_rounded));
            Queen queen = Storage.getInstance().getQueenForColony(tempHive.getColonyId());

            // Get total harvest for the current year
            textView_totalHarvest.setText("" + Storage.getInstance().getYearHarvest(tempHive.getColonyId()));

            // With no queen recorded, the queen name keeps its layout default.
            if (queen != null)
            {
                // getQueenRace must be a valid index into queenRaces_array, or this throws
                // ArrayIndexOutOfBoundsException.
                textView_queenName.setText(context.getResources().getTextArray(R.array.queenRaces_array)[queen.getQueenRace()]);
            }
        }

        // The name is set in both branches, after the background has been chosen.
        textView_hiveName.setText(tempHive.getBoxName());

        return view;
    }
}
