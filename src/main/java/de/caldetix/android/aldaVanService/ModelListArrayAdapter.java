/*
 * Shows each configured model as a two-line list row. The constructor fills the adapter with the
 * Config model strings so that its count matches the model list. getView then reads the name and
 * description straight from Config.modelList by position.
 */
package de.caldetix.android.aldaVanService;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.caldetix.android.freightweight.R;

public class ModelListArrayAdapter extends ArrayAdapter<String> {
	private final Context context;
	private Config appConfig = Config.getInstance(); 
		

	public ModelListArrayAdapter(Context context) {
		super(context, R.layout.tcb_model_select_row);
		this.context = context;
		
		for (int i=0; i<appConfig.getModelList().size(); i++)
			add(appConfig.getModelList().get(i));
    	notifyDataSetChanged();		
	}

	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		
		String modelName, modelDescription;
		// Positions greater than the list size get placeholder text instead of model data.
		if (position > appConfig.modelList.size()) {
			modelName = "Name invalid position " + position;
			modelDescription = "Name invalid position " + position;			
		} else {
			modelName = appConfig.modelList.get(position).getFriendlyName();
			modelDescription = appConfig.modelList.get(position).toString();
		}
		
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call, and convertView is not reused.
		View rowView = layoutInflater.inflate(R.layout.tcb_model_select_row, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.modelName);
		textView.setText(modelName);

		textView = (TextView) rowView.findViewById(R.id.modelDescription);
		textView.setText(modelDescription);

		return rowView;
	}
	
}
