package app.resources;

// Resource ids, each constant named after its value.
public abstract class ResourceIdsI {
	/**
	 * Three consecutive values, 2131623937 through 2131623939, each assigned once below.
	 */
	public static final int res2131623937;
	public static final int res2131623938;
	public static final int res2131623939;

	static {
		res2131623937 = 2131623937;
		res2131623938 = 2131623938;
		res2131623939 = 2131623939;
	}
}
