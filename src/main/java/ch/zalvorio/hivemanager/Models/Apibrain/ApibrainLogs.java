/*
 * Maps a log entry between a Cloudant Sync document revision and a plain Java object. fromRevision
 * reads the revision body into the fields and takes the entry ID from the revision ID. asMap
 * builds the body map for writing back. Both use the keys apiBrainId, date_added and log_blocks,
 * so a map from asMap can be read again by fromRevision.
 */
package ch.zalvorio.hivemanager.Models.Apibrain;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

/**
 * Document:
 * type = apibrain_logs
 * actionId = eindeutige ID in cloudant
 * apiBrainId = id der apibrain
 * dateAdded = dateTime wann eingef√ºgt
 * logBlocks = log datei als b64
 */

public class ApibrainLogs {

    /**
     * Revision this object was read from; only fromRevision sets it.
     */
    private DocumentRevision rev;

    private String actionId = "";
    private String apiBrainId = "";
    private String dateAdded = "";
    private String logBlocks = "";
    private String type = "apibrain_logs";

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getApiBrainId() {
        return apiBrainId;
    }

    public void setApiBrainId(String apiBrainId) {
        this.apiBrainId = apiBrainId;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getLogBlocks() {
        return logBlocks;
    }

    public void setLogBlocks(String logBlocks) {
        this.logBlocks = logBlocks;
    }

    /**
     * Returns null unless the body has a type entry equal to apibrain_logs, so callers must
     * null-check the result. The other values are cast to String, so a missing key leaves its
     * field null instead of the empty-string default.
     */
    public static ApibrainLogs fromRevision(DocumentRevision rev) {
        ApibrainLogs apibrainLogs = new ApibrainLogs();
        apibrainLogs.rev = rev;
        Map<String, Object> map = rev.getBody().asMap();
        if (map.containsKey("type") && (map.get("type")).equals(apibrainLogs.type)) {
            apibrainLogs.setActionId(rev.getId());
            apibrainLogs.setApiBrainId((String) map.get("apiBrainId"));
            apibrainLogs.setDateAdded((String) map.get("date_added"));
            apibrainLogs.setLogBlocks((String) map.get("log_blocks"));
            return apibrainLogs;
        }
        return null;
    }


    /**
     * Writes no ID entry: actionId exists only as the revision ID, and rev is not included.
     */
    public Map<String, Object> asMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", this.type);
        map.put("apiBrainId", this.apiBrainId);
        map.put("date_added", this.dateAdded);
        map.put("log_blocks", this.logBlocks);
        return map;
    }

}
