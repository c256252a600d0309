/*
 * Turns a list of raw document revisions into typed model lists. Each method walks every revision
 * in order, hands it to one model's fromRevision and keeps only the non-null results, so the
 * output keeps the input order and a revision that fromRevision rejects is skipped. Every method
 * scans the whole list again, so asking for several types means several full passes. fetPremiumDoc
 * differs: it returns a single document and falls back to Fx.createPremium() when none matches.
 */
package ch.zalvorio.hivemanager.Storage;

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

import java.util.ArrayList;
import java.util.List;

// Have some getters for the yard's to prevent duplicate fetching everywhere
public final class StorageHelper {

    /**
     * Returns a new list on each call, empty when all is empty; all must not be null, since the
     * for-each loop dereferences it.
     */
    public static ArrayList<Yard> fetchAllYards(List<DocumentRevision> all) {
        Yard yd;
        ArrayList<Yard> yards = new ArrayList<>();

        for (DocumentRevision r : all) {
            yd = Yard.fromRevision(r);
            // A null from fromRevision marks a revision this model does not take; checking it here
            // keeps nulls out of the returned list.
            if (yd != null) {
                yards.add(yd);
            }
        }

        return yards;
    }


    /**
     * With several premium documents, the first in list order wins and the rest are ignored.
     */
    public static PremiumDoc fetPremiumDoc(List<DocumentRevision> all) {
        PremiumDoc premiumDocs;
        ArrayList<PremiumDoc> pr = new ArrayList<>();

        for (DocumentRevision r : all) {
            premiumDocs = PremiumDoc.fromRevision(r);
            if (premiumDocs != null) {
                pr.add(premiumDocs);
            }
        }
        // The fallback runs only when no revision parsed as a PremiumDoc, so an empty input list
        // also ends there.
        if(!pr.isEmpty()) {
            return pr.get(0);
        } else {
            // if none exists, create dummy
            return Fx.createPremium();
        }
    }

    /**
     * Collects Box models, one for each revision Box.fromRevision accepts, in the same order as
     * the input.
     */
    public static ArrayList<Box> fetchAllHives(List<DocumentRevision> all) {
        Box bx;
        ArrayList<Box> boxes = new ArrayList<>();

        for (DocumentRevision r : all) {
            bx = Box.fromRevision(r);
            if (bx != null) {
                boxes.add(bx);
            }
        }
        return boxes;
    }

    /**
     * Same filter for Colony; the caller gets a fresh ArrayList that it may change freely.
     */
    public static ArrayList<Colony> fetchAllColonies(List<DocumentRevision> all) {
        Colony cl;
        ArrayList<Colony> cols = new ArrayList<>();

        for (DocumentRevision r : all) {
            cl = Colony.fromRevision(r);
            if (cl != null) {
                cols.add(cl);
            }
        }
        return cols;
    }

    /**
     * Same filter for CombConfig; an input list of other document kinds gives an empty list, never
     * null.
     */
    public static ArrayList<CombConfig> fetchAllCombConfigs(List<DocumentRevision> all) {
        CombConfig comb;
        ArrayList<CombConfig> combConfigs = new ArrayList<>();

        for (DocumentRevision r : all) {
            comb = CombConfig.fromRevision(r);
            if (comb != null){
                combConfigs.add(comb);
            }
        }
        return combConfigs;
    }

    /**
     * Same filter for Queen, keeping input order.
     */
    public static ArrayList<Queen> fetchAllQueens(List<DocumentRevision> all) {
        Queen queen;
        ArrayList<Queen> queenList = new ArrayList<>();

        for (DocumentRevision r : all) {
            queen = Queen.fromRevision(r);
            if (queen != null){
                queenList.add(queen);
            }
        }
        return queenList;
    }

    /**
     * Same filter for Remark, keeping input order.
     */
    public static ArrayList<Remark> fetchAllRemarks(List<DocumentRevision> all) {
        Remark remark;
        ArrayList<Remark> remarkList = new ArrayList<>();

        for (DocumentRevision r : all) {
            remark = Remark.fromRevision(r);
            if (remark != null){
                remarkList.add(remark);
            }
        }
        return remarkList;
    }

    //ACTIONS
    public static ArrayList<ActionColonyLoss> fetchAllActionColonyLoss(List<DocumentRevision> all) {
        // Collects ActionColonyLoss entries; the action lists below all follow this same pattern,
        // one model type per method.
        ActionColonyLoss activity;
        ArrayList<ActionColonyLoss> activities = new ArrayList<>();

        for (DocumentRevision r : all) {
            activity = ActionColonyLoss.fromRevision(r);
            if (activity != null){
                activities.add(activity);
            }
        }
        return activities;
    }

    /**
     * ActionDisease entries, in input order.
     */
    public static ArrayList<ActionDisease> fetchAllActionDiseases(List<DocumentRevision> all) {
        ActionDisease activity;
        ArrayList<ActionDisease> activities = new ArrayList<>();

        for (DocumentRevision r : all) {
            activity = ActionDisease.fromRevision(r);
            if (activity != null){
                activities.add(activity);
            }
        }
        return activities;
    }

    /**
     * ActionFeeding entries, in input order.
     */
    public static ArrayList<ActionFeeding> fetchAllActionFeedings(List<DocumentRevision> all) {
        ActionFeeding activity;
        ArrayList<ActionFeeding> activities = new ArrayList<>();

        for (DocumentRevision r : all) {
            activity = ActionFeeding.fromRevision(r);
            if (activity != null){
                activities.add(activity);
            }
        }
        return activities;
    }

