/*
 * Feedback screen that hands the user's subject and message to an email app. sendFeedback reads
 * both fields and appends the signed-in user's email, the app version and the platform to the
 * body. It then opens a chooser so the user picks the mail app that sends it to the fixed feedback
 * address.
 */
package ch.zalvorio.hivemanager.Settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer.Authorizer;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Utility.Fx;

public class FeedbackFragment extends Fragment {

    EditText subjectEditText;
    EditText bodyEditText;
    Button submitBtn;

    //-----------------
    //These methods create the layout of the screen
    //-----------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);

        subjectEditText = view.findViewById(R.id.feedback_subject_editTExt);
        bodyEditText = view.findViewById(R.id.feedback_body_editTExt);
        submitBtn = view.findViewById(R.id.feedback_submit_btn);
        submitBtn.setOnClickListener(v -> sendFeedback());

        return view;
    }


    //-----------------
    //These methods creates an Intent and opens emailingApp to send feedback
    //-----------------
    private void sendFeedback() {
        // The email comes from the credentials held by the shared Authorizer instance.
        String username = Authorizer.getInstance().credentials.getEmail();
        String appVersion = "\nVersion: "+ Fx.getAppVersion(getContext(),getActivity());

        String deviceInfo = "\nPlatform: Android";

        // Gives "Username: <email>", then "Version: ..." and "Platform: Android" each on its own
        // line, because both parts start with a newline.
        String userInfo = "Username: " + username + appVersion + deviceInfo;

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectEditText.getText().toString());
        // The user's text comes first, then a blank line, then the user info block.
        emailIntent.putExtra(Intent.EXTRA_TEXT, bodyEditText.getText() +"\n\n"+ userInfo);
        // The message/rfc822 type asks the chooser for apps that handle email messages.
        emailIntent.setType("message/rfc822");
        startActivity(Intent.createChooser(emailIntent, "Choose Mail App"));
    }

}
