/*
 * Maps a yard document to a typed object and back, and orders yards by name. fromRevision accepts
 * a body only when its type key is "yard" and copies the text and integer fields. It converts
 * latitude and longitude to double whether they were stored as whole or fractional numbers. asMap
 * writes the fields back under the same keys. The full constructor builds a yard with no revision,
 * and compareTo gives a case-insensitive name order for sorting.
 */
package ch.zalvorio.hivemanager.Models;

import com.cloudant.sync.documentstore.DocumentRevision;

import java.util.HashMap;
import java.util.Map;

public class Yard implements Comparable<Yard> {

    private DocumentRevision rev;

    private String id = "";
    /**
     * Field names match the body keys, such as yard_number and sun_exposure, and their getters and
     * setters keep the same underscores.
     */
    private String yard_number = "";
    private String name = "";
    private String type = "yard";

    private int landscape = 0;
    private int sun_exposure = 0;

    private double longitude = 0;
    private double latitude = 0;

    /**
     * fromRevision uses this constructor, starting from the default values and filling them in.
     */
    public Yard(){}

    /**
     * Leaves type at its default "yard" and rev null; setRev can attach a revision later.
     */
    public Yard(String id, String yard_number, String name, int landscape, int sun_exposure, double longitude, double latitude) {
        this.id = id;
        this.yard_number = yard_number;
        this.name = name;
        this.landscape = landscape;
        this.sun_exposure = sun_exposure;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getYard_number() {
        return yard_number;
    }

    public void setYard_number(String yard_number) {
        this.yard_number = yard_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DocumentRevision getRev() {
        return rev;
    }

    public void setRev(DocumentRevision rev) {
        this.rev = rev;
    }

    public int getLandscape() {
        return landscape;
    }

    public void setLandscape(int landscape) {
        this.landscape = landscape;
    }

    public int getSun_exposure() {
        return sun_exposure;
    }

    public void setSun_exposure(int sun_exposure) {
        this.sun_exposure = sun_exposure;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public static Yard fromRevision(DocumentRevision rev){

        Yard yard = new Yard();
        yard.rev = rev;
        Map map = rev.getBody().asMap();

        if(!map.containsKey("type") || !map.get("type").equals("yard"))
            return null;

        // The id comes from the revision, not the body, and asMap does not write it back.
        yard.setId(rev.getId());

        yard.setType((String) map.get("type"));
        yard.setYard_number((String)map.get("yard_number"));
        yard.setName((String)map.get("name"));

        yard.setLandscape((Integer)map.get("landscape"));
        yard.setSun_exposure((Integer)map.get("sun_exposure"));

        // Coordinates may be stored as whole numbers. For example, a stored 7 arrives as an
        // Integer and is widened to 7.0, while 7.5 arrives as a Double and is used as is.
        if(map.get("latitude").getClass() == Double.class)
            yard.setLatitude((Double)map.get("latitude"));
        else
            yard.setLatitude(new Double((Integer) map.get("latitude")));

        if(map.get("longitude").getClass() == Double.class)
            yard.setLongitude((Double)map.get("longitude"));
        else
            yard.setLongitude(new Double((Integer) map.get("longitude")));

        return yard;
    }

    public Map<String, Object> asMap(){

        Map<String, Object> map = new HashMap<>();

        // Writes the literal "yard" rather than the type field, so the saved body always passes
        // the type check in fromRevision.
        map.put("type", "yard");
        map.put("yard_number", this.yard_number);
        map.put("name", this.name);
        map.put("landscape", this.landscape);
        map.put("sun_exposure", this.sun_exposure);
        // Coordinates are written as doubles, so a body saved here takes the Double branch when
        // read back.
        map.put("longitude", this.longitude);
        map.put("latitude", this.latitude);

        return map;
    }

    @Override
    public int compareTo(Yard yard) {
        // Upper-casing both names makes the order case-insensitive. For example, "apple" and
        // "Apple" compare as equal, and both sort before "banana".
        return this.getName().toUpperCase().compareTo(yard.getName().toUpperCase());
    }
}