    /**
     * ActionHoneyHarvest entries, in input order.
     */
    public static ArrayList<ActionHoneyHarvest> fetchAllActionHoneyHarvests(List<DocumentRevision> all) {
        ActionHoneyHarvest activity;
        ArrayList<ActionHoneyHarvest> activities = new ArrayList<>();

        for (DocumentRevision r : all) {
            activity = ActionHoneyHarvest.fromRevision(r);
            if (activity != null){
                activities.add(activity);
            }
        }
        return activities;
    }

    /**
     * ActionInspection entries, in input order.
     */
    public static ArrayList<ActionInspection> fetchAllActionInspections(List<DocumentRevision> all) {
        ActionInspection activity;
        ArrayList<ActionInspection> activities = new ArrayList<>();

        for (DocumentRevision r : all) {
            activity = ActionInspection.fromRevision(r);
            if (activity != null){
                activities.add(activity);
            }
        }
        return activities;
    }

    /**
     * ActionMoveColonies entries, in input order.
     */
    public static ArrayList<ActionMoveColonies> fetchAllActionMoveColonies(List<DocumentRevision> all) {
        ActionMoveColonies activity;
        ArrayList<ActionMoveColonies> activities = new ArrayList<>();

        for (DocumentRevision r : all) {
            activity = ActionMoveColonies.fromRevision(r);
            if (activity != null){
                activities.add(activity);
            }
        }
        return activities;
    }

    /**
     * ActionPowdSugar entries, in input order.
     */
    public static ArrayList<ActionPowdSugar> fetchAllActionPowdSugars(List<DocumentRevision> all) {
        ActionPowdSugar activity;
        ArrayList<ActionPowdSugar> activities = new ArrayList<>();

        for (DocumentRevision r : all) {
            activity = ActionPowdSugar.fromRevision(r);
            if (activity != null){
                activities.add(activity);
            }
        }
        return activities;
    }

    /**
     * ActionReminder entries, in input order; YardSummary holds lists of this type.
     */
    public static ArrayList<ActionReminder> fetchAllActionReminders(List<DocumentRevision> all) {
        ActionReminder activity;
        ArrayList<ActionReminder> activities = new ArrayList<>();

        for (DocumentRevision r : all) {
            activity = ActionReminder.fromRevision(r);
            if (activity != null){
                activities.add(activity);
            }
        }
        return activities;
    }

    /**
     * ActionVarroaCount entries, in input order.
     */
    public static ArrayList<ActionVarroaCount> fetchAllActionVarroaCounts(List<DocumentRevision> all) {
        ActionVarroaCount activity;
        ArrayList<ActionVarroaCount> activities = new ArrayList<>();

        for (DocumentRevision r : all) {
            activity = ActionVarroaCount.fromRevision(r);
            if (activity != null){
                activities.add(activity);
            }
        }
        return activities;
    }

    /**
     * ActionVarroaTreatment entries, in input order.
     */
    public static ArrayList<ActionVarroaTreatment> fetchAllActionVarroaTreatments(List<DocumentRevision> all) {
        ActionVarroaTreatment activity;
        ArrayList<ActionVarroaTreatment> activities = new ArrayList<>();

        for (DocumentRevision r : all) {
            activity = ActionVarroaTreatment.fromRevision(r);
            if (activity != null){
                activities.add(activity);
            }
        }
        return activities;
    }

    /**
     * ActionSwarmedAway entries, in input order.
     */
    public static ArrayList<ActionSwarmedAway> fetchAllActionSwarmedAways(List<DocumentRevision> all) {
        ActionSwarmedAway activity;
        ArrayList<ActionSwarmedAway> activities = new ArrayList<>();

        for (DocumentRevision r : all) {
            activity = ActionSwarmedAway.fromRevision(r);
            if (activity != null){
                activities.add(activity);
            }
        }
        return activities;
    }

    // APIBRAIN COMMANDS
    public static ArrayList<ApiBrain> fetchAllApiBrains(List<DocumentRevision> all) {
        // Collects ApiBrain command documents with the same skip-on-null filter as the action
        // lists.
        ApiBrain activity;
        ArrayList<ApiBrain> activities = new ArrayList<>();

        for (DocumentRevision r : all) {
            activity = ApiBrain.fromRevision(r);
            if (activity != null){
                activities.add(activity);
            }
        }
        return activities;
    }


    /**
     * Collects SystemWarning documents; a revision that parses as no warning is dropped, not
     * reported.
     */
    public static ArrayList<SystemWarning> fetchSystemWarnings(List<DocumentRevision> all) {
        SystemWarning warning;
        ArrayList<SystemWarning> warnings = new ArrayList<>();

        for (DocumentRevision r : all) {
            warning = SystemWarning.fromRevision(r);
            if (warning != null){
                warnings.add(warning);
            }
        }
        return warnings;
    }


    /**
     * Collects ActionNewColony entries, in input order.
     */
    public static ArrayList<ActionNewColony> fetchNewColonies(List<DocumentRevision> all) {
        ActionNewColony newco;
        ArrayList<ActionNewColony> newcos = new ArrayList<>();

        for (DocumentRevision r : all) {
            newco = ActionNewColony.fromRevision(r);
            if (newco != null) {
                newcos.add(newco);
            }
        }
        return newcos;
    }

    /**
     * Collects ApibrainLogs documents, in input order.
     */
    public static ArrayList<ApibrainLogs> fetchLogDocs(List<DocumentRevision> all) {
        ApibrainLogs logdoc;
        ArrayList<ApibrainLogs> logdocs = new ArrayList<>();

        for (DocumentRevision r : all) {
            logdoc = ApibrainLogs.fromRevision(r);
            if (logdoc != null) {
                logdocs.add(logdoc);
            }
        }
        return logdocs;
    }

}
