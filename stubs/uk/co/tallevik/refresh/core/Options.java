package uk.co.tallevik.refresh.core;

/**
 * Stand-in for the pull-to-refresh library's options.
 */
public class Options {

    /**
     * The share of the view's height to pull before a refresh starts. Kept as given: support-v4's
     * SwipeRefreshLayout has no setter for its trigger distance.
     */
    public float refreshScrollDistance = 0.5F;

    /**
     * Stand-in for the builder of pull-to-refresh options; its options are in {@link #options}.
     */
    public static class Builder {

        public Options options = new Options();
    }
}
