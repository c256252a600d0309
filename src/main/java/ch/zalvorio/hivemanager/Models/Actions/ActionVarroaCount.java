/*
 * Stores a varroa mite count for a colony, kept as text, together with insert and action dates,
 * and converts it to and from a Cloudant Sync revision body, accepting only action_type
 * "varroa_count" in fromRevision. getMiteFall derives a daily mite fall: it parses both dates in
 * "dd MM yyyy" form, takes the whole days between them and divides the count by that, returning a
 * two-decimal string. getVarroasCounted turns a comma decimal into a dot in the stored field
 * itself, so a later asMap writes the dotted form.
 */
package ch.zalvorio.hivemanager.Models.Actions;

import ch.zalvorio.hivemanager.Utility.Fx;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ActionVarroaCount {

    private DocumentRevision rev;
    private String type = "action";
    private String id = "";
    private String typeAction = "";
    private String colonyId = "";
    private String userId = "";
    private String dateAdded = "";
    private String dateAction = "";
    private String dateInserted = "";
    /**
     * Text rather than a number, so a count typed with a comma decimal separator is kept as given
     * until normalised.
     */
    private String varroasCounted = "0.0";
    /**
     * Boxed and null by default; asMap writes that null into the body unless a value has been set.
     */
    private Boolean insertedAgain;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeAction() {
        return typeAction;
    }

    public void setTypeAction(String typeAction) {
        this.typeAction = typeAction;
    }

    public String getColonyId() {
        return colonyId;
    }

    public void setColonyId(String colonyId) {
        this.colonyId = colonyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getDateAction() {
        return dateAction;
    }

    public void setDateAction(String dateAction) {
        this.dateAction = dateAction;
    }

    public String getDateInserted() {
        return dateInserted;
    }

    public void setDateInserted(String dateInserted) {
        this.dateInserted = dateInserted;
    }

    public String getVarroasCounted() {
        // The replacement is assigned back to the field, so this getter changes state and the next
        // asMap call writes the dotted value.
        varroasCounted = varroasCounted.replace(",", ".");
        // An empty field stays empty; only the returned value falls back to "0.0".
        if(varroasCounted.isEmpty()) return "0.0";

        return varroasCounted;
    }

    public void setVarroasCounted(String varroasCounted) {
        this.varroasCounted = varroasCounted;
    }

    public Boolean getInsertedAgain() {
        return insertedAgain;
    }

    public void setInsertedAgain(Boolean insertedAgain) {
        this.insertedAgain = insertedAgain;
    }

    public static ActionVarroaCount fromRevision(DocumentRevision rev) {

        ActionVarroaCount task = new ActionVarroaCount();
        task.rev = rev;

        Map<String, Object> values = rev.getBody().asMap();

        if (!values.containsKey("action_type") || !values.get("action_type").equals("varroa_count"))
            return null;

        task.setId(rev.getId());
        task.setType((String) values.get("type"));
        task.setTypeAction((String) values.get("action_type"));
        task.setColonyId((String) values.get("colony_id"));
        task.setUserId((String) values.get("user_id"));
        task.setDateAdded((String) values.get("date_added"));
        task.setDateAction((String) values.get("date_action"));
        task.setDateInserted((String) values.get("date_inserted"));
        // The count is expected as a string in the body; a number stored under varroas_counted
        // makes this cast throw ClassCastException.
        task.setVarroasCounted((String) values.get("varroas_counted"));
        task.setInsertedAgain((Boolean) values.get("inserted_again"));

        return task;
    }

    /**
     * Writes varroasCounted as currently held, which is dotted only if getVarroasCounted has run
     * since it was last set.
     */
    public Map<String, Object> asMap() {
        HashMap<String, Object> values = new HashMap<>();

        values.put("type", type);
        values.put("action_type", typeAction);
        values.put("colony_id", colonyId);
        values.put("user_id", userId);
        values.put("date_added", dateAdded);
        values.put("date_action", dateAction);
        values.put("varroas_counted", varroasCounted);
        values.put("inserted_again", insertedAgain);
        values.put("date_inserted", dateInserted);
        return values;
    }

    /**
     * Throws ParseException when either date does not parse as "dd MM yyyy"; an empty date gives
     * "0.0" without parsing. Example: insert on day 1 and action on day 8 of the same month with
     * "14,5" counted gives 7 days and 14.5 / 7 = 2.071..., returned as 2.07.
     */
    public String getMiteFall() throws ParseException {


        // Day, month and four-digit year separated by spaces; SimpleDateFormat is lenient by
        // default, so out-of-range parts roll over instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MM yyyy");

        if(!"".equals(dateInserted) && !"".equals(dateAction)) {


            // Null passes the empty-string test above because "".equals(null) is false, so it is
            // caught here.
            if ((dateInserted == null) || (dateAction == null)) return "0.0";

            Date inserted = sdf.parse(dateInserted);

            Date action = sdf.parse(dateAction);

            Calendar cal1 = Fx.toCalendar(inserted);
            Calendar cal2 = Fx.toCalendar(action);

            // After formatting and parsing again, both dates sit at midnight of their day in the
            // default time zone, whatever time the calendars held, so the difference is between
            // midnights.
            String insertedString = sdf.format(cal1.getTime());

            String actionString = sdf.format(cal2.getTime());

            Date insertDate = cal1.getTime();
            Date actionDate = cal2.getTime();

            // Only the re-parse of these freshly formatted strings is caught; if it fails, the
            // calendar times above stay in use.
            try {
                insertDate = sdf.parse(insertedString);
                actionDate = sdf.parse(actionString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long diff = actionDate.getTime() - insertDate.getTime();

            // Rounded to whole days, so a daylight-saving hour does not drop a day. An action date
            // before the insert date gives a negative count and rate.
            int days = (int) Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));

            // A same-day insert and action would divide by zero, so one day is used instead.
            if (days == 0) days = 1;

            // Parses the raw field, reading a comma decimal as a dot; an empty or missing value
            // counts as zero.
            String counted = varroasCounted == null || varroasCounted.isEmpty() ? "0.0" : varroasCounted.replace(",", ".");
            Double fall = Double.parseDouble(counted) / days;

            // Formats with the default locale, so the returned text may use a comma separator even
            // though the count was parsed with a dot.
            String output = String.format("%.2f", fall);

            return output;
        }
        else return "0.0";
    }


}
