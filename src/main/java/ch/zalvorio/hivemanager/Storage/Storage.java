/*
 * Keeps an in-memory copy of every entity kind the app reads from the local document store, and
 * sends each create, update and delete both to that copy and to StorageProvider. getEntities fills
 * all caches from one StorageProvider.getAllDocuments call, sorted into typed lists by
 * StorageHelper; initStorage must run first so the provider exists. Queries scan the lists
 * linearly, and most per-colony queries also drop records dated before Fx.timeFilter. Mutations
 * that reach the store then call startPushReplication, which runs a blocking ping before
 * replicating.
 */
package ch.zalvorio.hivemanager.Storage;

import android.content.Context;

import ch.zalvorio.hivemanager.Models.Actions.ActionColonyLoss;
import ch.zalvorio.hivemanager.Models.Actions.ActionDisease;
import ch.zalvorio.hivemanager.Models.Actions.ActionFeeding;
import ch.zalvorio.hivemanager.Models.Actions.ActionHoneyHarvest;
import ch.zalvorio.hivemanager.Models.Actions.ActionInspection;
import ch.zalvorio.hivemanager.Models.Actions.ActionMoveColonies;
import ch.zalvorio.hivemanager.Models.Actions.ActionNewColony;
import ch.zalvorio.hivemanager.Models.Actions.ActionPowdSugar;
import ch.zalvorio.hivemanager.Models.Actions.ActionReminder;
import ch.zalvorio.hivemanager.Models.Actions.ActionSwarmedAway;
import ch.zalvorio.hivemanager.Models.Actions.ActionVarroaCount;
import ch.zalvorio.hivemanager.Models.Actions.ActionVarroaTreatment;
import ch.zalvorio.hivemanager.Models.Apibrain.ApibrainLogs;
import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Colony;
import ch.zalvorio.hivemanager.Models.CombConfig;
import ch.zalvorio.hivemanager.Models.Commands.ApiBrain;
import ch.zalvorio.hivemanager.Models.PremiumDoc;
import ch.zalvorio.hivemanager.Models.Queen;
import ch.zalvorio.hivemanager.Models.Remark;
import ch.zalvorio.hivemanager.Models.Warnings.SystemWarning;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.Utility.Fx;

import com.cloudant.sync.documentstore.DocumentRevision;
import com.cloudant.sync.documentstore.DocumentStoreException;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Storage Object interacts through the StorageProvider with the Cloudant Database, and provides Methods for getting/updating/creating/deleting Objects in the Cloudant Database.
 * It functions as a Cache for the Database.
 */
public class Storage {

    /**
     * Created eagerly when the class loads; with the private constructor this is the only
     * instance, so all callers share the same cache lists.
     */
    private static final Storage ourInstance = new Storage();

    public static Storage getInstance() {
        return ourInstance;
    }

    /**
     * Public, and reassigned only by getEntities and addPremiumDoc; it stays null until one of
     * them sets it, and the premium-doc update methods compare ids against it.
     */
    public PremiumDoc premiumDoc;
    /**
     * Each list below starts empty and is replaced wholesale by getEntities, so a list reference
     * taken from a getter before a reload keeps the old contents while later calls see the new
     * list.
     */
    private ArrayList<Yard> yards = new ArrayList<Yard>();
    private ArrayList<Box> hives = new ArrayList<>();
    private ArrayList<Queen> queens = new ArrayList<>();
    private ArrayList<Colony> colonies = new ArrayList<>();
    private ArrayList<CombConfig> combConfigs = new ArrayList<>();
    private ArrayList<Remark> remarks = new ArrayList<>();
    private ArrayList<ActionInspection> inspections = new ArrayList<>();
    private ArrayList<ActionReminder> reminders = new ArrayList<>();
    private ArrayList<ActionHoneyHarvest> honeyHarvests = new ArrayList<>();
    private ArrayList<ActionFeeding> feedings = new ArrayList<>();
    private ArrayList<ActionDisease> diseases = new ArrayList<>();
    private ArrayList<ActionPowdSugar> powdSugars = new ArrayList<>();
    private ArrayList<ActionVarroaCount> varroaCounts = new ArrayList<>();
    private ArrayList<ActionVarroaTreatment> varroaTreatments = new ArrayList<>();
    private ArrayList<ActionSwarmedAway> swarmedAwayList = new ArrayList<>();
    private ArrayList<ActionMoveColonies> moveColonies = new ArrayList<>();
    private ArrayList<ActionColonyLoss> colonyLostList = new ArrayList<>();
    private ArrayList<ApiBrain> apiBrainList = new ArrayList<>();
    private ArrayList<ActionNewColony> newColonies = new ArrayList<>();
    private ArrayList<SystemWarning> warningsList = new ArrayList<>();
    private ArrayList<ApibrainLogs> logDocs = new ArrayList<>();
    /**
     * Raw revisions from the latest getEntities call, which the StorageHelper fetch methods sort
     * into the typed lists; package-private, so classes in this package can read them.
     */
    List<DocumentRevision> allDocuments = new ArrayList<>();


    //####################
    private Storage() {
    }

    //GETTER
    public ArrayList<ActionNewColony> getNewColonies() {
        // Getters hand out the live cache lists, not copies, so a caller that adds or removes
        // elements changes the cache without touching the database.
        return newColonies;
    }
    public ArrayList<Box> getHives() {
        return hives;
    }
    public ArrayList<Queen> getQueens() {
        return queens;
    }
    public ArrayList<Colony> getColonies() {
        return colonies;
    }
    public ArrayList<CombConfig> getCombConfigs() {
        return combConfigs;
    }
    public ArrayList<Remark> getRemarks() {
        return remarks;
    }
    public ArrayList<ActionInspection> getInspections() {
        return inspections;
    }
    public ArrayList<ActionReminder> getReminders() {
        return reminders;
    }
    public ArrayList<ActionHoneyHarvest> getHoneyHarvests() {
        return honeyHarvests;
    }
    public ArrayList<ActionFeeding> getFeedings() {
        return feedings;
    }
    public ArrayList<ActionDisease> getDiseases() {
        return diseases;
    }
    public ArrayList<ActionPowdSugar> getPowdSugars() {
        return powdSugars;
    }
    public ArrayList<ActionVarroaCount> getVarroaCounts() {
        return varroaCounts;
    }
    public ArrayList<ActionVarroaTreatment> getVarroaTreatments() {
        return varroaTreatments;
    }
    public ArrayList<ActionSwarmedAway> getSwarmedAwayList() {
        return swarmedAwayList;
    }
    public ArrayList<ActionMoveColonies> getMoveColonies() {
        return moveColonies;
    }
    public ArrayList<ActionColonyLoss> getColonyLostList() {
        return colonyLostList;
    }
    public ArrayList<ApibrainLogs> getLogDocs() {
        return logDocs;
    }


