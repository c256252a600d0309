package ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer;

/**
 * Access to the user's remote database, taken from the claims of the Cognito ID token (see
 * Authorizer.getUserCredentials), plus the user's name and email.
 */
public class DBCredentials {

    /**
     * System property naming the replication server as host[:port]. StorageProvider builds
     * https://key:password@HOST/dbName from it.
     */
    private static final String DB_HOST_PROPERTY = "hivemanager.dbHost";
    private static final String DEFAULT_DB_HOST = "localhost:6984";

    private String dbName;
    private String apiKey;
    private String apiPassword;
    private String name;
    private String preName;
    private String email;

    /**
     * Before sign-in every value is null; StorageProvider opens no local store while getDbName()
     * is null.
     */
    public DBCredentials() {
    }

    /**
     * @param name    last name
     * @param preName first name
     */
    public DBCredentials(String dbName, String apiKey, String apiPassword, String name, String preName, String email) {
        this.dbName = dbName;
        this.apiKey = apiKey;
        this.apiPassword = apiPassword;
        this.name = name;
        this.preName = preName;
        this.email = email;
    }

    public String getDbName() {
        return dbName;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiPassword() {
        return apiPassword;
    }

    /**
     * Host (and port) of the replication server, not a user name: the "hivemanager.dbHost" system
     * property, "localhost:6984" when it is not set.
     */
    public String getDbUsername() {
        return System.getProperty(DB_HOST_PROPERTY, DEFAULT_DB_HOST);
    }

    /**
     * Last name.
     */
    public String getName() {
        return name;
    }

    /**
     * First name.
     */
    public String getPreName() {
        return preName;
    }

    public String getEmail() {
        return email;
    }
}
