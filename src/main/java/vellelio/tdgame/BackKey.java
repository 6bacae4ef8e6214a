/*
 * Shows a yes/no confirmation screen for the back key, with buttons sized from the screen
 * dimensions held by the LoadDB singleton. Pressing yes sets LoadDB's back-key flag and closes the
 * screen, while pressing no only closes it. Background music starts on resume and is paused on
 * stop unless LoadDB's activityMain flag is set.
 */
package vellelio.tdgame;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import vellelio.tdgame.model.LoadDB;

public class BackKey extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_back);
		
		Button yes = (Button) findViewById(R.id.butYes);
		Button no = (Button) findViewById(R.id.butNo);
		
		// Buttons take a sixth of the screen width and a seventh of its height; on a 1200x720
		// screen that is 200 by 102 pixels.
		int buttonWidth = LoadDB.getInstance().getWidth()/6;
		int buttonHeight = LoadDB.getInstance().getHeight()/7;
		yes.setWidth(buttonWidth);
		yes.setHeight(buttonHeight);
		no.setWidth(buttonWidth);
		no.setHeight(buttonHeight);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Yes gets a right margin and no gets a left margin, each half a button width, which
		// leaves a full button width between them (100 + 100 = 200 at 1200 wide).
		layoutParams.setMargins(0, 0, buttonWidth/2, 0);
		yes.setLayoutParams(layoutParams);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(buttonWidth/2, 0, 0, 0);
		no.setLayoutParams(layoutParams);
		
		LinearLayout ll = (LinearLayout) findViewById(R.id.linearLayoutBack);
		LinearLayout.LayoutParams ll_params = (LinearLayout.LayoutParams) ll.getLayoutParams();
		// The container is the screen width less two button widths, 800 pixels at 1200 wide,
		// enough for the two buttons plus their gap.
		ll_params.width = LoadDB.getInstance().getWidth() - 2*buttonWidth;
		ll.setLayoutParams(ll_params);
		
		//Зашрифтовка диалогов
				Typeface fontType = Typeface.createFromAsset(LoadDB.getInstance().getContext().getAssets(),"font/lvlfont.ttf");
				TextView textView = (TextView) findViewById(R.id.textViewBack);
				textView.setTypeface(fontType);
				yes.setTypeface(fontType);
				no.setTypeface(fontType);	
				// Text sizes step up with the screen density class, and any density other than
				// low, medium or high gets the largest sizes.
				switch (LoadDB.getInstance().getContext().getResources().getDisplayMetrics().densityDpi) {
					case DisplayMetrics.DENSITY_MEDIUM:
						textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
						yes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
						no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);						
						break;
					case DisplayMetrics.DENSITY_LOW:
						textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
						yes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
						no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);	
						break;
					case DisplayMetrics.DENSITY_HIGH:
						textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
						yes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
						no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);	
						break;
					default:
						textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
						yes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
						no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);	
						break;
					}
				
		yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the yes path sets the flag; both paths finish the same way, so the flag is
				// the only record of which button was pressed.
				LoadDB.getInstance().setBackKey(true);
				BackKey.this.finish();
				
			}
		});
		
		no.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				BackKey.this.finish();				
			}
		});
	}
	
	@Override
	public void onResume(){
		super.onResume();
		LoadDB.getInstance().player.start();	
	}	
	@Override
	public void onStop(){
		super.onStop();
		// Music keeps playing when activityMain is set; otherwise it is paused when this screen
		// leaves view.
		if(!LoadDB.getInstance().activityMain)
			LoadDB.getInstance().player.pause();
	}
}
