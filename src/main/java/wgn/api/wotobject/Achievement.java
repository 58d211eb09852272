package wgn.api.wotobject;

import java.io.Serializable;

/**
 * One achievement of a player: how many times it was earned.
 */
public class Achievement implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primitive, so an achievement never set reads as zero.
	 */
	private int mValue;

	public void setValue(int value) {

		mValue = value;
	}
}
