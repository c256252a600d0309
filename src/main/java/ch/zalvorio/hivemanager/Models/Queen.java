/*
 * Maps a queen document to a typed object and back. fromRevision accepts a body only when its type
 * key equals "queen". It sets the type through a private setter, so outside code cannot change it,
 * and copies the remaining keys. asMap writes every field back under the body's key names, storing
 * queenElevation as queen_elevation_id. The numeric fields are boxed Integers set to 0 at the
 * start, and each setter either takes a primitive or turns null into 0, so the int getters never
 * unbox null.
 */
package ch.zalvorio.hivemanager.Models;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

public class Queen {

    /**
     * The revision the object was read from, reachable through getRev. A Queen made with new has
     * none until setRev is called.
     */
    private DocumentRevision rev;

    private String id = "";
    private String colonyId = "";
    private String dateAction = "";
    private String dateAdded = "";
    private String queenElevation = "";
    /**
     * Defaults to "queen", which is also the only value fromRevision lets through, so asMap emits
     * "queen" for both new and loaded objects.
     */
    private String type = "queen";

    private String queenNumber1 = "";
    private String queenNumber2 = "";

    private Integer queenOrigin = 0;
    private Integer queenRace = 0;
    private Integer queenYear = 0;
    private Integer queenColor = 0;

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

    public String getType() {
        return type;
    }

    private void setType(String type) {
        this.type = type;
    } // Can only be set when created

    public String getColonyId() {
        return colonyId;
    }

    public void setColonyId(String colonyId) {
        this.colonyId = colonyId;
    }

    public String getDateAction() {
        return dateAction;
    }

    public void setDateAction(String dateAction) {
        this.dateAction = dateAction;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getQueenNumber1() {
        return queenNumber1;
    }

    public void setQueenNumber1(String queenNumber1) {
        this.queenNumber1 = queenNumber1;
    }

    public String getQueenNumber2() {
        return queenNumber2;
    }

    public void setQueenNumber2(String queenNumber2) {
        this.queenNumber2 = queenNumber2;
    }

    public String getQueenElevation() {
        return queenElevation;
    }

    public void setQueenElevation(String queenElevation) {
        this.queenElevation = queenElevation;
    }

    public int getQueenOrigin() {
        return queenOrigin;
    }

    /**
     * Takes a primitive, so the boxed field can never become null through this path.
     */
    public void setQueenOrigin(int queenOrigin) {
        this.queenOrigin = queenOrigin;
    }

    public int getQueenRace() {
        return queenRace;
    }

    public void setQueenRace(int queenRace) {
        this.queenRace = queenRace;
    }

    public int getQueenYear() {
        return queenYear;
    }

    public void setQueenYear(Integer queenYear) {

        // A missing queen_year in the body casts to null; storing 0 instead keeps getQueenYear
        // from unboxing null.
        if(queenYear != null)
            this.queenYear = queenYear;
        else
            this.queenYear = 0;

    }

    public int getQueenColor() {
        return queenColor;
    }

    public void setQueenColor(Integer queenColor) {
        // Same null-to-0 rule as setQueenYear; for example, an absent queen_color reads back as 0.
        if(queenColor != null)
            this.queenColor = queenColor;
        else
            this.queenColor = 0;
    }

    public static Queen fromRevision(DocumentRevision rev){

        Queen colony = new Queen();
        colony.rev = rev;
        Map map = rev.getBody().asMap();

        // This check uses the body's type key rather than action_type, so any document whose type
        // is not "queen" gives null.
        if(!map.containsKey("type") || !map.get("type").equals("queen"))
            return null;

        colony.setId(rev.getId());
        colony.setType((String)map.get("type"));
        colony.setColonyId((String)map.get("colony_id"));
        colony.setDateAction((String)map.get("date_action"));
        colony.setDateAdded((String)map.get("date_added"));
        colony.setQueenOrigin((Integer)map.get("queen_origin"));
        colony.setQueenRace((Integer)map.get("queen_race"));
        colony.setQueenYear((Integer)map.get("queen_year"));
        colony.setQueenColor((Integer)map.get("queen_color"));
        colony.setQueenNumber1((String)map.get("queen_number_1"));
        colony.setQueenNumber2((String)map.get("queen_number_2"));
        // The body key is queen_elevation_id while the field is queenElevation; asMap writes it
        // back under that same key.
        colony.setQueenElevation((String)map.get("queen_elevation_id"));



        return colony;
    }

    public Map<String, Object> asMap(){

        Map<String, Object> map = new HashMap<>();

        // The id is not put in the body; fromRevision takes it from the revision instead.
        map.put("type", this.type);
        map.put("queen_year", this.queenYear);
        map.put("colony_id", this.colonyId);
        map.put("queen_number_1", this.queenNumber1);
        map.put("queen_number_2", this.queenNumber2);
        map.put("queen_elevation_id", this.queenElevation);
        map.put("queen_origin", this.queenOrigin);
        map.put("date_action", this.dateAction);
        map.put("queen_race", this.queenRace);
        map.put("date_added", this.dateAdded);
        map.put("queen_color", this.queenColor);

        return map;
    }

}
