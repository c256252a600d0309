package ch.zalvorio.hivemanager.Storage;

import ch.zalvorio.hivemanager.Models.Actions.ActionReminder;

import java.util.ArrayList;

/**
 * Holds a strength value, a feeding value and a list of reminders, all set once in the constructor
 * and only read afterwards.
 */
public class YardSummary {

    private int strenght;
    private int feeding;
    private ArrayList<ActionReminder> reminders;

    public YardSummary(int strenght, int feeding, ArrayList<ActionReminder> reminders) {
        this.strenght = strenght;
        this.feeding = feeding;
        // Stored and returned as the same list object, so changes made through getReminders show
        // up here.
        this.reminders = reminders;
    }

    public int getStrenght() {
        return strenght;
    }

    public int getFeeding() {
        return feeding;
    }

    public ArrayList<ActionReminder> getReminders() {
        return reminders;
    }
}
