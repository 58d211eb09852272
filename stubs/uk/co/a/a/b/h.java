package uk.co.a.a.b;

/**
 * Stand-in for the obfuscated pull-to-refresh options.
 */
public class h {

    /**
     * The share of the view's height to pull before a refresh starts. Kept as given: support-v4's
     * SwipeRefreshLayout has no setter for its trigger distance.
     */
    public float d = 0.5F;
}
