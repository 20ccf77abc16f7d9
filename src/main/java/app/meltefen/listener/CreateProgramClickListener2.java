package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.CreateProgramActivity;

/**
 * Delegates the click to the activity's back press. The clicked view is ignored.
 */
public final class CreateProgramClickListener2 implements View.OnClickListener {
	public final CreateProgramActivity activity;
	
	public CreateProgramClickListener2(CreateProgramActivity createProgramActivity) {
		this.activity = createProgramActivity;
	}
	
	@Override
	public final void onClick(View view) {
		ComponentActivity createProgramActivity = this.activity;
		int i = CreateProgramActivity.defaultIndex;
		createProgramActivity.onBackPressed();
	}
}
