package authui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

/**
 * The stand-in sign-in screen (see SignInUi): an e-mail field (id android.R.id.edit) and a button (id
 * android.R.id.button1). The button signs that e-mail in with the FirebaseAuth stand-in and finishes
 * with RESULT_OK; an empty field only shows an error. Back finishes with RESULT_CANCELED and no data.
 */
public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText email = new EditText(this);
        email.setId(android.R.id.edit);
        email.setHint("E-Mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button button = new Button(this);
        button.setId(android.R.id.button1);
        button.setText("Anmelden");
        button.setOnClickListener(v -> {
            String text = email.getText().toString().trim();
            if (text.isEmpty()) {
                email.setError("E-Mail eingeben");
                return;
            }
            FirebaseAuth.getInstance().signIn(text);
            setResult(RESULT_OK, new Intent().putExtra(SignInResponse.EXTRA_EMAIL, text));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(email);
        layout.addView(button);
        setContentView(layout);
    }
}
