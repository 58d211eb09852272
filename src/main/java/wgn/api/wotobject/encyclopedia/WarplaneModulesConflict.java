package wgn.api.wotobject.encyclopedia;

import java.io.Serializable;

/**
 *
 * Данный класс описывает конфликт между двумя модулями
 * Не важно, в каком порядке модули будут переданы при создании, порядок не имеет значения
 */
public class WarplaneModulesConflict implements Serializable {

	private String mModuleName1;
	private String mModuleName2;

	public WarplaneModulesConflict(String pModuleName1, String pModuleName2) {
		mModuleName1 = pModuleName1;
		mModuleName2 = pModuleName2;
	}

	public String getModuleName1() {
		return mModuleName1;
	}

	public String getModuleName2() {
		return mModuleName2;
	}

	@Override
	public int hashCode() {
		// A sum is order-independent, so (a,b) and (b,a) hash alike, as equals requires; both
		// names must be non-null.
		return mModuleName1.hashCode()+mModuleName2.hashCode();
	}

	@Override
	public boolean equals(Object pO) {
		if(pO instanceof WarplaneModulesConflict) {
			WarplaneModulesConflict conflict = (WarplaneModulesConflict) pO;
			// True for the same pair in either order.
			return conflict.mModuleName1.equals(mModuleName1) && conflict.mModuleName2.equals(mModuleName2) ||
					conflict.mModuleName1.equals(mModuleName2) && conflict.mModuleName2.equals(mModuleName1);
		} else {
			return false;
		}
	}
}
