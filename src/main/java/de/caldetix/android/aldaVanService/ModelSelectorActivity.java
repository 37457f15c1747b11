/*
 * Lists the configured models and opens MainRxActivity for the one the user taps. The click
 * handler looks up the string at the tapped position and passes it as an intent extra. This works
 * because the adapter and Config keep the same order.
 */
package de.caldetix.android.aldaVanService;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import de.caldetix.android.freightweight.MainRxActivity;
import de.caldetix.android.freightweight.R;

public class ModelSelectorActivity extends ListActivity {

    private Button
			buttonConnectModel,
			buttonDisconnectModel,
			buttonQuitApp;
	
 	private ListView	listviewModels;
   
    
 	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
     
		setContentView(R.layout.tcb_model_select);
		
		setListAdapter(new ModelListArrayAdapter(this));

	}
	
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Toast.makeText(this, "Position " + position, Toast.LENGTH_LONG).show();
		Intent i = new Intent(this, MainRxActivity.class);
		// The extra carries the model's string form as produced by Config.getModelList.
		String bt_mac = Config.getInstance().getModelList().get(position);
		i.putExtra("de.caldetix.android.truckcontrolblue.EXTRA_BT_MAC", bt_mac);
		this.startActivity(i);
	}
	
	
}
