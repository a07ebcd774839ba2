/*
 * Entry screen offering sign-in or sign-up: one button opens LoginActivity and the other opens
 * SignUpDriver. Neither handler calls finish, so this screen stays below either destination and
 * Back returns to it.
 */
package com.Obtador.koboDriver;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SignupOptionActivity extends AppCompatActivity {

    @BindView(R.id.signInBtn)
    Button signInBtn;
    @BindView(R.id.signupBtn)
    Button signupBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsingup_activity);
        // Must come after setContentView, since it looks up the annotated button ids in the layout
        // just set. The listeners below rely on those fields being filled.
        ButterKnife.bind(this);

        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent signIntent = new Intent(SignupOptionActivity.this, LoginActivity.class);
                startActivity(signIntent);

            }
        });

        signupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent signIntent = new Intent(SignupOptionActivity.this, SignUpDriver.class);
                startActivity(signIntent);

            }
        });

    }
}
