/*
 * Backs a RecyclerView of past actions and reminders, showing each one's date, description and an
 * icon chosen from its type string. The adapter copies the given array into its own list, which
 * supports removing an item by position and putting it back, for example to undo a swipe. Row
 * clicks are passed to the supplied listener as the row's current adapter position.
 */
package ch.zalvorio.hivemanager.YardHives;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ch.zalvorio.hivemanager.R;

import java.util.ArrayList;
import java.util.Arrays;

public class remindersListAdapter extends RecyclerView.Adapter<remindersListAdapter.ViewHolder>{

    /**
     * The list the adapter actually displays and changes; the constructor replaces this initial
     * empty list.
     */
    private ArrayList<DisplayActionInfo> actionsArray = new ArrayList<>();
    private DisplayActionInfo[] actions;
    ActionListItemClickListener itemClickListener;
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        TextView reminderDateTextView;
        TextView reminderTextTextView;
        ImageView actionIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            reminderDateTextView = (TextView) itemView.findViewById(R.id.reminderItem_date);
            reminderTextTextView = (TextView) itemView.findViewById(R.id.reminderItem_text);
            actionIcon = (ImageView) itemView.findViewById(R.id.imageView_action_icon);
        }
    }

    /**
     * Copies the array into a new ArrayList, so removals and restores change only this adapter's
     * list and never the caller's array.
     */
    public remindersListAdapter(Context context, DisplayActionInfo[] actions, ActionListItemClickListener itemClickListener)
    {
        this.context = context;
        actionsArray = new ArrayList<>(Arrays.asList(actions));
        this.itemClickListener = itemClickListener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public remindersListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        // Inflate a new view hierarchy from the specified xml resource.

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.reminder_list_item, viewGroup, false);
        // The listener is attached once per created holder, not on every bind.
        remindersListAdapter.ViewHolder vh = new remindersListAdapter.ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {itemClickListener.onItemClick(vh.getAdapterPosition());}});

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull remindersListAdapter.ViewHolder viewHolder, int position) {
        DisplayActionInfo tempAction = actionsArray.get(position);
        // Shows only the first 10 characters of the date; a date string shorter than 10 characters
        // throws StringIndexOutOfBoundsException.
        viewHolder.reminderDateTextView.setText(tempAction.getDate().substring(0, 10));
        viewHolder.reminderTextTextView.setText(tempAction.getDescription());
        // The drawable is set as the image view's background, not its image source.
        viewHolder.actionIcon.setBackground(context.getResources().getDrawable(setIcon(tempAction.getType())));
    }

    @Override
    public int getItemCount() {
        return actionsArray.size();
    }

    /**
     * Maps an action type string to a drawable id. It starts from the honey pot icon, so unknown
     * types and the cases that only break, such as "harvest" or "treatment", keep it; for example
     * "varroa_count" gives the varroa icon. Matching is exact and case-sensitive, and a null type
     * throws NullPointerException because switch on a String calls hashCode.
     */
    public int setIcon(String actionType)
    {
        int icon = R.drawable.icon_honey_pot;

        switch (actionType) {
            case "feeding":
                icon = R.drawable.icon_feeding_filled;
                break;
            case "brood-added":
                break;
            case "box-added":
                break;
            case "treatment":
                break;
            case "inspection":
                icon = R.drawable.icon_search;
                break;
            case "varroa-ps":
            case "varroa_ps":
                icon = R.drawable.icon_varroa;
                break;
            case "disease":
            case "diseasea":
                icon = R.drawable.icon_warning;
                break;
            case "varroa-treatment":
            case "varroa_treatment":
                icon = R.drawable.icon_varroa;
                break;
            case "varroa-count":
            case "varroa_count":
                icon = R.drawable.icon_varroa;
                break;
            case "colony":
                break;
            case "harvest":
                break;
            case "reminder":
                icon = R.drawable.reminders;
                break;
        }

        return icon;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it bypass the notify calls
     * below.
     */
    public ArrayList<DisplayActionInfo> getData() {
        return actionsArray;
    }

    /**
     * The position must be within range, or ArrayList throws IndexOutOfBoundsException; the
     * item-level notify lets RecyclerView animate just that one row.
     */
    public void removeItem(int position) {
        actionsArray.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }

    /**
     * Inserting at the original position puts a removed item back where it was; the position may
     * equal the list size to append.
     */
    public void restoreItem(DisplayActionInfo item, int position) {
        actionsArray.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so each row after a removed or restored item gets a new id.
        return position;
    }


}
