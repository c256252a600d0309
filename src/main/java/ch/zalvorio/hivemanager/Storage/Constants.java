/*
 * String keys shared across the app: keys for extras (id, title, text), names of the stored entity
 * kinds, and the "action" key followed by the name of each kind of action.
 */
package ch.zalvorio.hivemanager.Storage;

public final class Constants {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TEXT = "text";

    public static final String YARD = "yard";
    public static final String BOX = "box";
    public static final String COLONY = "colony";
    public static final String COMBCONFIG = "comb_config";
    public static final String QUEEN = "queen";
    public static final String REMARK = "remark";


    // Actions
    public static final String ACTION = "action";

        /**
         * Each action name is its own literal; ACTIONDISEASE ("disease") and ACTIONDISEASE1
         * ("diseasea") are different values, so code comparing against one does not match the
         * other.
         */
        public static final String ACTIONSWARMEDAWAY = "swarmed_away";
        public static final String ACTIONMOVECOLONIES = "move";
        public static final String ACTIONFEEDING = "feeding";
        public static final String ACTIONCOLONYLOSS = "died";
        public static final String ACTIONREMINDER = "reminder";
        public static final String ACTIONINSPECTION = "inspection";
        public static final String ACTIONHONEYHARVEST = "honey";
        public static final String ACTIONVARROACOUNT = "varroa_count";
        public static final String ACTIONVARROATREATMENT = "varroa_treatment";
        public static final String ACTIONPOWDSUGAR = "varroa_ps";
        public static final String ACTIONDISEASE = "disease";
        public static final String ACTIONDISEASE1 = "diseasea";

}
