/*
 * Stand-in for the feedback SDK's screen: a plain screen with a text box. Nothing is sent, as
 * there is no feedback server here.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

public class ConversationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EditText text = new EditText(this);
		text.setHint("Feedback");
		setContentView(text);
	}
}
