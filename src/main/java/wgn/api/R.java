package wgn.api;

public final class R {

	public static final class raw {
		/**
		 * Resource id of a raw resource; the value is assigned by the build and must not be edited by
		 * hand.
		 */
		public static final int mystore = 2131099648;
	}
}
