/*
 * Holds one varroa sampling record with action_type "varroa_ps", made of up to three samples, each
 * a count of varroas and a number of bees, all kept as Strings exactly as stored. fromRevision
 * reads them from a DocumentRevision body and asMap writes them back under the same keys, without
 * id or revision. getTotalCounted parses the stored strings and returns the mean varroa-per-bee
 * rate over the samples that have both values, as a percentage with two decimals.
 */
package ch.zalvorio.hivemanager.Models.Actions;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

public class ActionPowdSugar {
    private String type = "action";
    private String id = "";
    private DocumentRevision rev;

    private String typeAction = "";
    private String colonyId = "";
    private String userId = "";
    private String dateAdded = "";
    private String dateAction = "";
    /**
     * Counts are kept as Strings, matching the document, and are only parsed into numbers inside
     * getTotalCounted.
     */
    private String varroasCounted1 = "";
    private String beesNumber1 = "";
    private String varroasCounted2 = "";
    private String beesNumber2 = "";
    private String varroasCounted3 = "";
    private String beesNumber3 = "";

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

    public String getVarroasCounted1() {
        return varroasCounted1;
    }
    public void setVarroasCounted1(String varroasCounted1) {
        this.varroasCounted1 = varroasCounted1;
    }

    public String getBeesNumber1() {
        return beesNumber1;
    }
    public void setBeesNumber1(String beesNumber1) {
        this.beesNumber1 = beesNumber1;
    }

    public String getVarroasCounted2() {
        return varroasCounted2;
    }
    public void setVarroasCounted2(String varroasCounted2) {
        this.varroasCounted2 = varroasCounted2;
    }

    /**
     * Named BeesCounted2 but reads and writes beesNumber2, stored under "bees_number_2"; the third
     * sample's accessors follow the same naming.
     */
    public String getBeesCounted2() {
        return beesNumber2;
    }
    public void setBeesCounted2(String beesNumber2) {
        this.beesNumber2 = beesNumber2;
    }

    public String getVarroasCounted3() {
        return varroasCounted3;
    }
    public void setVarroasCounted3(String varroasCounted3) {
        this.varroasCounted3 = varroasCounted3;
    }

    public String getBeesCounted3() {
        return beesNumber3;
    }
    public void setBeesCounted3(String beesNumber3) {
        this.beesNumber3 = beesNumber3;
    }

    /**
     * Returns null unless "action_type" is present and equals "varroa_ps". Each count key is cast
     * to String, so an absent key stores null, which getTotalCounted later turns into "", and a
     * number stored in place of a string makes the cast throw ClassCastException.
     */
    static public ActionPowdSugar fromRevision(DocumentRevision rev) {
        ActionPowdSugar action = new ActionPowdSugar();
        action.rev = rev;

        Map<String, Object> map = rev.getBody().asMap();
        if(!map.containsKey("action_type") || !map.get("action_type").equals("varroa_ps")) { return null; }

        action.setId(rev.getId());
        action.setType((String) map.get("type"));
        action.setTypeAction((String) map.get("action_type"));
        action.setColonyId((String) map.get("colony_id"));
        action.setUserId((String) map.get("user_id"));
        action.setDateAdded((String) map.get("date_added"));
        action.setDateAction((String) map.get("date_action"));
        action.setVarroasCounted1((String) map.get("varroas_counted_1"));
        action.setBeesNumber1((String) map.get("bees_number_1"));
        action.setVarroasCounted2((String) map.get("varroas_counted_2"));
        action.setBeesCounted2((String) map.get("bees_number_2"));
        action.setVarroasCounted3((String) map.get("varroas_counted_3"));
        action.setBeesCounted3((String) map.get("bees_number_3"));
        return action;
    }

