/*
 * Shows reminders as a two-level expandable list with a single header group, titled "Reminders",
 * and one child row per reminder. The child rows read straight from the list passed to the
 * constructor, so that list and the displayed rows share one backing collection.
 */
package ch.zalvorio.hivemanager.YardHives;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import ch.zalvorio.hivemanager.Models.Actions.ActionReminder;
import ch.zalvorio.hivemanager.R;

import java.util.ArrayList;

public class YardRemindersAdapter extends BaseExpandableListAdapter
{
    private Context context;
    private ArrayList<ActionReminder> reminders;

    public YardRemindersAdapter(Context context, ArrayList<ActionReminder> reminders)
    {
        this.context = context;
        this.reminders = reminders;
    }

    @Override
    public int getGroupCount() {
        // There is always exactly one group, even when the reminder list is empty.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Takes the child count from the shared list's current size; callers that change the list
        // must also notify the adapter.
        return reminders.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns a boxed 0 because the single group carries no data object of its own.
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return reminders.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0, which is consistent with hasStableIds returning false.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates a new header view on every call and never reuses convertView; because the
        // parent is null, layout params in the root of the layout file are not applied.
        View view = inflater.inflate(R.layout.remiders_title, null);
        TextView title = (TextView) view.findViewById(R.id.textView_remindersTitle);
        title.setText("Reminders");
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        // Indexes the list by childPosition alone, which works because there is only one group.
        ActionReminder reminder = reminders.get(childPosition);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.reminder_body, null);
        TextView remindersText = (TextView) view.findViewById(R.id.textView_reminderText);
        remindersText.setText(reminder.getRemarksText());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows show text only and cannot be selected or clicked as children.
        return false;
    }
}
