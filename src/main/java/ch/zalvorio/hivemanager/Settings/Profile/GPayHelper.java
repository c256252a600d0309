package ch.zalvorio.hivemanager.Settings.Profile;

import ch.zalvorio.hivemanager.Storage.Storage;

//This class helps to read the premium state of the user
public class GPayHelper {


    //---------------------
    //This method checks whether the stored premium document marks the user as premium
    //---------------------
    public static boolean checkPremium(){

        // No premium document counts as not premium.
        return Storage.getInstance().premiumDoc != null && Storage.getInstance().premiumDoc.isPremium();
    }
}