    /**
     * Writes the sample strings as they are; after getTotalCounted has run, fields that were null
     * are written as "" instead.
     */
    public Map<String, Object> asMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", this.type);
        map.put("action_type", this.typeAction);
        map.put("colony_id", this.colonyId);
        map.put("user_id", this.userId);
        map.put("date_added", this.dateAdded);
        map.put("date_action", this.dateAction);
        map.put("varroas_counted_1", this.varroasCounted1);
        map.put("bees_number_1", this.beesNumber1);
        map.put("varroas_counted_2", this.varroasCounted2);
        map.put("bees_number_2", this.beesNumber2);
        map.put("varroas_counted_3", this.varroasCounted3);
        map.put("bees_number_3", this.beesNumber3);
        return map;
    }

    /**
     * Works sample by sample: a sample whose bee number is "" or "0" keeps a divisor of 1 and a
     * varroa count of 0, so its rate is 0 and it is not counted, and a sample with bees but an
     * empty varroa value also adds 0 without being counted. The three rates are summed, divided by
     * the number of counted samples and multiplied by 100.
     */
    public String getTotalCounted() {
        // Replaces null fields with "" on the instance itself, so the equals calls below cannot
        // throw and the instance keeps "" afterwards.
        if (this.beesNumber1 == null) { this.beesNumber1 = ""; }
        if (this.beesNumber2 == null) { this.beesNumber2 = ""; }
        if (this.beesNumber3 == null) { this.beesNumber3 = ""; }
        if (this.varroasCounted1 == null) { this.varroasCounted1 = ""; }
        if (this.varroasCounted2 == null) { this.varroasCounted2 = ""; }
        if (this.varroasCounted3 == null) { this.varroasCounted3 = ""; }
        Integer numberSamples = 0;
        // Start at 1 rather than 0 so a skipped sample divides 0 by 1 and gives a rate of 0
        // instead of NaN.
        Integer beesCounted1 = 1;
        Integer beesCounted2 = 1;
        Integer beesCounted3 = 1;
        Integer varroas1 = 0;
        Integer varroas2 = 0;
        Integer varroas3 = 0;
        Double factor1;
        Double factor2;
        Double factor3;
        Double avearages = 0.0;

        if (!this.beesNumber1.equals("") && !this.beesNumber1.equals("0")) {
            // Integer.parseInt throws NumberFormatException for a non-numeric or space-padded
            // string, and this method does not catch it.
            beesCounted1 = Integer.parseInt(this.beesNumber1);
            if (this.varroasCounted1.equals("")) {
                varroas1 = 0;
            } else {
                varroas1 = Integer.parseInt(this.varroasCounted1);
                numberSamples++;
            }
        }

        if (!this.beesNumber2.equals("") && !this.beesNumber2.equals("0")) {
            beesCounted2 = Integer.parseInt(this.beesNumber2);
            if (this.varroasCounted2.equals("")) {
                varroas2 = 0;
            } else {
                varroas2 = Integer.parseInt(this.varroasCounted2);
                numberSamples++;
            }
        }

        if (!this.beesNumber3.equals("") && !this.beesNumber3.equals("0")) {
            beesCounted3 = Integer.parseInt(this.beesNumber3);
            if (this.varroasCounted3.equals("")) {
                varroas3 = 0;
            } else {
                varroas3 = Integer.parseInt(this.varroasCounted3);
                numberSamples++;
            }
        }

        // Example: bees "300" with varroas "6", an empty second sample, and bees "200" with
        // varroas "4" give rates 0.02, 0 and 0.02, with two samples counted.
        factor1 = varroas1 / ((double)beesCounted1);
        factor2 = varroas2 / ((double)beesCounted2);
        factor3 = varroas3 / ((double)beesCounted3);

        // With no counted sample the result stays 0.0 and is returned as "0.00"; continuing the
        // example, (0.02 + 0 + 0.02) / 2 * 100 is about 2.0.
        if (numberSamples != 0) {
            avearages = (factor1 + factor2 + factor3) / numberSamples * 100;
        }

        // String.format uses the default locale, so the decimal separator may be a comma; the
        // example returns "2.00" in an English locale.
        return String.format("%.2f", avearages);
    }
}
