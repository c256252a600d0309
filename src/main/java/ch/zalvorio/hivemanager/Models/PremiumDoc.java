/*
 * Holds subscription state read from a document-store revision whose body type is "premium", and
 * decides from its end date whether premium is active. fromRevision copies the body fields into a
 * new object, and asMap writes them back. isPremium parses dateEnd through Fx.getDateFromString
 * and compares it with the current time.
 */
package ch.zalvorio.hivemanager.Models;

import ch.zalvorio.hivemanager.Utility.Fx;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PremiumDoc {
    private DocumentRevision rev;
    
    private String id;
    private String dateAdded;
    private String subscriptionType;
    private String dateEnd;
    private String tokenExpireDate;
    private String type;
    private String googlePayToken;
    private int exportTokens;

    /**
     * type starts empty and id starts null. asMap on an unchanged instance therefore writes an
     * empty type, which fromRevision rejects unless setType("premium") is called first.
     */
    public PremiumDoc(){
        this.dateAdded = "";
        this.subscriptionType = "";
        this.dateEnd = "";
        this.tokenExpireDate = "";
        this.type = "";
        this.googlePayToken = "";
        this.exportTokens = 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getTokenExpireDate() {
        return tokenExpireDate;
    }

    public void setTokenExpireDate(String tokenExpireDate) {
        this.tokenExpireDate = tokenExpireDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getExportTokens() {
        return exportTokens;
    }

    public void setExportTokens(int exportTokens) {
        this.exportTokens = exportTokens;
    }

    public String getGooglePayToken() {
        return googlePayToken;
    }

    public void setGooglePayToken(String googlePayToken) {
        this.googlePayToken = googlePayToken;
    }

    public static PremiumDoc fromRevision(DocumentRevision rev) {
        PremiumDoc premium = new PremiumDoc();
        premium.rev = rev;

        Map<String, Object> map = rev.getBody().asMap();

        // Any type other than "premium" returns null.
        if (map.containsKey("type") && map.get("type").equals("premium")) {
            premium.setId(rev.getId());
            premium.setType((String) map.get("type"));
            premium.setDateAdded((String) map.get("date_added"));
            premium.setSubscriptionType((String) map.get("subscription_type"));
            premium.setDateEnd((String) map.get("date_end"));
            premium.setTokenExpireDate((String) map.get("token_expire_date"));
            // export_tokens must be present as an integer, or the cast and unboxing throw.
            premium.setExportTokens((Integer) map.get("export_tokens"));

            // Without a stored token, the field keeps its empty default instead of becoming null.
            if((String) map.get("google_pay_token") != null)
                premium.setGooglePayToken((String) map.get("google_pay_token"));
        } else {
            return null;
        }

        return premium;
    }

    public Map<String, Object> asMap() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("date_added", this.dateAdded);
        map.put("subscription_type", this.subscriptionType);
        map.put("date_end", this.dateEnd);
        map.put("token_expire_date", this.tokenExpireDate);
        map.put("type", this.type);
        map.put("export_tokens", this.exportTokens);
        map.put("google_pay_token", this.googlePayToken);

        return map;
    }

    /**
     * Returns true only when dateEnd parses and lies strictly after now. An end date one day ahead
     * gives true, while one equal to now or earlier gives false. A dateEnd that
     * Fx.getDateFromString turns into null also gives false.
     */
    public Boolean isPremium() {
        Date currDate = new Date();
        Date endDate = Fx.getDateFromString(this.dateEnd);

        if (endDate == null)
            return false;

        if (currDate.before(endDate))
            return true;

        return false;
    }
}
