package ch.zalvorio.hivemanager.Models;

import java.util.HashMap;
import java.util.Map;

/**
 * The data a sign-up sends to Cognito. The email is also the username. name and preName go in as
 * the custom attributes that Authorizer.getUserCredentials later reads back as claims.
 */
public class User {

    private String email;
    private String password;
    private String name;
    private String preName;

    /**
     * @param name    last name
     * @param preName first name
     */
    public User(String email, String password, String name, String preName) {
        this.email = email;
        this.password = password;
        this.name = name;
        this.preName = preName;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    /**
     * User attributes for AWSMobileClient.signUp: email, custom:name and custom:pre_name.
     */
    public Map<String, String> getAttributes() {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("email", this.email);
        attributes.put("custom:name", this.name);
        attributes.put("custom:pre_name", this.preName);

        return attributes;
    }
}
