/*
 * Records a varroa treatment applied to a colony, with a charge number and three int fields, and
 * converts it to and from a Cloudant Sync revision body, accepting only action_type
 * "varroa_treatment" in fromRevision. The int fields are read from the body as boxed Integer
 * values and unboxed into primitives. The id comes from the revision, and asMap writes each field
 * except id and rev back under its snake_case key.
 */
package ch.zalvorio.hivemanager.Models.Actions;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

public class ActionVarroaTreatment {

    private DocumentRevision rev;
    private String type = "action";
    private String id = "";
    private String typeAction = ""; // varroa treatment
    private String colonyId = "";
    private String userId ="";
    private String dateAdded = "";
    private String dateAction = "";
    /**
     * Stored under the key chargen_nr in the body.
     */
    private String chargeNr = "";
    /**
     * Plain int with a zero default, so an absent value in a body cannot be held as null here.
     */
    private int treatment = 0;
    private int method = 0;
    private int amountM1 = 0;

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

    public String getChargeNr() {
        return chargeNr;
    }

    public void setChargeNr(String chargeNr) {
        this.chargeNr = chargeNr;
    }

    public int getTreatment() {
        return treatment;
    }

    public void setTreatment(int treatment) {
        this.treatment = treatment;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public int getAmountM1() {
        return amountM1;
    }

    public void setAmountM1(int amountM1) {
        this.amountM1 = amountM1;
    }

    /**
     * chargen_nr, method and amount_ml are optional: when absent or null their defaults of "" and
     * 0 stay. As in the other action models, a non-matching action_type returns null.
     */
    public static ActionVarroaTreatment fromRevision(DocumentRevision rev) {

        ActionVarroaTreatment task = new ActionVarroaTreatment();
        task.rev = rev;

        Map<String, Object> values = rev.getBody().asMap();

        if(!values.containsKey("action_type") || !values.get("action_type").equals("varroa_treatment"))
            return null;

        task.setId(rev.getId());
        task.setType((String) values.get("type"));
        task.setTypeAction((String) values.get("action_type"));
        task.setColonyId((String) values.get("colony_id"));
        task.setUserId((String) values.get("user_id"));
        task.setDateAdded((String) values.get("date_added"));
        task.setDateAction((String) values.get("date_action"));
        if(values.get("chargen_nr") != null)
            task.setChargeNr((String) values.get("chargen_nr"));
        // treatment has no null check, so the body must carry it; an absent key throws
        // NullPointerException when the Integer is unboxed for setTreatment.
        task.setTreatment((Integer) values.get("treatment"));
        if(values.get("method") != null)
            task.setMethod((Integer) values.get("method"));
        // The body key is amount_ml while the field and accessors are named amountM1.
        if(values.get("amount_ml") != null)
            task.setAmountM1((Integer) values.get("amount_ml"));


        return task;
    }

    /**
     * The ints are autoboxed into Integer values, so a body written here always carries treatment,
     * method and amount_ml, and fromRevision can read its own output back without taking the null
     * branches.
     */
    public Map<String, Object> asMap() {
        HashMap<String, Object> values = new HashMap<>();

        values.put("type", type);
        values.put("action_type", typeAction);
        values.put("colony_id", colonyId);
        values.put("user_id", userId);
        values.put("date_added", dateAdded);
        values.put("date_action", dateAction);
        values.put("chargen_nr", chargeNr);
        values.put("treatment", treatment);
        values.put("method", method);
        values.put("amount_ml", amountM1);
        return values;
    }
}
