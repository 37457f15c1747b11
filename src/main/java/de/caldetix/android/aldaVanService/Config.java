/*
 * Holds the app-wide connection settings: a connect flag and Bluetooth address for the level
 * device, and a list of known models seeded with ten defaults on construction. getInstance lazily
 * creates one shared instance under a lock. getModelList turns the models into strings in list
 * order for display and selection.
 */
package de.caldetix.android.aldaVanService;

import java.util.ArrayList;
import java.util.List;

public class Config {

	private static Config instance;

	boolean	connectAldaVanLevel = false;
	String levelBtAddress = "00:12:6F:60:A3:E6";		// default
	public List<ModelConfig> modelList = new ArrayList<ModelConfig>();

	
	
	
	public Config() {
	  setDefault();
	}
	
	public String getLevelBtAddress() {
		return levelBtAddress;
	}
	
	public void setLevelBtAddress(String levelBtAddress) {
		this.levelBtAddress = levelBtAddress;
	}

	public boolean isConnectAldaVanLevel() {
		return connectAldaVanLevel;
	}
	public void setConnectAldaVanLevel(boolean connectAldaVanLevel) {
		this.connectAldaVanLevel = connectAldaVanLevel;
	}
	
	
	/**
	 * Appends the defaults without clearing the list first. A second call leaves twenty entries,
	 * with each default present twice.
	 */
	public void setDefault() {
		modelList.add(new ModelConfig("00158306B2B5", "1234", "PC Dongle"));
		modelList.add(new ModelConfig("00126F21F676", "1234", "Liebherr Lader (1)"));
		modelList.add(new ModelConfig("00126F21EE95", "1234", "Modul 2"));
		modelList.add(new ModelConfig("00126F224053", "1234", "TX (3)"));
		modelList.add(new ModelConfig("00126F224049", "1234", "MAN TGX (4)"));
		modelList.add(new ModelConfig("00126F22404F", "1234", "Modul 5"));
		modelList.add(new ModelConfig("00126F60A3E9", "1234", "Modul 6"));
		modelList.add(new ModelConfig("00126F60A3E6", "1234", "Waage"));
		modelList.add(new ModelConfig("00126F60A3D6", "1234", "Modul 8"));
		modelList.add(new ModelConfig("00126F60A1E8", "1234", "Staple Linde H30"));
		
	}
	
	/**
	 * Builds a new list on every call, so edits to the result do not touch modelList. Index i in
	 * the result matches index i in modelList.
	 */
	public List<String> getModelList() {
		List<String> modelListAsStringList = new ArrayList<String>(modelList.size());
		for (int i=0; i<modelList.size() ; i++) {
			modelListAsStringList.add(modelList.get(i).toString());
		}
		return modelListAsStringList;
	}
	
	
	public static synchronized Config getInstance() {
		if (instance == null) {
            instance = new Config();
        }		
		return instance;
	}
}
