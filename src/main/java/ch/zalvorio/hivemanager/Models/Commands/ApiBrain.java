/*
 * Converts a device record between a Cloudant Sync document revision and a Java object with one
 * String field per stored value. fromRevision reads the body only when its type entry matches, and
 * uses the revision ID as id. asMap writes the body back under the same snake_case keys. It leaves
 * out id and rev, since both come from the revision itself.
 */
package ch.zalvorio.hivemanager.Models.Commands;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

/**
 * Document:
 * type = apibrain
 * id = eindeutige ID in cloudant
 * date_added = dateTime wann eingef√ºgt
 * yard_id = id des standes
 * device_name = name der API Brain
 * get_info = letzter Status des Gerates
 * get_state = letzter Status des Gerates
 * get_konfig = letzte Konfigurator des Gerates
 */

public class ApiBrain {

    private DocumentRevision rev;

    private String id;
    private String dateAdded;
    private String yardId;
    private String deviceName;
    private String getInfo;
    private String getState;
    private String getKonfig;
    /**
     * fromRevision matches against this value and asMap writes it as the type entry. setType
     * changes only what asMap writes, because fromRevision always compares against a fresh
     * instance that holds apibrain.
     */
    private String type = "apibrain";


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

    public String getYardId() {
        return yardId;
    }

    public void setYardId(String yardId) {
        this.yardId = yardId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getGetInfo() {
        return getInfo;
    }

    public void setGetInfo(String getInfo) {
        this.getInfo = getInfo;
    }

    public String getGetState() {
        return getState;
    }

    public void setGetState(String getState) {
        this.getState = getState;
    }

    public String getGetKonfig() {
        return getKonfig;
    }

    public void setGetKonfig(String getKonfig) {
        this.getKonfig = getKonfig;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns null when the body lacks a type entry or its type is not apibrain. Each other value
     * is cast to String, so a missing key gives a null field and a non-string value raises
     * ClassCastException. The revision is kept in rev and can be read through getRev.
     */
    public static ApiBrain fromRevision(DocumentRevision rev) {
        ApiBrain apiBrain = new ApiBrain();
        apiBrain.rev = rev;
        Map<String, Object> map = rev.getBody().asMap();
        if (map.containsKey("type") && (map.get("type")).equals(apiBrain.type)) {
            apiBrain.setId(rev.getId());
            System.out.println(rev.getId());
            apiBrain.setYardId((String) map.get("yard_id"));
            apiBrain.setDateAdded((String) map.get("date_added"));
            apiBrain.setDeviceName((String) map.get("device_name"));
            apiBrain.setGetInfo((String) map.get("get_info"));
            apiBrain.setGetState((String) map.get("get_state"));
            apiBrain.setGetKonfig((String) map.get("get_konfig"));
            return apiBrain;
        }
        return null;
    }


    /**
     * Builds a new map on each call; null fields are stored as null values, which HashMap accepts.
     */
    public Map<String, Object> asMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", this.type);
        map.put("yard_id", this.yardId);
        map.put("date_added", this.dateAdded);
        map.put("device_name", this.deviceName);
        map.put("get_info", this.getInfo);
        map.put("get_state", this.getState);
        map.put("get_konfig", this.getKonfig);

        return map;
    }
}
