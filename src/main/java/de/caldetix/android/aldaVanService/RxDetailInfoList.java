package de.caldetix.android.aldaVanService;

import java.util.ArrayList;
import java.util.List;

public class RxDetailInfoList {

	private List<rxDetailInfo>	rxList = new ArrayList<rxDetailInfo>();

	/*
	 * Search for rx address rxAddr
	 */
	rxDetailInfo find(int rxAddr) {
		if (rxList.isEmpty()) 							// no search in empty list
			return null;
		for (int i=0; i<rxList.size(); i++) {			// traverse list
			rxDetailInfo rdi = rxList.get(i);
			if (rdi.getRxAddr() == rxAddr) {
				return rdi;
			}
		}
		return null;									// not found
	}

	/*
	 * add RxDetailInfo. Will replace same element if present (same rxAddr given)
	 */
	public void add(rxDetailInfo rdi) {
		rxDetailInfo f = find(rdi.getRxAddr());
		if (f != null)
			rxList.remove(f);						// remove element from list with same adress
		rxList.add(rdi);								// add new element
	}

	public void clear() {
		rxList.clear();
	}
}