    //####################
    //INIT + REPLICATION
    /**
     * Initialize the Storage object.
     * Initialize the Storage Provider, which initializes the Database
     * Start Push and Pull Replication of the Database, then load the Cache
     * @param context
     */
    public void initStorage(Context context) {

        //Create Replicator
        StorageProvider.getInstance().initStorageProvider(context);
        //Start Replication
        startPushReplication();
        // Pull is started right after push; each call does its own connectivity check, so two ping
        // processes run here.
        startPullReplication();

        //load data
        try {
            // Loading reads the local store, so it runs whether or not replication could start;
            // this class does not refresh the caches when replication brings new documents, only
            // another getEntities call does.
            getEntities();
        } catch (DocumentStoreException e) {
            // If getAllDocuments throws, no list has been reassigned yet, so the caches keep their
            // previous contents, which are empty lists on first start; the error is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Start Push and Pull Replication
     */
    public void startReplication() {
        // Same order as initStorage: push first, then pull, each gated separately on
        // isInternetAvailable.
        startPushReplication();
        startPullReplication();
    }

    /**
     * Start the Pull Replication if Internet exists
     */
    public void startPullReplication() {
        // With no connectivity the call is skipped silently; nothing here queues a retry, so the
        // next call of this method is what tries again.
        if (isInternetAvailable()) {
            StorageProvider.getInstance().pullReplication();
        }
    }

    /**
     * Start the Push Replication, if Internet exists
     */
    public void startPushReplication() {
        // Push is gated the same way; the create, update and delete methods call this after each
        // store write, so each of them waits for a ping.
        if (isInternetAvailable()) {
            StorageProvider.getInstance().startPushReplication();
        }
    }


    /**
     * Return true if Internet Access exists
     */
    public boolean isInternetAvailable() {
        // Checks reachability by spawning one ping to the host in the hivemanager.pingHost system
        // property, with a built-in default, and waiting for it to exit. Exit code 0 means a reply
        // arrived; any other code, an interrupted wait or a failure to start the process yields
        // false. The wait blocks the calling thread for as long as ping takes.
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ping -c 1 " + System.getProperty("hivemanager.pingHost", "google.com"));
            int returnVal = process.waitFor();
            return (returnVal==0);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Destroying the process in finally releases it on every path, including after an
            // interrupted wait; on the normal path it has already exited.
            if (process != null) {
                process.destroy();
            }
        }
    }


    //####################
    //GET ENTITIES
    /**
     * Fetch all Documents from the Database
     * Sort their content to their ArrayLists in the Object
     * @throws DocumentStoreException
     */
    public void getEntities() throws DocumentStoreException {
        // All documents are read in one pass and every list below is rebuilt from this same
        // snapshot, so the caches agree with each other right after loading.
        allDocuments = StorageProvider.getInstance().getAllDocuments();

        //FETCH DOCUMENTS
        premiumDoc = StorageHelper.fetPremiumDoc(allDocuments);
        yards = StorageHelper.fetchAllYards(allDocuments);
        hives = StorageHelper.fetchAllHives(allDocuments);
        queens = StorageHelper.fetchAllQueens(allDocuments);
        colonies = StorageHelper.fetchAllColonies(allDocuments);
        combConfigs = StorageHelper.fetchAllCombConfigs(allDocuments);
        remarks = StorageHelper.fetchAllRemarks(allDocuments);
        inspections = StorageHelper.fetchAllActionInspections(allDocuments);
        reminders = StorageHelper.fetchAllActionReminders(allDocuments);
        honeyHarvests = StorageHelper.fetchAllActionHoneyHarvests(allDocuments);
        feedings = StorageHelper.fetchAllActionFeedings(allDocuments);
        diseases = StorageHelper.fetchAllActionDiseases(allDocuments);
        powdSugars = StorageHelper.fetchAllActionPowdSugars(allDocuments);
        varroaCounts = StorageHelper.fetchAllActionVarroaCounts(allDocuments);
        varroaTreatments = StorageHelper.fetchAllActionVarroaTreatments(allDocuments);
        swarmedAwayList = StorageHelper.fetchAllActionSwarmedAways(allDocuments);
        moveColonies = StorageHelper.fetchAllActionMoveColonies(allDocuments);
        colonyLostList = StorageHelper.fetchAllActionColonyLoss(allDocuments);
        // apiBrainList and warningsList have no getter, so they are reached only through the
        // methods of this class.
        apiBrainList = StorageHelper.fetchAllApiBrains(allDocuments);
        warningsList = StorageHelper.fetchSystemWarnings(allDocuments);
        newColonies = StorageHelper.fetchNewColonies(allDocuments);
        logDocs = StorageHelper.fetchLogDocs(allDocuments);
    }



    /**
     * Builds one entry per cached yard, keyed by yard id, each holding a fresh list from
     * getHivesFromYard. A yard with no hives maps to an empty list, and a hive whose yard id
     * matches no yard appears in no entry. Cost is yards times hives comparisons.
     */
    public Map<String, ArrayList<Box>> getYardHivesMap() {
        Map<String, ArrayList<Box>> map = new HashMap<>();
        ArrayList<Box> tmp;
        for (Yard y:yards ) {
            tmp = getHivesFromYard(y.getId());
            map.put(y.getId(), tmp);
        }
        return map;
    }

    public ArrayList<Yard> getYards() {
        return yards;
    }

    /**
     * Returns a new list on each call, so callers may change it without touching the cache, though
     * the Box objects inside are the cached ones.
     */
    public ArrayList<Box> getHivesFromYard(String yardId){
        ArrayList<Box> hivesFromYards = new ArrayList<>();
        for (Box b : hives) {
            // Null entries in the hive cache are skipped; the yard id of each remaining box is
            // dereferenced, so it must be non-null.
            if(b != null) {
                if (b.getYardId().equals(yardId)) {
                    hivesFromYards.add(b);
                }
            }
        }
        new Date();
        return hivesFromYards;
    }

    /**
     * Averages strength and honey over the most recent inspection of each colony housed in this
     * yard's hives, then bundles the rounded averages with the yard's reminders. Hives without a
     * cached colony and colonies without an inspection inside the time filter contribute nothing;
     * if none remain, both averages are 0.
     */
    public YardSummary getYardSummary(String yardId){
        ArrayList<Box> hivesForYard = getHivesFromYard(yardId);

        ArrayList<ActionInspection> newestInspections = new ArrayList<>();
        ArrayList<Colony> coloniesForYard = new ArrayList<>();
        ArrayList<Integer> strengths = new ArrayList<>();
        ArrayList<Integer> honey = new ArrayList<>();

        // Collects the cached colonies of this yard's hives, in hive cache order; a colony listed
        // in two hives of the yard is added twice and counts twice in the averages.
        for (Box bo : hivesForYard) {
            String id = bo.getColonyId();
            if (id != "") {
                Colony colony = getColony(id);
                if (colony != null) {
                    coloniesForYard.add(colony);
                }
            }
        }

        // getLatestInspection returns a newly constructed ActionInspection when the colony has no
        // inspection in range, and only results with a non-null id are averaged. A ParseException
        // drops just that colony after printing the error.
        for (Colony col : coloniesForYard) {
            ActionInspection toadd;
            try {
                toadd = getLatestInspection(col.getId());
                if (toadd.getId() != null) {
                    newestInspections.add(toadd);
                }
            } catch (ParseException e) {
                System.out.println(e);
            }
        }

        // The strength and honey lists stay index-aligned, one entry per kept inspection, so both
        // averages use the same divisor.
        for (ActionInspection ins : newestInspections) {
            strengths.add(ins.getStrength());
            honey.add(ins.getHoney());
        }

        // Example: latest inspections with strengths 3, 4 and 4 give 11 / 3 = 3.67, which
        // Math.round turns into 4. honeySum is computed the same way, so it holds a rounded
        // average, not a sum.
        int strength = (int) Math.round(calculateAverage(strengths));
        int honeySum = (int) Math.round(calculateAverage(honey));
        // Reminders come from getRemindersForYard, which walks this yard's hives again and applies
        // the per-colony reminder tests.
        ArrayList<ActionReminder> remoYard = getRemindersForYard(yardId);

        return new YardSummary(strength,honeySum,remoYard);
    }

    /**
     * Linear search by id; returns null when no cached yard matches, and getColoniesWithoutHive
     * checks for that.
     */
    public Yard getYard(String yardId){
        for (Yard y : yards) {
            if(y.getId().equals(yardId)){
                return y;
            }
        }

        return null;
    }

    /**
     * Finds the yard by rebuilding each yard's hive list and looking for the box in it. A box that
     * is not cached, or whose yard id matches no cached yard, yields null.
     */
    public String getYardIdForBox(String boxId){
        ArrayList<Box> curHives;
        for (Yard y:yards ) {
            curHives =getHivesFromYard(y.getId());
            for (Box bo : curHives) {
                if (bo.getId().equals(boxId)) {
                    return y.getId();
                }
            }
        }
        return null;
    }

    /**
     * Compares the given tag with each hive's HiveConnectId, skipping hives without one; the first
     * match in cache order wins, and null means no hive carries the tag.
     */
    public Box getHiveForTag(String tag) {
        for (Box b:hives) {
            if(b.getHiveConnectId() != null) {
                if (b.getHiveConnectId().equals(tag)) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Picks the inspection with the newest date among those getInspectionsforColony returns, which
     * already drops inspections older than Fx.timeFilter. With none, the result is a freshly
     * constructed ActionInspection rather than null, so callers must check its content.
     */
    public ActionInspection getLatestInspection(String colonyId) throws ParseException {
        ArrayList<ActionInspection>inspectionsOfColoniex = getInspectionsforColony(colonyId);
        ActionInspection latestInspection = new ActionInspection();
        if (!inspectionsOfColoniex.isEmpty()) {
            latestInspection = inspectionsOfColoniex.get(0);
            // Only the first 19 characters are parsed, exactly the length of yyyy-MM-dd'T'HH:mm:ss
            // once the quoted T counts as one character (4+1+2+1+2+1+2+1+2+1+2). Anything after
            // the seconds, such as fractions or a zone, is ignored, and the time is read in the
            // default time zone. A shorter string makes substring throw.
            String date2 = latestInspection.getDateInspection().substring(0, 19);
            Date d2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date2);

            for (ActionInspection s : inspectionsOfColoniex) {
                Date d1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(s.getDateInspection().substring(0, 19));
                // Strictly after, so when several inspections share the newest second, the one
                // earliest in the cache list is kept. The first element is compared with itself,
                // which never replaces it.
                if (d1.after(d2)){
                    latestInspection = s;
                    d2 = d1;
                }
            }
        }
        return latestInspection;
    }

    /**
     * Keeps this colony's inspections whose parsed date in milliseconds is at or after
     * Fx.timeFilter. The harvest, feeding, disease, remark, powdered sugar, varroa count and
     * treatment queries below repeat this colony-id-then-date filter, each returning an empty
     * list, not null, when nothing matches; each record's colony id must be non-null, as equals is
     * called on it.
     */
    public ArrayList<ActionInspection> getInspectionsforColony(String id){
        ArrayList<ActionInspection> inspcectionsReturn = new ArrayList<>();

        for (ActionInspection i:inspections) {
            if(i.getColonyId().equals(id)){
                Date inspectiondate = Fx.getDateFromString(i.getDateInspection());
                if (inspectiondate.getTime() >=  Fx.timeFilter){
                    inspcectionsReturn.add(i);
                }
            }
        }
        return inspcectionsReturn;
    }

    public ActionInspection getInspection(String Id){
        for (ActionInspection i:inspections) {
            if(i.getId().equals(Id)){
                return i;
            }
        }
        return null;
    }

    /**
     * A reminder is returned only if the colony is cached, the colony's state is not 0, the
     * reminder's remark text is non-empty, and its reminder date is at or after Fx.timeFilter. An
     * unknown colony id gives an empty list.
     */
    public ArrayList<ActionReminder> getRemindersForColony(String colonyID) {
        ArrayList<ActionReminder> test = new ArrayList<ActionReminder>();

        Colony colony = getColony(colonyID);
        if (colony != null) {
            for (ActionReminder r : reminders) {
                Date remdate = Fx.getDateFromString(r.getDateToBeReminded());
                // The && chain stops at the first false test, so the remark text is read only for
                // this colony's reminders; the date parsed above is compared last.
                if (r.getColonyId().equals(colonyID) && colony.getState() != 0 && !r.getRemarksText().isEmpty() &&  remdate.getTime() >=  Fx.timeFilter ) {
                    test.add(r);
                }
            }
        }
        return test;
    }

    /**
     * Harvests are dated by getDateAction, like the other action records below.
     */
    public ArrayList<ActionHoneyHarvest> getHoneyHarvestsForColony(String id) {
        ArrayList<ActionHoneyHarvest> honeyHarvestsReturn = new ArrayList<>();
        for (ActionHoneyHarvest h : honeyHarvests) {
            if (h.getColonyId().equals(id)) {
                Date honeyDate = Fx.getDateFromString(h.getDateAction());
                if (honeyDate.getTime() >=  Fx.timeFilter){
                honeyHarvestsReturn.add(h);
            }
        }

    }
        return honeyHarvestsReturn;
    }

    public ArrayList<ActionFeeding> getFeedingsForColony(String id) {
        ArrayList<ActionFeeding> feedingsEdit = new ArrayList<>();
        for (ActionFeeding f : feedings) {
            if (f.getColonyId().equals(id)) {
                Date feedingDate = Fx.getDateFromString(f.getDateAction());
                if (feedingDate.getTime() >=  Fx.timeFilter){
                    feedingsEdit.add(f);
                }
            }
        }
        return feedingsEdit;
    }

    public ArrayList<ActionDisease> getDiseasesForColony(String id)
    {
        ArrayList<ActionDisease> diseasesEdit = new ArrayList<>();
        for (ActionDisease d : diseases) {
            if (d.getColonyId().equals(id)) {
                Date diseaseDate = Fx.getDateFromString(d.getDateAction());
                if (diseaseDate.getTime() >=  Fx.timeFilter){
                    diseasesEdit.add(d);
                }
            }
        }
        return diseasesEdit;
    }

    public ArrayList<Remark> getRemarksForColony(String id){
        ArrayList<Remark> remarksTest = new ArrayList<>();
        for (Remark r : remarks) {
            if(r.getColonyId().equals(id)) {
                Date remarkDate = Fx.getDateFromString(r.getDateAdded());
                if (remarkDate.getTime() >=  Fx.timeFilter){
                    remarksTest.add(r);
                }
            }
        }
        return remarksTest;
    }

    public ArrayList<ActionPowdSugar> getPowdSugarForColony(String id){

        ArrayList<ActionPowdSugar> powedSugarEdit = new ArrayList<>();
        for (ActionPowdSugar ps : powdSugars) {
            if(ps.getColonyId().equals(id)) {
                Date powedSugarDate = Fx.getDateFromString(ps.getDateAction());
                if (powedSugarDate.getTime() >=  Fx.timeFilter) {
                    powedSugarEdit.add(ps);
                }
            }
        }
        return powedSugarEdit;
    }

    public ArrayList<ActionVarroaCount> getVarroaCountsForColony(String id){

        ArrayList<ActionVarroaCount> varroaCountsEdit = new ArrayList<>();
        for (ActionVarroaCount vc : varroaCounts) {
            if(vc.getColonyId().equals(id)) {
                Date varroaCountsDate = Fx.getDateFromString(vc.getDateAction());
                if (varroaCountsDate.getTime() >=  Fx.timeFilter) {

                    varroaCountsEdit.add(vc);
                }
                }

        }
        return varroaCountsEdit;
    }

    public ArrayList<ActionVarroaTreatment> getTreatmentsForColony(String id){

        ArrayList<ActionVarroaTreatment> vartTreatmentsEdit = new ArrayList<>();
        for (ActionVarroaTreatment vt : varroaTreatments) {
            if(vt.getColonyId().equals(id)) {
                Date treatmentDate = Fx.getDateFromString(vt.getDateAction());
                if (treatmentDate.getTime() >=  Fx.timeFilter) {
                    vartTreatmentsEdit.add(vt);

                }
            }
        }
        return vartTreatmentsEdit;
    }

    /**
     * Collects reminders for every hive in the yard whose colony id resolves to a cached colony,
     * in hive cache order. A colony reached through two hives contributes its reminders twice.
     */
    public ArrayList<ActionReminder> getRemindersForYard(String id)
    {
        ArrayList<ActionReminder> remindersEdit = new ArrayList<>();
        ArrayList<Box> hivesForYard = getHivesFromYard(id);
        for (Box bo : hivesForYard) {
            // A box whose colony id matches no cached colony, null included, gets null back from
            // getColony and is skipped.
            Colony c = getColony(bo.getColonyId());
            if (c != null){
               remindersEdit.addAll(getRemindersForColony(c.getId()));
            }
        }
        return remindersEdit;
    }

    /**
     * Unlike the colony queries, warnings are not date-filtered; every cached warning with this
     * yard id is returned, in cache order.
     */
    public ArrayList<SystemWarning> getSystemWarningsForYard(String yardId)
    {
        ArrayList<SystemWarning> systemWarningsForYardEdit = new ArrayList<>();
        for (SystemWarning sw : warningsList) {
            if(sw.getYardId().equals(yardId)) {
                        systemWarningsForYardEdit.add(sw);
                    }
                }

        return systemWarningsForYardEdit;
    }



    /**
     * Returns the arithmetic mean as a double, for example 2 and 3 give 5 / 2 = 2.5, or 0 for an
     * empty list. The sum is an Integer, so it is unboxed and reboxed on each addition and wraps
     * like any int past Integer.MAX_VALUE.
     */
    private double calculateAverage(List<Integer> marks) {
        Integer sum = 0;
        if(!marks.isEmpty()) {
            for (Integer mark : marks) {
                sum += mark;
            }
            return sum.doubleValue() / marks.size();
        }
        // Reached only for an empty list, where sum is still 0 and widens to 0.0; dividing by the
        // size here would give NaN instead.
        return sum;
    }


    //####################
    //CREATE ENTITIES
    public Boolean addYard(Yard yard) {
        // Pattern for the create methods: write to the store first, and only when addEntity
        // reports success start push replication and append to the cache. A failed write leaves
        // the cache unchanged and returns false. The object's id becomes the document id.
        if (StorageProvider.getInstance().addEntity(yard.getId(), yard.asMap())) {
            startPushReplication();
            yards.add(yard);
            return true;
        }
        return false;
    }

    public Boolean addPremiumDoc(PremiumDoc doc){
        if (StorageProvider.getInstance().addEntity(doc.getId(), doc.asMap())) {
            startPushReplication();
            // The cached premium doc is replaced by the new object only after the store accepted
            // it.
            premiumDoc = doc;
            return true;
        }
        return false;
    }

    public Boolean createHive(Box h) {
        if (StorageProvider.getInstance().addEntity(h.getId(), h.asMap())) {
            startPushReplication();
            hives.add(h);
            return true;
        }
        return false;
    }

    public Boolean createColony(Colony c) {
        if (StorageProvider.getInstance().addEntity(c.getId(), c.asMap())) {
            startPushReplication();
            colonies.add(c);
            return true;
        }
        return false;
    }

    public Boolean createQueen(Queen q) {
        if (StorageProvider.getInstance().addEntity(q.getId(), q.asMap())) {
            startPushReplication();
            queens.add(q);
            return true;
        }
        return false;
    }

    public Boolean createCombConfig(CombConfig c) {
        if (StorageProvider.getInstance().addEntity(c.getId(), c.asMap())) {
            startPushReplication();
            combConfigs.add(c);
            return true;
        }
        return false;
    }

    public Boolean createWarning(SystemWarning w) {
        if (StorageProvider.getInstance().addEntity(w.getId(), w.asMap())) {
            startPushReplication();
            // Warnings added here show up in getSystemWarningsForYard at once, without a reload.
            warningsList.add(w);
            return true;
        }
        return false;
    }

    public Boolean addInspection(ActionInspection inspection) {
        if (StorageProvider.getInstance().addEntity(inspection.getId(), inspection.asMap())) {
            startPushReplication();
            inspections.add(inspection);
            return true;
        }
        return false;
    }

    public Boolean addHoneyharvest(ActionHoneyHarvest honeyharvest) {
        if (StorageProvider.getInstance().addEntity(honeyharvest.getId(), honeyharvest.asMap())) {
            startPushReplication();
            honeyHarvests.add(honeyharvest);
            return true;
        }
        return false;
    }

    public Boolean addFeeding(ActionFeeding feeding) {
        if (StorageProvider.getInstance().addEntity(feeding.getId(), feeding.asMap())) {
            startPushReplication();
            feedings.add(feeding);
            return true;
        }
        return false;
    }

    public Boolean addMoveColonies(ActionMoveColonies moveColonie) {
        if (StorageProvider.getInstance().addEntity(moveColonie.getId(), moveColonie.asMap())) {
            startPushReplication();
            moveColonies.add(moveColonie);
            return true;
        }
        return false;
    }

    public Boolean addReminder(ActionReminder reminder) {
        if (StorageProvider.getInstance().addEntity(reminder.getId(), reminder.asMap())) {
            startPushReplication();
            reminders.add(reminder);
            return true;
        }
        return false;
    }

    public Boolean addRemark(Remark remark) {
        if (StorageProvider.getInstance().addEntity(remark.getId(), remark.asMap())) {
            startPushReplication();
            remarks.add(remark);
            return true;
        }
        return false;
    }

    public Boolean addSwarmedAway(ActionSwarmedAway swarmedAway) {
        if (StorageProvider.getInstance().addEntity(swarmedAway.getId(), swarmedAway.asMap())) {
            startPushReplication();
            swarmedAwayList.add(swarmedAway);
            return true;
        }
        return false;
    }

    public Boolean addVarroaTreatment(ActionVarroaTreatment treatment) {
        if (StorageProvider.getInstance().addEntity(treatment.getId(), treatment.asMap())) {
            startPushReplication();
            varroaTreatments.add(treatment);
            return true;
        }
        return false;
    }

    public Boolean addVarroaCount(ActionVarroaCount varroaCount) {
        if (StorageProvider.getInstance().addEntity(varroaCount.getId(), varroaCount.asMap())) {
            startPushReplication();
            varroaCounts.add(varroaCount);
            return true;
        }
        return false;
    }

    public Boolean addVarroaPwdSugar(ActionPowdSugar powdSugar) {
        if (StorageProvider.getInstance().addEntity(powdSugar.getId(), powdSugar.asMap())) {
            startPushReplication();
            powdSugars.add(powdSugar);
            return true;
        }
        return false;
    }

    public Boolean addDisease(ActionDisease disease) {
        if (StorageProvider.getInstance().addEntity(disease.getId(), disease.asMap())) {
            startPushReplication();
            diseases.add(disease);
            return true;
        }
        return false;
    }

    public Boolean addColonyLoss(ActionColonyLoss colonyLoss) {
        if (StorageProvider.getInstance().addEntity(colonyLoss.getId(), colonyLoss.asMap())) {
            startPushReplication();
            colonyLostList.add(colonyLoss);
            return true;
        }
        return false;
    }

    public Boolean addApibrainLogDoc(ApibrainLogs log) {
        // Log documents are stored under their action id rather than a getId value, and
        // deletelogDoc looks them up by that same action id.
        if (StorageProvider.getInstance().addEntity(log.getActionId(), log.asMap())) {
            startPushReplication();
            logDocs.add(log);
            return true;
        }
        return false;
    }

    public void createApiBrainDoc(ApiBrain apiBrain) {
        // Unlike the other create methods this returns nothing, so a caller cannot tell whether
        // the store accepted the document; on failure the cache stays unchanged.
        if (StorageProvider.getInstance().addEntity(apiBrain.getId(), apiBrain.asMap())) {
            startPushReplication();
            apiBrainList.add(apiBrain);
        }
    }

    //####################
    //GET ENTITY BY ID

    public Box getHive(String Id)
    {
        // The lookups below scan their list in order and return the first element with that id, or
        // null. Each cached element's id must be non-null, as equals is called on it, while a null
        // argument simply matches nothing.
        for (Box b : hives) {
            if(b.getId().equals(Id)){
                return b;
            }
        }
        return null;
    }

    /**
     * Boxes without a colony id are skipped, so passing null never matches; with several boxes
     * naming the same colony, the first in cache order is returned.
     */
    public Box getHiveForColony(String Id)
    {
        for (Box b : hives) {
            if( b.getColonyId() != null) {
                if (b.getColonyId().equals(Id)) {
                    return b;
                }
            }
        }
        return null;
    }
    public Queen getQueen(String Id)
    {
        for (Queen q : queens) {
            if(q.getId().equals(Id)){
                return q;
            }
        }
        return null;
    }
    public Colony getColony(String Id)
    {
        for (Colony c : colonies) {
            if(c.getId().equals(Id)){
                return c;
            }
        }
        return null;
    }
    public CombConfig getCombConfig(String Id)
    {
        for (CombConfig cc : combConfigs) {
            if(cc.getId().equals(Id)){
                return cc;
            }
        }
        return null;
    }
    public ActionHoneyHarvest getHoneyHarvest(String Id)
    {
        for (ActionHoneyHarvest h : honeyHarvests) {
            if(h.getId().equals(Id)){
                return h;
            }
        }
        return null;
    }
    public ActionFeeding getFeeding(String Id)
    {
        for (ActionFeeding f : feedings) {
            if(f.getId().equals(Id)){
                return f;
            }
        }
        return null;
    }
    public ActionDisease getDisease(String Id)
    {
        for (ActionDisease d : diseases) {
            if(d.getId().equals(Id)){
                return d;
            }
        }
        return null;
    }
    public ActionVarroaCount getCount(String Id)
    {
        for (ActionVarroaCount vc : varroaCounts) {
            if(vc.getId().equals(Id)){
                return vc;
            }
        }
        return null;
    }

    public ActionVarroaTreatment getTreatment(String Id)
    {
        for (ActionVarroaTreatment vt : varroaTreatments) {
            if(vt.getId().equals(Id)){
                return vt;
            }
        }
        return null;
    }

    public ActionPowdSugar getPowdSugar(String Id)
    {
        for (ActionPowdSugar ps : powdSugars) {
            if(ps.getId().equals(Id)){
                return ps;
            }
        }
        return null;
    }
    public ActionReminder getReminder(String Id)
    {
        for (ActionReminder r : reminders) {
            if(r.getId().equals(Id)){
                return r;
            }
        }
        return null;
    }

    /**
     * Guards both null entries and a missing colony id, so configs not tied to a colony are passed
     * over; the first matching config wins.
     */
    public CombConfig getCombConfigForColony(String Id)
    {
        for (CombConfig cc : combConfigs) {
            if( cc != null ){
                if (cc.getColonyId() != null ) {
                    if(cc.getColonyId().equals(Id)){
                        return cc;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same guarded scan as getCombConfigForColony, matching on the ApiBrain document's yard id;
     * null when the yard has none.
     */
    public ApiBrain getApiBrainForYard(String Id)
    {
        for (ApiBrain apiBrain : apiBrainList) {
            if( apiBrain != null ){
                if (apiBrain.getYardId() != null ) {
                    if(apiBrain.getYardId().equals(Id)){
                        return apiBrain;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Two-step lookup: colony by id, then queen by the colony's queen id; null when the colony is
     * not cached or no queen matches.
     */
    public Queen getQueenForColony(String Id)
    {
        Colony tmp = getColony(Id);
        if (tmp != null){
            return getQueen(tmp.getQueenId());
        }
        return null;
    }

    /**
     * Pairs each hive with every swarmed-away record of its colony and keeps those for which
     * Fx.check10days returns true, keyed by the name of the hive's yard. The map holds one record
     * per yard name, so when several qualify in one yard, or two yards share a name, the one
     * visited last in hive-then-record order replaces the others. Records whose hive's yard is not
     * cached are left out.
     */
    public Map<String, ActionSwarmedAway> getColoniesWithoutHive()
    {
        Map<String,ActionSwarmedAway>  colonyNotInHive = new HashMap<>();
        for (Box b : hives) {
            for (ActionSwarmedAway swa : swarmedAwayList) {
                // The comparison starts from the record's colony id, so a hive with a null colony
                // id does not match rather than failing.
                if (swa.getColonyId().equals(b.getColonyId())){
                    if ( Fx.check10days(swa.getDateAction()) ){
                        Yard yard = getYard(b.getYardId());
                        if (yard != null) {
                            colonyNotInHive.put(yard.getName(), swa);
                        }
                    }
                }
            }
        }
        return colonyNotInHive;
    }
    //####################
    //UPDATE PREMIUM DOC
    public void consumeTokenPremiumDoc(PremiumDoc premiumDoc){

        // Only the currently cached premium doc is changed; a doc with another id is ignored. The
        // token count is decremented on the passed object and written with updateEntity, whose
        // result is not checked. this.premiumDoc is not reassigned, so the cache shows the change
        // only when the caller passed that same instance. A count of 0 becomes -1.
        if(premiumDoc.getId().equals(this.premiumDoc.getId())){
            premiumDoc.setExportTokens(premiumDoc.getExportTokens() - 1);
            StorageProvider.getInstance().updateEntity(premiumDoc.getId(), premiumDoc.asMap());
            startPushReplication();
        }
    }

    public void updatePremiumDoc(PremiumDoc premiumDoc){

        // Same id guard as consumeTokenPremiumDoc, writing the passed doc as it is;
        // this.premiumDoc is not reassigned here either.
        if(premiumDoc.getId().equals(this.premiumDoc.getId())){
            StorageProvider.getInstance().updateEntity(premiumDoc.getId(), premiumDoc.asMap());
            startPushReplication();
        }
    }



    //####################
    //UPDATE ENTITIES

    public Boolean updateCombConfig(CombConfig combConfig) {
        // A null config counts as nothing to do and is reported as success without touching the
        // store.
        if(combConfig == null)
        {
            return true;
        }
        // Pattern for the update methods: find the cached element with the same id, replace it in
        // place so list positions are kept, then write it with updateEntity and push. The write's
        // result is not checked, so true means the cache was updated.
        for (int i = 0; i < combConfigs.size(); i++) {

            if (combConfig.getId().equals(combConfigs.get(i).getId())) {
                combConfigs.set(i, combConfig);
                StorageProvider.getInstance().updateEntity(combConfig.getId(), combConfig.asMap());
               startPushReplication();
                return true;
            }
        }
        //if element was not found, create a new element
        if(Storage.getInstance().createCombConfig(combConfig)){
            // No cached config had that id, so it is created instead and the result follows
            // createCombConfig, false when the store rejects it. Yards, hives, colonies and queens
            // update the same way, while the action updates below return false for an unknown id.
            return true;
        }
        return false;
    }

    /**
     * No create fallback here: an id not in the cache returns false and nothing is written.
     */
    public Boolean updateHoneyHarvest(ActionHoneyHarvest honey) {

        for (int i = 0; i < honeyHarvests.size(); i++) {

            if (honey.getId().equals(honeyHarvests.get(i).getId())) {
                honeyHarvests.set(i, honey);
                StorageProvider.getInstance().updateEntity(honey.getId(), honey.asMap());
                startPushReplication();
                return true;
            }
        }
        return false;
    }

    public Boolean updateFeeding(ActionFeeding feeding) {

        for (int i = 0; i < feedings.size(); i++) {

            if (feeding.getId().equals(feedings.get(i).getId())) {
                feedings.set(i, feeding);
                StorageProvider.getInstance().updateEntity(feeding.getId(), feeding.asMap());
                startPushReplication();
                return true;
            }
        }
        return false;
    }

    public Boolean updateDisease(ActionDisease disease) {

        for (int i = 0; i < diseases.size(); i++) {

            if (disease.getId().equals(diseases.get(i).getId())) {
                diseases.set(i, disease);
                StorageProvider.getInstance().updateEntity(disease.getId(), disease.asMap());
                startPushReplication();
                return true;
            }
        }
        return false;
    }

    public Boolean updateCount(ActionVarroaCount count) {

        for (int i = 0; i < varroaCounts.size(); i++) {

            if (count.getId().equals(varroaCounts.get(i).getId())) {
                varroaCounts.set(i, count);
                StorageProvider.getInstance().updateEntity(count.getId(), count.asMap());
                startPushReplication();
                return true;
            }
        }
        return false;
    }

    public Boolean updateInspection(ActionInspection insp) {

        for (int i = 0; i < inspections.size(); i++) {

            if (insp.getId().equals(inspections.get(i).getId())) {
                inspections.set(i, insp);
                StorageProvider.getInstance().updateEntity(insp.getId(), insp.asMap());
                startPushReplication();
                return true;
            }
        }
        return false;
    }

    public Boolean updateTreatment(ActionVarroaTreatment treatment) {

        for (int i = 0; i < varroaTreatments.size(); i++) {

            if (treatment.getId().equals(varroaTreatments.get(i).getId())) {
                varroaTreatments.set(i, treatment);
                StorageProvider.getInstance().updateEntity(treatment.getId(), treatment.asMap());
                startPushReplication();
                return true;
            }
        }
        return false;
    }

    public Boolean updatePwdSugar(ActionPowdSugar pwdSugar) {

        for (int i = 0; i < powdSugars.size(); i++) {

            if (pwdSugar.getId().equals(powdSugars.get(i).getId())) {
                powdSugars.set(i, pwdSugar);
                StorageProvider.getInstance().updateEntity(pwdSugar.getId(), pwdSugar.asMap());
                startPushReplication();
                return true;
            }
        }
        return false;
    }

    public Boolean updateReminder(ActionReminder reminder) {

        for (int i = 0; i < reminders.size(); i++) {

            if (reminder.getId().equals(reminders.get(i).getId())) {
                reminders.set(i, reminder);
                StorageProvider.getInstance().updateEntity(reminder.getId(), reminder.asMap());
                startPushReplication();
                return true;
            }
        }
        return false;
    }

    public Boolean updateYard(Yard yard) {

        //check if Yard to update exists in Storage, else create a new one
        for (int i = 0; i < yards.size(); i++) {

            if (yard.getId().equals(yards.get(i).getId()) ) {
                yards.set(i, yard);
                StorageProvider.getInstance().updateEntity(yard.getId(), yard.asMap());
                startPushReplication();
                return true;
            }
        }

        // getInstance returns this same object, so addYard appends to the same yards list this
        // loop searched.
        if(Storage.getInstance().addYard(yard)){
            return true;
        }
        return false;
    }

    /**
     * A box moved to another yard is listed under the new yard by getHivesFromYard right away,
     * since that method reads the yard id from the cached boxes.
     */
    public Boolean updateHive(Box box) {

        //check if Box to update exists in Storage, else create a new one
        for (int i = 0; i < hives.size(); i++) {

            if (box.getId().equals(hives.get(i).getId())) {
                hives.set(i, box);
                StorageProvider.getInstance().updateEntity(box.getId(), box.asMap());
                startPushReplication();
                return true;
            }
        }
        //if element was not found, create a new element
        if(Storage.getInstance().createHive(box)){
            return true;
        }
        return false;
    }

    /**
     * A replaced Colony is seen at once by getQueenForColony, getRemindersForColony and
     * getYardSummary, since they resolve colonies through this list.
     */
    public Boolean updateColony(Colony colony) {

        //check if Colony to update exists in Storage, else create a new one
        for (int i = 0; i < colonies.size(); i++) {

            if (colony.getId().equals(colonies.get(i).getId())) {
                colonies.set(i, colony);
                StorageProvider.getInstance().updateEntity(colony.getId(), colony.asMap());
                startPushReplication();
                return true;
            }
        }
        //if element was not found, create a new element
        if(Storage.getInstance().createColony(colony)){
            return true;
        }
        return false;
    }

    public Boolean updateQueen(Queen queen) {

        //check if Queen to update exists in Storage, else create a new one
        for (int i = 0; i < queens.size(); i++) {

            if (queen.getId().equals(queens.get(i).getId())) {
                queens.set(i, queen);
                StorageProvider.getInstance().updateEntity(queen.getId(), queen.asMap());
                startPushReplication();
                return true;
            }
        }
        //if element was not found, create a new element
        if(Storage.getInstance().createQueen(queen)){
            return true;
        }
        return false;
    }

    /**
     * Like the action updates, an unknown ApiBrain id returns false; new ApiBrain documents go
     * through createApiBrainDoc.
     */
    public Boolean updateApiBrainDoc(ApiBrain apibraindoc) {

        //check if ApiBrain document to update exists in Storage
        for (int i = 0; i < apiBrainList.size(); i++) {

            if (apibraindoc.getId().equals(apiBrainList.get(i).getId())) {
                apiBrainList.set(i, apibraindoc);
                StorageProvider.getInstance().updateEntity(apibraindoc.getId(), apibraindoc.asMap());
                startPushReplication();
                return true;
            }
        }
        return false;
    }

    //####################
    //DELETE
    public Boolean deleteYard(Yard yard) {
        // Pattern for the delete methods: locate the element by id, remove it from the cache
        // first, then delete the document and push. deleteEntity's result is not checked, so true
        // reports the cache removal, and only the first element with that id is removed.
        int i = 0;
        //check if Yard to delete exists in Storage
        for (; i < yards.size(); i++) {
            if (yard.getId().equals(yards.get(i).getId())) {
                if( yards.remove(i) != null) {
                    StorageProvider.getInstance().deleteEntity(yard.getId());
                    startPushReplication();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the box document is removed; colonies, comb configs and actions that refer to it stay
     * in the caches and the store.
     */
    public Boolean deleteHive(Box box) {
        int i = 0;
        //check if Box to delete exists in Storage
        for (; i < hives.size(); i++) {
            if (box.getId().equals(hives.get(i).getId())) {
                if(hives.remove(i) != null) {
                    StorageProvider.getInstance().deleteEntity(box.getId());
                    startPushReplication();
                    return true;
                }
            }
        }
        return false;
    }

    public Boolean deleteApiBrain(ApiBrain apiBrain) {
        int i = 0;
        //check if ApiBrain to delete exists in Storage
        for (; i < apiBrainList.size(); i++) {
            if (apiBrain.getId().equals(apiBrainList.get(i).getId())) {
                if(apiBrainList.remove(i) != null) {
                    StorageProvider.getInstance().deleteEntity(apiBrain.getId());
                    startPushReplication();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The string-id deletes take the id itself, which is the receiver of equals, so the argument
     * must be non-null.
     */
    public Boolean deleteHarvest(String honeyId) {
        int i = 0;
        //check if Honeyharvest exists in Storage
        for (; i < honeyHarvests.size(); i++) {
            if (honeyId.equals(honeyHarvests.get(i).getId())) {
                if( honeyHarvests.remove(i) != null) {
                    StorageProvider.getInstance().deleteEntity(honeyId);
                    startPushReplication();
                    return true;
                }
            }
        }
        return false;
    }

    public Boolean deleteFeeding(String id) {
        int i = 0;
        //check if Feeding exists in Storage
        for (; i < feedings.size(); i++) {
            if (id.equals(feedings.get(i).getId())) {
                if( feedings.remove(i) != null) {
                    StorageProvider.getInstance().deleteEntity(id);
                    startPushReplication();
                    return true;
                }
            }
        }
        return false;
    }

    public Boolean deleteDisease(String id) {
        int i = 0;
        //check if element exists in Storage
        for (; i < diseases.size(); i++) {
            if (id.equals(diseases.get(i).getId())) {
                if( diseases.remove(i) != null) {
                    StorageProvider.getInstance().deleteEntity(id);
                    startPushReplication();
                    return true;
                }
            }
        }
        return false;
    }

    public Boolean deleteCount(String id) {
        int i = 0;
        //check if element exists in Storage
        for (; i < varroaCounts.size(); i++) {
            if (id.equals(varroaCounts.get(i).getId())) {
                if( varroaCounts.remove(i) != null) {
                    StorageProvider.getInstance().deleteEntity(id);
                    startPushReplication();
                    return true;
                }
            }
        }
        return false;
    }

    public Boolean deleteTreatment(String id) {
        int i = 0;
        //check if element exists in Storage
        for (; i < varroaTreatments.size(); i++) {
            if (id.equals(varroaTreatments.get(i).getId())) {
                if( varroaTreatments.remove(i) != null) {
                    StorageProvider.getInstance().deleteEntity(id);
                    startPushReplication();
                    return true;
                }
            }
        }
        return false;
    }

    public Boolean deletePowdSugar(String id) {
        int i = 0;
        //check if element exists in Storage
        for (; i < powdSugars.size(); i++) {
            if (id.equals(powdSugars.get(i).getId())) {
                if( powdSugars.remove(i) != null) {
                    StorageProvider.getInstance().deleteEntity(id);
                    startPushReplication();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removing an inspection can change which one getLatestInspection picks, and so the averages
     * from getYardSummary.
     */
    public Boolean deleteInspection(String id) {
        int i = 0;
        //check if element exists in Storage
        for (; i < inspections.size(); i++) {
            if (id.equals(inspections.get(i).getId())) {
                if( inspections.remove(i) != null) {
                    StorageProvider.getInstance().deleteEntity(id);
                    startPushReplication();
                    return true;
                }
            }
        }
        return false;
    }

    public Boolean deleteWarning(SystemWarning warning) {
        int i = 0;
        //check if element exists in Storage
        for (; i < warningsList.size(); i++) {
            if (warning.getId().equals(warningsList.get(i).getId())) {
                if( warningsList.remove(i) != null) {
                    StorageProvider.getInstance().deleteEntity(warning.getId());
                    startPushReplication();
                    return true;
                }
            }
        }
        return false;
    }

    public Boolean deleteReminder(String id) {
        int i = 0;
        //check if element exists in Storage
        for (; i < reminders.size(); i++) {
            if (id.equals(reminders.get(i).getId())) {

                if( reminders.remove(i) != null) {
                    StorageProvider.getInstance().deleteEntity(id);
                    startPushReplication();
                    return true;
                }
            }
        }
        return false;
    }

    public Boolean deleteSwarmAway(ActionSwarmedAway action) {
        int i = 0;
        //check if element exists in Storage
        for (; i < swarmedAwayList.size(); i++) {
            if (action.getId().equals(swarmedAwayList.get(i).getId())) {

                if( swarmedAwayList.remove(i) != null) {
                    StorageProvider.getInstance().deleteEntity(action.getId());
                    startPushReplication();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches on getActionId, the same key addApibrainLogDoc stores the log under.
     */
    public Boolean deletelogDoc(String id)
    {
        int i = 0;
        //check if element exists in Storage
        for (; i < logDocs.size(); i++) {
            if (id.equals(logDocs.get(i).getActionId())) {

                if( logDocs.remove(i) != null) {
                    StorageProvider.getInstance().deleteEntity(id);
                    startPushReplication();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sums the weights of this colony's harvests that pass both the Fx.timeFilter cut in
     * getHoneyHarvestsForColony and Fx.checkDate on the action date. Example: harvests of weight
     * 12 and 8 that both pass give 20; a colony with no harvests gives 0.
     */
    public int getYearHarvest(String colonyId)
    {
        int weight = 0;
        ArrayList<ActionHoneyHarvest> honeyHarvestArrayList = getHoneyHarvestsForColony(colonyId);
        for (ActionHoneyHarvest hh : honeyHarvestArrayList) {

            if (Fx.checkDate(hh.getDateAction()))
            {
                weight += hh.getWeight();
            }
        }
        return weight;
    }

}
