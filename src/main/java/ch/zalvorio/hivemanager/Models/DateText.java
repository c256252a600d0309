/*
 * Pairs a date with a main text and an optional second text, and sorts by date.
 */
package ch.zalvorio.hivemanager.Models;

import java.util.Date;

public class DateText implements Comparable<DateText>{
    private Date date;
    private String text;
    private String optText;

    /**
     * The two-argument form sets optText to an empty string; the three-argument form takes it as
     * given.
     */
    public DateText(Date date, String text){
        this.optText = "";
        this.text = "";
        this.date = date;
        this.text = text;
    }

    public DateText(Date date, String text, String optText){
        this.date = date;
        this.optText = optText;
        this.text = text;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getOptText() {
        return optText;
    }

    public void setOptText(String optText) {
        this.optText = optText;
    }


    /**
     * Sorts in ascending order by date, so an earlier date comes first. A null date on either side
     * throws.
     */
    @Override
    public int compareTo(DateText dateText) {
        return this.getDate().compareTo(dateText.getDate());
    }
}
