package ch.zalvorio.hivemanager.Models.Warnings;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

/**
 * Document:
 * type = warning_system
 * id = "warning-" plus a UUID
 * warning_name = name of the ApiBrain system warning, e.g. "EEPROM-Error" or "Line 1 locked"
 * date_added = stored date when the warning was read from the device
 * yard_id = id of the yard the ApiBrain belongs to
 */
public class SystemWarning {

    private DocumentRevision rev;

    private String id = "";
    private String warningName = "";
    private String dateAdded = "";
    private String yardId = "";
    private String type = "warning_system";

    public SystemWarning() {
    }

    public SystemWarning(String id, String warningName, String dateAdded, String yardId, String type) {
        this.id = id;
        this.warningName = warningName;
        this.dateAdded = dateAdded;
        this.yardId = yardId;
        this.type = type;
    }

    public DocumentRevision getRev() {
        return rev;
    }

    public void setRev(DocumentRevision rev) {
        this.rev = rev;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWarningName() {
        return warningName;
    }

    public void setWarningName(String warningName) {
        this.warningName = warningName;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getYardId() {
        return yardId;
    }

    public void setYardId(String yardId) {
        this.yardId = yardId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns null unless the body's type is "warning_system". The id is taken from the document
     * id.
     */
    public static SystemWarning fromRevision(DocumentRevision rev) {
        SystemWarning warning = new SystemWarning();
        warning.rev = rev;
        Map<String, Object> map = rev.getBody().asMap();
        if (map.containsKey("type") && map.get("type").equals("warning_system")) {
            warning.setId(rev.getId());
            warning.setType((String) map.get("type"));
            warning.setWarningName((String) map.get("warning_name"));
            warning.setDateAdded((String) map.get("date_added"));
            // Storage matches warnings by yard id, so a missing one stays "" rather than null.
            if (map.get("yard_id") != null)
                warning.setYardId((String) map.get("yard_id"));
            return warning;
        }
        return null;
    }

    /**
     * Keys must stay in step with fromRevision. The id is not written because it comes from the
     * document id.
     */
    public Map<String, Object> asMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", this.type);
        map.put("warning_name", this.warningName);
        map.put("date_added", this.dateAdded);
        map.put("yard_id", this.yardId);

        return map;
    }
}
